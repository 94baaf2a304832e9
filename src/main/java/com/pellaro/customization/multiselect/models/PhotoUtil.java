/*
 * Static helpers for the photo customization screens: slide animations that move views across or
 * up and down the screen, bitmap scaling and centring, saving bitmaps to a file or to the media
 * store, and opening the right customization screen for a product. isCategoryCustomizable and
 * moveToCustomizationActivity both compare the product's layout name against fixed names, ignoring
 * case. Selection and preview state lives in static lists and bitmaps on AppProperty, which
 * clearList and resetView empty. moveToCustomizationActivity writes AppProperty.imagePosinPager
 * and both reset methods write AppProperty; the remaining methods work only on their arguments.
 */
package com.pellaro.customization.multiselect.models;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.pellaro.customization.GreetingsActivity;
import com.pellaro.customization.KeyChainActivity;
import com.pellaro.customization.MugActivity;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Constants;
import com.pellaro.digitalcatalogue.UILApplication;
import com.milalor.util.AdditionalDetails;
import com.milalor.util.Util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class PhotoUtil {

    public static Animation inFromRightAnimation() {

        // X runs from +1.0 to 0.0 parent widths, so the view starts just past the right edge and
        // ends at its laid-out position; Y does not move.
        Animation inFromRight = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, +1.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f);
        inFromRight.setDuration(500);
        // All four horizontal slides use 500 ms and this accelerating curve, so an in animation
        // paired with an out animation stays in step.
        inFromRight.setInterpolator(new AccelerateInterpolator());
        return inFromRight;
    }

    public static Animation outToLeftAnimation() {
        // X runs from 0 to -1.0 parent widths, so the view leaves past the left edge; this pairs
        // with inFromRightAnimation.
        Animation outtoLeft = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, -1.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f);
        outtoLeft.setDuration(500);
        outtoLeft.setInterpolator(new AccelerateInterpolator());
        return outtoLeft;
    }

    public static Animation inFromLeftAnimation() {
        // Starts one parent width to the left and ends in place, the mirror of
        // inFromRightAnimation.
        Animation inFromLeft = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, -1.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f);
        inFromLeft.setDuration(500);
        inFromLeft.setInterpolator(new AccelerateInterpolator());
        return inFromLeft;
    }

    /**
     * Unlike the other three slides this one is a private instance method, so it can only be
     * called from inside PhotoUtil on an instance.
     */
    private Animation outToRightAnimation() {
        Animation outtoRight = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, +1.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f);
        outtoRight.setDuration(500);
        outtoRight.setInterpolator(new AccelerateInterpolator());
        return outtoRight;
    }


    /**
     * Moves the view up by five of its own heights, then anchors it to the top of its parent; for
     * a 100 px tall view the translation ends at -500 px.
     */
    public static void slideToAbove(final View v) {
        Animation slide = null;
        slide = new TranslateAnimation(
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, -5.0f
        );

        slide.setDuration(400);
        // Fill-after keeps the view drawn at its moved position until the listener replaces the
        // animation with real layout params, so it does not jump back first.
        slide.setFillAfter(true);
        slide.setFillEnabled(true);
        v.startAnimation(slide);

        slide.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // Clearing the animation removes the filled translation; without this the old
                // offset would be drawn on top of the new layout position.
                v.clearAnimation();

                // The new params keep the view's current pixel size but replace any earlier rules
                // and margins, and they only apply when the parent is a RelativeLayout.
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                        v.getWidth(), v.getHeight());

                lp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
                v.setLayoutParams(lp);
            }
        });
    }

    /**
     * Same pattern as slideToAbove but downward by 5.2 own heights, ending anchored to the
     * parent's bottom edge.
     */
    public static void slideToDown(final View v) {
        Animation slide = null;
        slide = new TranslateAnimation(
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 5.2f
        );

        slide.setDuration(400);
        slide.setFillAfter(true);
        slide.setFillEnabled(true);
        v.startAnimation(slide);

        slide.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                v.clearAnimation();

                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                        v.getWidth(), v.getHeight());
                lp.setMargins(0, v.getWidth(), 0, 0);
                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                v.setLayoutParams(lp);
            }
        });
    }

    /**
     * Fits the image to the container's width and centres it vertically on a transparent canvas.
     * Example: a 200x100 image in a 400x400 container gives scale 2, drawn size 400x200 and
     * yTranslation (400 - 200) / 2 = 100. If the scaled height is taller than the container,
     * yTranslation is negative and the top and bottom are cut off equally.
     */
    public static Bitmap resizeBitmap(Bitmap original, float containerWidth, float containerHeight) {
        // The casts drop any fraction of the container size; ARGB_8888 leaves the bands the image
        // does not cover transparent.
        Bitmap background = Bitmap.createBitmap((int) containerWidth, (int) containerHeight, Bitmap.Config.ARGB_8888);
        float originalWidth = original.getWidth();
        float originalHeight = original.getHeight();
        Canvas canvas = new Canvas(background);
        float scale = containerWidth / originalWidth;
        float xTranslation = 0.0f, yTranslation = (containerHeight - originalHeight * scale) / 2.0f;
        Matrix transformation = new Matrix();
        transformation.postTranslate(xTranslation, yTranslation);
        // preScale runs the scale before the earlier translation, so a point p maps to scale * p +
        // (0, yTranslation) and the offset stays in container pixels.
        transformation.preScale(scale, scale);
        Paint paint = new Paint();
        // Filtering smooths the image when the scale is not 1.
        paint.setFilterBitmap(true);
        canvas.drawBitmap(original, transformation, paint);

        return background;
    }

    /**
     * Writes the bitmap into Util.FILE_PATH_CUSTOMIZATION under a name made from the current time
     * in milliseconds, and returns a file Uri for it, or null for a null bitmap.
     */
    public static Uri saveFile(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        FileOutputStream fos = null;
        // The alpha flag picks the format because JPEG cannot hold transparency; an image with
        // alpha is saved as PNG.
        boolean getBitmapTransprency = bitmap.hasAlpha();
        Uri uri = null;
        try {
            File file = new File(Util.FILE_PATH_CUSTOMIZATION);
            // mkdirs creates any missing parent folders and does nothing if the folder already
            // exists.
            file.mkdirs();
            File mypath = null;
            if (getBitmapTransprency) {
                mypath = new File(file, System.currentTimeMillis() + ".png");
            } else {
                mypath = new File(file, System.currentTimeMillis() + ".jpg");
            }
            uri = Uri.fromFile(mypath);
            fos = new FileOutputStream(mypath);
        } catch (Exception e1) {
            Toast.makeText(UILApplication.getAppContext(), "Error occured. Please try again later.", Toast.LENGTH_SHORT).show();
        }

        try {
            if (getBitmapTransprency) {
                // PNG is lossless and ignores the quality of 100; for JPEG it is the highest
                // quality.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            } else {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            }

            fos.flush();
            fos.close();
        } catch (Exception e) {

        }
        return uri;
    }

    /**
     * Returns res stretched to exactly realImage's width and height, ignoring aspect ratio; a
     * 100x50 res and a 300x300 realImage give a 300x300 result. filter turns on smoothing during
     * the resize.
     */
    public static Bitmap scaleDown(Bitmap realImage, Bitmap res, boolean filter) {
        int width = (int) Math.round(realImage.getWidth());
        int height = (int) Math.round(realImage.getHeight());
        Bitmap newBitmap = Bitmap.createScaledBitmap(res, width, height, filter);

        return newBitmap;
    }

    /**
     * True for any of the twelve names below in any letter case; a null layout throws before any
     * comparison.
     */
    public static boolean isCategoryCustomizable(String layout) {
        return layout.toLowerCase().equalsIgnoreCase("Keychain") ||
                layout.toLowerCase().equalsIgnoreCase("Lamination & Frames") ||
                layout.toLowerCase().equalsIgnoreCase("Special Gifts") ||
                layout.toLowerCase().equalsIgnoreCase("Mobile Laminate") ||
                layout.toLowerCase().equalsIgnoreCase("Frames") ||
                layout.toLowerCase().equalsIgnoreCase("Pillow") ||
                layout.toLowerCase().equalsIgnoreCase("White Mug") ||
                layout.toLowerCase().equalsIgnoreCase("Black Mug") ||
                layout.toLowerCase().equalsIgnoreCase("Corp Mug") ||
                layout.toLowerCase().equalsIgnoreCase("Greeting") ||
                layout.toLowerCase().equalsIgnoreCase("TshirtDual") ||
                layout.toLowerCase().equalsIgnoreCase("TShirt");
    }


    /**
     * Looks up the product's layout at the given pager position and starts the matching
     * customization screen for a result, using request code 10003 in every branch. position must
     * be a valid index into Constants.productsToDisplay, and mAdditionalDetails must be non-null.
     * A layout matching none of the names starts nothing.
     */
    public static void moveToCustomizationActivity(Activity mContext, int position, AdditionalDetails mAdditionalDetails) {
        Intent intent;

        // The position is stored globally first because the lookup on the next line reads it from
        // there; it stays set even when no screen is started.
        AppProperty.imagePosinPager = position;
        String layouts = Constants.productsToDisplay.get(AppProperty.imagePosinPager).getLayouts();

        String keyOfFront = null, keyOfBack = null;
        keyOfFront = mAdditionalDetails.getPe_customizationfrontimage();
        keyOfBack = mAdditionalDetails.getPe_customizationbackimage();
        // Single-sided layouts open KeyChainActivity with only the front image key.
        if (layouts.toLowerCase().equalsIgnoreCase("Keychain") ||
                layouts.toLowerCase().equalsIgnoreCase("Lamination & Frames") ||
                layouts.toLowerCase().equalsIgnoreCase("Laminations")) {
            intent = new Intent(mContext, KeyChainActivity.class);
            intent.putExtra(KeyChainActivity.CUSTOMIZATION_FRONT, keyOfFront);
            mContext.startActivityForResult(intent, 10003);
        } else if (layouts.toLowerCase().equalsIgnoreCase("Special Gifts")) {
            intent = new Intent(mContext, KeyChainActivity.class);
            intent.putExtra(KeyChainActivity.CUSTOMIZATION_FRONT, keyOfFront);
            mContext.startActivityForResult(intent, 10003);
        } else if (layouts.toLowerCase().equalsIgnoreCase("Mobile Laminate")) {
            intent = new Intent(mContext, KeyChainActivity.class);
            intent.putExtra(KeyChainActivity.CUSTOMIZATION_FRONT, keyOfFront);
            mContext.startActivityForResult(intent, 10003);
        } else if (layouts.toLowerCase().equalsIgnoreCase("Frames")) {
            intent = new Intent(mContext, KeyChainActivity.class);
            intent.putExtra(KeyChainActivity.CUSTOMIZATION_FRONT, keyOfFront);
            mContext.startActivityForResult(intent, 10003);
        } else if (layouts.toLowerCase().equalsIgnoreCase("Pillow")) {
            intent = new Intent(mContext, KeyChainActivity.class);
            intent.putExtra(KeyChainActivity.CUSTOMIZATION_FRONT, keyOfFront);
            mContext.startActivityForResult(intent, 10003);
        } else if (layouts.toLowerCase().equalsIgnoreCase("Greeting")) {
            // Two-sided layouts (Greeting, TshirtDual) open GreetingsActivity with both front and
            // back keys, using KeyChainActivity's extra names.
            intent = new Intent(mContext, GreetingsActivity.class);
            intent.putExtra(KeyChainActivity.CUSTOMIZATION_FRONT, keyOfFront);
            intent.putExtra(KeyChainActivity.CUSTOMIZATION_BACK, keyOfBack);
            mContext.startActivityForResult(intent, 10003);
        } else if (layouts.toLowerCase().equalsIgnoreCase("TshirtDual")) {
            intent = new Intent(mContext, GreetingsActivity.class);
            intent.putExtra(KeyChainActivity.CUSTOMIZATION_FRONT, keyOfFront);
            intent.putExtra(KeyChainActivity.CUSTOMIZATION_BACK, keyOfBack);
            mContext.startActivityForResult(intent, 10003);
        } else if (layouts.toLowerCase().equalsIgnoreCase("TShirt")) {
            intent = new Intent(mContext, KeyChainActivity.class);
            intent.putExtra(KeyChainActivity.CUSTOMIZATION_FRONT, keyOfFront);
            mContext.startActivityForResult(intent, 10003);
        } else if (layouts.toLowerCase().equalsIgnoreCase("White Mug") ||
                layouts.toLowerCase().equalsIgnoreCase("Black Mug") ||
                layouts.toLowerCase().equalsIgnoreCase("Corp Mug")) {
            // The three mug layouts open MugActivity with only the front key.
            intent = new Intent(mContext, MugActivity.class);
            intent.putExtra(KeyChainActivity.CUSTOMIZATION_FRONT, keyOfFront);
            mContext.startActivityForResult(intent, 10003);
        }
    }


    /**
     * Returns false when the details are null or when reading the features throws, for example if
     * they are null; the exception is printed and not rethrown.
     */
    public static boolean hasFeature(AdditionalDetails mAdditionalDetails, String feature) {
        boolean hasFeature = false;
        if (mAdditionalDetails != null) {
            try {
                hasFeature = mAdditionalDetails.getPe_features().contains(feature);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return hasFeature;
    }

    /**
     * Empties only the three image-path lists; resetView clears these and the rest of the
     * customization state.
     */
    public static void clearList() {

        AppProperty.loading_imagepath.clear();
        AppProperty.imagepath.clear();
        AppProperty.selected_imagepath.clear();
    }


    public static void resetView() {

        AppProperty.loading_imagepath.clear();
        AppProperty.imagepath.clear();
        AppProperty.selected_imagepath.clear();
        AppProperty.loading_greetings_imagepath.clear();
        AppProperty.arrayImageToShow.clear();
        AppProperty.arrayImageToPrint.clear();
        AppProperty.templates.clear();
        // Dropping the bitmap references lets the images be garbage-collected once nothing else
        // holds them.
        AppProperty.firstBitmap = null;
        AppProperty.secondBitmap = null;
        AppProperty.customization_final = null;
        AppProperty.tempImageToPrint = null;
    }

    /**
     * Draws bitmap2 centred on a copy of bitmap1; the result keeps bitmap1's size and config.
     * Example: a 400x300 base and a 100x100 overlay put the overlay at (150, 100). An overlay
     * larger than the base gets negative offsets and is clipped at the edges.
     */
    public static Bitmap overlayBitmapToCenter(Bitmap bitmap1, Bitmap bitmap2) {
        int width = bitmap1.getWidth();
        int height = bitmap1.getHeight();
        int w2 = bitmap2.getWidth();
        int h2 = bitmap2.getHeight();

        Bitmap resultBitmap = Bitmap.createBitmap(width, height, bitmap1.getConfig());

        Canvas canvas = new Canvas(resultBitmap);
        Matrix matrix = new Matrix();

        // An identity matrix draws the base at the origin at full size.
        canvas.drawBitmap(bitmap1, matrix, null);
        canvas.drawBitmap(bitmap2, (float) (width * 0.5 - w2 * 0.5), (float) (height * 0.5 - h2 * 0.5), null);

        return resultBitmap;
    }

    /**
     * Renders the view at its current size, so it must already be laid out; a zero width or height
     * makes createBitmap throw IllegalArgumentException.
     */
    public static Bitmap viewToBitmap(View view) {
        Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        view.draw(c);

        return b;
    }


    /**
     * Draws the same centred composite as overlayBitmapToCenter.
     */
    public static Bitmap bitmapOverlayToCenter(Bitmap bitmap1, Bitmap bitmap2) {
        int width = bitmap1.getWidth();
        int height = bitmap1.getHeight();
        int w2 = bitmap2.getWidth();
        int h2 = bitmap2.getHeight();

        Bitmap resultBitmap = Bitmap.createBitmap(width, height, bitmap1.getConfig());

        Canvas canvas = new Canvas(resultBitmap);
        Matrix matrix = new Matrix();

        canvas.drawBitmap(bitmap1, matrix, null);
        canvas.drawBitmap(bitmap2, (float) (width * 0.5 - w2 * 0.5), (float) (height * 0.5 - h2 * 0.5), null);

        return resultBitmap;
    }


    public static Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        // insertImage adds the bitmap to the device gallery with the title "Title" and no
        // description, and returns its content URI as a string, or null when the insert fails.
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return path == null ? null : Uri.parse(path);
    }
}
