/*
 * Binds a list to a RecyclerView and sends row taps to one listener: each bind installs the tap
 * handler, then passes the item to the subclass's onBindViewHolderItem. The list is the caller's
 * own reference, read again at tap time, so a changed list affects taps at once but rows only
 * after a notify call.
 */
package com.brarora.hexunapp.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brarora.hexunapp.common.core.IBaseAdapter;
import com.brarora.hexunapp.common.holder.BaseRecyclerViewHolder;

import java.util.List;

/**
 * RecyclerView adapter over a list. Subclasses create the holders and bind one item in
 * onBindViewHolderItem; a tap on a row goes to the item click listener.
 */
public abstract class BaseRecyclerAdapter<T, VH extends BaseRecyclerViewHolder<T>> extends RecyclerView.Adapter<VH> {

    private LayoutInflater mInflater;
    private List<T> mList;
    private IBaseAdapter.OnItemClickListener<T> mOnItemClickListener;

    public BaseRecyclerAdapter(Context context, List<T> list) {
        mInflater = LayoutInflater.from(context);
        mList = list;
    }

    public abstract void onBindViewHolderItem(VH holder, T item, int position);

    @Override
    public void onBindViewHolder(final VH holder, int position) {
        // A fresh listener is set on every bind because holders are recycled across rows; it reads
        // the position when tapped, since the bound position goes stale after inserts or moves.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                // NO_POSITION occurs while a row is being removed or before layout catches up with
                // a data change; the tap is then dropped.
                if (mOnItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(mList.get(pos), v, pos);
                }
            }
        });
        onBindViewHolderItem(holder, mList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Replaces the data; call notifyDataSetChanged afterwards.
     */
    public void setList(List<T> list) {
        mList = list;
    }

    public void setOnItemClickListener(IBaseAdapter.OnItemClickListener<T> listener) {
        mOnItemClickListener = listener;
    }

    protected View inflate(int layoutId, ViewGroup parent, boolean attachToRoot) {
        return mInflater.inflate(layoutId, parent, attachToRoot);
    }
}
