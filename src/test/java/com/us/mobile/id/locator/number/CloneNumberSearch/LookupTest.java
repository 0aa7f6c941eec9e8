/*
 * Drives the number look-up through the screens against NumberApiServer, which Screens.useApi
 * starts on a free local port. It covers the entry-field check and the extras passed on, then how
 * SearchNumberActivity shows a valid answer, an invalid one, an HTTP error and a refused
 * connection. It also checks that leaving the screen early closes its dialogs.
 */
package com.us.mobile.id.locator.number.CloneNumberSearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.us.mobile.id.locator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

@RunWith(RobolectricTestRunner.class)
public class LookupTest {

    @Test
    public void searchNeedsANumberAndSendsItWithTheChosenCode() {
        // setup() runs create, start and resume, so the layout and click handlers exist before the
        // clicks.
        NumberActivity activity = Robolectric.buildActivity(NumberActivity.class).setup().get();
        EditText field = activity.findViewById(R.id.edt_enter_number);
        activity.findViewById(R.id.search_btn).performClick();
        assertEquals("Enter a number", field.getError().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());

        ((Spinner) activity.findViewById(R.id.simple_spinner)).setSelection(1);
        // Spinner selection callbacks are posted to the main looper, so idling delivers the
        // selection before the search; without it, the default row's code could be sent instead of
        // +1.
        shadowOf(Looper.getMainLooper()).idle();
        field.setText("2015550123");
        activity.findViewById(R.id.search_btn).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchNumberActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2015550123", next.getStringExtra("number_passed"));
        assertEquals("+1", next.getStringExtra("selected-country"));
    }

    /**
     * NumberApiServer parses +447400123456 as a valid mobile number in region GB, whose English
     * name fills both country and location, and it sends an empty carrier.
     */
    @Test
    public void validNumberShowsTheApiAnswer() throws Exception {
        Screens.useApi("");
        SearchNumberActivity activity = Screens.lookUp("+44", "7400123456").get();
        assertEquals("true", text(activity, R.id.valid_details_tv));
        assertEquals("07400 123456", text(activity, R.id.local_format_details_tv));
        assertEquals("mobile", text(activity, R.id.line_type_details_tv));
        assertEquals("United Kingdom", text(activity, R.id.country_name_details_tv));
        assertEquals("United Kingdom", text(activity, R.id.location_details_tv));
        assertEquals("", text(activity, R.id.carrier_details_tv));
        assertEquals("Find Successfully", ShadowToast.getTextOfLatestToast());
    }

    /**
     * +1 followed by 123 is not a valid number, so the server sends only valid and number; the
     * other RetroPhoto fields stay null, and each label shows the text null.
     */
    @Test
    public void invalidNumberShowsFalseAndNulls() throws Exception {
        Screens.useApi("");
        SearchNumberActivity activity = Screens.lookUp("+1", "123").get();
        assertEquals("false", text(activity, R.id.valid_details_tv));
        for (int id : new int[] {R.id.local_format_details_tv, R.id.line_type_details_tv, R.id.country_name_details_tv,
                R.id.location_details_tv, R.id.carrier_details_tv}) {
            assertEquals("null", text(activity, id));
        }
        assertEquals("Please try again", ShadowToast.getTextOfLatestToast());
    }

    /**
     * With the base under missing/, requests no longer reach the server's /validate context, so
     * the call gets an error status and the valid label stays empty.
     */
    @Test
    public void errorAnswerAsksToTryAgainLater() throws Exception {
        Screens.useApi("missing/");
        SearchNumberActivity activity = Screens.lookUp("+1", "2015550123").get();
        assertEquals("Sorry Try again later", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(activity, R.id.valid_details_tv));
    }

    @Test
    public void failedCallShowsItsMessage() throws Exception {
        int closedPort;
        // Binding port 0 picks a free port, and closing the socket at once leaves nothing
        // listening there, so the connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // Set directly rather than through useApi; RetrofitClientInstance rebuilds its client
        // whenever this property changes.
        System.setProperty("numberapi.base_url", "http://127.0.0.1:" + closedPort + "/");
        SearchNumberActivity activity = Screens.lookUp("+1", "2015550123").get();
        String error = text(activity, R.id.tv_error);
        assertTrue(error, error.contains("127.0.0.1:" + closedPort));
        assertEquals("!" + error, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leavingBeforeTheAnswerClosesBothDialogs() throws Exception {
        Screens.useApi("");
        Intent intent = new Intent().putExtra("selected-country", "+44").putExtra("number_passed", "7400123456");
        // Destroyed straight after setup, before the main looper delivers any answer, so only the
        // activity's own teardown can close the two dialogs it showed.
        Robolectric.buildActivity(SearchNumberActivity.class, intent).setup().destroy();
        Screens.assertDialogsShownAndClosed(2);
    }

    /**
     * Shared with PaidFeaturesTest.
     */
    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
