/*
 * Decodes a drawable resource off the main thread into a bitmap close to a requested size, reusing
 * BackgroundBitmapCache keyed by resource id. A bounds-only pass reads the image size, a
 * power-of-two sample size is chosen, and the full decode follows. Before Lollipop,
 * getRoundedCornerBitmap center-crops the result into a rounded-corner bitmap. The final bitmap is
 * cached and returned.
 */
package com.pellaro.digitalcatalogue.slider;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Build;

import com.pellaro.digitalcatalogue.R;

public class DecodeBitmapTask extends AsyncTask<Void, Void, Bitmap> {

    private final Resources resources;
    private final int reqHeight;
    private final int reqWidth;
    private final int bitmapResId;
    private final BackgroundBitmapCache cache;

    public DecodeBitmapTask(Resources resources, int bitmapResId, int reqWidth, int reqHeight) {
        // The cache key is only the resource id, so a cached bitmap is returned whatever reqWidth
        // and reqHeight this task was given.
        this.cache = BackgroundBitmapCache.getInstance();
        this.resources = resources;
        this.bitmapResId = bitmapResId;
        this.reqHeight = reqHeight;
        this.reqWidth = reqWidth;
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        // check cache for bitmap
        Bitmap bitmap = cache.getBitmapFromBgMemCache(bitmapResId);
        // not found, decode it
        if (bitmap == null) {
            // decode image size
            final BitmapFactory.Options options = new BitmapFactory.Options();
            // With inJustDecodeBounds set, the decode only fills outWidth and outHeight, so the
            // return value is ignored.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(resources, bitmapResId, options);

            // Calculate inSampleSize
            options.inSampleSize = 1;
            final int height = options.outHeight;
            final int width = options.outWidth;
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            if (height > reqHeight || width > reqWidth) {
                // Doubles while the halved size still meets both requests. Example: a 2000x1000
                // image with a 400x200 request has halves 1000x500, giving 1, then 2, then 4; 250
                // < 400 stops it, and sampling by 4 yields 500x250.
                while ((halfHeight / options.inSampleSize) >= reqHeight
                        && (halfWidth / options.inSampleSize) >= reqWidth) {
                    options.inSampleSize *= 2;
                    // Cancellation is checked on each doubling, so a cancelled task returns null
                    // before the full decode.
                    if (isCancelled()) {
                        return null;
                    }
                }
            }

            if (isCancelled()) {
                return null;
            }

            // Decode bitmap with inSampleSize set
            options.inJustDecodeBounds = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            bitmap = BitmapFactory.decodeResource(resources, bitmapResId, options);

            // On older platforms the corners are rounded in the pixels themselves; the source is
            // recycled because only outBitmap is kept.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                Bitmap outBitmap = getRoundedCornerBitmap(bitmap, resources.getDimension(R.dimen.card_corner_radius), reqWidth, reqHeight);
                bitmap.recycle();
                bitmap = outBitmap;
            }

            // add bitmap to cache
            cache.addBitmapToBgMemoryCache(bitmapResId, bitmap);
        }

        return bitmap;
    }

    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, float pixels, int reqWidth, int reqHeight) {
        Bitmap output = Bitmap.createBitmap(reqWidth, reqHeight,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        // scale the bitmap to cover the requested size, centered
        int intrinsicWidth = bitmap.getWidth();
        int intrinsicHeight = bitmap.getHeight();
        // The larger ratio makes the image cover the target box. Example: 500x250 into 400x400
        // gives scale max(0.8, 1.6) = 1.6, drawn as 800x400 with dx = -200 and dy = 0, and the
        // overflow is clipped.
        float scale = Math.max((float) reqWidth / (float) bitmap.getWidth(), (float) reqHeight / (float) bitmap.getHeight());
        float dx = (reqWidth - (intrinsicWidth * scale)) / 2; // use 0 to align left
        float dy = (reqHeight - (intrinsicHeight * scale)) / 2; // use 0 for y offset
        final int color = 0xff424242;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, reqWidth, reqHeight);
        final RectF rectF = new RectF(rect);
        final RectF rectFz = new RectF(dx, dy, dx + intrinsicWidth * scale, dy + intrinsicHeight * scale);

        paint.setAntiAlias(true);
        // Clears the output to transparent, then draws an opaque rounded rectangle that serves as
        // the mask.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawRoundRect(rectF, pixels, pixels,
                paint);

        // SRC_IN keeps bitmap pixels only where the mask is opaque, which cuts the corners away.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, null, rectFz, paint);

        return output;
    }

}
