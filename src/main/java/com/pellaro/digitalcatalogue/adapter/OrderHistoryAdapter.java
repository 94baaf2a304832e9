/*
 * Shows the status history of an order as rows of creator, date, voucher type, role, status and
 * target status. The list starts null and is supplied later through setData, which replaces it and
 * redraws all rows; until then getItemCount reports zero. Binding goes through setView, which
 * trims each text field. The creator and role columns are shown only when
 * Util.isSalesExicutiveOrAgent() returns true.
 */
package com.pellaro.digitalcatalogue.adapter;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.OrderHistoryResponse;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebServices;
import com.milalor.util.Util;

import java.util.ArrayList;

public class OrderHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<OrderHistoryResponse.Data> dataList;

    public OrderHistoryAdapter() {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_raw_order_history, parent, false);
        return new OrderHistoryHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        OrderHistoryResponse.Data data = dataList.get(position);
        setView(holder, data);
    }

    @Override
    public int getItemCount() {
        return (dataList == null) ? 0 : dataList.size();
    }

    /**
     * Every getter trimmed here must return non-null, since trim() on null throws a
     * NullPointerException; only getTostatus is checked first.
     */
    private void setView(RecyclerView.ViewHolder rh, OrderHistoryResponse.Data data) {
        OrderHistoryHolder holder = (OrderHistoryHolder) rh;
        holder.modified_by_tv.setText(data.getModifiedBy().trim());
        holder.date_tv.setText(data.getCreationDate().trim());
        // A TextView with marquee ellipsizing only scrolls while selected, so this lets a long
        // date scroll if the layout uses marquee.
        holder.date_tv.setSelected(true);
        holder.voucher_type_tv.setText(data.getVoucherType().trim());
        holder.user_role_tv.setText(data.getUserRole().trim());
        holder.status_tv.setText(data.getStatus().trim());
        // TextUtils.isEmpty covers both null and "", so either shows "-"; a value of only spaces
        // passes the check and shows as an empty string after trim.
        String toStatus = TextUtils.isEmpty(data.getTostatus()) ? "-" : data.getTostatus().trim();
        holder.to_status_tv.setText(toStatus);
        // Both branches are needed because a recycled holder keeps the visibility it was last
        // given.
        if (Util.isSalesExicutiveOrAgent()) {
            holder.modified_by_tv.setVisibility(View.VISIBLE);
            holder.user_role_tv.setVisibility(View.VISIBLE);
        } else {
            holder.modified_by_tv.setVisibility(View.GONE);
            holder.user_role_tv.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the caller's list by reference; passing null empties the view, since getItemCount
     * then returns 0.
     */
    public void setData(ArrayList<OrderHistoryResponse.Data> historyList) {
        dataList = historyList;
        notifyDataSetChanged();
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(hasStableIds);
    }

    /**
     * Returning the position makes every row its own view type, so holders are only recycled
     * between rows at the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public static class OrderHistoryHolder extends RecyclerView.ViewHolder {
        private final TextView modified_by_tv;
        private final TextView voucher_type_tv;
        private final TextView date_tv;
        private final TextView user_role_tv;
        private final TextView status_tv;
        private final TextView to_status_tv;

        public OrderHistoryHolder(View itemView) {
            super(itemView);
            ViewGroup parent = (ViewGroup) itemView.findViewById(R.id.parent);
            modified_by_tv = (TextView) itemView.findViewById(R.id.modified_by_tv);
            voucher_type_tv = (TextView) itemView.findViewById(R.id.voucher_type_tv);
            date_tv = (TextView) itemView.findViewById(R.id.date_tv);
            user_role_tv = (TextView) itemView.findViewById(R.id.user_role_tv);
            status_tv = (TextView) itemView.findViewById(R.id.status_tv);
            to_status_tv = (TextView) itemView.findViewById(R.id.to_status_tv);
            WebServices webServices = new WebServices();
            // The font is loaded from the application context rather than the parent's, and any
            // exception here propagates out of onCreateViewHolder.
            Typeface typeface = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
            webServices.setFont(parent, typeface);

        }
    }
}
