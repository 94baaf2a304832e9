// Replaces the missing com.pellaro.digitalcatalogue.ImageFullSize (not in the first commit); written from its
// callers PromoAdapterHome (static bitmap) and AddInvoice ("PRODUCTIMAGERESULT" image URL): shows one image
// across the whole screen.
package com.pellaro.digitalcatalogue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Full-screen image viewer built in code without a layout resource: a single black,
 * aspect-preserving ImageView.
 */
public class ImageFullSize extends AppCompatActivity {

    /**
     * Set by a caller before it starts this screen, and used only when the intent has no URL;
     * being static, it keeps the last image until it is replaced.
     */
    public static Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        setContentView(imageView);
        // A URL extra takes precedence and is loaded asynchronously by the shared ImageLoader.
        // Without one, the static bitmap is shown, and if it is null the screen stays black.
        String url = getIntent().getStringExtra("PRODUCTIMAGERESULT");
        if (url != null) {
            ImageLoader.getInstance().displayImage(url, imageView);
        } else {
            imageView.setImageBitmap(bitmap);
        }
    }
}
