/*
 * Checks what a purchase changes. It covers the launcher restoring the stored flag, which detail
 * fields and banners the result screen shows for unpaid and paid users, the order of the map
 * button's checks, MapActivity's geo intent, and the subscription screen when billing is
 * unavailable. Most tests call Screens.launch first, because the result screen reads
 * SpalshActivity.isPurchased, which the launcher sets from preferences.
 */
package com.us.mobile.id.locator.number.CloneNumberSearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.us.mobile.id.locator.R;
import com.us.mobile.id.locator.number.CloneAllActivities.SpalshActivity;
import com.us.mobile.id.locator.number.subscription.ShowDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PaidFeaturesTest {

    /**
     * Detail fields that only a purchase reveals, in the same order as their lock icons below.
     */
    private static final int[] LOCKED_TEXTS = {R.id.local_format_details_tv, R.id.country_name_details_tv, R.id.location_details_tv};
    private static final int[] LOCK_ICONS = {R.id.iv_local_format_details, R.id.iv_country_name_details, R.id.iv_location_details};
    /**
     * Icons for the details that are always shown; the tests expect them hidden for paid and
     * unpaid users alike.
     */
    private static final int[] OTHER_ICONS = {R.id.iv_valid_details, R.id.iv_line_type_details, R.id.iv_carrier_details};

    @Test
    public void launchRestoresOnlyAStoredPurchase() {
        Screens.launch(true);
        assertTrue(SpalshActivity.isPurchased);
        // Preferences outlive the first launch within a test, so without clearing them the second
        // launch would read true again.
        RuntimeEnvironment.getApplication().getSharedPreferences("PurchasedHistoryLocator", Context.MODE_PRIVATE).edit().clear().commit();
        Screens.launch(false);
        assertFalse(SpalshActivity.isPurchased);
    }

    @Test
    public void unpaidDetailsAreLockedAndIconsOpenTheSubscription() throws Exception {
        SearchNumberActivity activity = lookUpAs(false).get();
        assertVisibility(activity, View.VISIBLE, LOCK_ICONS);
        assertVisibility(activity, View.INVISIBLE, LOCKED_TEXTS);
        assertVisibility(activity, View.INVISIBLE, OTHER_ICONS);
        // Each click must start ShowDialog; assertStarted takes the intent off the queue, so every
        // icon is checked on its own.
        for (int icon : LOCK_ICONS) {
            activity.findViewById(icon).performClick();
            assertStarted(activity, ShowDialog.class);
        }
    }

    @Test
    public void paidSeesEveryDetailAndNoBanners() throws Exception {
        SearchNumberActivity activity = lookUpAs(true).get();
        assertVisibility(activity, View.VISIBLE, LOCKED_TEXTS);
        assertVisibility(activity, View.INVISIBLE, LOCK_ICONS);
        assertVisibility(activity, View.INVISIBLE, OTHER_ICONS);
        // Paid users also lose both ad containers.
        assertVisibility(activity, View.GONE, new int[] {R.id.banner_container, R.id.banner_container1});
    }

    @Test
    public void purchaseWhileAwayUnlocksOnResume() throws Exception {
        ActivityController<SearchNumberActivity> controller = lookUpAs(false);
        controller.pause();
        // Written directly, as a purchase made on another screen would leave it; the resumed
        // screen must reread the flag rather than keep what it saw at creation.
        SpalshActivity.isPurchased = true;
        controller.resume();
        assertVisibility(controller.get(), View.VISIBLE, LOCKED_TEXTS);
        assertVisibility(controller.get(), View.INVISIBLE, LOCK_ICONS);
        assertVisibility(controller.get(), View.GONE, new int[] {R.id.banner_container, R.id.banner_container1});
    }

    /**
     * The order of checks matters: an unpaid user with no country data gets the invalid-data
     * toast, not the subscription screen.
     */
    @Test
    public void mapButtonNeedsACountryAndAPurchase() throws Exception {
        Screens.launch(false);
        // The error answer leaves the look-up without a country.
        Screens.useApi("missing/");
        SearchNumberActivity noCountry = Screens.lookUp("+44", "7400123456").get();
        // Drops intents the look-up already queued, so the null check below sees only what the
        // click started.
        shadowOf(noCountry).clearNextStartedActivities();
        noCountry.findViewById(R.id.view_map_btn).performClick();
        assertEquals("Invalid number data", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(noCountry).getNextStartedActivity());

        Screens.useApi("");
        SearchNumberActivity unpaid = Screens.lookUp("+44", "7400123456").get();
        unpaid.findViewById(R.id.view_map_btn).performClick();
        assertStarted(unpaid, ShowDialog.class);

        // Storing the purchase and relaunching sets the flag to true before the next look-up.
        Screens.launch(true);
        SearchNumberActivity paid = Screens.lookUp("+44", "7400123456").get();
        paid.findViewById(R.id.view_map_btn).performClick();
        Intent map = assertStarted(paid, MapActivity.class);
        assertEquals("07400 123456", map.getStringExtra("number"));
        assertEquals("United Kingdom", map.getStringExtra("location"));
        assertEquals("United Kingdom", map.getStringExtra("country"));
    }

    @Test
    public void mapShowsThePlaceAndOpensItInTheMapApp() {
        Intent intent = new Intent().putExtra("number", "07400 123456").putExtra("location", "London").putExtra("country", "United Kingdom");
        MapActivity map = Robolectric.buildActivity(MapActivity.class, intent).setup().get();
        assertEquals("London", LookupTest.text(map, R.id.tv_map_location));
        Intent view = shadowOf(map).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The comma and space of "London, United Kingdom" are percent-encoded as %2C and %20.
        assertEquals("geo:0,0?q=London%2C%20United%20Kingdom", view.getData().toString());
    }

    @Test
    public void subscriptionScreenBuysNothingWithoutBillingAndCloses() {
        Screens.launch(false);
        // The billing library initializes in an AsyncTask: run it at once, so that "try it now" subscribes.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ShowDialog dialog = Robolectric.buildActivity(ShowDialog.class).setup().get();
        // Robolectric offers no billing service, so the screen reports billing unavailable as soon
        // as it is created.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("In-app billing service is unavailable"));
        // Runs work posted during creation before the buttons are used.
        shadowOf(Looper.getMainLooper()).idle();
        // Without billing, this button must store nothing and keep the screen open; only the trial
        // link closes it.
        dialog.findViewById(R.id.btnTryItNowLimitedVersion).performClick();
        assertFalse(SpalshActivity.isPurchased);
        assertFalse(dialog.getSharedPreferences("PurchasedHistoryLocator", Context.MODE_PRIVATE).contains("purchased"));
        assertFalse(dialog.isFinishing());

        dialog.findViewById(R.id.tvContinueWithTrial).performClick();
        assertTrue(dialog.isFinishing());
    }

    /** Launches the app, paid or not, and looks a valid number up on the stand-in. */
    private static ActivityController<SearchNumberActivity> lookUpAs(boolean purchased) throws Exception {
        Screens.launch(purchased);
        Screens.useApi("");
        return Screens.lookUp("+44", "7400123456");
    }

    /**
     * Takes the oldest intent that activity started and checks its target screen, returning the
     * intent so callers can check its extras.
     */
    private static Intent assertStarted(android.app.Activity from, Class<?> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    private static void assertVisibility(android.app.Activity activity, int visibility, int[] ids) {
        for (int id : ids) {
            assertEquals(visibility, activity.findViewById(id).getVisibility());
        }
    }
}
