// The screen that LoadFeedBack, DeleteFeedBack and FeedbackListAdapter were written for (it is not in the first
// commit): the feedback buyers sent (Login's Feedback link, cancelled orders), newest last, each with a delete button.
package com.pellaro.digitalcatalogue.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellaro.async.DeleteFeedBack;
import com.pellaro.async.LoadFeedBack;
import com.pellaro.dclist.Feedback;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.adapter.FeedbackListAdapter;

import java.util.ArrayList;

/**
 * Each load replaces the whole shown list, and every delete is followed by a fresh load.
 */
public class FeedbackFragment extends BaseFragment {
    /**
     * The adapter holds this same list, so load refills it in place instead of replacing it.
     */
    private final ArrayList<Feedback> feedbacks = new ArrayList<>();
    private FeedbackListAdapter adapter;
    private View empty;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feedback, container, false);
        empty = view.findViewById(R.id.tv_no_item);
        RecyclerView list = view.findViewById(R.id.feedback_list);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new FeedbackListAdapter(getActivity(), feedbacks, (v, position) ->
                new DeleteFeedBack(result -> load(), feedbacks.get(position).getId()).execute());
        list.setAdapter(adapter);
        // Runs on every view creation, so returning to this screen always fetches fresh feedback.
        load();
        return view;
    }

    private void load() {
        new LoadFeedBack(found -> {
            feedbacks.clear();
            // A null result leaves the list empty, which then shows the empty-state view.
            if (found != null) feedbacks.addAll(found);
            adapter.notifyDataSetChanged();
            // The empty view and the list switch together: shown when no feedback came back, gone
            // otherwise.
            empty.setVisibility(feedbacks.isEmpty() ? View.VISIBLE : View.GONE);
        }).execute();
    }
}
