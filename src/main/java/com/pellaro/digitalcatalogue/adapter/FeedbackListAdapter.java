/*
 * Lists feedback entries, each showing its creation date and message, and hands taps on a row's
 * delete icon to the listener together with the row position. What a delete does is left to the
 * listener, since this adapter never changes the list itself.
 */
package com.pellaro.digitalcatalogue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pellaro.dclist.Feedback;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.listner.RecyclerListner;

import java.util.ArrayList;

public class FeedbackListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<Feedback> mFeedbacks;
    private Context mContext;
    private RecyclerListner mRecyclerListner;

    public FeedbackListAdapter(Context context, ArrayList<Feedback> mFeedbacks, RecyclerListner listner) {
        mContext = context;
        this.mFeedbacks = mFeedbacks;
        mRecyclerListner = listner;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_adapter_feedback, viewGroup, false);
        return new FeedbackHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewholder, final int position) {
        Feedback feedback = mFeedbacks.get(position);
        FeedbackHolder holder = (FeedbackHolder) viewholder;
        holder.dateTv.setText(feedback.getCreationDate());
        holder.feedbackTv.setText(feedback.getMessage());
        // The lambda captures the position as bound; after the list changes, notify the adapter so
        // rows are rebound before a tap can report a stale index.
        holder.deleteIb.setOnClickListener(v -> mRecyclerListner.OnClickItem(v, position));
    }

    @Override
    public int getItemCount() {
        return mFeedbacks.size();
    }

    public class FeedbackHolder extends RecyclerView.ViewHolder {
        private TextView feedbackTv;
        private TextView dateTv;
        private ImageView deleteIb;

        /**
         * Views are looked up once per holder, and the app font is applied to the parent layout
         * through WebServices.setFont.
         */
        public FeedbackHolder(View v) {
            super(v);
            ViewGroup root = (ViewGroup) v.findViewById(R.id.parent);
            feedbackTv = (TextView) v.findViewById(R.id.feedback_textview);
            dateTv = (TextView) v.findViewById(R.id.date_textview);
            deleteIb = v.findViewById(R.id.delete_image_button);
            WebServices webServices = new WebServices();
            webServices.setFont(root);
        }
    }
}
