package com.prilatia.pnr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.prilatia.pnr.Activity.MainActivity;
import com.prilatia.pnr.Activity.Train_between_stations_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void tileOpensItsScreenWhenOnline() {
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        home.findViewById(R.id.iv_train_between_station).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(Train_between_stations_Activity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void offlineTileShowsTheNoConnectionDialog() {
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        ConnectivityManager connectivity = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        home.findViewById(R.id.iv_fare_enquiry).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals("No Internet Connection", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }

    @Test
    public void comingSoonTileShowsItsDialog() {
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        home.findViewById(R.id.iv_feedback).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals("Coming Soon", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }
}
