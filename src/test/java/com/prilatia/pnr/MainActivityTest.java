/*
 * Exercises the home screen's tiles and PNR lookup. Online, each service tile starts its screen
 * and each coming-soon tile shows the Coming Soon dialog. With no active network, every tile shows
 * the no-connection dialog and starts nothing, the coming-soon tiles included. The PNR tests call
 * getPNRStatusData directly and wait for loading to end. They then check the status screen that is
 * started, the rejection of an unknown or changed number, and that a failed request starts
 * nothing.
 */
package com.prilatia.pnr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prilatia.pnr.Activity.Fare_Enquiry_Activity;
import com.prilatia.pnr.Activity.Live_station_info_Activity;
import com.prilatia.pnr.Activity.MainActivity;
import com.prilatia.pnr.Activity.PNRStatusActivity;
import com.prilatia.pnr.Activity.Seat_Availability_Activity;
import com.prilatia.pnr.Activity.Train_Live_Status_Activity;
import com.prilatia.pnr.Activity.Train_between_stations_Activity;
import com.prilatia.pnr.Activity.Train_schedule_Activity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends Screens {

    /**
     * Tiles that open no screen while online; the offline test clicks these as well.
     */
    private static final int[] COMING_SOON = {R.id.iv_cancelled_train, R.id.iv_feedback, R.id.iv_diverted_train, R.id.tv_btn_PNR_status};

    @Test
    public void onlineTilesOpenTheirScreens() {
        MainActivity home = open(MainActivity.class);
        // Each pair is a tile id and the activity class its click must start.
        Object[][] tiles = {{R.id.iv_train_between_station, Train_between_stations_Activity.class},
                {R.id.iv_live_train_status, Train_Live_Status_Activity.class}, {R.id.iv_seat_availability, Seat_Availability_Activity.class},
                {R.id.iv_fare_enquiry, Fare_Enquiry_Activity.class}, {R.id.iv_train_schedule, Train_schedule_Activity.class},
                {R.id.iv_live_station_info, Live_station_info_Activity.class}};
        for (Object[] tile : tiles) {
            home.findViewById((Integer) tile[0]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass of the loop sees
            // only its own tile's start.
            assertEquals(((Class<?>) tile[1]).getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void offlineEveryTileShowsTheNoConnectionDialog() {
        MainActivity home = open(MainActivity.class);
        // A null active network sends every tile click down its offline branch.
        shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        int[] all = {R.id.iv_train_between_station, R.id.iv_live_train_status, R.id.iv_seat_availability, R.id.iv_fare_enquiry,
                R.id.iv_train_schedule, R.id.iv_live_station_info, R.id.iv_cancelled_train, R.id.iv_feedback, R.id.iv_diverted_train,
                R.id.tv_btn_PNR_status};
        for (int tile : all) {
            // Reset clears earlier dialogs so getLatestAlertDialog can only return the one this
            // click showed.
            ShadowAlertDialog.reset();
            home.findViewById(tile).performClick();
            assertNull(shadowOf(home).getNextStartedActivity());
            assertEquals("No Internet Connection", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        }
    }

    @Test
    public void onlineComingSoonTilesShowTheirDialog() {
        MainActivity home = open(MainActivity.class);
        for (int tile : COMING_SOON) {
            ShadowAlertDialog.reset();
            home.findViewById(tile).performClick();
            assertNull(shadowOf(home).getNextStartedActivity());
            assertEquals("Coming Soon", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        }
    }

    @Test
    public void pnrLookupShowsTheBookingAndItsPassengers() throws Exception {
        MainActivity home = open(MainActivity.class);
        ((TextView) home.findViewById(R.id.et_PNR_no)).setText("2456789012");
        // Calling the method skips the click; awaitLoading waits for the request before the
        // started intent is read.
        home.getPNRStatusData();
        awaitLoading();
        Intent answer = shadowOf(home).getNextStartedActivity();

        PNRStatusActivity status = open(PNRStatusActivity.class, answer);
        assertEquals("2456789012", text(status, R.id.tv_PNR_number_Value));
        assertEquals("12951", text(status, R.id.tv_TrainNumber_Value));
        assertEquals("Mumbai Rajdhani", text(status, R.id.tv_TrainName_Value));
        assertEquals("3A", text(status, R.id.tv_JourneyClass_Value));
        assertEquals("Yes", text(status, R.id.tv_ChatPrepared_Value));
        assertEquals("MMCT", text(status, R.id.tv_From_Value));
        assertEquals("NDLS", text(status, R.id.tv_To_Value));
        // The journey date shows as day, month, year joined by dashes.
        assertEquals("20-12-2026", text(status, R.id.tv_JourneyDate_Value));
        // A header row, then one row per passenger: name, booking status, current status.
        ViewGroup passengers = status.findViewById(R.id.LL_textValue);
        // 4 children are one header plus three passengers, so index 3 is the third passenger.
        assertEquals(4, passengers.getChildCount());
        ViewGroup third = (ViewGroup) passengers.getChildAt(3);
        assertEquals("Passenger 3", ((TextView) third.getChildAt(0)).getText().toString());
        // Cell 2 is the current status column.
        assertEquals("RAC 5", ((TextView) third.getChildAt(2)).getText().toString());

        status.findViewById(R.id.ic_back).performClick();
        assertTrue(status.isFinishing());
    }

    @Test
    public void pnrLookupRejectsAnUnknownOrChangedNumber() throws Exception {
        MainActivity home = open(MainActivity.class);
        TextView pnr = home.findViewById(R.id.et_PNR_no);
        pnr.setText("1111111111");
        home.getPNRStatusData();
        awaitLoading();
        assertNull(shadowOf(home).getNextStartedActivity());
        // An unknown number ends in a toast, not the PNR Status dialog.
        assertEquals("Enter valid PNR Number", ShadowToast.getTextOfLatestToast());

        pnr.setText("2456789012");
        home.getPNRStatusData();
        // The field changes after the request is sent, so the answer for 2456789012 meets a field
        // reading 2456789013, and that mismatch brings up the PNR Status dialog.
        pnr.setText("2456789013");
        awaitLoading();
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals("PNR Status", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }

    @Test
    public void failedRequestDismissesTheLoadingDialog() throws Exception {
        MainActivity home = open(MainActivity.class);
        // Port 1 on loopback takes no connection here, so the request fails. It is set after the
        // screen opens and works because ApiClient reads the property when it builds a client.
        System.setProperty("pnr.api.url", "http://localhost:1/");
        ((TextView) home.findViewById(R.id.et_PNR_no)).setText("2456789012");
        home.getPNRStatusData();
        awaitLoading();
        // No status screen is started after the failed request.
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
