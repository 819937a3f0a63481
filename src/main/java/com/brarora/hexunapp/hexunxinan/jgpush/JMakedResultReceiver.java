/*
 * Extends the push SDK's wake result receiver. Its onWake override only calls the superclass and
 * adds no behaviour.
 */
package com.brarora.hexunapp.hexunxinan.jgpush;

import android.content.Context;

import cn.jpush.android.service.WakedResultReceiver;

public class JMakedResultReceiver extends WakedResultReceiver {
    @Override
    public void onWake(Context context, int wakeType) {
        super.onWake(context, wakeType);
    }

}
