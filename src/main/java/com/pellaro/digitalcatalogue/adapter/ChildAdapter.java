// Replaces the missing com.pellaro.digitalcatalogue.adapter.ChildAdapter (not in the first commit); written from
// its caller ParentAdapter: the horizontal list of one section's ChildModel items. ChildModel has no fields,
// so each item is an empty cell.
package com.pellaro.digitalcatalogue.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pellaro.dclist.ChildModel;

import java.util.ArrayList;

/**
 * RecyclerView adapter creating one blank View per ChildModel in the list; binding sets nothing.
 */
public class ChildAdapter extends RecyclerView.Adapter<ChildAdapter.ViewHolder> {

    /**
     * Held by reference, so items added to the caller's list appear after a notify call.
     */
    private ArrayList<ChildModel> childList;
    private Context context;

    public ChildAdapter(ArrayList<ChildModel> childList, Context context) {
        this.childList = childList;
        this.context = context;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View v) {
            super(v);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A bare View carries no layout params until RecyclerView assigns default ones.
        return new ViewHolder(new View(context));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        // One cell per list entry.
        return childList.size();
    }
}
