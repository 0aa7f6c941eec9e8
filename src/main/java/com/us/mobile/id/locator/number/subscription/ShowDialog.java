/*
 * Shows a paywall screen that offers a subscription through the anjlab BillingProcessor, backed by
 * Play in-app billing. When a purchase completes, it records the purchase and closes. The
 * processor's callbacks drive the screen's state: onBillingInitialized sets readyToPurchase, and
 * subscribeAppTrial checks that flag before it starts the purchase flow. onActivityResult has to
 * pass results on to the processor so that purchases get reported, and onDestroy releases the
 * processor.
 */
package com.us.mobile.id.locator.number.subscription;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.us.mobile.id.locator.R;
import com.us.mobile.id.locator.number.CloneAllActivities.SpalshActivity;

import java.util.List;

public class ShowDialog extends Activity implements View.OnClickListener
{
    private Button btnTryFree;
    private TextView tvLimitedVersion, tvContinueWithTrial;
    public BillingProcessor bp;
    /**
     * Stays false until the billing callback reports initialization, so a tap before then only
     * shows a toast.
     */
    private boolean readyToPurchase = false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_limited_version);
        btnTryFree = findViewById(R.id.btnTryItNowLimitedVersion);
        tvLimitedVersion = findViewById(R.id.tvLimitedVersion);
        tvContinueWithTrial = findViewById(R.id.tvContinueWithTrial);

        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/MotionPicture_PersonalUseOnly.ttf");
        tvLimitedVersion.setTypeface(tf);

        btnTryFree.setOnClickListener(this);
        tvContinueWithTrial.setOnClickListener(this);

        // This check only warns; setup continues and the processor is still created either way.
        if (!BillingProcessor.isIabServiceAvailable(this))
        {
            showToast("In-app billing service is unavailable, please upgrade Android Market/Play to version >= 3.9.16");
        }

        String base64EncodedPublicKey = "YOUR_LICENSE_KEY";

        bp = new BillingProcessor(this, base64EncodedPublicKey,"YOUR_MERCHANT_ID", new BillingProcessor.IBillingHandler() {
            @Override
            public void onProductPurchased(@NonNull String productId, @Nullable TransactionDetails details)
            {
                Log.e("removeAds", "onProductPurchased Value: productId: " + productId);
                Log.e("removeAds", "onProductPurchased Value: TransactionDetails: " + details);
                // The flag goes into the "PurchasedHistoryLocator" preferences so later launches
                // can read it. The static field is also set so that running code sees the purchase
                // at once without re-reading the preferences.
                SharedPreferences sharedPreferences = getSharedPreferences("PurchasedHistoryLocator", MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("purchased", true);
                editor.apply();
                SpalshActivity.isPurchased = true;
                // Closes the paywall only after a successful purchase.
                finish();
            }

            @Override
            public void onBillingError(int errorCode, @Nullable Throwable error)
            {
                // Errors are only logged, so the screen stays open and the user can tap again.
                Log.e("removeAds", "errrror:  " + errorCode);
            }

            @Override
            public void onBillingInitialized()
            {
                Log.e("removeAds", "onBillingInitialized()");
                // Runs the restore callback directly so owned items are logged as soon as billing
                // is ready. readyToPurchase is set only after that.
                onPurchaseHistoryRestored();
                readyToPurchase = true;
            }

            @Override
            public void onPurchaseHistoryRestored() {
                for (String sku : bp.listOwnedProducts()) {
                    bp.getSubscriptionListingDetails(bp.listOwnedProducts().toString());

                    Log.d("removeAds", "Owned Managed Product: " + sku);
                }
                for (String sku : bp.listOwnedSubscriptions()) {
                    Log.d("removeAds", "onPurchaseHistoryRestored() Owned Subscription: "  + sku);
                    Log.d("removeAds", "onPurchaseHistoryRestored() Owned Subscription Details: " + bp.getSubscriptionListingDetails(sku));
                }
            }
        });
    }

    @Override
    public void onBackPressed()
    {
        finish();
        super.onBackPressed();
    }

    @Override
    public void onClick(View view)
    {
        // Taps on any other view id fall through the switch and do nothing.
        switch (view.getId()) {
            case R.id.btnTryItNowLimitedVersion:
                subscribeAppTrial();
                break;
            case R.id.tvContinueWithTrial:
                finish();
                break;
        }
    }

    public  void subscribeAppTrial()
    {
        if (!readyToPurchase)
        {
            showToast("Billing not initialized.");
            return;
        }
        // The purchase UI starts asynchronously, so the lists logged right after it still show
        // ownership from before this purchase. The outcome arrives later through
        // onProductPurchased.
        bp.subscribe(ShowDialog.this, "4dollar");
        List<String> ownedProduct= bp.listOwnedProducts();
        Log.d("removeAds", "List Owned Products: " + ownedProduct);
        Log.d("removeAds", "List Owned Subscription: " + bp.listOwnedSubscriptions());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // handleActivityResult returns false for results that are not billing results, and only
        // those reach the superclass.
        if (!bp.handleActivityResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);
    }
    private void showToast(String message)
    {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onDestroy()
    {
        // Frees the processor together with the activity, so it is not held after the screen is
        // gone.
        if (bp != null)
            bp.release();

        super.onDestroy();
    }

}
