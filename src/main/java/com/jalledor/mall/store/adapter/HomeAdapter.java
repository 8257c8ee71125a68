/*
 * RecyclerView asks getItemViewType first. The layout id it returns comes back as viewType to
 * onCreateViewHolder, which inflates that layout and asks the factory for the matching holder.
 * onBindViewHolder then hands the row model to that holder. The list is kept by reference, not
 * copied.
 */
package com.jalledor.mall.store.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalledor.mall.store.entity.Visitable;
import com.jalledor.mall.store.holder.BetterViewHolder;
import com.jalledor.mall.store.type.TypeFactory;

import java.util.List;

/**
 * The home list: each row model names its view type (a layout id) through the type factory, which
 * also builds the holder for the inflated layout.
 */
public class HomeAdapter extends RecyclerView.Adapter<BetterViewHolder> {

    private TypeFactory typeFactory;
    private List<Visitable> visitables;

    public HomeAdapter(TypeFactory typeFactory, List<Visitable> visitables) {
        this.typeFactory = typeFactory;
        this.visitables = visitables;
    }

    @Override
    public BetterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // False leaves attaching to RecyclerView while still giving the view the parent's layout
        // params.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return typeFactory.onCreateViewHolder(itemView, viewType);
    }

    @Override
    public void onBindViewHolder(BetterViewHolder holder, int position) {
        holder.bindItem(visitables.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        return visitables.get(position).type(typeFactory);
    }

    @Override
    public int getItemCount() {
        return visitables != null ? visitables.size() : 0;
    }
}
