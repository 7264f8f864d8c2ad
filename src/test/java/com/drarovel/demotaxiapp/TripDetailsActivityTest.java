/*
 * Robolectric tests that launch TripDetailsActivity with generated driver JSON and check the
 * card's texts, visibility, button styling, the rating dialog's submit flow and the socket
 * connection. A local HTTPS rate endpoint and a socket.io server start once before all tests. The
 * rating test reads what that endpoint last accepted, and the socket test stops the socket server
 * with nothing shown restarting it.
 */
package com.drarovel.demotaxiapp;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.widget.*;

import com.drarovel.demotaxiapp.socketManager.AtsConnectionManager;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import stubs.PassengerServers;

// Also the app's start (README).
@RunWith(RobolectricTestRunner.class)
public class TripDetailsActivityTest {

    private TripDetailsActivity activity;

    @BeforeClass
    public static void startServers() throws Exception {
        PassengerServers.start();
    }

    /**
     * flags sets all three rating booleans at once; phone goes in unquoted, so passing null gives
     * phone_number a JSON null. Returns the rating button.
     */
    private TextView launch(boolean flags, String phone) {
        String driver = "{rating_button_enable:" + flags + ",rating_button_visibility:" + flags + ",rating_visibility:" + flags
                + ",highlighted_text:Sam,small_text:Prius,phone_number:" + phone + ",rating_button_text:Rate,rating_button_text_style:BOLD,rating:4.5}";
        // setup() drives the activity through create, start and resume, so the card is inflated
        // and the socket connection requested before this returns.
        activity = Robolectric.buildActivity(TripDetailsActivity.class, new Intent().putExtra("booking_id", "B42")
                .putExtra("trip_details", "{data:{holder_driver:{data:" + driver + "}}}")).setup().get();
        return activity.findViewById(R.id.rating_driver_btn);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void cardShowsTheDriver() {
        TextView button = launch(true, "555");
        assertEquals("Sam Prius 555 4.5 Rate", text(R.id.highlighted_text) + " " + text(R.id.small_text) + " "
                + text(R.id.phone_number) + " " + text(R.id.rating_texeeet) + " " + button.getText());
        assertTrue(activity.findViewById(R.id.phone_number).isShown());
        assertEquals(4.5f, ((RatingBar) activity.findViewById(R.id.ratingBarrr)).getRating(), 0);
        assertEquals(Typeface.BOLD, button.getTypeface().getStyle());
        assertEquals(0xff3498db, button.getCurrentTextColor());
    }

    @Test
    public void flagsOffHideTheRatingAndDisableTheButton() {
        // Clicking while the flags are off must open no dialog, which the null latest dialog
        // confirms.
        launch(false, null).performClick();
        for (int id : new int[]{R.id.rating_driver_btn, R.id.rating_texeeet, R.id.ratingBarrr, R.id.phone_number}) {
            assertFalse(activity.findViewById(id).isShown());
        }
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void ratingIsPostedOnceValidAndClosesTheScreen() throws Exception {
        launch(true, null).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edittext)).setText("Smooth ride");
        // Two passes, 0 stars then 4. The endpoint refuses 0, since it accepts only ratings from 1
        // to 5, so the dialog is expected to stay open and the activity to keep running. 4 is
        // accepted, so the dialog should close and the activity finish.
        for (int stars = 0; stars <= 4; stars += 4) {
            ((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(stars);
            dialog.findViewById(R.id.submit).performClick();
            Dialog progress = ShadowDialog.getLatestDialog();
            // Polls up to 200 times at 50 ms, about 10 s, idling the main looper each time so the
            // request's completion callback can run and dismiss the progress dialog.
            for (int i = 0; i < 200 && progress.isShowing(); i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
            assertFalse(progress.isShowing());
            assertEquals(stars == 0, dialog.isShowing());
            assertEquals(stars == 4, activity.isFinishing());
        }
        // Only accepted submissions are recorded, so this is the 4-star pass, with its rating
        // arriving as 4.0 and the comment decoded.
        assertEquals("booking_id=B42&rating=4.0&comment=Smooth ride", PassengerServers.lastRating.query());
    }

    @Test
    public void socketConnectsAndNoticesTheServerGoing() throws Exception {
        launch(true, null);
        // First waits for the connection to come up, then stops the socket server and waits for
        // isConnected to turn false, each wait lasting up to about 10 s.
        for (boolean serverUp : new boolean[]{true, false}) {
            if (!serverUp) {
                PassengerServers.stopSocketServer();
            }
            for (int i = 0; i < 200 && AtsConnectionManager.isConnected() != serverUp; i++) {
                Thread.sleep(50);
            }
            assertEquals(serverUp, AtsConnectionManager.isConnected());
        }
    }
}
