/*
 * Handles the push SDK's notification-opened broadcast. It reads the JSON extra, takes its
 * target_link and opens WebActivity on that link with ?from=app appended. If the top activity of
 * the most recent task belongs to the app package, only WebActivity starts. Otherwise
 * NewMainActivity and WebActivity launch together, so the page opens over the main screen.
 */
package com.brarora.hexunapp.hexunxinan.jgpush;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.brarora.hexunapp.hexunxinan.ui.activity.NewMainActivity;
import com.brarora.hexunapp.hexunxinan.ui.activity.WebActivity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Text that is not valid JSON, or JSON without target_link, raises JSONException. The
            // exception is only printed, so nothing opens.
            String extra = intent.getExtras().getString("cn.jpush.android.EXTRA");
            try {
                JSONObject jsonObject = new JSONObject(extra);
                String target_link = jsonObject.getString("target_link");
                // This inspects only the top activity of the most recent task to decide whether
                // the app is already in front. With no task of its own, the app is not in front.
                List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);
                ComponentName topActivity = tasks.isEmpty() ? null : tasks.get(0).topActivity;
                // The check is a plain substring match on the top activity's class name.
                if (topActivity != null && topActivity.getClassName().contains("com.brarora.hexunapp.hexunxinan")) {
                    Intent webIntent = new Intent();
                    // A receiver is not an activity, so starting an activity from it needs
                    // FLAG_ACTIVITY_NEW_TASK.
                    webIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    webIntent.setClass(context, WebActivity.class);
                    webIntent.putExtra("url", target_link + "?from=app");
                    context.startActivity(webIntent);
                } else {
                    Intent mainIntent = new Intent(context, NewMainActivity.class);
                    mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Intent webIntent = new Intent();
                    // startActivities stacks the array in order, so WebActivity ends on top and
                    // Back returns to NewMainActivity. webIntent is filled after it goes into the
                    // array, which works because the array holds that same object.
                    Intent[] intents = {mainIntent, webIntent};
                    webIntent.setClass(context, WebActivity.class);
                    webIntent.putExtra("url", target_link + "?from=app");
                    context.startActivities(intents);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
