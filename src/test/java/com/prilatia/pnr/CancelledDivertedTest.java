/*
 * Drives the cancelled and diverted trains screens end to end: pick a date, search, open the
 * result screen with the intent the search produced, then check its toolbar and rows. The result
 * lists mix AdView rows in among train rows at the positions the assertions fix. The back icon
 * finishes the result screen. A date with no trains starts no result screen and leaves a toast
 * that names the kind of train.
 */
package com.prilatia.pnr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.ads.AdView;
import com.prilatia.pnr.Activity.Cancelled_trains_Activity;
import com.prilatia.pnr.Activity.Diverted_trains_Activity;
import com.prilatia.pnr.Activity.Result_cancelledtrain_Activity;
import com.prilatia.pnr.Activity.Result_diverted_train_Activity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class CancelledDivertedTest extends Screens {

    @Test
    public void cancelledTrainsOfADate() throws Exception {
        Cancelled_trains_Activity screen = open(Cancelled_trains_Activity.class);
        // The month is given as 12 and the toolbar below reads December. 24 December 2026 is a
        // Thursday, which matches the "Thu" the result screen formats.
        pickDate(screen, 2026, 12, 24);
        // The intent is captured, not followed; the test opens the result screen itself with it.
        Intent answer = search(screen, R.id.iv_next_cancelled_train);

        Result_cancelledtrain_Activity result = open(Result_cancelledtrain_Activity.class, answer);
        assertEquals("Thu, 24 December", text(result, R.id.tv_toolbar_date));
        View howrah = row(result, R.id.rv_cancelledTrain, 0);
        assertEquals("Howrah Rajdhani(12301)", text(howrah, R.id.tv_trainName_No));
        assertEquals("Howrah Junction", text(howrah, R.id.tv_Source));
        assertEquals("New Delhi", text(howrah, R.id.tv_Destination));
        assertEquals("Rajdhani", text(howrah, R.id.tv_trainType));
        // With an ad at index 1, the second train checked, Mumbai Rajdhani, sits at index 3.
        assertTrue(row(result, R.id.rv_cancelledTrain, 1) instanceof AdView);
        assertEquals("Mumbai Rajdhani(12951)", text(row(result, R.id.rv_cancelledTrain, 3), R.id.tv_trainName_No));

        result.findViewById(R.id.ic_back).performClick();
        assertTrue(result.isFinishing());
    }

    @Test
    public void divertedTrainsOfADate() throws Exception {
        Diverted_trains_Activity screen = open(Diverted_trains_Activity.class);
        pickDate(screen, 2026, 12, 26);
        Intent answer = search(screen, R.id.iv_next_diverted_train);

        Result_diverted_train_Activity result = open(Result_diverted_train_Activity.class, answer);
        // 26 December 2026 falls on a Saturday, hence "Sat" in the toolbar.
        assertEquals("Sat, 26 December", text(result, R.id.tv_toolbar_date));
        View mail = row(result, R.id.rv_divertedTrain, 0);
        assertEquals("Golden Temple Mail(12903)", text(mail, R.id.tv_trainName_No));
        assertEquals("Ratlam Junction", text(mail, R.id.tv_DivertedFrom));
        assertEquals("Kota Junction", text(mail, R.id.tv_DivertedTo));
        // On this date the ad is at index 2, a later slot than on the cancelled list.
        assertTrue(row(result, R.id.rv_divertedTrain, 2) instanceof AdView);

        result.findViewById(R.id.ic_back).performClick();
        assertTrue(result.isFinishing());
    }

    @Test
    public void aSingleTrainIsListedWithOneAdRowOnEachScreen() throws Exception {
        Cancelled_trains_Activity cancelled = open(Cancelled_trains_Activity.class);
        pickDate(cancelled, 2026, 12, 25);
        // assertOneTrainAndAnAd, inherited from Screens, takes the result screen, its list id, the
        // name field id and the one expected train title.
        assertOneTrainAndAnAd(open(Result_cancelledtrain_Activity.class, search(cancelled, R.id.iv_next_cancelled_train)),
                R.id.rv_cancelledTrain, R.id.tv_trainName_No, "Golden Temple Mail(12903)");

        Diverted_trains_Activity diverted = open(Diverted_trains_Activity.class);
        pickDate(diverted, 2026, 12, 27);
        assertOneTrainAndAnAd(open(Result_diverted_train_Activity.class, search(diverted, R.id.iv_next_diverted_train)),
                R.id.rv_divertedTrain, R.id.tv_trainName_No, "Howrah Rajdhani(12301)");
    }

    @Test
    public void dateWithNoneShowsAToastOnEachScreen() throws Exception {
        Cancelled_trains_Activity cancelled = open(Cancelled_trains_Activity.class);
        pickDate(cancelled, 2026, 12, 20);
        // Search yields null because no result screen is started, and each screen shows its own
        // toast text.
        assertNull(search(cancelled, R.id.iv_next_cancelled_train));
        assertEquals("No Cancelled Train", ShadowToast.getTextOfLatestToast());

        Diverted_trains_Activity diverted = open(Diverted_trains_Activity.class);
        pickDate(diverted, 2026, 12, 20);
        assertNull(search(diverted, R.id.iv_next_diverted_train));
        assertEquals("No Diverted Train", ShadowToast.getTextOfLatestToast());
    }
}
