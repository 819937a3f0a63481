/*
 * Exercises AdStartActivity when its Intent carries an advert image and a target link: leaving
 * before the timer, the skip button, a tap on the image, and how AdActivity answers keys.
 * controller builds and sets up the screen with those extras, and start gives just the activity
 * for the tests that need no lifecycle control.
 */
package com.brarora.hexunapp.hexunxinan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import com.brarora.hexunapp.hexunxinan.AppTestCase;
import com.brarora.hexunapp.hexunxinan.R;
import com.brarora.hexunapp.hexunxinan.ui.activity.AdActivity;
import com.brarora.hexunapp.hexunxinan.ui.activity.AdStartActivity;
import com.brarora.hexunapp.hexunxinan.ui.activity.NewMainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class AdStartActivityTest extends AppTestCase {

    private static ActivityController<AdStartActivity> controller() {
        Intent intent = new Intent().putExtra("advert_img", "http://api.example/uploads/ad.png")
                .putExtra("target_link", "http://api.example/Ad/show/id/1");
        return Robolectric.buildActivity(AdStartActivity.class, intent).setup();
    }

    private AdStartActivity start() {
        return controller().get();
    }

    @Test
    public void backBeforeTheTimerOpensNothing() throws InterruptedException {
        // The controller is kept, so the screen can be paused, stopped and destroyed before its
        // timer runs out.
        ActivityController<AdStartActivity> c = controller();
        c.pause().stop().destroy();
        // Sleeps 3.5 s, so that a timer left running would have had time to start the main tabs.
        Thread.sleep(3500);
        assertNull(shadowOf(c.get()).getNextStartedActivity());
    }

    @Test
    public void skipOpensMainTabs() {
        AdStartActivity activity = start();
        // The image view must exist, since the tap test clicks it.
        assertNotNull(activity.findViewById(R.id.ad_start_image));
        activity.findViewById(R.id.ad_start_skip).performClick();
        assertEquals(NewMainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tapOpensAdvertPage() {
        AdStartActivity activity = start();
        activity.findViewById(R.id.ad_start_image).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AdActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://api.example/Ad/show/id/1", next.getStringExtra("url"));
        // the start timer may have fired before the tap: what it started is no part of the advert page
        shadowOf(activity).clearNextStartedActivities();

        // on the advert page only back leaves for the main tabs
        AdActivity ad = Robolectric.buildActivity(AdActivity.class, next).setup().get();
        // A key other than back neither finishes the page nor starts anything.
        ad.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertFalse(ad.isFinishing());
        assertNull(shadowOf(ad).getNextStartedActivity());
        ad.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(ad.isFinishing());
        assertEquals(NewMainActivity.class.getName(), shadowOf(ad).getNextStartedActivity().getComponent().getClassName());
    }
}
