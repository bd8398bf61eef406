/*
 * Lets the user place text stickers over a photo and flatten them into one image. onCreate takes
 * the photo from ImageStore, or else decodes the URI saved in preferences, shows it, adds a first
 * sticker to mainLayout and wires the buttons. The font, colour and size buttons always act on
 * currentTextView, and each add-text press replaces it with a new sticker. Apply hides every
 * sticker's controls, renders mainLayout to a bitmap through a temp PNG and passes it to
 * ImageStore. Ads load in onCreate; on back a loaded Facebook interstitial, else a ready Unity
 * SHOW_AD video, plays and its callbacks close the screen; otherwise back acts normally.
 */
package com.alronix.Views.Activity.Custmization;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.alronix.R;
import com.alronix.Utils.DialogHelper;
import com.alronix.Utils.ImageStore;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.IUnityServicesListener;
import com.unity3d.services.UnityServices;
import com.unity3d.services.monetization.UnityMonetization;
import com.unity3d.services.monetization.placementcontent.ads.IShowAdListener;
import com.unity3d.services.monetization.placementcontent.ads.ShowAdPlacementContent;
import com.unity3d.services.monetization.placementcontent.core.PlacementContent;

import app.prefs.AppPreferences;
import sketch.editor.views.TextStickerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Implements the ad listener interfaces itself so the activity can be passed straight to the Unity
 * show call; the banner in loadAds gets its own anonymous listener instead.
 */
public class DrawTextOnPhoto extends AppCompatActivity implements NativeAdListener, IUnityServicesListener, IShowAdListener {

    /**
     * Every sticker added so far, in creation order; captureBitmap walks this list to hide
     * controls, so a sticker added to mainLayout but left out of this list would keep its controls
     * in the saved image.
     */
    ArrayList<TextStickerView> textViews;
    RelativeLayout mainLayout;
    FloatingActionButton changeFontButton, changeColorButton, addTextButton, decreaseSizeButton, increaseSizeButton;
    /**
     * The sticker the font, colour and size buttons act on; it starts as the one made in onCreate
     * and moves to each newly added sticker, after which earlier stickers keep the settings they
     * had.
     */
    TextStickerView currentTextView;
    /**
     * Appended to the app's data directory, so with slashes on both sides root + tempDir forms a
     * folder path such as dataDir + "/tmp/".
     */
    private String tempDir = "/tmp/";
    /**
     * Set by saveBitmap to the PNG it last wrote; applySettings reads it only after captureBitmap
     * has run, so it is set by then.
     */
    File tempFile;
    ImageView imageView;
    /**
     * One shared size for whichever sticker is current; a new sticker does not reset it, and
     * decreasing stops at 1.
     */
    int textSize = 18;
    /**
     * Only assigned on the preferences fallback path in onCreate.
     */
    Uri imageUri;
    View progressView;
    /**
     * Holds the loaded photo after onCreate and is overwritten by the rendered result on each
     * apply.
     */
    Bitmap photoBitmap;
    InterstitialAd interstitialAd;
    ShowAdPlacementContent unityAd;

    /**
     * Unity placement checked and fetched in onBackPressed.
     */
    private String placementId = "video";

    /**
     * File URI of the temp PNG, used only to decode it back in saveBitmap.
     */
    private Uri savedUri;

    private NativeBannerAd nativeBannerAd;
    private RelativeLayout adContainer;
    /**
     * Stays null until showNativeBannerAd inflates a banner; the activity's own onAdLoaded returns
     * early while it is null.
     */
    private View adView;

