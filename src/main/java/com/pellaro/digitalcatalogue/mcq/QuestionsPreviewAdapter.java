/*
 * Fills the preview RecyclerView with one row per Mcq, showing its serial number, question, the
 * user's choice and the correct answer. Any field whose text is empty is hidden. The adapter keeps
 * the caller's list object, so rows show the answers stored at the time each row is bound.
 */
package com.pellaro.digitalcatalogue.mcq;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.pellaro.dclist.AppProperty;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.listner.RecyclerListner;

import java.util.ArrayList;

/**
     * provide views to RecyclerView
     */


    public class QuestionsPreviewAdapter extends RecyclerView.Adapter<QuestionsPreviewAdapter.MyViewHolder> {

        private final ImageLoader imageLoader = ImageLoader.getInstance();
        private final Context mContext;
        private final DisplayImageOptions mDisplayImageOptions;
        private final ArrayList<Mcq> mMcqList;
        private final RecyclerListner mRecyclerListner;
        private final WebServices wsObj;

        public QuestionsPreviewAdapter(Context context, ArrayList<Mcq> mcqList,
                                RecyclerListner recyclerListner) {
            this.wsObj = new WebServices();
            // Stores the list reference passed in, with no copy.
            mMcqList = mcqList;
            mContext = context;
            mRecyclerListner = recyclerListner;
            mDisplayImageOptions = new DisplayImageOptions.Builder()
                    .showImageForEmptyUri(R.drawable.ic_error)
                    .showImageOnLoading(R.drawable.ic_error).showImageOnFail(R.drawable.ic_error)
                    .resetViewBeforeLoading(true).delayBeforeLoading(50)
                    .cacheInMemory(true)
                    .displayer(new FadeInBitmapDisplayer(1000))
                    .bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY)
                    .cacheOnDisk(true).build();

        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tvSlNo;
            TextView tvQuestion;
            TextView tvAnswer;
            TextView tvSelectedAnwser;
            TextView tvPoints;
            public MyViewHolder(View itemView) {
                super(itemView);

                tvSlNo = (TextView) itemView.findViewById(R.id.sl_no_tv);
                tvQuestion = (TextView) itemView.findViewById(R.id.question_textview);
                tvAnswer = (TextView) itemView.findViewById(R.id.answer_textview);
                tvSelectedAnwser = (TextView) itemView.findViewById(R.id.selected_answer_textview);
                tvPoints = (TextView) itemView.findViewById(R.id.points_textview);
                ViewGroup addView = (ViewGroup) itemView.findViewById(R.id.parent);

                // Loads the typeface from the asset path in AppProperty.fontStyle for each new
                // holder and applies it to the row's parent layout.
                Typeface mTypeface = Typeface.createFromAsset(mContext.getAssets(), AppProperty.fontStyle);
                wsObj.setFont(addView, mTypeface);

            }
        }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Create a new View, which defines the UI of the list item
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_mcq_list, parent, false);
            // Return a new holder instance
            return new MyViewHolder(view);
        }



        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            Mcq mcq = mMcqList.get(position);

            // The serial number is 1-based; for example, position 0 shows "1.".
            holder.tvSlNo.setText(String.format("%d.",+(position+1)));

            if (!mcq.getQuestion().isEmpty()) {
                holder.tvQuestion.setText(mcq.getQuestion());
                holder.tvQuestion.setVisibility(View.VISIBLE);
            } else {
                holder.tvQuestion.setVisibility(View.GONE);
            }

            // Uses String.isEmpty, so the answer must not be null. MCQActivity starts every answer
            // as "".
            if (!mcq.getAnswer().isEmpty()) {
                holder.tvSelectedAnwser.setText(String.format("Your Choice:%s",mcq.getAnswer()));
                holder.tvSelectedAnwser.setVisibility(View.VISIBLE);
            } else {
                holder.tvSelectedAnwser.setVisibility(View.GONE);
            }

            // TextUtils.isEmpty treats a null correct answer the same as an empty one and hides
            // the row.
            if (!TextUtils.isEmpty(mcq.getActualAnswer())) {
                holder.tvAnswer.setText(String.format("Correct Answer:%s",mcq.getActualAnswer()));
                holder.tvAnswer.setVisibility(View.VISIBLE);
            } else {
                holder.tvAnswer.setVisibility(View.GONE);
            }

        }

        @Override
        public int getItemCount() {
            // A null list gives zero rows instead of failing.
            if (mMcqList == null) {
                return 0;
            }
            return mMcqList.size();
        }

        @Override
        public void setHasStableIds(boolean hasStableIds) {
            super.setHasStableIds(hasStableIds);
        }

        /**
         * Returning the position makes every row its own view type. RecyclerView then never reuses
         * a holder made for another position, and onCreateViewHolder runs for each row.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }


    }
