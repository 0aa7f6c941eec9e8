/*
 * Collects a phone number and a country dialing code on one screen and hands both to
 * SearchNumberActivity as intent extras. On creation it shows a non-cancelable progress dialog for
 * a fixed four seconds, builds the country list for the spinner, and, unless
 * SpalshActivity.isPurchased is set, starts loading an interstitial ad and a native ad. Spinner
 * selections store the chosen code in selectedCountry, and the search button reads it together
 * with the typed number. For users without a purchase, the interstitial is then shown on top of
 * the newly started search screen. onDestroy releases the dialog and the interstitial created in
 * onCreate.
 */
package com.us.mobile.id.locator.number.CloneNumberSearch;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.us.mobile.id.locator.R;
import com.us.mobile.id.locator.number.CloneAllActivities.SpalshActivity;
import com.us.mobile.id.locator.number.cloneads.AdvanceNativeShow;

import java.util.ArrayList;

public class NumberActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    Button mSearchButton;
    EditText mEnterNumberEdt;
    Spinner mCountrySpinner;
    String mNumber;
    /**
     * Backing list for the spinner adapter; a spinner position is used directly as an index into
     * this list, so the two must keep the same order.
     */
    ArrayList<SpinnerModel> spinnerList;
    /**
     * Dialing code of the spinner's current item, written only by onItemSelected; it stays null
     * until the spinner reports a selection.
     */
    String selectedCountry;
    private ActionBar mActionBar;
    private ProgressDialog delayer;
    /**
     * Built during construction on the main thread, so runnables posted to it from the worker
     * thread below run on the main thread, where the dialog may be touched.
     */
    private Handler handler = new Handler();

    /**
     * Created unconditionally in onCreate, even when ads are skipped, which lets onDestroy destroy
     * it without a null check.
     */
    public InterstitialAd fbInterstitialAd;
    String  TAG="iaminas";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_number);

        // The dialog is shown before the views are wired up, and because it cannot be canceled it
        // blocks input until the delayed dismiss runs.
        delayer = new ProgressDialog(this);
        delayer.setMessage("Loading Database.....");
        delayer.setIndeterminate(false);
        delayer.setCancelable(false);
        delayer.show();



        // A background thread sleeps 4000 ms and then posts the dismiss through handler, because
        // dialogs must be changed on the UI thread; if the sleep is interrupted, the stack trace
        // is printed and the dismiss is posted early.
        new Thread(new Runnable () {
            public void run() {
                try {
                    Thread.sleep(4000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                handler.post(new Runnable () {
                    @Override
                    public void run() {
                        delayer.dismiss();
                    }
                });
            }
        }).start();




        // Must run before the click listener below is set, since it is what assigns mSearchButton.
        initComponent();


        fbInterstitialAd=new InterstitialAd(NumberActivity.this,getString(R.string.facebook_inter_id));
        // Ads are requested only for users without a purchase; the same flag is checked again on
        // each search click before showing the interstitial.
        if (!SpalshActivity.isPurchased) {
            loadFbInterstitialAd();
            new AdvanceNativeShow().refreshAd(this, true, false);
        }

        // showNumDetails runs first, so the search activity is started before the interstitial is
        // shown; when the field is empty no activity starts, but the ad call is still made.
        mSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showNumDetails();
                if (!SpalshActivity.isPurchased) {
                    showFbInterstitialAd();
                }
            }
        });

        // Hides the soft keyboard if some view already holds focus at this point; when nothing is
        // focused, getCurrentFocus returns null and the step is skipped.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager)  getSystemService(NumberActivity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }


    }

    /**
     * For purchased users the native ad container is hidden and every activity in the task is
     * finished before the default back handling runs; for other users only the default back
     * behavior applies.
     */
    @Override
    public void onBackPressed() {
        if (SpalshActivity.isPurchased) {
            findViewById(R.id.f2_adplaceholder).setVisibility(View.GONE);
            finishAffinity();
            finish();
        }
        super.onBackPressed();

    }

    /**
     * Looks up the views, fills spinnerList and attaches an adapter over it; spinnerData has to
     * run before the adapter is built, or the adapter would be given a null list.
     */
    public void initComponent() {
        mSearchButton = findViewById(R.id.search_btn);
        mEnterNumberEdt = findViewById(R.id.edt_enter_number);
        mCountrySpinner = findViewById(R.id.simple_spinner);
        spinnerData();

        mActionBar = getSupportActionBar();
        mActionBar.setTitle("Enter Number");

        // Looks up the same view id as mCountrySpinner, so both references point at one spinner.
        Spinner simpleSpinner = findViewById(R.id.simple_spinner);
        // This activity receives selection callbacks; once the adapter is set and the spinner is
        // laid out, it normally reports position 0, which fills selectedCountry with the first
        // entry's code before any tap.
        simpleSpinner.setOnItemSelectedListener(this);

        SpinnerAdapter spinnerAdapter= new SpinnerAdapter(this, R.layout.custom_spinner_items, spinnerList, getResources());
        simpleSpinner.setAdapter(spinnerAdapter);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the dialog with its window; the delayed dismiss() then does nothing.
        delayer.dismiss();
        // Releases the interstitial created in onCreate; it exists whether or not an ad was ever
        // loaded.
        fbInterstitialAd.destroy();
    }

    /**
     * Builds a fresh list on each call, and insertion order here is the display order in the
     * spinner. Codes are not unique (for example "+1" serves USA and Canada, "+7" serves
     * Kazakhstan and Russia), so a position, not a code, identifies an entry. Some codes carry a
     * trailing space, such as "+374 " for Armenia, and that text is passed onward unchanged.
     */
    public void spinnerData() {
        spinnerList = new ArrayList<>();
        spinnerList.add(new SpinnerModel("+91", "India"));
        spinnerList.add(new SpinnerModel("+1", "USA"));
        spinnerList.add(new SpinnerModel("+92", "Pakistan"));
        spinnerList.add(new SpinnerModel("+93", "Afghanistan"));
        spinnerList.add(new SpinnerModel("+355", "Albania"));
        spinnerList.add(new SpinnerModel("+213", "Algeria"));
        spinnerList.add(new SpinnerModel("+684", "American Samoa"));
        spinnerList.add(new SpinnerModel("+376", "Andorra"));
        spinnerList.add(new SpinnerModel("+244", "Angola"));
        spinnerList.add(new SpinnerModel("+268", "Anguilla"));
        spinnerList.add(new SpinnerModel("+54", "Argentina"));
        spinnerList.add(new SpinnerModel("+374 ", "Armenia"));
        spinnerList.add(new SpinnerModel("+297", "Aruba "));
        spinnerList.add(new SpinnerModel("+247 ", "Ascension Island "));
        spinnerList.add(new SpinnerModel("+61", "Australia"));
        spinnerList.add(new SpinnerModel("+672 ", "Australian External Territories"));
        spinnerList.add(new SpinnerModel("+43 ", "Austria "));
        spinnerList.add(new SpinnerModel("+994 ", "Azerbaijan "));
        spinnerList.add(new SpinnerModel("+242 ", "Bahamas"));
        spinnerList.add(new SpinnerModel("+246 ", "Barbados"));
        spinnerList.add(new SpinnerModel("+973 ", "Bahrain"));
        spinnerList.add(new SpinnerModel("+880", "Bangladesh"));
        spinnerList.add(new SpinnerModel("+375", "Belarus"));
        spinnerList.add(new SpinnerModel("+32", "Belgium"));
        spinnerList.add(new SpinnerModel("+591", "Bolivia"));
        spinnerList.add(new SpinnerModel("+387", "Bosnia"));
        spinnerList.add(new SpinnerModel("+55", "Brazil"));
        spinnerList.add(new SpinnerModel("+359", "Bulgaria"));
        spinnerList.add(new SpinnerModel("+237", "Cameroon"));
        spinnerList.add(new SpinnerModel("+1" , "Canada"));
        spinnerList.add(new SpinnerModel("+235", "Chad"));
        spinnerList.add(new SpinnerModel("+56", "Chile"));
        spinnerList.add(new SpinnerModel("+86", "China"));
        spinnerList.add(new SpinnerModel("+57", "Colombia"));
        spinnerList.add(new SpinnerModel("+242", "Congo "));
        spinnerList.add(new SpinnerModel("+506", "Costa Rica"));
        spinnerList.add(new SpinnerModel("+385", "Croatia"));
        spinnerList.add(new SpinnerModel("+53", "Cuba"));
        spinnerList.add(new SpinnerModel("+357", "Cyprus"));
        spinnerList.add(new SpinnerModel("+420", "Czech Republic"));
        spinnerList.add(new SpinnerModel("+45", "Denmark"));
        spinnerList.add(new SpinnerModel("+593", "Ecuador"));
        spinnerList.add(new SpinnerModel("+20", "Egypt"));
        spinnerList.add(new SpinnerModel("+503", "El Salvador"));
        spinnerList.add(new SpinnerModel("+251", "Ethiopia"));
        spinnerList.add(new SpinnerModel("+679", "Fiji"));
        spinnerList.add(new SpinnerModel("+358", "Finland"));
        spinnerList.add(new SpinnerModel("+33", "France"));
        spinnerList.add(new SpinnerModel("+241", "Gabon"));
        spinnerList.add(new SpinnerModel("+995", "Georgia"));
        spinnerList.add(new SpinnerModel("+49", "Germany"));
        spinnerList.add(new SpinnerModel("+233", "Ghana"));
        spinnerList.add(new SpinnerModel("+350", "Gibraltar"));
        spinnerList.add(new SpinnerModel("+30", "Greece "));
        spinnerList.add(new SpinnerModel("+299", "Greenland "));
        spinnerList.add(new SpinnerModel("+387", "Herzegovina"));
        spinnerList.add(new SpinnerModel("+852", "Hong Kong"));
        spinnerList.add(new SpinnerModel("+36", "Hungary"));
        spinnerList.add(new SpinnerModel("+354", "Iceland "));
        spinnerList.add(new SpinnerModel("+62", "Indonesia"));
        spinnerList.add(new SpinnerModel("+98", "Iran"));
        spinnerList.add(new SpinnerModel("+964", "Iraq"));
        spinnerList.add(new SpinnerModel("+353", "Ireland"));
        spinnerList.add(new SpinnerModel("+39", "Italy"));
        spinnerList.add(new SpinnerModel("+225", "Ivory Coast"));
        spinnerList.add(new SpinnerModel("+81", "Japan"));
        spinnerList.add(new SpinnerModel("+962", "Jordan"));
        spinnerList.add(new SpinnerModel("+7", "Kazakhstan"));
        spinnerList.add(new SpinnerModel("+254", "Kenya"));
        spinnerList.add(new SpinnerModel("+82", "Korea"));
        spinnerList.add(new SpinnerModel("+965", "Kuwait"));
        spinnerList.add(new SpinnerModel("+856", "Laos "));
        spinnerList.add(new SpinnerModel("+371", "Latvia"));
        spinnerList.add(new SpinnerModel("+961", "Lebanon"));
        spinnerList.add(new SpinnerModel("+231", "Liberia"));
        spinnerList.add(new SpinnerModel("+218", "Libya"));
        spinnerList.add(new SpinnerModel("+41", "Liechtenstein"));
        spinnerList.add(new SpinnerModel("+370", "Lithuania"));
        spinnerList.add(new SpinnerModel("+352", "Luxembourg"));
        spinnerList.add(new SpinnerModel("+60", "Malaysia "));
        spinnerList.add(new SpinnerModel("+960", "Maldives "));
        spinnerList.add(new SpinnerModel("+223", "Mali "));
        spinnerList.add(new SpinnerModel("+230", "Mauritius "));
        spinnerList.add(new SpinnerModel("+356", "Malta "));
        spinnerList.add(new SpinnerModel("+52", "Mexico "));
        spinnerList.add(new SpinnerModel("+373", "Moldova "));
        spinnerList.add(new SpinnerModel("+377", "Monaco "));
        spinnerList.add(new SpinnerModel("+976", "Mongolia "));
        spinnerList.add(new SpinnerModel("+212", "Morocco "));
        spinnerList.add(new SpinnerModel("+258", "Mozambique "));
        spinnerList.add(new SpinnerModel("+95", "Myanmar "));
        spinnerList.add(new SpinnerModel("+264", "Namibia "));
        spinnerList.add(new SpinnerModel("+31", "Netherlands "));
        spinnerList.add(new SpinnerModel("+687", "New Caledonia"));
        spinnerList.add(new SpinnerModel("+977", " Nepal"));
        spinnerList.add(new SpinnerModel("+64", "New Zealand"));
        spinnerList.add(new SpinnerModel("+234", "Nigeria"));
        spinnerList.add(new SpinnerModel("+850", "North Korea"));
        spinnerList.add(new SpinnerModel("+47", "Norway"));
        spinnerList.add(new SpinnerModel("+968", "Oman"));
        spinnerList.add(new SpinnerModel("+507", "Panama"));
        spinnerList.add(new SpinnerModel("+595", "Paraguay"));
        spinnerList.add(new SpinnerModel("+51", "Peru "));
        spinnerList.add(new SpinnerModel("+63", "Philippines"));
        spinnerList.add(new SpinnerModel("+48", "Poland "));
        spinnerList.add(new SpinnerModel("+351", "Portugal "));
        spinnerList.add(new SpinnerModel("+974", "Qatar"));
        spinnerList.add(new SpinnerModel("+40", "Romania"));
        spinnerList.add(new SpinnerModel("+7", "Russia"));
        spinnerList.add(new SpinnerModel("+250", "Rwanda "));
        spinnerList.add(new SpinnerModel("+966", "Saudi Arabia"));
        spinnerList.add(new SpinnerModel("+221", "Senegal "));
        spinnerList.add(new SpinnerModel("+381", "Serbia"));
        spinnerList.add(new SpinnerModel("+248", "Seychelles"));
        spinnerList.add(new SpinnerModel("+232", "Sierra Leone "));
        spinnerList.add(new SpinnerModel("+65", "Singapore"));
        spinnerList.add(new SpinnerModel("+421", "Slovakia"));
        spinnerList.add(new SpinnerModel("+252", "Somalia"));
        spinnerList.add(new SpinnerModel("+27", "South Africa"));
        spinnerList.add(new SpinnerModel("+34", "Spain"));
        spinnerList.add(new SpinnerModel("+94", "Sri Lanka"));
        spinnerList.add(new SpinnerModel("+249", "Sudan"));
        spinnerList.add(new SpinnerModel("+46", "Sweden "));
        spinnerList.add(new SpinnerModel("+41", "Switzerland "));
        spinnerList.add(new SpinnerModel("+963", "Syria"));
        spinnerList.add(new SpinnerModel("+886", "Taiwan"));
        spinnerList.add(new SpinnerModel("+255", "Tanzania"));
        spinnerList.add(new SpinnerModel("+66", "Thailand "));
        spinnerList.add(new SpinnerModel("+216", "Tunisia "));
        spinnerList.add(new SpinnerModel("+90", "Turkey "));
        spinnerList.add(new SpinnerModel("+256", "Uganda"));
        spinnerList.add(new SpinnerModel("+256", "Uganda"));
        spinnerList.add(new SpinnerModel("+7", "Ukraine"));
        spinnerList.add(new SpinnerModel("+971", "United Arab Emirates"));
        spinnerList.add(new SpinnerModel("+44", "United Kingdom"));
        spinnerList.add(new SpinnerModel("+598", "Uruguay "));
        spinnerList.add(new SpinnerModel("+1", "USA"));
        spinnerList.add(new SpinnerModel("+7", "Uzbekistan "));
        spinnerList.add(new SpinnerModel("+39", "Vatican City"));
        spinnerList.add(new SpinnerModel("+58", "Venezuela "));
        spinnerList.add(new SpinnerModel("+84", "Vietnam "));
        spinnerList.add(new SpinnerModel("+967", "Yemen "));
        spinnerList.add(new SpinnerModel("+38", "Yugoslavia"));
        spinnerList.add(new SpinnerModel("+243", "Zaire"));
        spinnerList.add(new SpinnerModel("+260", "Zambia "));
        spinnerList.add(new SpinnerModel("+263", "Zimbabwe"));
    }

    /**
     * Wraps its work in runOnUiThread; called from the click handler, which already runs on the
     * main thread, the block runs at once. An empty field only sets an error on the EditText and
     * starts nothing; any other text, including spaces only, is sent as typed.
     */
    public void showNumDetails() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mEnterNumberEdt.getText().toString().equals("")) {
                    mEnterNumberEdt.setError("Enter a number");
                } else {
                    mNumber = mEnterNumberEdt.getText().toString();
                    // String.valueOf turns a null selectedCountry into the four-character text
                    // "null", so the extra and the log call below always receive a non-null
                    // string.
                    String code = String.valueOf(selectedCountry);
                    Intent intent = new Intent(NumberActivity.this, SearchNumberActivity.class);
                    // Suppresses the transition animation when the search screen opens.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    // The receiving screen reads these two extras by the keys "number_passed" and
                    // "selected-country", so the key strings must match on both sides.
                    intent.putExtra("number_passed", mNumber);
                    intent.putExtra("selected-country", code);
                    Log.e("selected country",code);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Stores only getCode() of the model at the selected position. This value is what gets
        // sent as "selected-country".
        selectedCountry=spinnerList.get(i).getCode();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Starts a load on the shared interstitial and then attaches the listener; each dismissal
     * calls this method again, so a fresh ad is requested after every shown one. Load errors are
     * only logged and trigger no retry.
     */
    public void loadFbInterstitialAd(){

        fbInterstitialAd.loadAd();
        Log.i(TAG,"loadFbInterstitialAd ");

        fbInterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e(TAG, "Interstitial ad dismissed.");
                // Reloading here is what lets a later search click show another ad, since a shown
                // interstitial is not shown again.
                loadFbInterstitialAd();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d(TAG, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d(TAG, "Interstitial ad impression logged!");
            }
        });

    }


    /**
     * Shows the ad only when isAdLoaded reports true; if loading is still in progress or has
     * failed, the click passes without an ad and nothing is queued for later.
     */
    public void showFbInterstitialAd(){

        Log.i(TAG,"fbInterstitialAd  == "+fbInterstitialAd);

        if (fbInterstitialAd.isAdLoaded()&fbInterstitialAd!=null){
            Log.i(TAG,"fbInterstitialAd  isloaded successfully");
            fbInterstitialAd.show();
        }

    }

}
