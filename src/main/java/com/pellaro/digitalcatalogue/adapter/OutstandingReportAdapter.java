/*
 * Shows an outstanding report in which entries whose getType() is 1 are header rows with totals
 * for a party, and all other entries are bill rows. getItemViewType maps each entry to ITEM_HEADER
 * or ITEM, onCreateViewHolder inflates the matching layout, and onBindViewHolder chooses what to
 * write by checking the holder class. Bill rows show reference, overdue amount, date and amount,
 * coloured by whether the bill is receivable. Header rows show the totals and a balance computed
 * from them. Both holders apply the shared WebServices font to their parent layout.
 */
package com.pellaro.digitalcatalogue.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pellaro.dclist.OutstandingReport;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.listner.RecyclerListner;
import com.milalor.util.Util;

import java.util.ArrayList;

public class OutstandingReportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes returned by getItemViewType; only a report type of 1 yields ITEM_HEADER.
     */
    private static final int ITEM = 0;
    private static final int ITEM_HEADER = 1;
    private WebServices webServices = new WebServices();
    private final ArrayList<OutstandingReport> mReportList;
    private final Context mContext;
    private final RecyclerListner mListner;

    public OutstandingReportAdapter(Context context, RecyclerListner mListner, ArrayList<OutstandingReport> list) {
        mContext = context;
        this.mListner = mListner;
        mReportList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_HEADER) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_outstanding_report_item_header, parent, false);
            return new OutstandingHeaderHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_outstanding_report, parent, false);
            return new OutstandingHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OutstandingReport report = mReportList.get(position);
        if (holder instanceof OutstandingHolder) {
            OutstandingHolder item = (OutstandingHolder) holder;
            item.nameTv.setText((report.getBillRef()));
            item.dueTv.setText(String.format("%s%s", Util.addCurrencySymbol(), report.getBillOverDue()));
            item.dateTv.setText(report.getBillDate());
            // getBillType must be non-null. Any value other than "RECEIVABLE" in any letter case,
            // such as "PAYABLE" or "", counts as payable. The text is the same either way; only
            // the background colour differs.
            if (report.getBillType().equalsIgnoreCase("RECEIVABLE")) {
                item.amountTv.setText(String.format("%s%s", Util.addCurrencySymbol(), report.getAmount()));
                item.amountTv.setBackgroundColor(ContextCompat.getColor(mContext, R.color.receivable_background));
            } else {
                item.amountTv.setText(String.format("%s%s", Util.addCurrencySymbol(), report.getAmount()));
                item.amountTv.setBackgroundColor(ContextCompat.getColor(mContext, R.color.payable_background));
            }
        } else if (holder instanceof OutstandingHeaderHolder) {
            OutstandingHeaderHolder item = (OutstandingHeaderHolder) holder;
            item.totalReceivable.setText(String.format("%s%s", Util.addCurrencySymbol(), report.getTotalReceivables()));
            item.name.setText(report.getDisplayName());
            item.totalPayable.setText(String.format("%s%s", Util.addCurrencySymbol(), report.getTotalPayable()));
            // Balance is receivables minus payable, e.g. "500" and "200" give 300.0. If either
            // string is null or empty, the balance stays 0.0, and a non-numeric string makes
            // parseDouble throw NumberFormatException.
            double balance = 0.0;
            if (!TextUtils.isEmpty(report.getTotalPayable()) && !TextUtils.isEmpty(report.getTotalReceivables())) {
                balance = (Double.parseDouble(report.getTotalReceivables())
                        - Double.parseDouble(report.getTotalPayable()));
            }
            item.balanceAmount.setText(String.format("%s%s", Util.addCurrencySymbol(), Util.format(balance)));
            // Only a strictly positive balance gets the receivable colour; zero, including the
            // case where a total was missing, gets the payable colour.
            if (balance > 0) {
                item.balanceAmount.setBackgroundColor(ContextCompat.getColor(mContext, R.color.receivable_total_background));
            } else {
                item.balanceAmount.setBackgroundColor(ContextCompat.getColor(mContext, R.color.payable_total_background));
            }
        }
    }

    @Override
    public int getItemCount() {
        // The list must not be null; header and bill entries are counted alike.
        return mReportList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Headers and bill rows can be mixed in any order because the type is read per entry, e.g.
        // entries typed 1, 0, 0 give a header followed by two bill rows.
        return mReportList.get(position).getType() == 1 ? ITEM_HEADER : ITEM;
    }

    /**
     * Non-static so it can use the adapter's webServices field.
     */
    public class OutstandingHeaderHolder extends RecyclerView.ViewHolder {
        LinearLayout parent;
        TextView totalReceivable;
        TextView totalPayable;
        TextView balanceAmount;
        TextView name;

        public OutstandingHeaderHolder(View itemView) {
            super(itemView);
            parent = (LinearLayout) itemView.findViewById(R.id.parent);
            totalReceivable = (TextView) itemView.findViewById(R.id.receivable_amount_textview);
            totalPayable = (TextView) itemView.findViewById(R.id.payable_amount_textview);
            balanceAmount = (TextView) itemView.findViewById(R.id.balance_amount_textview);
            name = (TextView) itemView.findViewById(R.id.name_textview);
            webServices.setFont(parent);
            // Turns the name into a single-line marquee. A TextView only scrolls while selected,
            // and a repeat limit of -1 keeps it scrolling indefinitely.
            name.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            name.setFocusable(true);
            name.setFocusableInTouchMode(true);
            name.setSingleLine(true);
            name.setSelected(true);
            name.setMarqueeRepeatLimit(-1);
        }
    }

    public class OutstandingHolder extends RecyclerView.ViewHolder {
        LinearLayout parent;
        TextView dueTv;
        TextView nameTv;
        TextView dateTv;
        TextView amountTv;

        public OutstandingHolder(View itemView) {
            super(itemView);
            parent = (LinearLayout) itemView.findViewById(R.id.parent);
            dueTv = (TextView) itemView.findViewById(R.id.due_textview);
            nameTv = (TextView) itemView.findViewById(R.id.name_textview);
            dateTv = (TextView) itemView.findViewById(R.id.bill_date_textview);
            amountTv = (TextView) itemView.findViewById(R.id.amount_textview);
            // Uses the single-argument setFont overload, whereas the other adapters pass a
            // Typeface.
            webServices.setFont(parent);
        }
    }

}
