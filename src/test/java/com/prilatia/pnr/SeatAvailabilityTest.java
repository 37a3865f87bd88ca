/*
 * Drives the seat availability search and checks its result screen and row adapter. searchSeats
 * fills source, destination and date on the search screen, taps search and opens the result screen
 * with the Intent that the answer started. RailApiServer builds a row for each train that runs
 * that day, with a status per class taken from free seats and a fare taken from distance. line
 * joins the texts of one class line, so a whole line is compared at once. The last test binds the
 * adapter directly to a train parsed with Gson, and no request is made.
 */
package com.prilatia.pnr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.prilatia.pnr.Activity.Result_seat_availability_Activity;
import com.prilatia.pnr.Activity.Seat_Availability_Activity;
import com.prilatia.pnr.Adapter.ResultSeatAvailabilityAdapter;
import com.prilatia.pnr.Model.Train;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

public class SeatAvailabilityTest extends Screens {

    @Test
    public void searchListsEachClassWithFareAndStatus() throws Exception {
        Result_seat_availability_Activity result = searchSeats("Mumbai", "New Delhi");
        assertEquals("Mumbai Central", text(result, R.id.tv_sourceCode));
        assertEquals("New Delhi", text(result, R.id.tv_destinationCode));
        assertEquals("20-12-2026", text(result, R.id.tv_date));
        // The list comes reversed: the timetable's first train is shown last.
        assertEquals("Golden Temple Mail 12903", text(row(result, R.id.rv_seatAvailabilty_iem, 0), R.id.tv_trainName));
        View rajdhani = row(result, R.id.rv_seatAvailabilty_iem, 1);
        assertEquals("Mumbai Rajdhani 12951", text(rajdhani, R.id.tv_trainName));
        // The server sends these times as date and time ("yyyy-MM-dd HH:mm"), and the row shows
        // only the time.
        assertEquals("17:00", text(rajdhani, R.id.tv_detauretime));
        assertEquals("08:32", text(rajdhani, R.id.tv_arrivalTime));
        ViewGroup classes = rajdhani.findViewById(R.id.ll_title);
        assertEquals(3, classes.getChildCount());
        // A fare is the km between the two stops times the class rate, rounded: over the 1385 km
        // this train covers, 5817 is 4.2 a km. The status is AVAILABLE-n while the free seats n
        // are above zero, else "WL " + (1 - free), so WL 1 means the bookings fill the class
        // exactly.
        assertEquals("1A ₹ 5817 WL 1", line(classes.getChildAt(0)));
        assertEquals("3A ₹ 2493 AVAILABLE-61", line(classes.getChildAt(2)));

        result.findViewById(R.id.ic_back).performClick();
        assertTrue(result.isFinishing());
    }

    @Test
    public void trainWithoutClassesHasNoSeats() throws Exception {
        Result_seat_availability_Activity result = searchSeats("Kota", "Ratlam");
        // This train has no classes, so its answer row carries no Availability list; the row hides
        // its class tag and shows a single message line instead.
        View passenger = row(result, R.id.rv_seatAvailabilty_iem, 0);
        assertEquals("Kota Ratlam Passenger 59811", text(passenger, R.id.tv_trainName));
        assertEquals("12:00", text(passenger, R.id.tv_arrivalTime));
        assertEquals(View.GONE, passenger.findViewById(R.id.ll_tag).getVisibility());
        assertEquals("No Seats Available!!!", line(((ViewGroup) passenger.findViewById(R.id.ll_title)).getChildAt(0)));
    }

    @Test
    public void searchUsesThePickedStationWhenOtherNamesContainIt() throws Exception {
        // Typing "Delhi" also matches names that contain it, such as New Delhi, and the header
        // must show the station that pick chose.
        assertEquals("Delhi", text(searchSeats("Howrah", "Delhi"), R.id.tv_destinationCode));
    }

    @Test
    public void timesInAnotherFormAreShownAsGiven() {
        // Gson reads the single-quoted keys because it parses leniently. The times here are bare
        // HH:mm, not the date and time that the server sends.
        Train train = new Gson().fromJson("{'TrainName': 'Kota Ratlam Passenger', 'TrainNo': '59811',"
                + " 'DepartureTime': '07:00', 'ArrivalTime': '12:00'}", Train.class);
        View row = bindInTurn(new ResultSeatAvailabilityAdapter(RuntimeEnvironment.getApplication(), Collections.singletonList(train)), 0);
        assertEquals("07:00", text(row, R.id.tv_detauretime));
        assertEquals("12:00", text(row, R.id.tv_arrivalTime));
    }

    /**
     * Always searches on the fixed clock's day, so trains are filtered by the weekday the header
     * check expects. The started Intent is opened as its own activity because Robolectric only
     * records it and does not launch it.
     */
    private static Result_seat_availability_Activity searchSeats(String from, String to) throws Exception {
        Seat_Availability_Activity screen = open(Seat_Availability_Activity.class);
        pick(screen, R.id.autoCTV_source, from);
        pick(screen, R.id.autoCTV_destination, to);
        pickDate(screen, 2026, 12, 20);
        Intent answer = search(screen, R.id.iv_next_seat_availability);
        return open(Result_seat_availability_Activity.class, answer);
    }

    /** The texts of one class line, joined by spaces. */
    private static String line(View line) {
        // Expects every child of a class line to be a TextView; a line without children gives an
        // empty string.
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < ((ViewGroup) line).getChildCount(); i++) {
            texts.append(i == 0 ? "" : " ").append(((TextView) ((ViewGroup) line).getChildAt(i)).getText());
        }
        return texts.toString();
    }
}
