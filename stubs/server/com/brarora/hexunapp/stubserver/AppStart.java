/*
 * The host's part of the README's start command (not a test of the suite): Robolectric stands in for the
 * Android device. Starts the API replacement as the JVM's http proxy, runs the launcher (SplashActivity),
 * follows the activities it starts (the start advert's 3 s timer) until NewMainActivity shows, lets its
 * first network answers arrive, and prints the activity and its visible texts.
 */
package com.brarora.hexunapp.stubserver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarora.hexunapp.hexunxinan.ui.activity.NewMainActivity;
import com.brarora.hexunapp.hexunxinan.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        StubServer.pointJvmAtMe();
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        for (long end = System.currentTimeMillis() + 30000; !(activity instanceof NewMainActivity); idle(20)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("stuck on " + activity.getClass().getName());
            }
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                System.out.println("started " + next.getComponent().getClassName());
                activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup().get();
            }
        }
        for (int i = 0; i < 100; i++) {
            idle(30);
        }
        System.out.println("showing " + activity.getClass().getName() + ":");
        print(activity.getWindow().getDecorView());
    }

    private static void idle(long millis) throws InterruptedException {
        ShadowLooper.idleMainLooper();
        Thread.sleep(millis);
    }

    private static void print(View view) {
        if (view instanceof TextView && view.isShown() && view.getGlobalVisibleRect(new Rect())
                && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
