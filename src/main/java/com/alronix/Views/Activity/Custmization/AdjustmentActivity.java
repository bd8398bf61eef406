/*
 * Lets the user adjust a photo from ImageStore with GPUImage filters controlled by a
 * BubbleSeekBar, and writes the filtered result back to ImageStore when Apply is pressed. Intent
 * extras choose the mode. Sharpness or vignette opens straight onto the slider; otherwise a
 * three-column grid of seven adjustments is shown, and tapping one swaps the grid for the slider
 * panel. The shared fields filterIndex, intensity and applied link the grid, the slider and the
 * done and cancel handlers. configureSeekBar must run before the slider is used so its range suits
 * the chosen filter. Facebook and Unity ads are loaded on start, and one may be shown when leaving
 * by Back.
 */
package com.alronix.Views.Activity.Custmization;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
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

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.alronix.R;
import com.alronix.Utils.GridSpacingItemDecoration;
import com.alronix.Utils.ImageStore;
import com.alronix.Utils.RecyclerClickListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.IUnityServicesListener;
import com.unity3d.services.UnityServices;
import com.unity3d.services.monetization.UnityMonetization;
import com.unity3d.services.monetization.placementcontent.ads.IShowAdListener;
import com.unity3d.services.monetization.placementcontent.ads.ShowAdPlacementContent;
import com.unity3d.services.monetization.placementcontent.core.PlacementContent;
import com.norridex.repo.BubbleSeekBar;
import com.norridex.repo.ConfigBuilder;

import app.adapters.ImageTextAdapter;
import app.model.DashItem;

import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Acts as its own Unity show-ad listener, so a finished Unity ad or a services error closes the
 * screen. The Facebook native banner is loaded with a separate anonymous listener in loadAds.
 */
public class AdjustmentActivity extends AppCompatActivity implements NativeAdListener, IUnityServicesListener, IShowAdListener {
    /**
     * Created and loaded in loadAds during onCreate, and checked again in onBackPressed.
     */
    InterstitialAd interstitialAd;
    GPUImage gpuImage;
    BubbleSeekBar seekBar;
    RecyclerView recyclerView;
    View progressView;
    /**
     * Grid entries in the same order as the switch indexes used by applyFilterDefaults and
     * applyCurrentFilter: 0 Brightness, 1 Contrast, 2 Saturation, 3 Exposure, 4 Shadows, 5
     * Highlights, 6 Blurring.
     */
    List<DashItem> filterItems;
    /**
     * Position of the last tapped grid item. It picks both the slider range and the filter built
     * from the slider value.
     */
    int filterIndex;
    GridLayoutManager gridLayoutManager;
    /**
     * Column count and item spacing shared by the layout manager and the spacing decoration, so
     * the two agree on the grid shape.
     */
    int columns = 3, spacing = 10;
    FloatingActionButton downButton;
    Bitmap bitmap;
    private NativeBannerAd nativeBannerAd;
    private RelativeLayout nativeAdContainer;
    private View nativeAdView;
    /**
     * Single-filter modes read from intent extras in onCreate. Sharpness is tested first
     * everywhere, so when both extras are true the vignette mode is ignored.
     */
    boolean sharpnessEnabled = false, vignetteEnabled = false;
    /**
     * Set by Done and cleared by Cancel. When true, the next grid tap bakes the current filtered
     * bitmap into the image, so a new adjustment builds on the previous one.
     */
    Boolean applied = false;
    /**
     * Unity placement queried on Back. Its content is shown only when its type is SHOW_AD.
     */
    private final String placementId = "video";
    ShowAdPlacementContent showAdContent;
    /**
     * Latest slider value, written by the progress listener and read by applyCurrentFilter, which
     * takes no arguments.
     */
    float intensity = 0.f;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its fonts to the views this screen
        // inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Builds the filter grid. It needs filterItems from loadFilters and recyclerView from
     * onCreate, so it must run after both.
     */
    void setupRecycler() {
        gridLayoutManager = new GridLayoutManager(AdjustmentActivity.this, columns);
        recyclerView.setLayoutManager(gridLayoutManager);
        GridSpacingItemDecoration spacingItemDecoration = new GridSpacingItemDecoration(columns, spacing, true);
        recyclerView.addItemDecoration(spacingItemDecoration);
        ImageTextAdapter textAdapter = new ImageTextAdapter(this, filterItems, false, null);
        recyclerView.setAdapter(textAdapter);
    }

