package com.brarora.hexunapp.common.core;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.brarora.hexunapp.common.listener.Callback4;

/**
 * Reports after each change whether the text is empty: onYes with the text when it is not,
 * onNo when it is.
 */
public class EmptyTextChangedListener implements TextWatcher {

    private Callback4<CharSequence> mCallback;

    public EmptyTextChangedListener(Callback4<CharSequence> callback) {
        mCallback = callback;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (TextUtils.isEmpty(s)) {
            mCallback.onNo(s);
        } else {
            mCallback.onYes(s);
        }
    }
}
