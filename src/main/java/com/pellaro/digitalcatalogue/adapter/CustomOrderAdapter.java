/*
 * Lists custom order items, each with a name, a quantity shown both in an EditText and in an
 * animated TextSwitcher, and add and subtract buttons. The adapter only displays quantities.
 * Changing one is left to the RecyclerListner, which receives the tapped button's view and
 * position, and the row shows the new value only after it is bound again. Each holder sets up the
 * switcher's text views and the app font when it is created.
 */
package com.pellaro.digitalcatalogue.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.CustomOrderData;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.listner.RecyclerListner;
import com.milalor.util.Util;

import java.util.List;

public class CustomOrderAdapter extends RecyclerView.Adapter<CustomOrderAdapter.MyViewHolder> {

    private Context mContext;
    private List<CustomOrderData> mCustomOrderList;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private WebServices wsObj = new WebServices();
    private DisplayImageOptions mDisplayImageOptions;
    private RecyclerListner mRecyclerListner;

    public CustomOrderAdapter(Context context, List<CustomOrderData> list, RecyclerListner mRecyclerListner) {
        this.mCustomOrderList = list;
        this.mContext = context;
        this.mRecyclerListner = mRecyclerListner;
        mDisplayImageOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.ic_error)
                .showImageOnLoading(R.drawable.ic_error)
                .showImageOnFail(R.drawable.ic_error)
                .resetViewBeforeLoading(true)
                .delayBeforeLoading(50)
                .cacheInMemory(true)
                .displayer(new FadeInBitmapDisplayer(1000))
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY)
                .cacheOnDisk(true)
                .build();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_custom_order, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        CustomOrderData customOrderData = mCustomOrderList.get(position);
        holder.tvName.setText(customOrderData.getName());
        // The quantity is turned into a string and passed through Util.convertQuantity, and the
        // same text goes into both the EditText and the switcher.
        holder.quantityEdt.setText(Util.convertQuantity(String.valueOf(customOrderData.getQuantity())));
        // The switcher update is guarded, so a failure there is only printed and the click
        // listeners below are still attached.
        try {
            holder.quantityTextSwitcher.setText(Util.convertQuantity(String.valueOf(customOrderData.getQuantity())));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Add and sub share one callback. The listener tells them apart by the view it receives.
        holder.add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRecyclerListner.OnClickItem(view, position);
            }
        });

        holder.sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRecyclerListner.OnClickItem(view, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before the order data exists.
        if (mCustomOrderList == null) return 0;
        return mCustomOrderList.size();
    }

    long DURATION = 500;
    /**
     * Starts as true and is set to false as soon as the attached list's scroll state first
     * changes.
     */
    private boolean on_attach = true;

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // The added scroll listener does nothing except clear on_attach before passing the event
        // on.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                on_attach = false;
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(hasStableIds);
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row a view type of its own, so a holder, with its
        // switcher, is only reused for the same position.
        return position;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvName;
        ImageView add, sub;
        EditText quantityEdt;
        TextSwitcher quantityTextSwitcher;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Declared final so that the switcher factory below can use it.
            final Typeface mFont = Typeface.createFromAsset(mContext.getAssets(), AppProperty.fontStyle);
            tvName = itemView.findViewById(R.id.name_textView);
            add = itemView.findViewById(R.id.add);
            sub = itemView.findViewById(R.id.sub);
            quantityEdt = itemView.findViewById(R.id.edtQty);
            quantityTextSwitcher = itemView.findViewById(R.id.quantityTextSwitcher);
            // The factory builds the two TextViews that the switcher alternates between. Each
            // starts as "0", centred, in the app_text colour and the app font at 14sp, until
            // binding sets the quantity.
            quantityTextSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
                @Override
                public View makeView() {
                    // These views are built with the application context, not the holder's own
                    // context.
                    TextView textView = new TextView(UILApplication.getAppContext());
                    textView.setText("0");
                    textView.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.app_text));
                    textView.setGravity(Gravity.CENTER);
                    textView.setTypeface(mFont);
                    textView.setTextSize(14);
                    return textView;
                }
            });
            // setFont is given the parent layout so that the views inside it share the switcher's
            // font.
            ViewGroup layout = itemView.findViewById(R.id.parent);
            wsObj.setFont(layout, mFont);
        }
    }


}
