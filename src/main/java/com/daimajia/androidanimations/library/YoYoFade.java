/*
 * Starts a YoYo animation chain from a TechniquesFade constant by handing that constant's fresh
 * animator to YoYo.with.
 */
package com.daimajia.androidanimations.library;

/**
 * Replaces the missing YoYoFade (written from its caller): YoYo for the app's TechniquesFade.
 */
public class YoYoFade {

    public static YoYo.AnimationComposer with(TechniquesFade technique) {
        return YoYo.with(technique.getAnimator());
    }
}
