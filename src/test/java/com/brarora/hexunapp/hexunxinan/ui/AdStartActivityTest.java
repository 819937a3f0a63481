package com.brarora.hexunapp.hexunxinan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.brarora.hexunapp.hexunxinan.AppTestCase;
import com.brarora.hexunapp.hexunxinan.R;
import com.brarora.hexunapp.hexunxinan.ui.activity.AdActivity;
import com.brarora.hexunapp.hexunxinan.ui.activity.AdStartActivity;
import com.brarora.hexunapp.hexunxinan.ui.activity.NewMainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AdStartActivityTest extends AppTestCase {

    private AdStartActivity start() {
        Intent intent = new Intent().putExtra("advert_img", "http://api.example/uploads/ad.png")
                .putExtra("target_link", "http://api.example/Ad/show/id/1");
        return Robolectric.buildActivity(AdStartActivity.class, intent).setup().get();
    }

    @Test
    public void skipOpensMainTabs() {
        AdStartActivity activity = start();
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
    }
}
