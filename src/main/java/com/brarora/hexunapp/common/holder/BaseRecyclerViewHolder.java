package com.brarora.hexunapp.common.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * View holder that fills itself from one item. Subclasses override the onHandle overload they
 * use; the one with extra data forwards to the plain one by default.
 */
public abstract class BaseRecyclerViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseRecyclerViewHolder(View itemView) {
        super(itemView);
    }

    public void onHandle(T item, int position) {
    }

    public void onHandle(T item, int position, Object data) {
        onHandle(item, position);
    }
}
