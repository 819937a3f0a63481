/*
 * Stand-in for JPush's JCommonService (plain stand-in, written from this app's callers): the push
 * service base class the app's manifest service extends. No push server is reached; a push reaches
 * the app as the notification-opened broadcast its own receiver handles.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
