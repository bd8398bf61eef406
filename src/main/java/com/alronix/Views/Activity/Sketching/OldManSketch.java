/*
 * Shows the photo held in ImageStore in a GPUImage view, lets the user pick from a grid of named
 * filters, and saves or previews the filtered result. onCreate loads the photo and wires the Apply
 * button. It also builds a three-column RecyclerView whose clicked position goes to
 * GpuFilterFactory, which changes gpuImage in place. applySetting and showphoto both read the
 * filtered bitmap back from that same gpuImage. Alongside this, a native banner is loaded and
 * drawn by populateNativeAd. On back press a loaded interstitial or a ready Unity placement is
 * shown first, and the screen closes once that ad ends.
 */
package com.alronix.Views.Activity.Sketching;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.adapters.FilterPreviewAdapter;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.alronix.R;
import com.alronix.Utils.GpuFilterFactory;
import com.alronix.Utils.GridSpacingItemDecoration;
import com.alronix.Utils.ImageStore;
import com.alronix.Utils.RecyclerClickListener;
import com.alronix.Views.Activity.PhotoView;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.IUnityServicesListener;
import com.unity3d.services.UnityServices;
import com.unity3d.services.monetization.UnityMonetization;
import com.unity3d.services.monetization.placementcontent.ads.IShowAdListener;
import com.unity3d.services.monetization.placementcontent.ads.ShowAdPlacementContent;
import com.unity3d.services.monetization.placementcontent.core.PlacementContent;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class OldManSketch extends AppCompatActivity implements NativeAdListener, IUnityServicesListener, IShowAdListener {
    GPUImage gpuImage;
    InterstitialAd interstitialAd;
    List<String> filterNames;
    RecyclerView recyclerView;
    GridLayoutManager layoutManager;
    /**
     * Shared by the grid layout manager and its spacing decoration, so the column count and the
     * gaps between columns stay in step.
     */
    int spanCount = 3; // 3 columns
    int spacing = 10;
    private NativeBannerAd nativeBannerAd;
    private View adView;
    private RelativeLayout adContainer;
    /**
     * Unity placement that onBackPressed checks for readiness and then fetches.
     */
    private String placementId = "video";
    ShowAdPlacementContent showAdContent;
    /**
     * Starts as the photo from ImageStore and is what the filter grid is built from; showphoto
     * later replaces it with the filtered bitmap.
     */
    Bitmap sourceBitmap;
    /**
     * Starts both Facebook ad loads. Only the native banner gets a listener here, and that
     * listener draws the ad through populateNativeAd once it has loaded. The interstitial is only
     * loaded here; its listener is attached later, in onBackPressed.
     */
    private void loadAds() {
        nativeBannerAd  = new NativeBannerAd(this, getResources().getString(R.string.nativebanner));
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {


            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // A callback for any ad object other than the one currently held is ignored, so a
                // replaced ad cannot draw into the container.
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                populateNativeAd(nativeBannerAd);

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };
        nativeBannerAd.setAdListener(nativeAdListener);
        nativeBannerAd.loadAd();

        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.inter1));
        // Load a new interstitial.
        interstitialAd.loadAd();


    }

    /**
     * This must be called from inside your activities attachBaseContext(Context) of the
     * Activity.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Hands the bitmap with the current filter applied to ImageStore. The toast is shown without
     * reading any result from saveBitmap.
     */
    public void applySetting() {
        ImageStore.saveBitmap(this, gpuImage.getBitmapWithFilterApplied());
        Toast.makeText(this, "Your setting successfully applied", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onUnityServicesError(UnityServices.UnityServicesError error, String message) {
        // Unity services failing to start closes the screen.
        finish();
    }

    @Override
    public void onAdStarted(String placementId) {

    }

    @Override
    public void onAdFinished(String placementId, UnityAds.FinishState finishState) {
        // A Unity ad shown from onBackPressed ends here with any finish state, and closing the
        // screen completes the back action it interrupted.
        finish();
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Same guard as the listener in loadAds. Past it, an ad view must already exist from an
        // earlier populateNativeAd call before the ad is redrawn.
        if (nativeBannerAd == null || nativeBannerAd != ad) {
            return;
        }
        if (adView == null) {
            return;
        }

        // Unregister last ad

        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        populateNativeAd(nativeBannerAd);
        nativeBannerAd.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    v.getId();
                }

                return false;
            }
        });
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onBackPressed() {

        // Order of preference on back: a loaded Facebook interstitial, then a ready Unity SHOW_AD
        // placement, else the normal back action. When an ad is shown, the screen is not closed
        // here but in that ad's dismiss, error or finish callback.
        if (interstitialAd.isAdLoaded()) {
            interstitialAd.show();

            // Attached right after show. Dismissal or an error closes the screen; the other
            // callbacks do nothing.
            interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {

                    finish();
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.e("hmm", "Interstitial ad failed to load: " + adError.getErrorMessage());
                    // Interstitial ad failed to load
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
        }
        else if (UnityMonetization.isReady(placementId))
        {
            PlacementContent placementContent = UnityMonetization.getPlacementContent(placementId);
            // A ready placement that is not a SHOW_AD type shows nothing, so the normal back runs.
            if (placementContent.getType().equalsIgnoreCase("SHOW_AD"))
            {
                showAdContent = (ShowAdPlacementContent) placementContent;
                // The activity itself is passed as the IShowAdListener, so its onAdFinished closes
                // the screen afterwards.
                showAdContent.show(this, this);
            }
            else {
                super.onBackPressed();
            }
        }

        else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_filters_actvity );

        // Ads are requested before the photo check, so they are also started when the screen
        // closes at once for lack of a photo; onDestroy releases them either way.
        loadAds();

        gpuImage = new GPUImage(this);
        // gpuImage renders into the view with id imageView, so every later filter change shows up
        // there.
        gpuImage.setGLSurfaceView(findViewById(R.id.imageView));
        AppCompatButton saveButton= findViewById(R.id.apply);


        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applySetting();
            }
        });

        sourceBitmap = ImageStore.getBitmap(this);
        // With nothing in ImageStore there is no photo to filter, so the screen closes with a
        // message.
        if (sourceBitmap == null) {
            Toast.makeText(this, "Choose a photo first", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        gpuImage.setImage(sourceBitmap);
        recyclerView = findViewById(R.id.rv);



        // Display names for the filter tiles, in grid order.
        filterNames = new ArrayList<>();
        filterNames.add("Peacock");
        filterNames.add("Painting");
        filterNames.add("1977");
        filterNames.add("Amaro");
        filterNames.add("Brannan");
        filterNames.add("Earlybird");
        filterNames.add("Toon");
        filterNames.add("Invert");
        filterNames.add("Vignette");
        filterNames.add("Matrix");
        filterNames.add("Hefe");
        filterNames.add("Hudson");
        filterNames.add("Inkwell");
        filterNames.add("Lomo");
        filterNames.add("LordKelvin");
        filterNames.add("Rise");
        filterNames.add("Sierra");
        filterNames.add("sutro");
        filterNames.add("Toaster");
        filterNames.add("Walden");
        filterNames.add("Xproll");
        filterNames.add("Inkwell");
        filterNames.add("Nashville");
        filterNames.add("Zombi");
        filterNames.add("Luminance");
        filterNames.add("Zee Luminance");
        filterNames.add("Glass");


        layoutManager = new GridLayoutManager(this, spanCount);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, true));
        // The adapter gets sourceBitmap as it stands at this point, which is the unfiltered photo.
        FilterPreviewAdapter recyclerViewAdapter = new FilterPreviewAdapter(this, filterNames, sourceBitmap);
        recyclerView.setAdapter(recyclerViewAdapter);
        recyclerView.addOnItemTouchListener(new RecyclerClickListener(this, recyclerView, new RecyclerClickListener.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {


                // Only the position reaches GpuFilterFactory, not the name, so the order of
                // filterNames is what ties a tile to a filter. Each click sets the filter on
                // gpuImage, which Apply and showphoto then read back.
                GpuFilterFactory.applyFilterByType(position,OldManSketch.this,gpuImage);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));




    }

    @Override
    public void onDestroy() {
        // The null checks guard ad fields that were never assigned.
        if (nativeBannerAd != null) {
            nativeBannerAd.unregisterView();
            nativeBannerAd.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * Takes a View so it can serve as a click handler, and moves the grid forward by one item per
     * call. Example with 27 filters: if the last visible position is 8 it scrolls to 9; if it is
     * 26 it returns without scrolling.
     */
    public void scrolldown(View view) {


        int adapterItemCount = recyclerView.getAdapter().getItemCount();

        if (adapterItemCount <= 0)
            return;

        // With the last item already visible there is nothing further to scroll to.
        int currentLastVisiblePosition = layoutManager.findLastVisibleItemPosition();
        if (currentLastVisiblePosition >= adapterItemCount - 1) {
            return;

        }

        layoutManager.smoothScrollToPosition(recyclerView, null, currentLastVisiblePosition + 1);

    }

    /**
     * Writes the filtered picture as a PNG to the app-private file myImage, then opens PhotoView.
     * MODE_PRIVATE replaces any earlier contents of that file. sourceBitmap is overwritten with
     * the filtered bitmap, so it no longer holds the original photo afterwards.
     */
    public void showphoto(View view) {


        sourceBitmap = gpuImage.getBitmapWithFilterApplied();
        try {
            ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value of 100 does not change the output.
            sourceBitmap.compress(Bitmap.CompressFormat.PNG, 100, byteStream);
            // Try-with-resources closes the file even when write throws; the exception then
            // reaches the outer catch.
            try (FileOutputStream fileOutputStream = openFileOutput("myImage", Context.MODE_PRIVATE)) {
                fileOutputStream.write(byteStream.toByteArray());
            }


        } catch (
                Exception e)

        {
            e.printStackTrace();
            // The photo screen would show a stale or missing picture, so it is not opened.
            Toast.makeText(this, "Your photo could not be saved", Toast.LENGTH_LONG).show();
            return;
        }
        Intent i = new Intent(this, PhotoView.class);
        startActivity(i);
    }

    /**
     * Builds the banner's view from the native_bannerad layout and fills it with the ad's texts
     * and AdChoices badge. It then registers the view so the icon and the call-to-action button
     * respond to the ad. Unregistering first detaches the ad from any view it was registered on
     * before.
     */
    private void populateNativeAd(NativeBannerAd nativeBannerAd) {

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
        adChoicesContainer.addView(adChoicesView, 0);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdCallToAction);
        // The call-to-action button is the only view in the clickable list; the icon view is
        // passed separately.
        nativeBannerAd.registerViewForInteraction(adView, nativeAdIconView, clickableViews);
    }


}
