package com.prilatia.pnr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.CompletionInfo;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Paths;
import java.time.Clock;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.ZoneId;

import railapi.RailApiServer;

/**
 * Steps of a user on the app's screens, against the railway stand-in serving the shipped
 * timetable with its clock fixed at Sunday 20 December 2026, 07:30.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Screens {

    private static RailApiServer railway;
    private static String url;

    @Before
    public void pointAppAtRailway() throws Exception {
        if (railway == null) {
            ZoneId zone = ZoneId.systemDefault();
            Clock clock = Clock.fixed(LocalDateTime.of(2026, 12, 20, 7, 30).atZone(zone).toInstant(), zone);
            railway = new RailApiServer(Paths.get("stubs/railapi/timetable.json"), clock);
            url = "http://localhost:" + railway.start(0) + "/";
        }
        System.setProperty("pnr.api.url", url);
    }

    @AfterClass
    public static void stopRailway() {
        if (railway != null) {
            railway.stop();
            railway = null;
        }
    }

    static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Types into a field and lets the suggestion filter run after its 300 ms pause. */
    static void type(Activity screen, int field, String text) {
        ((TextView) screen.findViewById(field)).setText(text);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** Types into a field and picks the first suggestion from its drop-down. */
    static void pick(Activity screen, int field, String text) {
        type(screen, field, text);
        AutoCompleteTextView suggestions = screen.findViewById(field);
        suggestions.showDropDown();
        suggestions.onCommitCompletion(new CompletionInfo(0, 0, null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** Picks a date (month from 1) through the screen's date dialog. */
    static void pickDate(Activity screen, int year, int month, int day) {
        screen.findViewById(R.id.tv_date).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month - 1, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps a search button and waits until the answer has closed the loading dialog. Returns the
     * screen that the answer started, or null.
     */
    static Intent search(Activity screen, int button) throws InterruptedException {
        screen.findViewById(button).performClick();
        awaitLoading();
        return shadowOf(screen).getNextStartedActivity();
    }

    /** Taps a search button whose answer opens no screen and shows the no-data alert. */
    static void searchShowsNoDataAlert(Activity screen, int button) throws InterruptedException {
        assertNull(search(screen, button));
        assertEquals("No Data Found", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }

    static void awaitLoading() throws InterruptedException {
        Dialog loading = ShadowDialog.getLatestDialog();
        for (int i = 0; i < 500 && loading.isShowing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse("the loading dialog is dismissed", loading.isShowing());
    }

    /** The row shown at a position of a result list, laid out tall enough to hold every row. */
    static View row(Activity screen, int list, int position) {
        RecyclerView rows = screen.findViewById(list);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 20000);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Asserts that a result list holds one train, named in a view of its row, and one ad row. */
    static void assertOneTrainAndAnAd(Activity result, int list, int name, String train) {
        assertEquals(train, text(row(result, list, 0), name));
        assertTrue(row(result, list, 1) instanceof AdView);
        assertEquals(2, ((RecyclerView) result.findViewById(list)).getAdapter().getItemCount());
    }

    /** Binds the positions in turn to one row, as a scrolled list reuses a row. */
    static <H extends RecyclerView.ViewHolder> View bindInTurn(RecyclerView.Adapter<H> adapter, int... positions) {
        H row = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        for (int position : positions) {
            adapter.onBindViewHolder(row, position);
        }
        return row.itemView;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
