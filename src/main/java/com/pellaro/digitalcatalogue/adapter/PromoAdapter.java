/*
 * Lists Promo entries in a RecyclerView. Each row shows the promo code, a description built from
 * the promo's text fields and an optional banner image. ButterKnife binds the views to
 * MyViewHolder fields and sends taps on any of the four views to onClickView, which passes the row
 * position to the RecyclerListner. The holder is an inner class, so it uses the adapter's context
 * and WebServices to apply the app font as each row is created.
 */
package com.pellaro.digitalcatalogue.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Promo;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.listner.RecyclerListner;

import java.util.List;

public class PromoAdapter extends RecyclerView.Adapter<PromoAdapter.MyViewHolder> {
    private Context mContext;
    private List<Promo> mPromoList;
    private RecyclerListner mRecyclerListner;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions mDisplayImageOptions;

    private WebServices wsObj;

    public PromoAdapter(Context context, List<Promo> promoList, RecyclerListner listener) {
        wsObj = new WebServices();
        this.mPromoList = promoList;
        this.mContext = context;
        mRecyclerListner = listener;
        // ic_error is the placeholder while loading, for an empty URL and on failure.
        // resetViewBeforeLoading clears a recycled ImageView first, and loading starts after a 50
        // ms delay. The image fades in over 1000 ms, is decoded as RGB_565, is scaled exactly to
        // the view size, and is cached in memory and on disk.
        mDisplayImageOptions = new DisplayImageOptions.Builder().
                showImageForEmptyUri(R.drawable.ic_error)
                .showImageOnLoading(R.drawable.ic_error)
                .showImageOnFail(R.drawable.ic_error)
                .resetViewBeforeLoading(true)
                .delayBeforeLoading(50)
                .cacheInMemory(true)
                .displayer(new FadeInBitmapDisplayer(1000))
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY)
                .cacheOnDisk(true).build();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_promo_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        Promo mPromo = mPromoList.get(position);
        holder.tvName.setText(mPromo.getPromoCode());
        // Each non-empty part is followed by a newline, so the text ends with one. For example,
        // name "Gold", an empty offer and tnc "T&C" give "Gold\nT&C\n". If all three parts are
        // null or empty, the description is an empty string.
        StringBuilder sb = new StringBuilder();
        if (mPromo.getName() != null && !mPromo.getName().isEmpty()) {
            sb.append(mPromo.getName());
            sb.append("\n");
        }

        if (mPromo.getOfferDetails() != null && !mPromo.getOfferDetails().isEmpty()) {
            sb.append(mPromo.getOfferDetails());
            sb.append("\n");
        }
        if (mPromo.getTnc() != null && !mPromo.getTnc().isEmpty()) {
            sb.append(mPromo.getTnc());
            sb.append("\n");
        }
        holder.tvDescription.setText(sb.toString());

        // A recycled row may have been hidden by an earlier bind, so the view is made visible
        // again whenever a URL is present.
        if (mPromo.getImage() != null && !mPromo.getImage().isEmpty()) {
            holder.ivBanner.setVisibility(View.VISIBLE);
            imageLoader.displayImage(mPromo.getImage(), holder.ivBanner, mDisplayImageOptions);
        } else {
            holder.ivBanner.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of throwing.
        if (mPromoList == null) return 0;
        return mPromoList.size();
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(hasStableIds);
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView reuses a holder only for the row at
        // the same position. Every other row gets a new holder and repeats the font setup.
        return position;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.promo_tv)
        TextView tvName;
        @BindView(R.id.select_promo_btn)
        Button selectBtn;
        @BindView(R.id.main_rows_tv1)
        TextView tvDescription;
        @BindView(R.id.main_rows_img1)
        ImageView ivBanner;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Must run first: it fills the @BindView fields and attaches the click handler that
            // the rest of this class uses.
            ButterKnife.bind(this, itemView);
            ViewGroup group = itemView.findViewById(R.id.parent);
            // A new typeface is built for each holder from the asset path in AppProperty.fontStyle
            // and applied to the views under R.id.parent.
            Typeface tf = Typeface.createFromAsset(mContext.getAssets(),
                    AppProperty.fontStyle);
            wsObj.setFont(group, tf);
        }

        @OnClick({R.id.promo_tv, R.id.main_rows_tv1, R.id.main_rows_img1, R.id.select_promo_btn})
        public void onClickView() {
            // getAdapterPosition() returns RecyclerView.NO_POSITION while an update is pending,
            // and that value is passed on unchanged.
            mRecyclerListner.OnClickItem(itemView, getAdapterPosition());
        }
    }
}
