/*
 * Inflates the layout once per holder through DataBindingUtil, which finds the binding class via
 * DataBinderMapper. Each bind sets the item variable and runs the bindings at once. A tap reports
 * the tapped view and the item at the holder's current position.
 */
package com.ixnemex.framwork.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixnemex.framwork.BR;

import java.util.List;

/**
 * Generic RecyclerView adapter: each cell is the given layout, bound to its item through data
 * binding (variable "item"), and a tap goes to the listener.
 */
public class GRAdapter<T> extends RecyclerView.Adapter<GRAdapter.BindingHolder> {

    /**
     * Held by reference; the adapter reads it on every bind and every count.
     */
    private final List<T> items;
    private final int layoutId;
    private final ItemClickListener listener;

    public GRAdapter(List<T> items, int layoutId, ItemClickListener listener) {
        this.items = items;
        this.layoutId = layoutId;
        this.listener = listener;
    }

    @Override
    public BindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the cell itself.
        return new BindingHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutId, parent,
                false));
    }

    @Override
    public void onBindViewHolder(final BindingHolder holder, int position) {
        holder.binding.setVariable(BR.item, items.get(position));
        // Applies the new item now instead of waiting for the rebind that setVariable requested,
        // so a recycled cell does not keep showing its old item.
        holder.binding.executePendingBindings();
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, items.get(holder.getAdapterPosition()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static final class BindingHolder extends RecyclerView.ViewHolder {
        final ViewDataBinding binding;

        BindingHolder(ViewDataBinding binding) {
            // The binding's root becomes the cell view.
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface ItemClickListener {
        void onItemClick(View view, Object item);
    }
}
