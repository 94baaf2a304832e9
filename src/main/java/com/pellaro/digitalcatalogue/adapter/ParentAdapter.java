/*
 * Shows titled cards, each holding its own horizontal list of child items. Every time a card is
 * bound it gets a fresh horizontal LinearLayoutManager and a new ChildAdapter over that parent's
 * child list, and then its title is set.
 */
package com.pellaro.digitalcatalogue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellaro.dclist.ChildModel;
import com.pellaro.dclist.ParentModel;
import com.pellaro.digitalcatalogue.R;

import java.util.List;

public class ParentAdapter extends RecyclerView.Adapter<ParentAdapter.ViewHolder> {
    private List<ParentModel> reminder;
    /**
     * Overwritten on each bind, so lln and childAdapter refer only to the manager and adapter of
     * the card bound most recently.
     */
    private LinearLayoutManager lln;
    private Context context;
    private ChildAdapter childAdapter;
    private List<ChildModel> childItems;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView rTitleView;
        private CardView rCardView;
        private RecyclerView recyclerView;

        /**
         * Private, but the enclosing adapter can still call it because ViewHolder is nested inside
         * it.
         */
        private ViewHolder(View v) {
            super(v);
            rCardView=v.findViewById(R.id.card_view);
            rTitleView=v.findViewById(R.id.title);
            recyclerView = (RecyclerView)v.findViewById(R.id.rv_child);
        }
    }
    public ParentAdapter(List<ParentModel> reminder, Context context)
    {
        this.reminder=reminder;
        this.context=context;
    }
    @Override
    public ParentAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v= LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.parent_recycler,viewGroup, false);
        ViewHolder viewHolder=new ViewHolder(v);
        return viewHolder;
    }
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int i) {
        // A new manager is needed on every bind because a LayoutManager already attached to one
        // RecyclerView cannot be set on another.
        lln=new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false);
        viewHolder.recyclerView.setLayoutManager(lln);
        childAdapter=new ChildAdapter(reminder.get(i).getChildList(), context);
        viewHolder.recyclerView.setAdapter(childAdapter);
        viewHolder.rTitleView.setText(reminder.get(i).getTitle());
    }
    @Override
    public int getItemCount() {
        return reminder.size();
    }
}
