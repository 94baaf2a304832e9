// Missing from the first commit; written from its callers (the product, order and payment image dialogs, TShirtActivity):
// crops the picture given as the "image" extra (a path or file:// URI) to a frame the user drags and
// returns the cropped copy's local path as the "image" extra.
package com.pellaro.digitalcatalogue.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Decodes the picture named by the "image" extra, shows it in a CropView above a crop button, and
 * on a tap saves the framed part as a JPEG and returns that file's absolute path in the "image"
 * extra. Any failure ends the activity with RESULT_CANCELED instead.
 */
public class CropImageActivity extends Activity {
    /**
     * Assigned in onCreate only after the bitmap has decoded, and the button that calls
     * finishWithCrop is built in that same path, so finishWithCrop never finds this null.
     */
    private CropView mCropView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String image = getIntent().getStringExtra("image");
        Bitmap bitmap = image == null || image.isEmpty() ? null : BitmapFactory.decodeFile(image.replaceFirst("^file://", ""));
        if (bitmap == null) {
            setResult(RESULT_CANCELED);
            finish();
            // Returning here keeps the layout from being built around a null bitmap.
            return;
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mCropView = new CropView(this, bitmap);
        // Height 0 with weight 1 gives the crop view all the vertical space the button leaves.
        root.addView(mCropView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        Button crop = new Button(this);
        crop.setText(com.pellaro.digitalcatalogue.R.string.tshirt_crop);
        crop.setOnClickListener(v -> finishWithCrop());
        root.addView(crop);
        setContentView(root);
    }

    private void finishWithCrop() {
        // The app's external files directory is used when it exists, else internal storage. The
        // timestamp gives every crop its own file, so an earlier result is not overwritten.
        File out = new File(getExternalFilesDir(null) != null ? getExternalFilesDir(null) : getFilesDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream os = new FileOutputStream(out)) {
            // The result is set only after compress returns, so an exception while opening or
            // writing the stream falls to the catch and the caller gets RESULT_CANCELED with no
            // path.
            mCropView.cropped().compress(Bitmap.CompressFormat.JPEG, 90, os);
            setResult(RESULT_OK, new Intent().putExtra("image", out.getAbsolutePath()));
        } catch (Exception e) {
            e.printStackTrace();
            setResult(RESULT_CANCELED);
        }
        // Runs on both outcomes, so the caller always receives a result.
        finish();
    }

    /** Shows the picture scaled to fit with a frame (half its size at first) that follows the finger. */
    static class CropView extends View {
        /**
         * Decoded picture, shared by drawing and by cropped().
         */
        private final Bitmap mBitmap;
        /**
         * mShown is where the scaled bitmap is drawn, in view pixels. mFrame is the crop rectangle
         * in the same coordinates, and onTouchEvent keeps it inside mShown.
         */
        private final RectF mShown = new RectF(), mFrame = new RectF();
        private final Paint mPaint = new Paint();
        /**
         * Position of the previous touch event; each move shifts the frame by the difference from
         * it.
         */
        private float mLastX, mLastY;

        CropView(Context context, Bitmap bitmap) {
            super(context);
            mBitmap = bitmap;
            // Outline only, so the picture inside the frame stays visible; 4 px wide and white.
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(4);
            mPaint.setColor(Color.WHITE);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            // Taking the smaller of the two ratios makes the whole bitmap fit. Example: a 1000x500
            // view and a 2000x2000 bitmap give min(0.5, 0.25) = 0.25, so the bitmap is drawn
            // 500x500.
            float scale = Math.min((float) w / mBitmap.getWidth(), (float) h / mBitmap.getHeight());
            float bw = mBitmap.getWidth() * scale, bh = mBitmap.getHeight() * scale;
            // Centres the picture. With the example above, mShown is (250, 0, 750, 500).
            mShown.set((w - bw) / 2, (h - bh) / 2, (w + bw) / 2, (h + bh) / 2);
            // Same example: the frame is bw/4 = 125 either side of the centre, giving (375, 125,
            // 625, 375). Every size change resets the frame to this central position.
            mFrame.set(mShown.centerX() - bw / 4, mShown.centerY() - bh / 4, mShown.centerX() + bw / 4, mShown.centerY() + bh / 4);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // A null source rectangle draws the whole bitmap, scaled into mShown.
            canvas.drawBitmap(mBitmap, null, mShown, null);
            canvas.drawRect(mFrame, mPaint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                // The shift is clamped between mShown.left - mFrame.left (zero or less) and
                // mShown.right - mFrame.right (zero or more), so neither edge can leave the
                // picture. Example: frame left 375, picture left 250, finger moves -200: max(-125,
                // min(125, -200)) = -125, and the frame stops at the edge.
                float dx = Math.max(mShown.left - mFrame.left, Math.min(mShown.right - mFrame.right, event.getX() - mLastX));
                float dy = Math.max(mShown.top - mFrame.top, Math.min(mShown.bottom - mFrame.bottom, event.getY() - mLastY));
                // The frame only moves; its size never changes after onSizeChanged.
                mFrame.offset(dx, dy);
                invalidate();
            }
            // Updated on every event, ACTION_DOWN included, so the first move of a new gesture is
            // measured from where the finger landed and not from where the last gesture ended.
            mLastX = event.getX();
            mLastY = event.getY();
            // Returning true claims the gesture; without it the view would not receive the
            // following ACTION_MOVE events.
            return true;
        }

        Bitmap cropped() {
            // The width is zero before the first layout. Returning the full bitmap then also
            // avoids dividing by zero below.
            if (mShown.width() == 0) {
                return mBitmap;
            }
            // One factor serves both axes because onSizeChanged scaled both by the same amount.
            // Example: 2000 / 500 = 4.
            float scale = mBitmap.getWidth() / mShown.width();
            // Frame offsets from the picture's corner, times the factor. Example: (375-250)*4 =
            // 500, (125-0)*4 = 500, (625-250)*4 = 1500, (375-0)*4 = 1500, a 1000x1000 region
            // starting at (500, 500). The int casts truncate.
            Rect r = new Rect((int) ((mFrame.left - mShown.left) * scale), (int) ((mFrame.top - mShown.top) * scale),
                    (int) ((mFrame.right - mShown.left) * scale), (int) ((mFrame.bottom - mShown.top) * scale));
            // createBitmap rejects zero width or height, so each is raised to at least 1.
            return Bitmap.createBitmap(mBitmap, r.left, r.top, Math.max(1, r.width()), Math.max(1, r.height()));
        }
    }
}
