// Replaces the missing com.pellaro.digitalcatalogue.adapter.ExpoBannerPagerAdapter (not in the first commit);
// written from its caller ExpoItemHome: one page per banner image URL.
package com.pellaro.digitalcatalogue.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * One full-size ImageView page per banner URL in the list, loaded by ImageLoader.
 */
public class ExpoBannerPagerAdapter extends PagerAdapter {

    private Context mContext;
    /**
     * Held by reference; the count follows the caller's list.
     */
    private ArrayList<String> mBannerList;

    public ExpoBannerPagerAdapter(Context context, ArrayList<String> bannerList) {
        this.mContext = context;
        this.mBannerList = bannerList;
    }

    @Override
    public int getCount() {
        return mBannerList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ImageView itself, so identity is the match.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(mContext);
        // CENTER_CROP fills the page and trims edges that do not fit its shape.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The image loads asynchronously from the URL at this position.
        ImageLoader.getInstance().displayImage(mBannerList.get(position), imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes a page the pager no longer keeps.
        container.removeView((View) object);
    }
}
