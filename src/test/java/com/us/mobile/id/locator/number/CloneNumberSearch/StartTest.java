/*
 * Walks the path a user takes from launch to number entry. The launcher forwards to the search
 * screen and finishes, that screen's button opens NumberActivity, and NumberActivity's spinner
 * lists 146 country codes. Leaving either screen while its loading dialog shows must close the
 * dialog.
 */
package com.us.mobile.id.locator.number.CloneNumberSearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.us.mobile.id.locator.R;
import com.us.mobile.id.locator.number.CloneAllActivities.SpalshActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensSearchScreenWhoseButtonOpensNumberEntry() {
        SpalshActivity splash = Screens.launch(false);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(SearchNumberVuttonActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Built with the launcher's own intent, as the system would start it.
        SearchNumberVuttonActivity search = Robolectric.buildActivity(SearchNumberVuttonActivity.class, next).setup().get();
        assertEquals(1, ((ViewGroup) search.findViewById(R.id.banner_container)).getChildCount());
        search.findViewById(R.id.go_to_number_btn).performClick();
        next = shadowOf(search).getNextStartedActivity();
        assertEquals(NumberActivity.class.getName(), next.getComponent().getClassName());

        NumberActivity number = Robolectric.buildActivity(NumberActivity.class, next).setup().get();
        assertEquals("Enter Number", number.getSupportActionBar().getTitle());
        Spinner spinner = number.findViewById(R.id.simple_spinner);
        assertEquals(146, spinner.getCount());
        // Row 1 is built straight from the adapter with no recycled view, so the check reads the
        // row layout's own text views rather than the spinner's selection.
        View row = spinner.getAdapter().getView(1, null, spinner);
        assertEquals("+1", ((TextView) row.findViewById(R.id.tv_country_code_spinner)).getText().toString());
        assertEquals("USA", ((TextView) row.findViewById(R.id.tv_country_name_spinner)).getText().toString());
    }

    @Test
    public void leavingAScreenDuringItsLoadingDialogClosesTheDialog() {
        // Each screen is destroyed straight after setup, while the dialog it shows on creation may
        // still be open; together the two must have shown two dialogs, with none left showing.
        Robolectric.buildActivity(SearchNumberVuttonActivity.class).setup().destroy();
        Robolectric.buildActivity(NumberActivity.class).setup().destroy();
        Screens.assertDialogsShownAndClosed(2);
    }
}
