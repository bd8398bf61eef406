/*
 * Lets the user crop a stored image to one of twelve shapes or ratios, preview it, and save it
 * back, while ads load alongside. onCreate sets the layout and initViews loads ads, reads the
 * bitmap from ImageStore, derives imageUri and fills a horizontal list whose tapped position
 * selects a crop in applyCropRatio. Circle and square go through Glide straight into the preview;
 * the other ten launch UCrop, whose result arrives in onActivityResult and replaces imageUri and
 * bitmap. applySettings writes the current bitmap back through ImageStore. On back, a loaded
 * interstitial or a ready placement ad is shown first, and its callbacks finish the activity.
 */
package com.alronix.Views.Activity.Custmization;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.bumptech.glide.request.RequestOptions;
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
import com.alronix.Utils.RecyclerClickListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.IUnityServicesListener;
import com.unity3d.services.UnityServices;
import com.unity3d.services.monetization.UnityMonetization;
import com.unity3d.services.monetization.placementcontent.ads.IShowAdListener;
import com.unity3d.services.monetization.placementcontent.ads.ShowAdPlacementContent;
import com.unity3d.services.monetization.placementcontent.core.PlacementContent;
import com.yalantis.ucrop.UCrop;

import app.adapters.ImageTextAdapter;
import app.model.DashItem;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropSquareTransformation;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class PhotoCropping extends AppCompatActivity implements NativeAdListener, IUnityServicesListener, IShowAdListener {
    /**
     * Source handed to Glide and UCrop; each successful UCrop output replaces it, so the next crop
     * starts from the already cropped image.
     */
    Uri imageUri;
    /**
     * Image shown in the preview and saved by applySettings; only initViews and onActivityResult
     * assign it, so Glide crops never reach it.
     */
    Bitmap bitmap;
    ImageView previewImage;
    /**
     * Position of the last tapped list item, read by applyCropRatio: 0 circle, 1 square, 2 UCrop
     * without a fixed ratio, 3 to 11 fixed ratios.
     */
    int selectedRatio;
    List<DashItem> ratioItems;
    RecyclerView ratioRecycler;

    InterstitialAd interstitialAd;
    private View adView;
    private NativeBannerAd nativeBannerAd;
    private RelativeLayout adContainer;

    /**
     * Kept after the SHOW_AD cast in onBackPressed so the shown placement content stays
     * referenced.
     */
    ShowAdPlacementContent showAdContent;
    /**
     * Placement checked for readiness and fetched in onBackPressed.
     */
    private String placementId = "video";

    /**
     * The order here is the contract with applyCropRatio: each item's index is the case it
     * triggers, so inserting or reordering an item shifts every crop after it. For example, 16:9
     * is the eleventh item added, index 10, and case 10 calls withAspectRatio(16, 9). Every item
     * uses the same demo drawable.
     */
    private void addRatioItems() {
        DashItem circleItem = new DashItem();
        circleItem.setText("Circle");
        circleItem.setImage(R.drawable.demo);
        this.ratioItems.add(circleItem);
        DashItem squareItem = new DashItem();
        squareItem.setText("Square");
        squareItem.setImage(R.drawable.demo);
        this.ratioItems.add(squareItem);
        DashItem dynamicItem = new DashItem();
        dynamicItem.setText("Dynamic");
        dynamicItem.setImage(R.drawable.demo);
        this.ratioItems.add(dynamicItem);
        DashItem item4_3 = new DashItem();
        item4_3.setText("4:3");
        item4_3.setImage(R.drawable.demo);
        this.ratioItems.add(item4_3);
        DashItem item5_3 = new DashItem();
        item5_3.setText("5:3");
        item5_3.setImage(R.drawable.demo);
        this.ratioItems.add(item5_3);
        DashItem item5_4 = new DashItem();
        item5_4.setText("5:4");
        item5_4.setImage(R.drawable.demo);
        this.ratioItems.add(item5_4);
        DashItem item6_4 = new DashItem();
        item6_4.setText("6:4");
        item6_4.setImage(R.drawable.demo);
        this.ratioItems.add(item6_4);
        DashItem item6_5 = new DashItem();
        item6_5.setText("6:5");
        item6_5.setImage(R.drawable.demo);
        this.ratioItems.add(item6_5);
        DashItem item7_5 = new DashItem();
        item7_5.setText("7:5");
        item7_5.setImage(R.drawable.demo);
        this.ratioItems.add(item7_5);
        DashItem item14_11 = new DashItem();
        item14_11.setText("14:11");
        item14_11.setImage(R.drawable.demo);
        this.ratioItems.add(item14_11);
        DashItem item16_9 = new DashItem();
        item16_9.setText("16:9");
        item16_9.setImage(R.drawable.demo);
        this.ratioItems.add(item16_9);
        DashItem item16_10 = new DashItem();
        item16_10.setText("16:10");
        item16_10.setImage(R.drawable.demo);
        this.ratioItems.add(item16_10);
    }

    private void initViews() {
        // Ad loading starts first; the native ad callback later finds its container by id, which
        // works because onCreate already set the layout.
        loadAds();

        previewImage = findViewById(R.id.imageView);
        previewImage.setVisibility(View.VISIBLE);
        bitmap = ImageStore.getBitmap(PhotoCropping.this);
        // Glide and UCrop take a Uri, so the stored bitmap is given one here; crops read imageUri
        // while saves write bitmap.
        imageUri = ImageStore.getImageUri(this, bitmap);
        previewImage.setImageBitmap(bitmap);

        // Ratio Recycler view
        ratioItems = new ArrayList<>();
        // The list must be filled before the adapter is built from it.
        addRatioItems();
        ratioRecycler = findViewById(R.id.rv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(PhotoCropping.this,
                LinearLayoutManager.HORIZONTAL, false);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                ratioRecycler.getContext(), linearLayoutManager.getOrientation());
        ratioRecycler.addItemDecoration(dividerItemDecoration);
        ratioRecycler.setLayoutManager(linearLayoutManager);
        ImageTextAdapter ratioAdapter = new ImageTextAdapter(PhotoCropping.this, ratioItems,
                true, bitmap);
        ratioRecycler.setAdapter(ratioAdapter);
        // A tap both records the position and runs the crop at once; only saving waits for the
        // apply button.
        ratioRecycler.addOnItemTouchListener(new RecyclerClickListener(PhotoCropping.this, ratioRecycler, new RecyclerClickListener.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                selectedRatio = position;
                applyCropRatio();
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));

        AppCompatButton applyButton = findViewById(R.id.apply);
        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applySettings();
            }
        });
    }

    private void loadAds() {
        nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.nativebanner));
        nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onAdClicked(Ad ad) {}
            @Override
            public void onError(Ad ad, AdError adError) {}

            @Override
            public void onAdLoaded(Ad ad) {
                // Callbacks for any ad other than the one this field currently holds are ignored.
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                populateNativeAd(nativeBannerAd);
            }

            @Override
            public void onLoggingImpression(Ad ad) {}
            @Override
            public void onMediaDownloaded(Ad ad) {}
        });
        nativeBannerAd.loadAd();

        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.inters2));
        // Loaded here so that isAdLoaded can already be true when the user presses back.
        interstitialAd.loadAd();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets the Calligraphy library apply its fonts to the views this
        // activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    public void applyCropRatio() {
        switch (selectedRatio) {
            case 0:
                // Circle and square only change how the preview draws imageUri; bitmap is
                // untouched, so applySettings after these saves the image without that crop.
                Glide.with(PhotoCropping.this).load(imageUri).apply(RequestOptions.circleCropTransform()).into(previewImage);
                break;
            case 1:
                Glide.with(PhotoCropping.this).load(imageUri).apply(RequestOptions.bitmapTransform(new CropSquareTransformation())).into(previewImage);
                break;
            case 2:
                // Every UCrop case writes to the same file in the cache directory, so each crop
                // overwrites the last one; with no aspect ratio given the crop box is free. The
                // result returns to onActivityResult under UCrop.REQUEST_CROP.
                UCrop.of(imageUri, Uri.fromFile(new File(getCacheDir(), ".png")))
                        .start(PhotoCropping.this);
                break;
            case 3:
                UCrop.of(imageUri, Uri.fromFile(new File(getCacheDir(), ".png")))
                        .withAspectRatio(4, 3)
                        .start(PhotoCropping.this);
                break;
            case 4:
                UCrop.of(imageUri, Uri.fromFile(new File(getCacheDir(), ".png")))
                        .withAspectRatio(5, 3)
                        .start(PhotoCropping.this);
                break;
            case 5:
                UCrop.of(imageUri, Uri.fromFile(new File(getCacheDir(), ".png")))
                        .withAspectRatio(5, 4)
                        .start(PhotoCropping.this);
                break;
            case 6:
                UCrop.of(imageUri, Uri.fromFile(new File(getCacheDir(), ".png")))
                        .withAspectRatio(6, 4)
                        .start(PhotoCropping.this);
                break;
            case 7:
                UCrop.of(imageUri, Uri.fromFile(new File(getCacheDir(), ".png")))
                        .withAspectRatio(6, 5)
                        .start(PhotoCropping.this);
                break;
            case 8:
                UCrop.of(imageUri, Uri.fromFile(new File(getCacheDir(), ".png")))
                        .withAspectRatio(7, 5)
                        .start(PhotoCropping.this);
                break;
            case 9:
                UCrop.of(imageUri, Uri.fromFile(new File(getCacheDir(), ".png")))
                        .withAspectRatio(14, 11)
                        .start(PhotoCropping.this);
                break;
            case 10:
                UCrop.of(imageUri, Uri.fromFile(new File(getCacheDir(), ".png")))
                        .withAspectRatio(16, 9)
                        .start(PhotoCropping.this);
                break;
            case 11:
                UCrop.of(imageUri, Uri.fromFile(new File(getCacheDir(), ".png")))
                        .withAspectRatio(16, 10)
                        .start(PhotoCropping.this);
                break;
        }
    }

    public void applySettings() {
        // Saves bitmap, which is either the originally loaded image or the last successful UCrop
        // result, then shows the toast without checking any outcome.
        ImageStore.saveBitmap(PhotoCropping.this, bitmap);
        Toast.makeText(PhotoCropping.this, "Your setting successfully applied",
                    Toast.LENGTH_LONG).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //handle image crop
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            // imageUri is replaced before decoding, so if getBitmap throws, later crops use the
            // new file while bitmap and the preview keep the earlier image.
            imageUri = UCrop.getOutput(data);
            try {
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                previewImage.setImageBitmap(bitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            // On a crop error the preview and fields stay as they were.
            Throwable cropError = UCrop.getError(data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_cropping);
        // initViews looks views up by id, so it must run after setContentView.
        initViews();

    }

    @Override public void onDestroy() {
        // Views registered in populateNativeAd are unregistered before the ad is destroyed; the
        // null checks cover an ad that was never created.
        if (nativeBannerAd != null) {
            nativeBannerAd.unregisterView();
            nativeBannerAd.destroy();
        }
        if (interstitialAd != null) { interstitialAd.destroy(); }
        super.onDestroy();
    }

    @Override
    public void onUnityServicesError(UnityServices.UnityServicesError error,
                                     String message) {
        // Any Unity services error closes the activity.
        finish();
    }

    @Override
    public void onAdStarted(String placementId) {

    }

    @Override
    public void onAdFinished(String placementId, UnityAds.FinishState finishState) {
        // onBackPressed skips super when the placement ad is shown, so finishing here completes
        // that back press, whatever finishState is.
        finish();
    }

    /**
     * Clears the ad's previous view registration, then inflates a fresh banner layout and appends
     * it to the container, so every call adds another child view.
     */
    private void populateNativeAd(NativeBannerAd nativeBannerAd) {
        nativeBannerAd.unregisterView();

        // Add the AdChoices icon
        adContainer = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(PhotoCropping.this);
        // Inflate the Ad view.
        adView = inflater.inflate(R.layout.native_bannerad, adContainer, false);
        adContainer.addView(adView);
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdChoicesView adChoicesView = new AdChoicesView(PhotoCropping.this, nativeBannerAd, true);
        // AdChoices is inserted as the first child of its own container inside the inflated
        // banner.
        adChoicesContainer.addView(adChoicesView, 0);

        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // When there is no call to action the button becomes INVISIBLE rather than GONE, so the
        // banner keeps its layout size.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdCallToAction);
        // Only the call-to-action button is registered as clickable; the icon view is passed
        // separately for the ad to fill.
        nativeBannerAd.registerViewForInteraction(adView, nativeAdIconView, clickableViews);
   }


    @Override
    public void onBackPressed() {
        // Order of fallbacks: a loaded interstitial, then a ready SHOW_AD placement, then the
        // normal back. The first two branches never call super; the ad callbacks finish the
        // activity instead.
        if (interstitialAd.isAdLoaded()){
            interstitialAd.show();
            // Dismissal or an error calls finish, taking the place of the skipped
            // super.onBackPressed.
            interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onAdClicked(Ad ad) {}
                @Override
                public void onAdLoaded(Ad ad) {
                    Log.e("hmm", "g ho gya");
                }
                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.e("hmm", "Interstitial ad failed to load: " + adError.getErrorMessage());
                    finish();
                }
                @Override
                public void onInterstitialDismissed(Ad ad) {
                    finish();
                }
                @Override
                public void onInterstitialDisplayed(Ad ad) {}
                @Override
                public void onLoggingImpression(Ad ad) {}
            });
        }
        else if (UnityMonetization.isReady(placementId)) {
            PlacementContent placementContent = UnityMonetization.getPlacementContent(placementId);
            // If the placement is ready but is not a SHOW_AD type, nothing is shown and the normal
            // back runs.
            if (placementContent.getType().equalsIgnoreCase("SHOW_AD")) {
                // The cast holds only because the type was checked as SHOW_AD just above; passing
                // this as listener routes the end of the ad to onAdFinished.
                showAdContent = (ShowAdPlacementContent) placementContent;
                showAdContent.show(PhotoCropping.this, PhotoCropping.this);
            } else super.onBackPressed();
        } else super.onBackPressed();

    }

    /**
     * Acts only for the current native ad and only once adView exists, that is after
     * populateNativeAd has already run at least once.
     */
    @Override public void onAdLoaded(Ad ad) {
        if (nativeBannerAd == null || nativeBannerAd != ad) {
            return;
        }
        if (adView == null) {
            return;
        } // Unregister last ad
        // populateNativeAd unregisters again and appends a newly inflated banner.
        nativeBannerAd.unregisterView();
        // Add the Ad view into the ad container.
        populateNativeAd(nativeBannerAd);

        // The listener returns false for every event, so no touch is consumed and it passes on to
        // other handlers.
        nativeBannerAd.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        switch (v.getId()) {
                        }
                // RETURN TRUE: if you want the listener to consume the event.
                // RETURN FALSE: if you want the event to bubble up to parent views.
                }
                return false;
            }
        });

    }
    /**
     * The remaining NativeAdListener callbacks take no action.
     */
    @Override public void onAdClicked(Ad ad) {}
    @Override public void onError(Ad ad, AdError adError) {}
    @Override public void onLoggingImpression(Ad ad) {}
    @Override public void onMediaDownloaded(Ad ad) {}
}
