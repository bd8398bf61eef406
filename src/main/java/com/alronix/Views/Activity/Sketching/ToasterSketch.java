/*
 * Shows a stored photo in a GLSurfaceView through GPUImage and lists every filter preset in a
 * three-column grid, where tapping an item applies that filter to the preview. The Apply button
 * saves the filtered preview back to ImageStore. showphoto writes the preview as a PNG to a
 * private file and then opens PhotoView. A native banner ad and an interstitial start loading in
 * onCreate, and the banner is laid out once it arrives. Back press shows a ready interstitial or
 * Unity placement before leaving, and onDestroy releases both ads.
 */
package com.alronix.Views.Activity.Sketching;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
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

import app.adapters.FilterImageAdapter;
import app.filter.FilterPresets;
import app.imaging.thumbnails.utils.FilterItem;
import app.imaging.thumbnails.utils.FilterItemStore;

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
import com.alronix.Views.Activity.PhotoView;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.IUnityServicesListener;
import com.unity3d.services.UnityServices;
import com.unity3d.services.monetization.UnityMonetization;
import com.unity3d.services.monetization.placementcontent.ads.IShowAdListener;
import com.unity3d.services.monetization.placementcontent.ads.ShowAdPlacementContent;
import com.unity3d.services.monetization.placementcontent.core.PlacementContent;
import com.zomato.photofilters.imageprocessors.Filter;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ToasterSketch extends AppCompatActivity implements NativeAdListener, IUnityServicesListener, IShowAdListener {
    /**
     * The photo that filters start from. onCreate fills it from ImageStore, and showphoto replaces
     * it with the filtered preview.
     */
    Bitmap sourceBitmap;
    GPUImage gpuImage;
    List<Filter> filters;
    /**
     * Number of grid columns, passed to both the layout manager and the spacing decoration so the
     * two agree.
     */
    int spanCount = 3;
    int itemSpacing = 10;
    RecyclerView recyclerView;
    GridLayoutManager gridLayoutManager;
    /**
     * Holds the same list, in the same order, that the adapter shows, so a tapped position indexes
     * straight into it.
     */
    List<FilterItem> thumbnails;


    InterstitialAd interstitialAd;
    private NativeBannerAd nativeBannerAd;
    private View nativeAdView;
    private RelativeLayout adContainer;



    /**
     * Starts both loads without waiting for either. The banner is laid out only from its load
     * callback, while the interstitial is only checked for readiness when back is pressed.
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

                // Ignores a callback for any ad other than the current banner, including when the
                // banner field is null.
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }

                showNativeBannerAd(nativeBannerAd);

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

        nativeBannerAd.loadAd();

         interstitialAd = new InterstitialAd(this, getResources().getString(R.string.inters2));
        interstitialAd.loadAd();

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }




    /**
     * Saves the preview as it is shown. The filter is applied to the bitmap before it reaches
     * gpuImage, and no GPU filter is set here, so the result is that filtered bitmap. It goes to
     * the same ImageStore that onCreate reads its photo from.
     */
    public void applySetting() {
        ImageStore.saveBitmap(this, gpuImage.getBitmapWithFilterApplied());
        Toast.makeText(this, "Your setting successfully applied", Toast.LENGTH_LONG).show();
    }


    /**
     * Unity placement whose readiness back press checks.
     */
    private String placementId = "video";
    ShowAdPlacementContent showAdContent;

    /**
     * Acts only once nativeAdView exists, that is after showNativeBannerAd has run at least once.
     * It then rebinds the banner to a newly built view.
     */
    @Override
    public void onAdLoaded(Ad ad) {
        if (nativeBannerAd == null || nativeBannerAd != ad) {
            return;
        }
        if (nativeAdView == null) {
            return;
        }
        nativeBannerAd.unregisterView();
        // Inflate Native Banner Ad into Container
        showNativeBannerAd(nativeBannerAd);
        nativeBannerAd.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    view.getId();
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
    /**
     * Tries the choices in a fixed order: a loaded interstitial first, then the Unity placement if
     * it is ready, and only then the normal back.
     */
    @Override
    public void onBackPressed() {

        // When an ad is shown, the activity is finished by the ad callbacks (dismissed, error or
        // onAdFinished), not by this method.
        if (interstitialAd.isAdLoaded()) {
            interstitialAd.show();
            interstitialAd.setAdListener(new InterstitialAdListener()
            {

                @Override
                public void onError(Ad ad, AdError error) {
                    // Ad error callback
                    Log.e("hmm", "Interstitial ad failed to load: " + error.getErrorMessage());
                    // An error reported after show still closes the screen, as a dismissal would.
                    finish();
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    Log.e("hmm", "g ho gya");
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Ad clicked callback
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged callback
                }

                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    // Interstitial displayed callback
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Interstitial dismissed callback
                    finish();

                }
            });
        }
        else if (UnityMonetization.isReady(placementId)) {
            PlacementContent placementContent = UnityMonetization.getPlacementContent(placementId);
            // Only SHOW_AD content can be cast to ShowAdPlacementContent. Any other type takes
            // the normal back.
            if (placementContent.getType().equalsIgnoreCase("SHOW_AD")) {
                showAdContent = (ShowAdPlacementContent) placementContent;
                showAdContent.show(ToasterSketch.this, this);
            }
            else {
                super.onBackPressed();
            }
        }
        else {
            super.onBackPressed();}
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_filters_actvity);


        // Ads start loading before the photo check, so they load even when the screen closes at
        // once for lack of a photo.
        loadAds();


        gpuImage = new GPUImage(this);
        AppCompatButton applySetting = findViewById(R.id.apply);
        applySetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applySetting();
            }
        });
        GLSurfaceView imageView = findViewById(R.id.imageView);
        // gpuImage draws into this surface, and the bitmap given to setImage is what it shows.
        gpuImage.setGLSurfaceView(imageView);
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
        gridLayoutManager = new GridLayoutManager(this, spanCount);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(spanCount, itemSpacing, true));
        filters = FilterPresets.getAllFilters(this);

        // FilterItemStore is used through static calls, so its items outlive this activity.
        // Clearing it first keeps items from an earlier screen out of the list built next.
        FilterItemStore.clear();
        // Adds one item per preset in preset order. Each item shares the same unfiltered source
        // bitmap and takes its filter's name.
        for (Filter filter : filters) {
            FilterItem item = new FilterItem();
            item.bitmap = sourceBitmap;
            item.filter = filter;
            item.name = filter.getName();
            FilterItemStore.addFilter(item);
        }
        thumbnails = FilterItemStore.getFilters(this);
        FilterImageAdapter filterAdapter = new FilterImageAdapter(this, sourceBitmap, thumbnails);
        recyclerView.setAdapter(filterAdapter);


        recyclerView.addOnItemTouchListener(
                new RecyclerClickListener(this, recyclerView, new RecyclerClickListener.ItemClickListener() {
                    @Override public void onItemClick(View view, int position) {
                        // sourceBitmap is reassigned only to its own mutable ARGB_8888 copy. The
                        // filter runs on a bitmap made from that copy, and only the result goes to
                        // gpuImage.
                        sourceBitmap = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
                        gpuImage.setImage(thumbnails.get(position).filter.processFilter(Bitmap.createBitmap(sourceBitmap)));
                    }

                    @Override public void onItemLongClick(View view, int position) {
                    }
                })
        );

    }
    /**
     * Unregisters the banner from its views before destroying it, then destroys the interstitial,
     * all before the activity's own teardown.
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

    @Override
    public void onAdStarted(String placementId) {
    }

    /**
     * Any Unity services error closes the screen.
     */
    @Override
    public void onUnityServicesError(UnityServices.UnityServicesError error, String message) {
        finish();
    }



    /**
     * Closes the screen whatever the finish state, whether the ad completed, was skipped or
     * failed.
     */
    @Override
    public void onAdFinished(String placementId, UnityAds.FinishState finishState) {
        finish();
    }
    /**
     * The View argument is not read, and the scroll goes through the grid's layout manager.
     */
    public void scrolldown(View view) {

        // Scrolls one item past the last visible one; for example, last visible 4 scrolls to 5.
        // An empty adapter does nothing.
        int itemCount = recyclerView.getAdapter().getItemCount();
        if (itemCount <= 0) {
            return;
        }

        // When nothing is visible, this returns NO_POSITION (-1), so the scroll target becomes 0.
        // With the last item already visible there is nothing further to scroll to.
        int lastVisiblePosition = gridLayoutManager.findLastVisibleItemPosition();
        if (lastVisiblePosition >= itemCount - 1) {
            return;
        }

        gridLayoutManager.smoothScrollToPosition(recyclerView, null, lastVisiblePosition + 1);
    }

  /**
   * After this runs, sourceBitmap holds the filtered preview, so later filter taps start from it.
   * The PNG is built in memory before the file is opened, so an exception while compressing leaves
   * any earlier file untouched.
   */
  public void showphoto(View view) {
      sourceBitmap = gpuImage.getBitmapWithFilterApplied();
      try {
          ByteArrayOutputStream byteStream = new ByteArrayOutputStream();

          // PNG is lossless, so the quality value of 100 has no effect.
          sourceBitmap.compress(Bitmap.CompressFormat.PNG, 100, byteStream);
          // MODE_PRIVATE overwrites any earlier "myImage". PhotoView is not started if the write
          // fails.
          try (FileOutputStream fileOutputStream = openFileOutput("myImage", Context.MODE_PRIVATE)) {
              fileOutputStream.write(byteStream.toByteArray());
          }

      } catch (Exception e) {
          e.printStackTrace();
          Toast.makeText(this, "Your photo could not be saved", Toast.LENGTH_LONG).show();
          return;
      }

      startActivity(new Intent(ToasterSketch.this, PhotoView.class));
    }


    /**
     * Builds a fresh banner view from the ad's metadata and adds it to the container.
     * unregisterView first releases any view the ad was bound to.
     */
    private void showNativeBannerAd(NativeBannerAd nativeBannerAd) {
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        adContainer = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        nativeAdView = inflater.inflate(R.layout.native_bannerad, adContainer, false);
        adContainer.addView(nativeAdView);

        // Add the AdChoicesView
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdChoicesView adChoicesView = new AdChoicesView(this, nativeBannerAd, true);
        // Index 0 places the AdChoices view before any other child of its container.
        adChoicesContainer.addView(adChoicesView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIcon = nativeAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

        // Setting the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // an ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());

        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());

        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // You can use the following to specify the clickable areas.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdCallToAction);
        // Only the call-to-action button is listed as clickable. The icon view is passed
        // separately for the ad to draw its icon into.
        nativeBannerAd.registerViewForInteraction(nativeAdView, nativeAdIcon, clickableViews);
    }


}
