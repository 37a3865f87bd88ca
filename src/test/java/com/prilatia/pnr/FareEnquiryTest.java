/*
 * Checks the fare enquiry flow: pick the source, destination and train from their suggestions,
 * search, then read the result screen's header and per-class fare table. A station picked from
 * partial text must still be the exact one used. A train that does not run between the chosen
 * stations ends in the no-data alert instead of a result screen.
 */
package com.prilatia.pnr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prilatia.pnr.Activity.Fare_Enquiry_Activity;
import com.prilatia.pnr.Activity.Result_fare_enquiry_Activity;

import org.junit.Test;

public class FareEnquiryTest extends Screens {

    @Test
    public void enquiryShowsTheFareOfEachClass() throws Exception {
        Fare_Enquiry_Activity screen = open(Fare_Enquiry_Activity.class);
        pick(screen, R.id.autoCTV_source, "Vadodara");
        pick(screen, R.id.autoCTV_destination, "Kota");
        pick(screen, R.id.autoCTV_Train_NoOrName, "Golden");
        // Typing "Golden" and picking fills the field with the whole entry, train number then
        // name.
        assertEquals("12903 - Golden Temple Mail", text(screen, R.id.autoCTV_Train_NoOrName));
        Intent answer = search(screen, R.id.iv_next_fare_enquiry);

        Result_fare_enquiry_Activity result = open(Result_fare_enquiry_Activity.class, answer);
        assertEquals("Golden Temple Mail", text(result, R.id.tv_toolbar_fareEnquiry));
        assertEquals("BRC", text(result, R.id.tv_fromStationCode));
        assertEquals("Vadodara Junction", text(result, R.id.tv_fromStationName));
        assertEquals("KOTA", text(result, R.id.tv_toStationCode));
        assertEquals("Kota Junction", text(result, R.id.tv_toStationName));
        // A header row, then one row per class: 528 km at each class's rate.
        ViewGroup table = result.findViewById(R.id.VLL_classFare);
        // 4 children are one header row plus three class rows.
        assertEquals(4, table.getChildCount());
        // Child 1 is the first class row after the header; its first cell holds the class and its
        // second the fare, prefixed with the rupee sign.
        ViewGroup sleeper = (ViewGroup) table.getChildAt(1);
        assertEquals("SL", ((TextView) sleeper.getChildAt(0)).getText().toString());
        assertEquals("₹ 317", ((TextView) sleeper.getChildAt(1)).getText().toString());

        result.findViewById(R.id.ic_back).performClick();
        assertTrue(result.isFinishing());
    }

    @Test
    public void enquiryUsesThePickedStationWhenOtherNamesContainIt() throws Exception {
        Fare_Enquiry_Activity screen = open(Fare_Enquiry_Activity.class);
        pick(screen, R.id.autoCTV_source, "Howrah");
        // "Delhi" occurs in more than one station name; the expected code DLI shows the search
        // uses the picked suggestion's station.
        pick(screen, R.id.autoCTV_destination, "Delhi");
        pick(screen, R.id.autoCTV_Train_NoOrName, "Howrah");
        Result_fare_enquiry_Activity result = open(Result_fare_enquiry_Activity.class, search(screen, R.id.iv_next_fare_enquiry));
        assertEquals("DLI", text(result, R.id.tv_toStationCode));
    }

    @Test
    public void trainNotRunningBetweenTheStationsShowsTheAlert() throws Exception {
        Fare_Enquiry_Activity screen = open(Fare_Enquiry_Activity.class);
        pick(screen, R.id.autoCTV_source, "Howrah");
        pick(screen, R.id.autoCTV_destination, "Kota");
        pick(screen, R.id.autoCTV_Train_NoOrName, "Golden");

        // The Golden Temple Mail does not run from Howrah to Kota, so the search shows the alert
        // and no result screen.
        searchShowsNoDataAlert(screen, R.id.iv_next_fare_enquiry);
    }
}
