/*
 * Recolours icons: convertDrawableToBitmap turns any drawable into a bitmap, and changeImageColor
 * then repaints that bitmap's visible pixels in one app colour resource. The colour is resolved
 * through the application context on every call, so no screen context is needed.
 */
package com.milalor.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.pellaro.digitalcatalogue.UILApplication;

/**
 * Replaces the missing ColorChanger (written from its caller): icons recoloured to a colour
 * resource of the app.
 */
public class ColorChanger {

    public static Bitmap convertDrawableToBitmap(Drawable drawable) {
        // A bitmap-backed drawable hands back its own bitmap rather than a new one.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // A drawable with no intrinsic size reports -1 and createBitmap rejects sizes below 1, so
        // such a drawable, like a plain colour, is drawn into a 1x1 bitmap.
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /** The bitmap's shape painted in the colour of the given colour resource. */
    public static Bitmap changeImageColor(Bitmap source, int colorRes) {
        // A new bitmap of the same size receives the result; the source is only read.
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        // SRC_IN keeps the source's alpha and replaces its colour, so transparent pixels stay
        // transparent while the icon shape takes the resource colour.
        paint.setColorFilter(new PorterDuffColorFilter(
                ContextCompat.getColor(UILApplication.getAppContext(), colorRes), PorterDuff.Mode.SRC_IN));
        new Canvas(result).drawBitmap(source, 0, 0, paint);
        return result;
    }
}
