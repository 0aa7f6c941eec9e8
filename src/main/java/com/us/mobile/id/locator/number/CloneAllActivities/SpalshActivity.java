/*
 * Loads the saved purchase flag into a static field that other screens read, then opens
 * SearchNumberVuttonActivity and finishes, so pressing Back on the search screen does not return
 * here.
 */
package com.us.mobile.id.locator.number.CloneAllActivities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.us.mobile.id.locator.number.CloneNumberSearch.SearchNumberVuttonActivity;

/**
 * Launcher. Restores the purchase that ShowDialog stores, then opens the search-number screen.
 */
public class SpalshActivity extends AppCompatActivity {

    public static boolean isPurchased = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A preference that was never written reads as false, so a fresh install starts unpaid.
        isPurchased = getSharedPreferences("PurchasedHistoryLocator", MODE_PRIVATE).getBoolean("purchased", false);

        startActivity(new Intent(this, SearchNumberVuttonActivity.class));
        finish();
    }
}
