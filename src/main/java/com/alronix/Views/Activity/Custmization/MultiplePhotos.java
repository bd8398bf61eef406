/*
 * Lets the user lay extra photos as movable stickers over a base photo and flatten the result into
 * one image. onCreate shows the bitmap held by ImageStore, if there is one, and the add-photo
 * button opens a picker for one or more images. onActivityResult turns each picked image into an
 * ImageStickerView that is added to both mainLayout and photoViews. Apply hides every sticker's
 * controls, renders the layout through a temp PNG and hands the result to ImageStore. On back, a
 * loaded Facebook interstitial, else a ready Unity SHOW_AD video, plays and its callbacks close
 * the screen; otherwise back acts normally.
 */
package com.alronix.Views.Activity.Custmization;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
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
import com.alronix.Utils.ImageStore;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.IUnityServicesListener;
import com.unity3d.services.UnityServices;
import com.unity3d.services.monetization.UnityMonetization;
import com.unity3d.services.monetization.placementcontent.ads.IShowAdListener;
import com.unity3d.services.monetization.placementcontent.ads.ShowAdPlacementContent;
import com.unity3d.services.monetization.placementcontent.core.PlacementContent;

import sketch.editor.views.ImageStickerView;
import sketch.editor.views.StickerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Implements the ad listener interfaces so the activity itself can be passed as the Unity show
 * listener; the banner uses an anonymous listener set in loadAds.
 */
public class MultiplePhotos extends AppCompatActivity implements NativeAdListener, IUnityServicesListener, IShowAdListener {

    /**
     * Every photo sticker added from picker results, in order; applySettings hides each one's
     * controls before capture. Typed as StickerView because only the shared controls call is
     * needed.
     */
    ArrayList<StickerView> photoViews;
    RelativeLayout mainLayout;
    FloatingActionButton addPhotoButton;
    ImageStickerView currentPhotoView;
    /**
     * Joined to the app data directory path, giving a folder such as dataDir + "/tmp/".
     */
    private String tempDir = "/tmp/";
    /**
     * Points at the PNG saveBitmap last wrote, which applySettings deletes after use.
     */
    File tempFile;
    /**
     * Overwritten for each pick inside the onActivityResult loop.
     */
    Uri imageUri;
    View progressView;
    ImageView imageView;
    /**
     * Stays null when ImageStore holds nothing, because this screen has no URI fallback; after an
     * apply it holds the rendered result.
     */
    Bitmap photoBitmap;

    InterstitialAd interstitialAd;
    ShowAdPlacementContent unityAd;

    private String placementId = "video";

    private Uri savedUri;

    private NativeBannerAd nativeBannerAd;
    private RelativeLayout adContainer;
    /**
     * Null until a banner is inflated; the activity's onAdLoaded returns early while it is null.
     */
    private View adView;

    /**
     * Requests the banner, which shows itself through its listener once loaded, and preloads the
     * interstitial for onBackPressed; this screen uses the inters3 resource for the interstitial.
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
        // The listener is set before loading so the load result reaches it.
        nativeBannerAd.loadAd();

        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.inters3));
        interstitialAd.loadAd();

    }

    /**
     * Wraps the base context with Calligraphy so its custom fonts apply to views this activity
     * inflates.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Shows the progress view, then renders and stores the result. The new thread only posts a
     * task with runOnUiThread, so capture, file writing and view updates all run on the main
     * thread.
     */
    public void applySettings() {
        progressView.setVisibility(View.VISIBLE);

        //For each photo, the controls visibility are set as not visible
        for (int i = 0; i < photoViews.size(); i++) {
            photoViews.get(i).setControlsVisibility(false);
        }
        Runnable r = new Runnable() {
            public void run() {
                runOnUiThread(new Runnable() {
                    public void run() {

                        photoBitmap = captureBitmap();
                        ImageStore.saveBitmap(MultiplePhotos.this,photoBitmap);
                        // The temp PNG is only an intermediate step; it is removed once its bitmap
                        // has been passed to ImageStore.
                        if (tempFile.exists()) {
                            tempFile.delete();
                        }
                        Toast.makeText(MultiplePhotos.this, "Your setting successfully applied", Toast.LENGTH_LONG).show();
                        progressView.setVisibility(View.GONE);

                    }
                });
            }
        };

        //Starting the thread to perform the operation
        new Thread(r).start();
    }

    /**
     * Renders mainLayout as it stands and does not touch sticker controls, so callers must hide
     * them first, as applySettings does. getDrawingCache depends on the drawing cache enabled in
     * onCreate.
     */
    private Bitmap captureBitmap() {
        //Rendering the layout into a bitmap and saving it
        mainLayout.buildDrawingCache();
        photoBitmap = saveBitmap(Bitmap.createBitmap(mainLayout.getDrawingCache()), "temp.png");
        return photoBitmap;
    }

    @Override
    public void onUnityServicesError(UnityServices.UnityServicesError error, String message) {
        // Any Unity services error closes the screen.
        finish();
    }

    @Override
    public void onAdFinished(String placementId, UnityAds.FinishState finishState) {
        // Closing here, whatever the finish state, completes the back press that started the
        // video.
        finish();
    }

