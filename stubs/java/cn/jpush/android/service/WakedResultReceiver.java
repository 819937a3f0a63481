/*
 * Stand-in for JPush's WakedResultReceiver (plain stand-in, written from this app's callers): a
 * receiver that hands a wake-up broadcast to onWake with its int extra "wake_type" (0 when absent).
 */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class WakedResultReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        onWake(context, intent.getIntExtra("wake_type", 0));
    }

    /** Called when the app was woken; nothing to do by default. */
    public void onWake(Context context, int wakeType) {
    }
}
