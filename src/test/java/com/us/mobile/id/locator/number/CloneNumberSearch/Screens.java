package com.us.mobile.id.locator.number.CloneNumberSearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.us.mobile.id.locator.number.CloneAllActivities.SpalshActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import numberapi.NumberApiServer;

/** Starts the app as its user does, and points its look-ups at the number-API stand-in. */
final class Screens {

    private static HttpServer server;

    /** Launches SpalshActivity, with the purchase stored first as ShowDialog stores it when asked. */
    static SpalshActivity launch(boolean purchased) {
        if (purchased) {
            RuntimeEnvironment.getApplication().getSharedPreferences("PurchasedHistoryLocator", Context.MODE_PRIVATE)
                    .edit().putBoolean("purchased", true).commit();
        }
        return Robolectric.buildActivity(SpalshActivity.class).setup().get();
    }

    /** Points the app at the stand-in, with path after its root. */
    static void useApi(String path) throws IOException {
        if (server == null) {
            server = NumberApiServer.start(0);
        }
        System.setProperty("numberapi.base_url", "http://127.0.0.1:" + server.getAddress().getPort() + "/" + path);
    }

    /** Opens SearchNumberActivity as NumberActivity does, and waits (bounded) for the API's answer. */
    static ActivityController<SearchNumberActivity> lookUp(String code, String number) throws InterruptedException {
        Intent intent = new Intent().putExtra("selected-country", code).putExtra("number_passed", number);
        ActivityController<SearchNumberActivity> controller = Robolectric.buildActivity(SearchNumberActivity.class, intent).setup();
        for (int i = 0; i < 200 && controller.get().progressDialog.isShowing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return controller;
    }

    /** Checks that count dialogs were shown and that none is still showing. */
    static void assertDialogsShownAndClosed(int count) {
        assertEquals(count, ShadowDialog.getShownDialogs().size());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
    }
}
