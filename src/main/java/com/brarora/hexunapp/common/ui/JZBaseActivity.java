package com.brarora.hexunapp.common.ui;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's activities.
 */
public class JZBaseActivity extends AppCompatActivity {

    protected String TAG = getClass().getSimpleName();

    /**
     * This activity, so that inner classes can reach it without Outer.this.
     */
    public Activity getActivity() {
        return this;
    }
}
