// Replaces the missing com.pellaro.digitalcatalogue.activity.ImageMultiViewOption (not in the first commit);
// written from its caller ImageSelectionDialog: swipes through the "IMAGES" list full screen, starting at
// "SELECTEDPOS".
package com.pellaro.digitalcatalogue.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pellaro.customization.multiselect.models.Image;

import java.util.ArrayList;

/**
 * Full-screen black pager showing one Image per page, each loaded by ImageLoader from its path,
 * opening at the "SELECTEDPOS" extra (0 when absent).
 */
public class ImageMultiViewOption extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Final so the anonymous adapter can read it; only each Image's path is used.
        final ArrayList<Image> images = getIntent().getParcelableArrayListExtra("IMAGES");
        ViewPager pager = new ViewPager(this);
        // A generated id lets the pager take part in saving and restoring view state.
        pager.setId(View.generateViewId());
        pager.setBackgroundColor(Color.BLACK);
        setContentView(pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The page object returned by instantiateItem is the ImageView itself, so identity
                // is the match.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(ImageMultiViewOption.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                String path = images.get(position).path;
                // picked files are local paths, already uploaded ones are URLs (as ImageUploadAdapter shows them)
                ImageLoader.getInstance().displayImage(path.contains("http") ? path : "file://" + path, imageView);
                // The adapter must add the page to the container itself; the pager does not.
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes a page once it leaves the range the pager keeps alive.
                container.removeView((View) object);
            }
        });
        // Set after the adapter so the position refers to loaded pages; ViewPager clamps a value
        // past either end.
        pager.setCurrentItem(getIntent().getIntExtra("SELECTEDPOS", 0));
    }
}