    /**
     * Rebuilds the list from scratch on each call, so calling it again replaces the entries rather
     * than adding duplicates.
     */
    void loadFilters() {
        filterItems = new ArrayList<>();
        DashItem item = new DashItem();
        item.setText("Brightness");
        item.setImage(R.drawable.brightness);
        filterItems.add(item);


        item = new DashItem();
        item.setText("Contrast");
        item.setImage(R.drawable.contrast);
        filterItems.add(item);

        item = new DashItem();
        item.setText("Saturation");
        item.setImage(R.drawable.saturation);
        filterItems.add(item);

        item = new DashItem();
        item.setText("Exposure");
        item.setImage(R.drawable.exposure);
        filterItems.add(item);

        item = new DashItem();
        item.setText("Shadows");
        item.setImage(R.drawable.edit);
        filterItems.add(item);

        item = new DashItem();
        item.setText("Highlights");
        item.setImage(R.drawable.highlighter);
        filterItems.add(item);

        item = new DashItem();
        item.setText("Blurring");
        item.setImage(R.drawable.blur);
        filterItems.add(item);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.adjust_activity);
        // Ads are requested before the photo check, so they exist even when the screen closes at
        // once for lack of a photo, and onDestroy then releases them.
        loadAds();
        seekBar = findViewById(R.id.seek);
        downButton = findViewById(R.id.down);
        // The preview surface is attached before any image is set, so setImage below renders into
        // that view.
        gpuImage = new GPUImage(this);
        gpuImage.setGLSurfaceView(findViewById(R.id.gpuimageview));
        AppCompatButton apply = findViewById(R.id.apply);
        apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                applySettings();
            }
        });
        // With nothing in ImageStore there is no photo to adjust, so the screen closes with a
        // message.
        if (ImageStore.getBitmap(this) != null) {
            bitmap = ImageStore.getBitmap(this);
        } else {
            Toast.makeText(this, "Choose a photo first", Toast.LENGTH_LONG).show();
            // finish() does not stop this method, so the return is needed to keep the rest of
            // onCreate from running with a null bitmap.
            finish();
            return;
        }
        gpuImage.setImage(bitmap);


        progressView = findViewById(R.id.progressrv);
        // Both extras default to false, so a launch without them falls through to the grid mode.
        sharpnessEnabled = getIntent().getBooleanExtra("sharpness", false);
        vignetteEnabled = getIntent().getBooleanExtra("photovignette", false);

        recyclerView = findViewById(R.id.rv);
        // In either single-filter mode the grid stays hidden and the slider panel is shown at
        // once. Only the grid mode fills the list and shows the scroll-down button.
        if (sharpnessEnabled) {
            applyFilterDefaults();
            progressView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else if (vignetteEnabled) {
            applyFilterDefaults();
            progressView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            downButton.setVisibility(View.VISIBLE);
            // filterIndex is still 0 at this point, so the slider starts on the brightness range
            // of -1 to 1.
            applyFilterDefaults();
            loadFilters();
            setupRecycler();
        }
        recyclerView.addOnItemTouchListener(new RecyclerClickListener(this, recyclerView, new RecyclerClickListener.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The index is stored first so applyFilterDefaults picks this filter's range. Any
                // earlier applied result is baked in before the slider is reset.
                filterIndex = position;
                if (applied) {
                    // Renders the current filter into a new bitmap and makes it the base image for
                    // the next adjustment.
                    gpuImage.setImage(gpuImage.getBitmapWithFilterApplied());
                }
                applyFilterDefaults();
                progressView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));


        seekBar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {

                intensity = progressFloat;
                if (sharpnessEnabled) {
                    gpuImage.setFilter(new GPUImageSharpenFilter(progressFloat));
                } else if (vignetteEnabled) {
                    // Vignette centred at (0.5, 0.5) with a black colour. The slider value is
                    // passed as the start distance, and the end stays fixed at 0.75.
                    gpuImage.setFilter(new GPUImageVignetteFilter(new PointF(0.5f, 0.5f),
                            new float[]{0.0f, 0.0f, 0.0f}, progressFloat, 0.75f));
                } else {
                    applyCurrentFilter();
                }
            }

            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {

            }


            @Override
            public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {

            }

        });
    }

    /**
     * Sets the slider range and start value for the current mode or, in grid mode, for
     * filterIndex. As min..max at start: sharpness -4..1.5 at 0, vignette -2..0.8 at 0, brightness
     * -1..1 at 0, contrast, saturation, shadows and highlights 0..4 at 2, exposure -10..10 at 0,
     * and blur 0..8 at 4.
     */
    private void applyFilterDefaults() {
        if (sharpnessEnabled) {
            configureSeekBar(1.5f, -4, 0);
        } else if (vignetteEnabled) {
            configureSeekBar(0.8f, -2, 0);
        } else {
            // An index outside 0..6 matches no case and leaves the slider as it was.
            switch (filterIndex) {
                case 0:
                    configureSeekBar(1.0f, -1, 0);
                    return;

                case 1:
                    configureSeekBar(4.0f, 0, 2);
                    return;

                case 2:
                    configureSeekBar(4.0f, 0, 2);
                    return;

                case 3:
                    configureSeekBar(10.0f, -10, 0);
                    return;

                case 4:
                    configureSeekBar(4.0f, 0, 2);

                case 5:
                    configureSeekBar(4.0f, 0, 2);
                    return;

                case 6:
                    configureSeekBar(8.0f, 0, 4);
                    break;
            }
        }

    }

    /**
     * Builds the filter for filterIndex from intensity and installs it on gpuImage. An index
     * outside 0..6 leaves the current filter in place.
     */
    private void applyCurrentFilter() {
        switch (filterIndex) {
            case 0:
                gpuImage.setFilter(new GPUImageBrightnessFilter(intensity));
                break;
            case 1:
                gpuImage.setFilter(new GPUImageContrastFilter(intensity));
                break;
            case 2:
                gpuImage.setFilter(new GPUImageSaturationFilter(intensity));
                break;
            case 3:
                gpuImage.setFilter(new GPUImageExposureFilter(intensity));
                break;
            case 4:
                // Index 4 (Shadows) drives the first HighlightShadow argument, with the second
                // held at 1.0. Index 5 (Highlights) drives the second argument, with the first
                // held at 0.
                gpuImage.setFilter(new GPUImageHighlightShadowFilter(intensity, 1.0f));
                break;
            case 5:
                gpuImage.setFilter(new GPUImageHighlightShadowFilter(0.0f, intensity));
                break;
            case 6:
                gpuImage.setFilter(new GPUImageGaussianBlurFilter(intensity));
                break;
        }
    }

    /**
     * Takes max before min. For example, brightness calls configureSeekBar(1.0f, -1, 0), which
     * gives a range of -1 to 1 starting at 0 and split into 32 steps. apply() pushes the builder's
     * settings to the bar.
     */
    private void configureSeekBar(float maxProgress, int minProgress, int defaultProgress) {
        ConfigBuilder configBuilder = seekBar.getConfigBuilder();
        configBuilder.setMin(minProgress);
        configBuilder.setMax(maxProgress);
        configBuilder.setProgress(defaultProgress);
        configBuilder.setSteps(32);
        configBuilder.apply();
    }

    /**
     * Scrolls the grid one item past the last visible one. With 7 items, if position 5 is the last
     * one shown it scrolls to 6; once 6 is visible it stops, and an empty grid returns at once.
     */
    public void scrolldown(View view) {
        int numItems = recyclerView.getAdapter().getItemCount();
        if (numItems <= 0) {
            return;
        }
        int zeroBasedLastShown = gridLayoutManager.findLastVisibleItemPosition();
        // With the last item already shown there is nothing further to scroll to.
        if (zeroBasedLastShown >= numItems - 1) {
            return;
        }
        gridLayoutManager.smoothScrollToPosition(recyclerView, null, zeroBasedLastShown + 1);
    }

    /**
     * Drops the current adjustment by installing a pass-through filter built from GPUImage's no-op
     * shaders, then returns to the grid. A result already baked in by an earlier grid tap stays,
     * because only the filter is replaced.
     */
    public void cancelop(View view) {
        applied = false;
        gpuImage.setFilter(new GPUImageFilter(GPUImageFilter.NO_FILTER_VERTEX_SHADER,
                GPUImageFilter.NO_FILTER_FRAGMENT_SHADER));
        progressView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);

    }

    /**
     * Keeps the current filter on screen and marks it applied, so the next grid tap bakes it into
     * the image before switching filters.
     */
    public void doneop(View view) {
        applied = true;
        progressView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Renders the image through the current filter and stores it in ImageStore, the same store
     * onCreate reads the photo from.
     */
    public void applySettings() {

        ImageStore.saveBitmap(this, gpuImage.getBitmapWithFilterApplied());
        Toast.makeText(this,"Your setting successfully applied",Toast.LENGTH_LONG).show();

    }

    /**
     * Back tries a Facebook interstitial first, then a Unity ad, and only then plain back
     * navigation. In both ad paths the screen finishes when the ad ends or fails, not through
     * super.
     */
    @Override
    public void onBackPressed() {
        if (interstitialAd.isAdLoaded()) {
            interstitialAd.show();
            // The listener is attached after show(). Dismissal or an error finishes the screen.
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
                    // Interstitial ad failed to load.
                    Log.e("hmm", "Interstitial ad failed to load: " + adError.getErrorMessage());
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
            final PlacementContent placementContent = UnityMonetization.getPlacementContent(placementId);

            // Content of any type other than SHOW_AD skips the ad and goes back normally.
            if (placementContent.getType().equalsIgnoreCase("SHOW_AD")) {
                showAdContent = (ShowAdPlacementContent) placementContent;
                // This activity is passed as the show listener, so its onAdFinished closes the
                // screen.
                showAdContent.show(this, this);
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Starts both Facebook requests from onCreate. The native banner binds itself into the layout
     * once loaded, and the interstitial is loaded early so it may be ready when Back is pressed.
     */
    private void loadAds() {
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
                // Ignores callbacks for any ad other than the one held in nativeBannerAd.
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                // Inflate Native Banner Ad into Container
                bindNativeBannerAd(nativeBannerAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });

        nativeBannerAd.loadAd();

        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.inter1));
        interstitialAd.loadAd();
    }

    /**
     * Inflates the banner layout, adds it to the container, fills it from the ad's metadata and
     * registers it with the SDK for interaction.
     */
    private void bindNativeBannerAd(@NonNull NativeBannerAd nativeBannerAd) {
        // Unregister last ad
        nativeBannerAd.unregisterView();
        // Add the Ad view into the ad container.
        nativeAdContainer = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(AdjustmentActivity.this);
        // Inflate the Ad view.
        nativeAdView = inflater.inflate(R.layout.native_bannerad, nativeAdContainer, false);
        nativeAdContainer.addView(nativeAdView);
        // Create native UI using the ad metadata.
        RelativeLayout adChoicesContainer =
                nativeAdView.findViewById(R.id.ad_choices_container);
        AdChoicesView adChoicesView = new AdChoicesView(AdjustmentActivity.this, nativeBannerAd, true);
        // The AdChoicesView is inserted at index 0, ahead of any other child of its container.
        adChoicesContainer.addView(adChoicesView, 0);
        // Set the Text.
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = nativeAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);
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
        // Only the call-to-action button is passed as clickable, together with the icon view the
        // SDK fills.
        nativeBannerAd.registerViewForInteraction(nativeAdView, nativeAdIconView, clickableViews);
    }


    /**
     * Releases both Facebook ads before super.onDestroy. The null checks cover ads that were never
     * created.
     */
    @Override
    public void onDestroy() {
        // Unregister last ad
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
     * Activity-level banner callback. It returns unless the ad is the held banner and a banner
     * view already exists; in that case it unregisters the ad and binds it again.
     */
    @Override
    public void onAdLoaded(Ad ad) {
        if (nativeBannerAd == null || nativeBannerAd != ad) {
            return;
        }
        // Inflate Native Banner Ad into Container
        if (nativeAdView == null) {
            return;
        }
        nativeBannerAd.unregisterView();
        bindNativeBannerAd(nativeBannerAd);
        nativeBannerAd.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    switch (v.getId()) {
                        case R.id.native_ad_title:

                            break;
                        case R.id.native_ad_call_to_action:
                            break;
                    }
                }
                // Returning false leaves every touch to the views' own handlers.
                return false;
            }
        });
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }

    /**
     * A Unity services error closes the screen.
     */
    @Override
    public void onUnityServicesError(UnityServices.UnityServicesError error, String message) {
        finish();
    }

    @Override
    public void onAdStarted(String placementId) {

    }

    @Override
    public void onAdFinished(String placementId, UnityAds.FinishState finishState) {
        // Every Unity finish state closes the screen, which is how the Unity path of onBackPressed
        // exits.
        finish();
    }
}