    @Override
    public void onAdStarted(String placementId) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    /**
     * Acts only for the current banner once a banner view exists: it unregisters the old view,
     * rebuilds it with showNativeBannerAd and attaches a touch listener that returns false.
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
     * Tries a loaded interstitial first, then a ready Unity SHOW_AD placement, and otherwise goes
     * back normally. In the ad paths the ad callbacks close the screen, not this method.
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
                        // Dismissing the interstitial finishes the back press.
                        finish();
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        Log.e("hmm", "Interstitial ad failed to load: " + adError.getErrorMessage());
                        // An ad error also closes the screen, so back still works.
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

            // Content that is ready but not SHOW_AD takes the normal back.
            if (placementContent.getType().equalsIgnoreCase("SHOW_AD")) {
                unityAd = (ShowAdPlacementContent) placementContent;
                // Passing this as the listener routes the end of the video to onAdFinished, which
                // finishes.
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
     * No sticker is created here: photoViews starts empty and only fills from picker results, so
     * applying before any pick captures just the layout with the base photo.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_photo_emerging);

        loadAds();
        mainLayout = findViewById(R.id.mainrv);
        progressView = findViewById(R.id.pg);
        imageView = findViewById(R.id.imageView);
        // Enables the cache that captureBitmap reads.
        mainLayout.setDrawingCacheEnabled(true);

        final AppCompatButton applyButton = findViewById(R.id.apply);
        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applySettings();
            }
        });

        // With nothing stored in ImageStore, photoBitmap stays null; there is no preferences
        // fallback on this screen.
        if(ImageStore.getBitmap(MultiplePhotos.this) != null){
            photoBitmap = ImageStore.getBitmap(MultiplePhotos.this);
        }
        // Created before any picker result can arrive, since onActivityResult adds to it.
        photoViews = new ArrayList<>();
        //Loading the photo using Glide Library
        Glide.with(MultiplePhotos.this).load(photoBitmap).into(imageView); //Loading the photo
        addPhotoButton = findViewById(R.id.addphoto);
        addPhotoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the picker only when external storage reports MEDIA_MOUNTED; otherwise a
                // toast is shown.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) &&
                        !Environment.getExternalStorageState().equals(Environment.MEDIA_CHECKING)) {
                    Intent intent;
                    // From KitKat, ACTION_OPEN_DOCUMENT with EXTRA_ALLOW_MULTIPLE allows several
                    // images to be chosen and their grants to be persisted; older versions use
                    // ACTION_GET_CONTENT, which here does not request multiple selection.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                        intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);

                    } else {
                        intent = new Intent(Intent.ACTION_GET_CONTENT);
                    }
                    intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setType("image/*");
                    // Request code 1 is the value onActivityResult checks.
                    startActivityForResult(Intent.createChooser(intent, "Edit Photo"), 1);
                } else {
                    Toast.makeText(MultiplePhotos.this, "Something wrong, Pleas try again later", Toast.LENGTH_LONG).show();
                }

            }

        });
    }

    /**
     * Releases both Facebook ads before the superclass teardown; null checks cover ads never
     * created.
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


    /**
     * Writes finalBitmap as a PNG to dataDir/tmp/imageName, replacing an old file of that name,
     * and returns the bitmap decoded from that file. tempFile, savedUri and photoBitmap are all
     * left set for the caller.
     */
    private Bitmap saveBitmap(Bitmap finalBitmap, String imageName) {

        String root = this.getApplicationInfo().dataDir;
        File myDir = new File(root + tempDir);
        // Creates the folder on first use and does nothing if it exists.
        myDir.mkdirs();

        tempFile = new File(myDir, imageName);
        if (tempFile.exists())
            tempFile.delete();

        // The stream is closed before the read-back below.
        try (FileOutputStream fileOutputStream = new FileOutputStream(tempFile)) {
            finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);

        } catch (Exception e) {
            // After a failed write the steps below still run; the decode then fails and
            // finalBitmap is returned.
            e.printStackTrace();
        }
        // A file URI lets the content resolver open the PNG just written.
        savedUri = Uri.fromFile(tempFile);
        try {
            // Decoding the saved file makes the returned bitmap the PNG round-trip copy; if it
            // fails, the capture itself is returned.
            photoBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), savedUri);

        } catch (IOException e) {
            e.printStackTrace();
            photoBitmap = finalBitmap;
        }

        return photoBitmap;
    }

    /**
     * Only a successful result that carries data for request code 1 is handled; a cancelled or
     * empty result changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {

            if (resultCode == Activity.RESULT_OK) {

                if (requestCode == 1) {
                    // With multiple selection the photos come as ClipData items, each added as a
                    // sticker of its own; a single pick may come as getData alone.
                    ClipData clipData = data.getClipData();
                    // Example: picking three images gives ClipData with 3 items and three passes;
                    // a single pick without ClipData gives count 1 and reads getData.
                    int count = clipData != null ? clipData.getItemCount() : 1;
                    for (int i = 0; i < count; i++) {
                        try {
                            imageUri = clipData != null ? clipData.getItemAt(i).getUri() : data.getData();

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                // Keeps only the read grant from the result flags, so the
                                // persisted permission covers reading the image later.
                                final int takeFlags = data.getFlags()
                                        & (Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                getContentResolver().takePersistableUriPermission(imageUri, takeFlags);
                            }
                            currentPhotoView = new ImageStickerView(MultiplePhotos.this);
                            // A failure, such as a missing permission or decode error, adds no
                            // sticker for that photo and tells the user.
                            currentPhotoView.setImageBitmap(MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri));
                            // The sticker reaches both mainLayout and photoViews only after its
                            // bitmap decodes, so a failed pick leaves neither holding a half-built
                            // sticker.
                            mainLayout.addView(currentPhotoView);
                            photoViews.add(currentPhotoView);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(MultiplePhotos.this, "This photo could not be added", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }
        }
    }

    /**
     * Inflates the banner layout into its container, fills its texts and call-to-action from the
     * ad, and registers the view with only the call-to-action button as clickable.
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
        // INVISIBLE keeps the button's space when the ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);

        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());

        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());

        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdCallToAction);
        // The icon view is handed over so the SDK can fill it with the ad's icon.
        nativeBannerAd.registerViewForInteraction(
                adView, nativeAdIconView, clickableViews);
    }


}
