/*
 * Looks up details for a phone number passed in through the intent: it joins the country code and
 * the number, sends them to a Retrofit service, and writes the reply into six text views. The
 * static SpalshActivity.isPurchased flag decides whether ads load and whether three of the detail
 * texts stay covered by icons that open ShowDialog. onCreate reads the flag, and onResume reads it
 * again. Two progress dialogs open at start: the network callbacks close one, and a background
 * thread closes the other after four seconds by posting through handler. The map button opens
 * MapActivity only for purchased users, and only once generateDataList has written a real country
 * name.
 */
package com.us.mobile.id.locator.number.CloneNumberSearch;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.us.mobile.id.locator.R;
import com.us.mobile.id.locator.number.CloneAllActivities.SpalshActivity;
import com.us.mobile.id.locator.number.GetDataService;
import com.us.mobile.id.locator.number.cloneads.AdaptiveBannerAD;
import com.us.mobile.id.locator.number.subscription.ShowDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchNumberActivity extends AppCompatActivity {

    Button mViewMapBtn;
    TextView carrierTv, lineTypeTv, countryNameDetailTv, locationDetailTv, localFormatTv, validTv;
    /**
     * Read from the launching intent in initComponent, then joined as country code followed by
     * number in getDataFromServer.
     */
    String gotNumber, gotCountryCode;
    ImageView IVcarrier, IVcountryNameDetail, IVlineType, IVlocalFormat, IVlocationDetail, IVvalid;
    ProgressDialog progressDialog;
    InterstitialAd mInterstitialAd;
    private AdView adView;
    private com.facebook.ads.AdView fbAdView;
    private ProgressDialog delayer;
    /**
     * Created while the activity is built on the main thread, so runnables posted to it run on the
     * UI thread, where dialogs may be dismissed.
     */
    private Handler handler = new Handler();

    public static boolean isFromMain = false;
    RelativeLayout adContainer;
    private RelativeLayout adContainerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_retro);
        // Must run first, because hideInfo, showInfo and the network callbacks use the views it
        // looks up.
        initComponent();

        // Built for every user so the field is never null, but loaded only in the unpurchased
        // branch below; onBackPressed checks the flag before using it.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.admob_interstitial_id));

        adContainerView = findViewById(R.id.banner_container1);
        adContainer = findViewById(R.id.banner_container);
        // Unpurchased users get the adaptive banner helper, an interstitial, an AdMob banner in
        // banner_container1 and a Facebook banner in banner_container, and the three detail texts
        // stay hidden.
        if (!SpalshActivity.isPurchased) {
            new AdaptiveBannerAD().showAdaptiveBanner(this);
            requestNewInterstitial();

            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });
            // Create an ad.
            adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.admob_bannar_id));
            adContainerView.addView(adView);
            loadBanner();

            // This local shadows the adView field; it is kept in fbAdView so onDestroy can destroy
            // it.
            com.facebook.ads.AdView adView = new com.facebook.ads.AdView(this, getString(R.string.facebook_banner_id), AdSize.BANNER_HEIGHT_50);
            adContainer.addView(adView);
            adView.loadAd();
            fbAdView = adView;

            hideInfo();
        } else {
            showInfo();
        }

        // progressDialog is dismissed by the network callback, on success or failure, or in
        // onDestroy. delayer below closes on a fixed timer whatever the request does.
        progressDialog = new ProgressDialog(SearchNumberActivity.this);
        progressDialog.setMessage("Loading....");
        progressDialog.show();

        // Asynchronous; the callbacks arrive later on the main thread, and each of them dismisses
        // progressDialog.
        getDataFromServer();

        // Not cancelable, so the back key cannot close it; only the timer thread or onDestroy
        // does.
        delayer = new ProgressDialog(SearchNumberActivity.this);
        delayer.setMessage("Loading Info.....");
        delayer.setIndeterminate(false);
        delayer.setCancelable(false);
        delayer.show();

        Thread thread = new Thread(new Runnable() {
            public void run() {
                try {
                    // Sleeps off the UI thread; an interrupt only prints the trace and falls
                    // through to the dismiss early.
                    Thread.sleep(4000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // The dismiss has to run on the UI thread, so it is posted through handler rather
                // than called from this thread.
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        delayer.dismiss();
                    }
                });
            }
        });
        thread.start();
    }

    @Override
    protected void onResume() {

        // Re-checks the flag whenever the screen returns, so a flag that became true while another
        // screen was in front reveals the texts and hides both ad containers without recreating
        // the activity. A false flag changes nothing here.
        if (SpalshActivity.isPurchased) {
            showInfo();
            adContainerView.setVisibility(View.GONE);
            adContainer.setVisibility(View.GONE);
        }
        super.onResume();
    }

    /**
     * Called only after adView has its unit id and sits in adContainerView; the adaptive size is
     * set before loadAd.
     */
    private void loadBanner() {
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        com.google.android.gms.ads.AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);
        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /**
     * Converts the display width from pixels to dp for the anchored adaptive banner in the current
     * orientation: 1080 px at density 3.0 gives 360.
     */
    private com.google.android.gms.ads.AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // The cast truncates, so 1080 / 2.75 = 392.7 becomes 392.
        int adWidth = (int) (widthPixels / density);

        // Pass the width to the method to calculate the adaptive ad size.
        return com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Finds every view the other methods use and reads both extras; getStringExtra returns null
     * for a missing extra, and the joined request string then contains "null".
     */
    public void initComponent() {
        validTv = findViewById(R.id.valid_details_tv);
        localFormatTv = findViewById(R.id.local_format_details_tv);
        carrierTv = findViewById(R.id.carrier_details_tv);
        lineTypeTv = findViewById(R.id.line_type_details_tv);
        countryNameDetailTv = findViewById(R.id.country_name_details_tv);
        locationDetailTv = findViewById(R.id.location_details_tv);
        countryNameDetailTv = findViewById(R.id.country_name_details_tv);
        mViewMapBtn = findViewById(R.id.view_map_btn);
        Intent mIntent = getIntent();
        gotNumber = mIntent.getStringExtra("number_passed");
        gotCountryCode = mIntent.getStringExtra("selected-country");

        IVcarrier = findViewById(R.id.iv_carrier_details);
        IVcountryNameDetail = findViewById(R.id.iv_country_name_details);
        IVlineType = findViewById(R.id.iv_line_type_details);
        IVlocalFormat = findViewById(R.id.iv_local_format_details);
        IVlocationDetail = findViewById(R.id.iv_location_details);
        IVvalid = findViewById(R.id.iv_valid_details);

        // The local format, country and location icons all open ShowDialog; the carrier, line type
        // and valid icons get no listener.
        IVlocalFormat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog();
            }
        });

        IVcountryNameDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog();
            }
        });

        IVlocationDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog();
            }
        });

        mViewMapBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The country text is empty until generateDataList runs. The invalid-number branch
                // fills it with the text "null".
                if (countryNameDetailTv.getText().toString().equals("") || countryNameDetailTv.getText().toString().equals("null")) {
                    Toast.makeText(SearchNumberActivity.this, "Invalid number data", Toast.LENGTH_SHORT).show();
                } else {
                    // Even with valid data, unpurchased users are sent to ShowDialog; only
                    // purchased users reach goToMap.
                    if (!SpalshActivity.isPurchased) {
                        showDialog();
                    } else {
                        goToMap();
                    }
                }

            }
        });
    }

    /**
     * Starts ShowDialog as its own activity; this screen stays underneath, so onResume runs again
     * when it returns.
     */
    public void showDialog() {
        Intent intent = new Intent(this, ShowDialog.class);
        startActivity(intent);
    }

    /**
     * Shows icons over the local format, country and location texts; INVISIBLE keeps the texts'
     * layout space. The carrier, line type and valid texts are left visible.
     */
    public void hideInfo() {
        IVlocationDetail.setVisibility(View.VISIBLE);
        IVcountryNameDetail.setVisibility(View.VISIBLE);
        IVlocalFormat.setVisibility(View.VISIBLE);

        localFormatTv.setVisibility(View.INVISIBLE);
        countryNameDetailTv.setVisibility(View.INVISIBLE);
        locationDetailTv.setVisibility(View.INVISIBLE);
    }

    /**
     * Hides all six icons and reveals the three texts that hideInfo covers.
     */
    public void showInfo() {
        IVcarrier.setVisibility(View.INVISIBLE);
        IVcountryNameDetail.setVisibility(View.INVISIBLE);
        IVlineType.setVisibility(View.INVISIBLE);
        IVlocalFormat.setVisibility(View.INVISIBLE);
        IVlocationDetail.setVisibility(View.INVISIBLE);
        IVvalid.setVisibility(View.INVISIBLE);

        localFormatTv.setVisibility(View.VISIBLE);
        countryNameDetailTv.setVisibility(View.VISIBLE);
        locationDetailTv.setVisibility(View.VISIBLE);
    }

    /**
     * Passes the displayed text rather than the response object, so MapActivity gets exactly what
     * generateDataList wrote.
     */
    void goToMap() {
        Intent intent = new Intent(SearchNumberActivity.this, MapActivity.class);
        intent.putExtra("number", localFormatTv.getText().toString());
        intent.putExtra("location", locationDetailTv.getText().toString());
        intent.putExtra("country", countryNameDetailTv.getText().toString());
        SearchNumberActivity.this.startActivity(intent);
        isFromMain = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isFromMain = false;
        // Closes both dialogs with their windows; a late dismiss() from the callback or the timer
        // then does nothing.
        progressDialog.dismiss();
        delayer.dismiss();
        // fbAdView is assigned only in the same branch as adView, so this one check covers both.
        if (adView != null) {
            adView.destroy();
            fbAdView.destroy();
        }
    }

    /**
     * Builds the request from the extras read in initComponent; the two callbacks below split the
     * handling of the result.
     */
    void getDataFromServer() {

        GetDataService service = RetrofitClientInstance.getRetrofitInstance().create(GetDataService.class);

        // Plain concatenation: code "1" and number "5550100" give "15550100".
        String phoneNumber = gotCountryCode + gotNumber;

        Log.i("iaminf", " number  == " + phoneNumber);

        Call<RetroPhoto> call = service.showNumberDetails("validate?access_key=YOUR_ACCESS_KEY", phoneNumber);

        call.enqueue(new Callback<RetroPhoto>() {
            @Override
            public void onResponse(Call<RetroPhoto> call, Response<RetroPhoto> response) {
                progressDialog.dismiss();
                // Only HTTP 200 reaches generateDataList. Any other code, including other 2xx
                // codes, only shows a toast and leaves the texts empty, and the map button then
                // rejects them.
                if (response != null && response.code() == 200) {
                    generateDataList(response.body());
                } else {
                    Toast.makeText(SearchNumberActivity.this, "Sorry Try again later", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<RetroPhoto> call, Throwable t) {
                progressDialog.dismiss();
                TextView tvError = findViewById(R.id.tv_error);
                tvError.setText(t.getLocalizedMessage());
                Toast.makeText(SearchNumberActivity.this, "!" + t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * A null body only shows a toast. A valid number fills all six texts through String.valueOf,
     * so a null field shows as "null". An invalid number writes "false" and "null", which the map
     * button treats as invalid.
     */
    private void generateDataList(RetroPhoto numberDetails) {

        if (numberDetails == null) {
            Toast.makeText(this, "Try again", Toast.LENGTH_SHORT).show();
        } else if (numberDetails.getValid()) {
            validTv.setText(String.valueOf(numberDetails.getValid()));
            localFormatTv.setText(String.valueOf(numberDetails.getLocal_format()));
            lineTypeTv.setText(String.valueOf(numberDetails.getLine_type()));
            countryNameDetailTv.setText(String.valueOf(numberDetails.getCountry_name()));
            locationDetailTv.setText(String.valueOf(numberDetails.getLocation()));
            carrierTv.setText(String.valueOf(numberDetails.getCarrier()));
            Log.i("iaminf", " biody == " + numberDetails);
            Log.i("iaminf", " biody == " + numberDetails.getCountry_code());
            Toast.makeText(this, "Find Successfully", Toast.LENGTH_SHORT).show();
        } else {
            validTv.setText("false");
            localFormatTv.setText("null");
            lineTypeTv.setText("null");
            countryNameDetailTv.setText("null");
            locationDetailTv.setText("null");
            carrierTv.setText("null");
            Toast.makeText(this, "Please try again", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Loads a single interstitial; it is not requested again after being shown.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    public void onBackPressed() {

        if (!SpalshActivity.isPurchased) {
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            } else {
                finish();
            }
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    finish();
                }
            });
        } else {
            finish();
        }
    }
}
