/*
 * Sells and restores a single in-app product, unlockall, through BillingManager, with this
 * activity as its callback handler. After the billing success callback, the purchase button shows
 * the store price. A completed purchase or a successful restore stores "1" under unlockall in
 * AppPreferences. When restore finds nothing, a dialog offers to open an email app so the user can
 * send their order receipt.
 */
package com.alronix.Views.Activity;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.view.View;

import lib.billing.play.store.client.BillingManager;
import lib.billing.play.store.client.ListingDetails;
import lib.billing.play.store.client.TransactionInfo;

import app.prefs.AppPreferences;

import com.alronix.R;
import com.alronix.Utils.DialogHelper;

public class ProVersion extends AppCompatActivity implements BillingManager.BillingHandler {
    BillingManager billingClient;
    AppCompatButton purchaseButton, restoreButton;
    AppPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pro_version);
        // The client is released in onDestroy, so purchases and restores go through it only while
        // this screen is alive.
        billingClient = new BillingManager(this, null, this);
        billingClient.initialize();
        purchaseButton = (AppCompatButton) findViewById(R.id.purchase);
        restoreButton = (AppCompatButton) findViewById(R.id.restore);
        prefs = new AppPreferences(this);
        purchaseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                billingClient.purchase(ProVersion.this, "unlockall");
            }
        });
        restoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Restore needs both checks to pass: owned purchases must load and must include
                // unlockall. A load failure leads to the same no-restore dialog as an empty
                // purchase history.
                if (billingClient.loadOwnedPurchases() && billingClient.isPurchased("unlockall")) {
                    prefs.putString("unlockall", "1");
                    DialogHelper.instance.showAlert(ProVersion.this, "Your request for restoring purchasing successfully completed");
                } else {
                    // One listener serves both dialog buttons and tells them apart by the which
                    // argument.
                    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    try {
                                        // ACTION_SENDTO with a mailto: URI targets email apps. If
                                        // none is installed, the catch shows an alert instead of
                                        // crashing.
                                        Intent intent = new Intent(Intent.ACTION_SENDTO);
                                        intent.setData(Uri.parse("mailto:"));
                                        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"contact@app.example"});
                                        intent.putExtra(Intent.EXTRA_SUBJECT, "Restoring Case Investigation");
                                        startActivity(intent);
                                    } catch (ActivityNotFoundException e1) {
                                        DialogHelper.instance.showAlert(ProVersion.this, "Pleas install Gmail or other Email Apps");
                                    }

                                    break;

                                case DialogInterface.BUTTON_NEGATIVE:
                                    dialog.dismiss();
                                    break;
                            }
                        }
                    };

                    AlertDialog.Builder builder = new AlertDialog.Builder(ProVersion.this);
                    builder.setTitle("No Restoring Found!");
                    builder.setMessage("Sorry, We didn't find any restore purchasing.If you find that this is wrong and you purchased any single item then please send us your google order receipt we can investigate your case.");
                    builder.setPositiveButton("Contact us", dialogClickListener);
                    builder.setNegativeButton("Cancel", dialogClickListener);
                    builder.show();
                }


            }
        });
    }

    /**
     * Billing success callback that puts the unlockall price on the purchase button. When no
     * listing details come back, the button keeps its layout label.
     */
    @Override
    public void Success() {
        ListingDetails temp = billingClient.getListingDetails("unlockall");
        if (temp != null) {
            purchaseButton.setText(temp.priceText);
        }
    }

    @Override
    public void Failure(int errorcode, Throwable throwable) {

    }

    /**
     * Stores the unlock flag without checking requestProduct, because unlockall is the only
     * product this screen buys.
     */
    @Override
    public void purchaseCompleted(String requestProduct, TransactionInfo purchases) {
        prefs.putString("unlockall", "1");
        DialogHelper.instance.showAlert(this, "Your purchasing successfully completed!");
    }

    @Override
    public void UserDownloads() {

    }

    @Override
    public void onDestroy() {
        // Frees the billing client set up by initialize in onCreate.
        if (billingClient != null) {
            billingClient.release();
        }
        super.onDestroy();
    }
}
