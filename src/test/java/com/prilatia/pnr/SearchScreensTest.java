/*
 * Checks the input screens before any answer is shown. A search with an empty required field marks
 * that field with its error and sends nothing, and the back icon finishes every search screen. A
 * date picked under a locale with other digits must still give a search that starts a result
 * screen. Every screen is opened fresh through Screens.open, and fields are filled through pick
 * and pickDate, so the same suggestion and dialog steps run as for a user.
 */
package com.prilatia.pnr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.prilatia.pnr.Activity.Cancelled_trains_Activity;
import com.prilatia.pnr.Activity.Diverted_trains_Activity;
import com.prilatia.pnr.Activity.Fare_Enquiry_Activity;
import com.prilatia.pnr.Activity.Live_station_info_Activity;
import com.prilatia.pnr.Activity.Seat_Availability_Activity;
import com.prilatia.pnr.Activity.Train_Live_Status_Activity;
import com.prilatia.pnr.Activity.Train_between_stations_Activity;
import com.prilatia.pnr.Activity.Train_schedule_Activity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;

public class SearchScreensTest extends Screens {

    @Test
    public void emptyFieldsGetTheirErrorAndNoSearchRuns() {
        // The fields are checked in turn: with all of them empty the source gets the error, once
        // it is picked the destination does, and once both are picked the train field comes next.
        Fare_Enquiry_Activity fare = open(Fare_Enquiry_Activity.class);
        assertError(fare, R.id.iv_next_fare_enquiry, R.id.autoCTV_source, "Enter Source Station");
        pick(fare, R.id.autoCTV_source, "Mumbai");
        assertError(fare, R.id.iv_next_fare_enquiry, R.id.autoCTV_destination, "Enter Destination Station");
        pick(fare, R.id.autoCTV_destination, "New Delhi");
        pick(fare, R.id.autoCTV_Train_NoOrName, "Golden");
        // ic_cancel clears the picked train, so the third check sees that field empty again.
        fare.findViewById(R.id.ic_cancel).performClick();
        assertError(fare, R.id.iv_next_fare_enquiry, R.id.autoCTV_Train_NoOrName, "Enter Train Number/Name");

        assertError(open(Train_Live_Status_Activity.class), R.id.iv_next_train_live_status, R.id.autoCTV_Train_NoOrName, "Enter Train Number/Name");
        assertError(open(Train_schedule_Activity.class), R.id.iv_next_train_schedule, R.id.autoCTV_Train_NoOrName, "Enter Train Number/Name");
        assertError(open(Live_station_info_Activity.class), R.id.iv_next_live_station_info, R.id.autoCTV_station_name, "Enter Station Name");
    }

    @Test
    public void backIconFinishesEachSearchScreen() {
        // Each class is opened in turn, and the assertion message names the screen that did not
        // finish.
        Class<?>[] screens = {Train_between_stations_Activity.class, Seat_Availability_Activity.class, Fare_Enquiry_Activity.class,
                Train_Live_Status_Activity.class, Train_schedule_Activity.class, Live_station_info_Activity.class,
                Cancelled_trains_Activity.class, Diverted_trains_Activity.class};
        for (Class<?> screen : screens) {
            Activity activity = open(screen.asSubclass(Activity.class));
            activity.findViewById(R.id.ic_back).performClick();
            assertTrue(screen.getSimpleName(), activity.isFinishing());
        }
    }

    @Test
    public void aLocaleWithOtherDigitsStillAsksForTheDate() throws Exception {
        Locale english = Locale.getDefault();
        // mr-IN formats numbers with Devanagari digits, while RailApiServer reads the Date part
        // with BASIC_ISO_DATE, which parses only ASCII digits. A started result screen shows that
        // the request carried a date the server could read.
        Locale.setDefault(Locale.forLanguageTag("mr-IN"));
        try {
            Cancelled_trains_Activity cancelled = open(Cancelled_trains_Activity.class);
            pickDate(cancelled, 2026, 12, 24);
            assertNotNull(search(cancelled, R.id.iv_next_cancelled_train));

            Diverted_trains_Activity diverted = open(Diverted_trains_Activity.class);
            pickDate(diverted, 2026, 12, 26);
            assertNotNull(search(diverted, R.id.iv_next_diverted_train));

            Train_Live_Status_Activity status = open(Train_Live_Status_Activity.class);
            pick(status, R.id.autoCTV_Train_NoOrName, "Golden");
            pickDate(status, 2026, 12, 20);
            assertNotNull(search(status, R.id.iv_next_train_live_status));

            Seat_Availability_Activity seats = open(Seat_Availability_Activity.class);
            pick(seats, R.id.autoCTV_source, "Mumbai");
            pick(seats, R.id.autoCTV_destination, "New Delhi");
            pickDate(seats, 2026, 12, 20);
            assertNotNull(search(seats, R.id.iv_next_seat_availability));
        } finally {
            // The default locale is shared by the whole JVM, so it is put back even when an
            // assertion fails; otherwise later tests would run under mr-IN.
            Locale.setDefault(english);
        }
    }

    /**
     * Taps the search button and compares the field's error text. String.valueOf turns a missing
     * error into "null", so the comparison fails with a readable message instead of throwing.
     */
    private static void assertError(Activity screen, int button, int field, String error) {
        screen.findViewById(button).performClick();
        assertEquals(error, String.valueOf(((TextView) screen.findViewById(field)).getError()));
        // A request first shows the loading dialog that awaitLoading watches, so no dialog at all
        // means no request went out.
        assertNull("no request is sent", ShadowDialog.getLatestDialog());
    }
}
