/*
 * Shows ReportType entries in a RecyclerView, each row with a text label and an image resource.
 * Each holder looks up its views and applies the font through WebServices.setFont when it is
 * created. Binding then copies getType() and getResourceImage() into those views by position. No
 * click handling is attached here.
 */
package com.pellaro.digitalcatalogue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pellaro.dclist.admin.ReportType;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.WebServices;

import java.util.List;

public class ReportSectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<ReportType> mReportSectionsList;


    public ReportSectionAdapter(Context context , List<ReportType> list) {
        this.mContext = context;
        this.mReportSectionsList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_report_section, parent, false);
        return new ReportSectionHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ReportType reportSection = mReportSectionsList.get(position);
        ReportSectionHolder sectionHolder = (ReportSectionHolder) holder;
        sectionHolder.type.setText(reportSection.getType());
        // getResourceImage() must return a valid drawable id; setImageResource loads it on the
        // main thread during binding.
        sectionHolder.image.setImageResource(reportSection.getResourceImage());
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, because its size is read directly.
        return mReportSectionsList.size();
    }

    public class ReportSectionHolder extends RecyclerView.ViewHolder {

        TextView type;
        ImageView image;
        ViewGroup parent;

        public ReportSectionHolder(View itemView) {
            super(itemView);
            type = (TextView) itemView.findViewById(R.id.type_textview);
            image = (ImageView) itemView.findViewById(R.id.type_imageview);

            parent = (ViewGroup) itemView.findViewById(R.id.parent);

            // A new WebServices is created for each holder, and its one-argument setFont is
            // applied to the R.id.parent group.
            WebServices wsObj = new WebServices();
            wsObj.setFont(parent);
        }

    }

}
