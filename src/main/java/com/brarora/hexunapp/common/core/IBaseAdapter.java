package com.brarora.hexunapp.common.core;

import android.view.View;

/**
 * Types shared by the list adapters.
 */
public interface IBaseAdapter {

    interface OnItemClickListener<T> {
        void onItemClick(T item, View view, int position);
    }
}
