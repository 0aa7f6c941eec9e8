/*
 * Shows a Facebook banner, a native ad and a two-second loading dialog that cannot be cancelled,
 * then opens NumberActivity through GoToNumber. An interstitial is requested in onCreate.
 * GoToNumber shows it when it is loaded and opens NumberActivity after it closes; otherwise it
 * opens NumberActivity immediately. None of the ads here check a purchase flag.
 */
package com.us.mobile.id.locator.number.CloneNumberSearch;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.us.mobile.id.locator.R;
import com.us.mobile.id.locator.number.cloneads.AdvanceNativeShow;

public class SearchNumberVuttonActivity extends AppCompatActivity {

    InterstitialAd mInterstitialAd;
    private ProgressDialog delayer;
    /**
     * Built on the main thread, so the dismiss posted from the timer thread runs where the dialog
     * lives.
     */
    private Handler handler = new Handler();
    private AdView adView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_number_vutton);

        // Loaded for every user and released in onDestroy.
        adView = new AdView(this, getString(R.string.facebook_banner_id), AdSize.BANNER_HEIGHT_50);
        RelativeLayout bannerContainer = findViewById(R.id.banner_container);
        bannerContainer.addView(adView);
        adView.loadAd();

        delayer = new ProgressDialog(this);
        delayer.setMessage("Loading.....");
        delayer.setIndeterminate(false);
        delayer.setCancelable(false);
        delayer.show();

        Thread thread = new Thread(new Runnable() {
            public void run() {
                try {
                    // Keeps the dialog up for two seconds off the UI thread; an interrupt just
                    // ends the wait early.
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        delayer.dismiss();
                    }
                });
            }
        });
        thread.start();

        new AdvanceNativeShow().refreshAd(this, true, false);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.admob_interstitial_id));
        requestNewInterstitial();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the dialog with its window; the delayed dismiss() then does nothing.
        delayer.dismiss();
        adView.destroy();
    }

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();

        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * runOnUiThread runs the block immediately on the main thread and posts it otherwise. This
     * activity is not finished, so back returns here. The listener stays attached, so each later
     * close also opens NumberActivity.
     */
    public void GoToNumber(View view) {

                runOnUiThread(new Runnable() {
                    public void run() {
                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                        } else {
                            Intent i= new Intent(SearchNumberVuttonActivity.this, NumberActivity.class);
                            // setFlags replaces any flags rather than adding to them, and this one
                            // skips the transition animation.
                            i.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            startActivity(i);
                        }
                        mInterstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                super.onAdClosed();
                                Intent i= new Intent(SearchNumberVuttonActivity.this, NumberActivity.class);
                                i.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                startActivity(i);
                            }
                        });
                    }
                });
    }
}
