/*
 * Shows sellers as RecyclerView rows with the company name, an image, an optional address and,
 * when the track_sellers feature is on, the distance from the stored user location.
 * onCreateViewHolder inflates the seller row, and CategoryHolder binds its four views through
 * ButterKnife. onBindViewHolder fills them from the Customer at that index and routes taps to
 * RecyclerListner.OnClickItem. lastPosition is read and advanced only by setAnimation.
 */
package com.pellaro.digitalcatalogue.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Customer;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.listner.RecyclerListner;
import com.milalor.util.LocationUtils;
import com.milalor.util.Util;

import java.util.ArrayList;

public class HomeSellerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private ArrayList<Customer> mCategoryFilters;
    private RecyclerListner mRecyclerListner;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private WebServices webServices=new WebServices();
    private final DisplayImageOptions mImageOptions;
    /**
     * The highest position animated so far. Starting at -1 lets position 0 animate first.
     */
    private int lastPosition = -1;

    public HomeSellerListAdapter(Context context, ArrayList<Customer> categoryFilters, RecyclerListner recyclerListner) {
        this.mContext = context;
        this.mRecyclerListner = recyclerListner;
        this.mCategoryFilters = categoryFilters;
        // The app icon stands in for loading, empty-URI and failed images. Images are cached in
        // memory and on disk and fade in over 500 ms.
        mImageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.c_appicon)
                .showImageForEmptyUri(R.drawable.c_appicon)
                .showImageOnFail(R.drawable.c_appicon)
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(500, true, true, true))
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_adapter_seller_list, parent, false);
        return new CategoryHolder(view);
    }

    public void setType(int type){
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        Customer filter = mCategoryFilters.get(position);
        // A null entry returns early, leaving the recycled holder as it was last bound.
        if (filter == null) {
            return;
        }
        final CategoryHolder mCategoryHolder = (CategoryHolder) holder;

        mCategoryHolder.mNameTv.setText(filter.getCustCompanyName());
        imageLoader.displayImage(filter.getImageUrl(), mCategoryHolder.sellerIv, mImageOptions);
        // A null address and an empty one are treated alike: the text is cleared and the view set
        // to GONE so the row collapses. The VISIBLE branch undoes that for a recycled holder.
        if (filter.getCustUserAddress() != null && !filter.getCustUserAddress().isEmpty()) {
            mCategoryHolder.mAddressTv.setText(filter.getCustUserAddress());
            mCategoryHolder.mAddressTv.setVisibility(View.VISIBLE);
        } else {
            mCategoryHolder.mAddressTv.setText("");
            mCategoryHolder.mAddressTv.setVisibility(View.GONE);
        }

        // The name view gets its own listener so a tap on it still reaches OnClickItem. Both
        // listeners report the bind-time index.
        mCategoryHolder.mNameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRecyclerListner.OnClickItem(view, position);
            }
        });
        mCategoryHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRecyclerListner.OnClickItem(view, position);
            }
        });
        if (UILApplication.getAppFeatures().isTrack_sellers()) {
            try {

                // The stored location comes back as JSON, and Gson maps it onto LatLng's latitude
                // and longitude fields. A null JSON string gives a null latLng, which hides the
                // distance.
                String jsonLocation = LocationUtils.getLocationResult(mContext);
                Gson gson = new Gson();
                LatLng latLng = gson.fromJson(jsonLocation, LatLng.class);

                // A seller coordinate of exactly 0 counts as missing, so a seller at latitude 0 or
                // longitude 0 shows no distance.
                if (latLng != null && filter.getLatitude()!=0 &&  filter.getLongitude()!=0) {
                    mCategoryHolder.mDistanceTv.setVisibility(View.VISIBLE);
                    double distance = LocationUtils.distance(filter.getLatitude(), filter.getLongitude(), latLng.latitude, latLng.longitude);
                    // The "%s %s" pattern joins the Util.format result and the km label with a
                    // single space.
                    mCategoryHolder.mDistanceTv.setText(String.format("%s %s", Util.format(distance), mContext.getString(R.string.km)));
                } else {
                    mCategoryHolder.mDistanceTv.setVisibility(View.GONE);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Slides a row in from the left only when its position is beyond every position animated
     * before. After positions 0 to 5 animate, lastPosition is 5, so scrolling back to 3 skips the
     * animation and 6 animates.
     */
    private void setAnimation(View viewToAnimate, int position)
    {
        if (position > lastPosition)
        {
            Animation animation = AnimationUtils.loadAnimation(mContext, android.R.anim.slide_in_left);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }
    @Override
    public int getItemCount() {
        return mCategoryFilters.size();
    }

    public class CategoryHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_seller_name)
        public TextView mNameTv;
        @BindView(R.id.distance_tv)
        public TextView mDistanceTv;
        @BindView(R.id.text_seller_address)
        public TextView mAddressTv;
        @BindView(R.id.seller_image)
        ImageView sellerIv;

         public CategoryHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
             // Failures in the parent lookup or the font asset are only printed, and the holder is
             // still created with the default font.
             try {
                 ViewGroup vg = view.findViewById(R.id.parent);
                 try {
                     Typeface typeface = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
                     webServices.setFont(vg, typeface);
                 } catch (Exception e) {
                     e.printStackTrace();
                 }
             } catch (Exception e){
                 e.printStackTrace();
             }

        }
    }

}
