/*
 * Saves pictures of what an activity's picture can't include: a dialog's own window, or a detached
 * view laid out by hand. Both public entry points end in the private shot. It paints onto a white
 * bitmap and writes target/screens/dialog_<name>.png, overwriting any earlier file of the same
 * name.
 */
package com.pellaro.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

/** Writes target/screens/dialog_<name>.png of a dialog's window (or a notification's view), which an activity's own picture leaves out. */
public final class DialogShot {
    private DialogShot() {
    }

    public static void shot(Dialog dialog, String name) {
        // Runs pending main-looper work so the dialog is drawn in its latest state.
        shadowOf(Looper.getMainLooper()).idle();
        shot(dialog.getWindow().getDecorView(), name);
    }

    /** The same for a view that no window shows (a notification's), laid out 320 pixels wide. */
    public static void view(View view, String name) {
        // The width is exactly 320 px and the height is left unspecified, so the view takes
        // whatever height its content needs. layout then applies the measured size.
        view.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        shot(view, name);
    }

    private static void shot(View decor, String name) {
        // Zero sizes are raised to 1 so createBitmap accepts them.
        int w = Math.max(decor.getWidth(), 1), h = Math.max(decor.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // Filled white first, so transparent parts of the window come out white in the PNG.
        bitmap.eraseColor(0xFFFFFFFF);
        decor.draw(new Canvas(bitmap));
        File out = new File("target/screens/dialog_" + name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        System.out.println("dialog: " + name + " -> " + out);
    }
}
