/*
 * Fills three labels from the number, location and country extras, then asks any map app to search
 * for "location, country"; the labels are set before the map screen opens on top of this one.
 */
package com.us.mobile.id.locator.number.CloneNumberSearch;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.us.mobile.id.locator.R;

/**
 * Shows the number, location and country it is handed and opens that place in the device's map app.
 */
public class MapActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);

        String location = getIntent().getStringExtra("location");
        String country = getIntent().getStringExtra("country");
        ((TextView) findViewById(R.id.tv_map_number)).setText(getIntent().getStringExtra("number"));
        ((TextView) findViewById(R.id.tv_map_location)).setText(location);
        ((TextView) findViewById(R.id.tv_map_country)).setText(country);

        // The query text is URI-encoded: London and United Kingdom give
        // geo:0,0?q=London%2C%20United%20Kingdom, and a null extra is joined in as the word null.
        Uri place = Uri.parse("geo:0,0?q=" + Uri.encode(location + ", " + country));
        startActivity(new Intent(Intent.ACTION_VIEW, place));
    }
}
