/*
 * Lists strings as chips in the app font and reports the tapped chip's view and position to the
 * RecyclerListner. The adapter keeps the caller's list itself, not a copy, so changes to it appear
 * once the adapter is notified.
 */
package com.pellaro.digitalcatalogue.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pellaro.dclist.AppProperty;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.listner.RecyclerListner;

import java.util.List;

public class ChipsRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<String> mChipsList;
    private RecyclerListner mRecyclerListner;

    public ChipsRecyclerAdapter(Context context, List<String> list, RecyclerListner recyclerListner) {
        this.mContext = context;
        this.mChipsList = list;
        this.mRecyclerListner = recyclerListner;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the context given to the constructor rather than the parent's context.
        View view = LayoutInflater.from(mContext).inflate(R.layout.chips_layout_item, parent, false);
        return new ChipsHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        String newsTitle = mChipsList.get(position);
        ChipsHolder mainHolder = (ChipsHolder) holder;
        mainHolder.chips.setText(newsTitle);
        // Fires once per click, so taps select an item and scrolls do not.
        mainHolder.itemView.setOnClickListener(v -> {
            // The position is the one captured at bind time, so it only matches the list as it
            // stood when this row was last bound.
            mRecyclerListner.OnClickItem(v, position);
        });
    }

    public class ChipsHolder extends RecyclerView.ViewHolder {
        TextView chips;

        public ChipsHolder(View itemView) {
            super(itemView);
            // The font is read from assets for each new holder. Nothing catches a failure here, so
            // a missing asset at AppProperty.fontStyle throws while the holder is being created.
            Typeface mFont = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
            chips = itemView.findViewById(R.id.chips_textview);
            chips.setTypeface(mFont);
        }
    }

    @Override
    public int getItemCount() {
        return mChipsList.size();
    }
}
