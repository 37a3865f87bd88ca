/*
 * Checks the search for trains between stations. It covers the result toolbar, train rows with
 * their times, travel time and running days, the ad rows the list mixes in, and the no-data alert
 * for pairs with no train. Each test fills the search screen through pick, taps search, and then
 * either opens the result screen from the started Intent or expects the alert. RailApiServer lists
 * a train only when it stops at the source before the destination by distance, so the order of the
 * two stations decides whether any train is found.
 */
package com.prilatia.pnr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.prilatia.pnr.Activity.Result_train_between_stations_Activity;
import com.prilatia.pnr.Activity.Train_between_stations_Activity;

import org.junit.Test;

import java.time.Duration;

public class TrainBetweenStationsTest extends Screens {

    @Test
    public void searchListsTheTrainsWithAdRowsAndRunningDays() throws Exception {
        Train_between_stations_Activity screen = open(Train_between_stations_Activity.class);
        pick(screen, R.id.autoCTV_source, "Mumbai");
        pick(screen, R.id.autoCTV_destination, "New Delhi");
        pickDate(screen, 2026, 12, 20);
        Intent answer = search(screen, R.id.iv_next_train_between_station);

        Result_train_between_stations_Activity result = open(Result_train_between_stations_Activity.class, answer);
        assertEquals("Mumbai Central - New Delhi", text(result, R.id.tv_toolbar_train_between_stations));
        assertEquals("Sun, 20 December", text(result, R.id.tv_toolbar_date));
        View first = row(result, R.id.rv_trainbetweenstations_item, 0);
        assertEquals("Mumbai Rajdhani (12951)", text(first, R.id.tv_trainName));
        assertEquals("17:00", text(first, R.id.tv_DepartureTime));
        assertEquals("08:32", text(first, R.id.tv_ArrivalTime));
        // TravelTime comes from the day offsets and times of the two stops: leaving at 17:00 and
        // arriving at 08:32 one day later gives 15 h 32 min.
        assertEquals("15:32", text(first, R.id.tv_TravelTime));
        // With two trains, the list holds ads at positions 1 and 2 and the second train at
        // position 3.
        assertTrue(row(result, R.id.rv_trainbetweenstations_item, 1) instanceof AdView);
        assertTrue(row(result, R.id.rv_trainbetweenstations_item, 2) instanceof AdView);
        View last = row(result, R.id.rv_trainbetweenstations_item, 3);
        assertEquals("Golden Temple Mail (12903)", text(last, R.id.tv_trainName));
        TextView wednesday = last.findViewById(R.id.tv_wedvalue);
        TextView thursday = last.findViewById(R.id.tv_thursvalue);
        // Running days come as Y or N for each weekday, taken from the train's runs list; N is
        // drawn red and Y green.
        assertEquals("N", wednesday.getText().toString());
        assertEquals(result.getColor(R.color.color_red), wednesday.getCurrentTextColor());
        assertEquals("Y", thursday.getText().toString());
        assertEquals(result.getColor(R.color.color_green), thursday.getCurrentTextColor());

        result.findViewById(R.id.ic_back).performClick();
        assertTrue(result.isFinishing());
    }

    @Test
    public void aSingleTrainIsListedWithOneAdRow() throws Exception {
        // No date is picked: for this request the server reads only From and To, so trains are not
        // filtered by day.
        Train_between_stations_Activity screen = open(Train_between_stations_Activity.class);
        pick(screen, R.id.autoCTV_source, "Kota");
        pick(screen, R.id.autoCTV_destination, "Ratlam");
        assertOneTrainAndAnAd(open(Result_train_between_stations_Activity.class, search(screen, R.id.iv_next_train_between_station)),
                R.id.rv_trainbetweenstations_item, R.id.tv_trainName, "Kota Ratlam Passenger (59811)");
    }

    @Test
    public void searchUsesThePickedStationWhenOtherNamesContainIt() throws Exception {
        Train_between_stations_Activity screen = open(Train_between_stations_Activity.class);
        pick(screen, R.id.autoCTV_source, "Howrah");
        pick(screen, R.id.autoCTV_destination, "Delhi");
        // Delhi is also part of New Delhi. The picked suggestion must stay exactly Delhi, both in
        // the field and in the extra passed on to the result screen.
        assertEquals("Delhi", text(screen, R.id.autoCTV_destination));
        assertEquals("Delhi", search(screen, R.id.iv_next_train_between_station).getStringExtra("destinationValue"));

        // Only the Howrah Rajdhani runs from Delhi on to New Delhi.
        pick(screen, R.id.autoCTV_source, "Delhi");
        pick(screen, R.id.autoCTV_destination, "New Delhi");
        // The same screen searches again, and this time the source extra is the one checked.
        assertEquals("Delhi", search(screen, R.id.iv_next_train_between_station).getStringExtra("sourceValue"));
    }

    @Test
    public void swappedStationsWithNoTrainShowTheAlert() throws Exception {
        Train_between_stations_Activity screen = open(Train_between_stations_Activity.class);
        pick(screen, R.id.autoCTV_source, "Mumbai");
        pick(screen, R.id.autoCTV_destination, "New Delhi");
        screen.findViewById(R.id.ic_swap).performClick();
        // Swapping rewrites both fields, which starts their suggestion filter again, so the 300 ms
        // pause is run as in type.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals("New Delhi", text(screen, R.id.autoCTV_source));

        // In this direction the server finds no train that stops at the source before the
        // destination, so the answer lists no train.
        searchShowsNoDataAlert(screen, R.id.iv_next_train_between_station);
    }

    @Test
    public void unknownStationShowsTheAlert() throws Exception {
        Train_between_stations_Activity screen = open(Train_between_stations_Activity.class);
        // type, unlike pick, commits no suggestion, so the field keeps text that names no station.
        type(screen, R.id.autoCTV_source, "Nowhere");
        pick(screen, R.id.autoCTV_destination, "New Delhi");

        searchShowsNoDataAlert(screen, R.id.iv_next_train_between_station);
    }
}