    /**
     * Starts both Facebook requests together: the banner shows itself from its listener once
     * loaded, while the interstitial is only loaded here and shown later from onBackPressed. Both
     * ad unit IDs come from string resources.
     */
    private void loadAds(){
        nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.nativebanner));

        nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Only show the ad that belongs to the current request
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                // Inflate Native Banner Ad into Container
                showNativeBannerAd(nativeBannerAd);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {


            }
        });
        // The listener is attached before loading so the load result reaches it.
        nativeBannerAd.loadAd();

        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.inters2));
        // Loading now gives the interstitial time to be ready when back is pressed; onBackPressed
        // checks isAdLoaded before showing it.
        interstitialAd.loadAd();

    }

    /**
     * Wraps the base context with Calligraphy so text views inflated by this activity can use its
     * custom fonts.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Shows the progress view, then renders and stores the result. The new thread only posts the
     * work back with runOnUiThread, so capture, file writing and view updates all run on the main
     * thread, and the progress view is hidden at the end of that posted task.
     */
    public void applySettings() {
        progressView.setVisibility(View.VISIBLE);
        Runnable r = new Runnable() {
            public void run() {
                runOnUiThread(new Runnable() {
                    public void run() {
                        photoBitmap = captureBitmap();
                        ImageStore.saveBitmap(DrawTextOnPhoto.this,photoBitmap);
                        // captureBitmap has set tempFile by this point; the PNG is only an
                        // intermediate step, so it is removed once the bitmap has been passed to
                        // ImageStore.
                        if (tempFile.exists()) {
                            tempFile.delete();
                        }
                        Toast.makeText(DrawTextOnPhoto.this, "Your setting successfully applied", Toast.LENGTH_LONG).show();
                        progressView.setVisibility(View.GONE);

                    }
                });
            }
        };
        //Starting the thread.
        new Thread(r).start();
    }

    /**
     * Hides every sticker's controls so only the text reaches the image, then renders mainLayout
     * from its drawing cache and returns the bitmap saveBitmap gives back. Controls are not turned
     * back on here.
     */
    private Bitmap captureBitmap() {
        //Before creating the bitmap, The controlsVisibility are set as not visible
        for (int i = 0; i < textViews.size(); i++) {
            textViews.get(i).setControlsVisibility(false);
        }
        //Saving the bitmap
        mainLayout.buildDrawingCache();
        // getDrawingCache depends on the drawing cache that onCreate enabled on mainLayout.
        photoBitmap = saveBitmap(Bitmap.createBitmap(mainLayout.getDrawingCache()), "temp.png");    //Saving the bitmap to file
        return photoBitmap;
    }



    @Override
    public void onUnityServicesError(UnityServices.UnityServicesError error, String message) {
        // Any Unity services error closes the screen.
        finish();
    }

    @Override
    public void onAdFinished(String placementId, UnityAds.FinishState finishState) {
        // Finishing after the Unity ad, whatever its finish state, completes the back press that
        // started it.
        finish();
    }

    @Override
    public void onAdStarted(String placementId) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    /**
     * Acts only when the loaded ad is the current banner and a banner view already exists; it then
     * unregisters the old view, rebuilds it through showNativeBannerAd and adds a touch listener
     * that returns false.
     */
    @Override
    public void onAdLoaded(Ad ad) {
        if (nativeBannerAd == null || nativeBannerAd != ad) {
            return;
        }
        if (adView == null) {
            return;
        }
        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        showNativeBannerAd(nativeBannerAd);

        // Touch listener on the ad; it never consumes the event
        nativeBannerAd.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction()== MotionEvent.ACTION_DOWN){
                    v.getId();
                }
                return false;
            }
        });
    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }

    /**
     * Chooses one exit path: a loaded Facebook interstitial first, else a ready Unity placement of
     * type SHOW_AD, else the default back. In the two ad paths the screen closes from the ad's
     * callbacks rather than here.
     */
    @Override
    public void onBackPressed() {

            if (interstitialAd.isAdLoaded()) {
                interstitialAd.show();
                interstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Dismissing the interstitial ends the back press by closing the screen.
                        finish();
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        Log.e("hmm", "Interstitial ad failed to load: " + adError.getErrorMessage());
                        // An ad error also closes the screen, so the back press still takes
                        // effect.
                        finish();
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        Log.e("hmm", "g ho gya");

                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });



        } else if (UnityMonetization.isReady(placementId)) {
            PlacementContent placementContent = UnityMonetization.getPlacementContent(placementId);

            // If the placement content is ready but is not SHOW_AD, the normal back runs.
            if (placementContent.getType().equalsIgnoreCase("SHOW_AD")) {
                unityAd = (ShowAdPlacementContent) placementContent;
                // The activity itself is the listener, so onAdFinished closes the screen when the
                // video ends.
                unityAd.show(this, this);
            }
            else {
                super.onBackPressed();
            }
        }
        else {
            super.onBackPressed();
        }
    }

    /**
     * Order matters here: the layout is set before any findViewById, and a first sticker is
     * created and listed before the buttons are wired, so currentTextView is never null when a
     * tool button is pressed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_photo_emerging);

        loadAds();

        progressView = findViewById(R.id.pg);
        changeFontButton = findViewById(R.id.changefont);
        changeColorButton = findViewById(R.id.changecolor);
        increaseSizeButton = findViewById(R.id.increassize);
        addTextButton = findViewById(R.id.addtext);
        decreaseSizeButton = findViewById(R.id.decsize);
        // The same layout serves the multi-photo screen; here the text tools are shown and the
        // add-photo button is hidden.
        changeFontButton.setVisibility(View.VISIBLE);
        addTextButton.setVisibility(View.VISIBLE);
        changeColorButton.setVisibility(View.VISIBLE);
        increaseSizeButton.setVisibility(View.VISIBLE);
        decreaseSizeButton.setVisibility(View.VISIBLE);
        FloatingActionButton addPhotoBtn = findViewById(R.id.addphoto);
        addPhotoBtn.setVisibility(View.GONE);
        imageView = findViewById(R.id.imageView);

        // The screen opens with one empty sticker already current.
        currentTextView = new TextStickerView(DrawTextOnPhoto.this);
        textViews = new ArrayList<>();
        textViews.add(currentTextView);
        mainLayout = findViewById(R.id.mainrv);
        mainLayout.addView(currentTextView);
        // Enables the drawing cache that captureBitmap reads.
        mainLayout.setDrawingCacheEnabled(true);
        // Read only on the fallback path below.
        final AppPreferences sharedpreferences = new AppPreferences(this);
        //Event triggered when the apply button is pressed
        final AppCompatButton applyButton = findViewById(R.id.apply);
        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applySettings();
            }
        });

        // A bitmap held by ImageStore takes priority over the URI saved in preferences.
        if(ImageStore.getBitmap(DrawTextOnPhoto.this) != null){
            photoBitmap = ImageStore.getBitmap(DrawTextOnPhoto.this);
        }
        else {
            // Falls back to the photo URI kept under "URI" in preferences. If decoding fails,
            // there is no photo to write on, so the screen closes with a message.
            imageUri = Uri.parse(sharedpreferences.getString("URI"));

            try {
                photoBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);

            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, "Your photo could not be opened", Toast.LENGTH_LONG).show();
                finish();
                return;
            }
        }


        //Loading the photo
        Glide.with(DrawTextOnPhoto.this).load(photoBitmap).into(imageView); //Loading the photo

        changeFontButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The font dialog acts on the inner text view of whichever sticker is current at
                // the moment of the press.
                DialogHelper.instance.showFontDialog(DrawTextOnPhoto.this, currentTextView.textView);
            }
        });


        //Increasing the size of text button's click listener
        increaseSizeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: from the starting 18, one press sets 19 on the current sticker; if a
                // new sticker is added and the button pressed again, that sticker gets 20, not its
                // own size plus one.
                textSize++;
                currentTextView.textView.setTextSize(textSize);
            }
        });

        decreaseSizeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The size stops at 1, so repeated presses cannot make the text vanish.
                textSize = Math.max(1, textSize - 1);
                currentTextView.textView.setTextSize(textSize);
            }
        });

        changeColorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the colour picker for the current sticker's inner text view.
                DialogHelper.instance.pickColor(DrawTextOnPhoto.this, currentTextView.textView, null);
            }
        });

        addTextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new sticker becomes current at once, so the tools switch to it; adding it to
                // textViews lets capture hide its controls.
                currentTextView = new TextStickerView(DrawTextOnPhoto.this);
                mainLayout.addView(currentTextView);
                textViews.add(currentTextView);

            }
        });




    }
    /**
     * Releases both Facebook ads before the superclass teardown; the null checks cover ads that
     * were never created.
     */
    @Override
    public void onDestroy() {
        if (nativeBannerAd != null) {
            nativeBannerAd.unregisterView();
            nativeBannerAd.destroy();
        }

        if (interstitialAd!= null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }




    //Saving the bitmap
    private Bitmap saveBitmap(Bitmap finalBitmap, String imageName) {

        String root = this.getApplicationInfo().dataDir;
        File myDir = new File(root + tempDir);
        // Creates the folder on first use; when it already exists the call does nothing.
        myDir.mkdirs();

        tempFile = new File(myDir, imageName);
        if (tempFile.exists())
            tempFile.delete();

        // The stream is closed before the decode below reads the file back.
        try (FileOutputStream fileOutputStream = new FileOutputStream(tempFile)) {
            finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);

        } catch (Exception e) {
            // On a write failure the steps below still run; the decode then throws IOException,
            // and the capture itself is returned.
            e.printStackTrace();
        }
        // A file URI lets the content resolver open the PNG that was just written.
        savedUri = Uri.fromFile(tempFile);
        try {
            photoBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), savedUri);

        } catch (IOException e) {
            e.printStackTrace();
            photoBitmap = finalBitmap;
        }

        return photoBitmap;
    }


    /**
     * Inflates the banner layout into its container, fills the title, social context, sponsored
     * label and call-to-action from the ad, and registers the view so that only the call-to-action
     * button counts as a click.
     */
    private void showNativeBannerAd(NativeBannerAd nativeBannerAd) {
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        adContainer = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        adView = inflater.inflate(R.layout.native_bannerad, adContainer, false);
        adContainer.addView(adView);

        // Create native UI using the ad metadata.
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);

        AdChoicesView adChoicesView = new AdChoicesView(this, nativeBannerAd, true);
        // Index 0 puts the AdChoices view first in its container.
        adChoicesContainer.addView(adChoicesView, 0);

        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);

        AdIconView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE keeps the button's space in the layout when the ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);

        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());

        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());

        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdCallToAction);
        // The icon view is passed so the SDK can fill it with the ad's icon.
        nativeBannerAd.registerViewForInteraction(
                adView, nativeAdIconView, clickableViews);
    }


}
