/*
 * Enum of fade techniques whose only constant, Fade1, gives back a new FadeAnimator from every
 * getAnimator call.
 */
package com.daimajia.androidanimations.library;

/**
 * Replaces the missing TechniquesFade (written from its caller): the app's own fade techniques
 * beside the library's Techniques; Fade1 is the FadeAnimator fade-in.
 */
public enum TechniquesFade {
    Fade1;

    public BaseViewAnimator getAnimator() {
        return new FadeAnimator();
    }
}
