/*
 * Supplies a ViewPager with one full-screen page per MultiImage and loads each picture from its
 * URL asynchronously through the shared Universal Image Loader. Every created ImageView is tagged
 * with its position and kept in the static mIvList until destroyItem drops it, so
 * getCurrentItemView can find a live page's view from outside. Taps report the page position to
 * OnImageClick, and setWaterMark shows watermark text for two merchant paths.
 */
package com.pellaro.dclist;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.pellaro.pinkoimpex.R;

import java.util.ArrayList;

public class CustomPagerAdapter extends PagerAdapter {

    /**
     * Static, so it outlives any single adapter instance. It holds the image views of the pages
     * currently instantiated by the latest adapter, so an index in this list does not have to
     * equal the pager position.
     */
    public static ArrayList<ImageView> mIvList = new ArrayList<>();

    Context mContext;

    LayoutInflater mLayoutInflater;

    ArrayList<MultiImage> mArrymultiImages = new ArrayList<>();
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions options;
    private OnImageClick mListner;

    /**
     * Clears the static list first, so a view left by an earlier adapter can no longer be matched
     * by position. RGB_565 uses 2 bytes per pixel instead of the 4 of ARGB_8888, halving bitmap
     * memory.
     */
    public CustomPagerAdapter(Context context, ArrayList<MultiImage> mArrymultiImages, OnImageClick mListner) {
        mContext = context;
        this.mArrymultiImages = mArrymultiImages;
        this.mListner = mListner;
        mIvList.clear();

        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_error) // resource or drawable
                .showImageForEmptyUri(R.drawable.ic_error) // resource or drawable
                .showImageOnFail(R.drawable.ic_error) // resource or drawable
                .cacheOnDisk(true).cacheInMemory(true).considerExifParams(true).displayer(new FadeInBitmapDisplayer(300)).bitmapConfig(Bitmap.Config.RGB_565).build();

    }

    @Override
    public int getCount() {
        // A null list gives zero pages rather than an exception.
        if (mArrymultiImages != null) {
            return mArrymultiImages.size();
        }

        return 0;
    }

    /**
     * Returns null when no page at that position is currently instantiated.
     */
    public static ImageView getCurrentItemView(int position) {
        for (ImageView iv : mIvList) {
            // The tag may be null, so the boxed position's equals is used: it returns false for
            // null and compares by value, whereas == on Integer objects fails for a position such
            // as 200, which lies outside the Integer cache.
            if (Integer.valueOf(position).equals(iv.getTag(R.id.imageView))) {
                return iv;
            }
        }
        return null;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The cast requires the root of item_image_fullview to be a LinearLayout; otherwise this
        // method and destroyItem throw ClassCastException.
        return view == ((LinearLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Inflated with attachToRoot false, so the page root itself is returned; the pager needs
        // it added to the container below before it is returned.
        View itemView = mLayoutInflater.inflate(R.layout.item_image_fullview, container, false);

        ImageView imageView = itemView.findViewById(R.id.imageView);


        TextView mTvwaaterMark = itemView.findViewById(R.id.watermark_tv);

        setWaterMark(mTvwaaterMark);

        // position must be below getCount; the load is asynchronous, so the picture may appear
        // after this method returns.
        imageLoader.displayImage(mArrymultiImages.get(position).getUrl(), imageView, options);

        imageView.setTag(R.id.imageView, position);
        mIvList.add(imageView);

        // The listener fires once per tap; swipes taken over by the pager do not trigger it.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mListner must be non-null, or a tap throws NullPointerException.
                mListner.onImageClick(v, position);
            }
        });

        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same instance that instantiateItem added, so mIvList holds only pages still
        // attached.
        mIvList.remove(((LinearLayout) object).findViewById(R.id.imageView));
        container.removeView((LinearLayout) object);
    }

    /**
     * The method is used for display of watermark text in merchants
     *
     * @param mWatermarkTv the watermark text view
     */
    private void setWaterMark(TextView mWatermarkTv) {
        // merchantPath must be non-null. For this merchant the buyer name wins, then the company
        // name, then the phone; if all three are null or empty, the layout's text stays.
        if(ClientConfig.merchantPath.equalsIgnoreCase("ARHAM")){

            mWatermarkTv.setVisibility(View.VISIBLE);
            mWatermarkTv.bringToFront();

            try{

                if(AppProperty.buyerName!=null && !AppProperty.buyerName.equalsIgnoreCase("")){
                    mWatermarkTv.setText(AppProperty.buyerName);
                }else if(AppProperty.buyercompanyName!=null && !AppProperty.buyercompanyName.equalsIgnoreCase("")) {
                    mWatermarkTv.setText(AppProperty.buyercompanyName);
                }else if(AppProperty.buyerphone!=null && !AppProperty.buyerphone.equalsIgnoreCase("")){
                    mWatermarkTv.setText(AppProperty.buyerphone);
                }

            }catch (Exception ez){
                ez.printStackTrace();
            }

        }

        // The two merchant names differ, so at most one block runs for any path.
        if(ClientConfig.merchantPath.equalsIgnoreCase("HARAAUTOSPARES")){

            mWatermarkTv.setVisibility(View.VISIBLE);
            mWatermarkTv.bringToFront();

            try{
                mWatermarkTv.setText(R.string.watermark_text);
            }catch (Exception ez){
                ez.printStackTrace();
            }

        }
    }


}
