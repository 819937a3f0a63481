package com.brarora.hexunapp.common.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Base of the app's fragments. Subclasses build their view in onCreateView(Bundle) with
 * setContentView and find it again with getContentView.
 */
public class JZBaseFragment extends Fragment {

    protected String TAG = getClass().getSimpleName();

    private LayoutInflater mInflater;
    private ViewGroup mContainer;
    private View mContentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mInflater = inflater;
        mContainer = container;
        mContentView = null;
        onCreateView(savedInstanceState);
        return mContentView;
    }

    /**
     * Called from the framework's onCreateView. Set the content view here.
     */
    protected void onCreateView(Bundle savedInstanceState) {
    }

    /**
     * Inflates the layout with the fragment's container as parent, without attaching it.
     */
    public void setContentView(int layoutResId) {
        setContentView(mInflater.inflate(layoutResId, mContainer, false));
    }

    public void setContentView(View view) {
        mContentView = view;
    }

    public View getContentView() {
        return mContentView;
    }

    protected LayoutInflater getInflater() {
        return mInflater;
    }
}
