/*
 * Turns a list into a grid of cells. setItem reaches onBindItems, which wraps the list in a fresh
 * adapter on recyclerView. That adapter asks the subclass for holders, binds each item through
 * onBindViewHolder, and sends taps back to onItemClick together with the item. The subclass must
 * assign recyclerView before setItem is called.
 */
package com.ixnemex.framwork.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * A widget that shows the list given to setItem in its recyclerView, one view holder an item, and
 * reports taps to onItemClick.
 */
public abstract class BaseRecyclerWidget extends BaseWidget {

    /**
     * Null until a subclass assigns it; onBindItems dereferences it.
     */
    protected RecyclerView recyclerView;

    public BaseRecyclerWidget(Context context) {
        super(context);
    }

    public BaseRecyclerWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onBindItems(Object item) {
        // The list is captured by reference, not copied, so later changes show only after the
        // adapter is notified or setItem runs again.
        final List<?> items = (List<?>) item;
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // There is only one view type, so the subclass gets just the parent.
                return BaseRecyclerWidget.this.onCreateViewHolder(parent);
            }

            @Override
            public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
                BaseRecyclerWidget.this.onBindViewHolder(holder, items.get(position), position);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the holder's position at tap time rather than the bound position,
                        // since the holder may have moved after it was bound.
                        int position = holder.getAdapterPosition();
                        onItemClick(position, items.get(position));
                    }
                });
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        });
    }

    protected abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent);

    protected abstract void onBindViewHolder(RecyclerView.ViewHolder holder, Object item, int position);

    protected abstract void onItemClick(int position, Object item);

    public static class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }
}
