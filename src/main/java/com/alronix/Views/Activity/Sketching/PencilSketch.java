/*
 * Turns the photo held in ImageStore into a pencil sketch and shows it in a GPUImage view; Apply
 * saves the result and showphoto previews it. onCreate reads the photo and the launch flags, then
 * processImageAsync runs sketch on a worker thread. Inside sketch, desaturate makes a grey copy,
 * invert and BitmapBlur make a blurred negative, and blend colour-dodges the two into the sketch.
 * The result returns to the UI thread, where the darksketch flag adds an invert filter before the
 * image is set. Facebook ads are reloaded on every resume and released in onDestroy, and back
 * press shows an interstitial or Unity ad before closing.
 */
package com.alronix.Views.Activity.Sketching;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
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
import com.alronix.Utils.BitmapBlur;
import com.alronix.Utils.ImageStore;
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
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorInvertFilter;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class PencilSketch extends AppCompatActivity implements NativeAdListener, IUnityServicesListener, IShowAdListener {
    GPUImage gpuImage;
    InterstitialAd interstitialAd;
    private NativeBannerAd nativeBannerAd;
    private View adView;
    private RelativeLayout adContainer;
    /**
     * Holds the source photo, then the sketch once the worker finishes, then the filtered output
     * after applySetting. It is written on the worker thread and read on the UI thread.
     */
    Bitmap resultBitmap = null;
    /**
     * Progress indicator shown while the sketch is being built; it must be found in onCreate
     * before processImageAsync runs.
     */
    View progressView;
    private Boolean sketch = false;
    /**
     * When true, the shown sketch is inverted by a GPUImage filter rather than by changing
     * resultBitmap.
     */
    private Boolean darkSketch = false;
    private String placementId = "video";
    ShowAdPlacementContent showAdContent;

    /**
     * Shows the progress view, builds the sketch off the UI thread, and posts the GPUImage updates
     * back to the UI thread. A second call would start another thread on whatever resultBitmap
     * holds at that moment.
     */
    private void processImageAsync() {

        progressView.setVisibility(View.VISIBLE);
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
               resultBitmap =  sketch(resultBitmap);



                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(darkSketch)
                        {
                            // The filter is set before the image, so the dark variant is the
                            // GPUImage-drawn inverse of the sketch while resultBitmap itself stays
                            // un-inverted.
                            gpuImage.setFilter(new GPUImageColorInvertFilter());
                        }

                        gpuImage.setImage(resultBitmap);
                        progressView.setVisibility(View.GONE);

                    }
                });
            }
        };
        new Thread(runnable).start();
    }
    private void loadAds() {
        // Each resume loads new ads, so the ones from the last visit are released first.
        if (nativeBannerAd != null) {
            nativeBannerAd.unregisterView();
            nativeBannerAd.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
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


        // This screen uses its own interstitial placement string.
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.inters3));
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

    public void applySetting() {
        // resultBitmap is replaced by GPUImage's output, so after Apply it includes the dark
        // inversion when that filter is set.
        resultBitmap=gpuImage.getBitmapWithFilterApplied();
        ImageStore.saveBitmap(this, resultBitmap);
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
        // screen completes the back action.
        finish();
    }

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
        // placement, else the normal back action. When an ad is shown, closing happens in that
        // ad's dismiss, error or finish callback.
        if (interstitialAd.isAdLoaded()) {
            interstitialAd.show();

            // Attached right after show. Dismissal or an error closes the screen.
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
                // The activity itself is the IShowAdListener, so onAdFinished closes the screen
                // afterwards.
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
        setContentView(R.layout.activity_pencil_sketch);

        gpuImage = new GPUImage(this);
        progressView = findViewById(R.id.pg);
        gpuImage.setGLSurfaceView(findViewById(R.id.imageView));
        AppCompatButton saveButton= findViewById(R.id.apply);

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applySetting();
            }
        });

        // Both flags default to false when the launching intent does not carry them. Of the two,
        // only darkSketch is read again in this class.
        sketch = getIntent().getBooleanExtra("sketch", false);
        darkSketch = getIntent().getBooleanExtra("darksketch", false);


        // With nothing in ImageStore there is no photo to sketch, so the screen closes with a
        // message.
        if(ImageStore.getBitmap(this)!=null)
        {
            // ImageStore.getBitmap is called a second time here to keep the bitmap that passed the
            // null test.
            resultBitmap = ImageStore.getBitmap(this);
        }
        else
        {
            Toast.makeText(this, "Choose a photo first", Toast.LENGTH_LONG).show();
            finish();
            return;
        }


        // Runs only after the null check, so the worker never receives a null bitmap from this
        // call.
        processImageAsync();

    }

    @Override
    public void onDestroy() {
        if (nativeBannerAd != null) {
            nativeBannerAd.unregisterView();
            nativeBannerAd.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }


    @Override
    protected void onResume() {
        super.onResume();
        loadAds();

    }


    /**
     * Writes the picture as currently displayed, filter included, as a PNG to the app-private file
     * myImage, then opens PhotoView. resultBitmap is left unchanged.
     */
    public void showphoto(View view) {
        try {
            ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
            Bitmap img = gpuImage.getBitmapWithFilterApplied();
            img.compress(Bitmap.CompressFormat.PNG, 100, byteStream);
            try (FileOutputStream fileOutputStream = openFileOutput("myImage", Context.MODE_PRIVATE)) {
                fileOutputStream.write(byteStream.toByteArray());
            }


        } catch (
                Exception e)

        {
            e.printStackTrace();
            // PhotoView would show a stale or missing picture, so it is not opened.
            Toast.makeText(this, "Your photo could not be saved", Toast.LENGTH_LONG).show();
            return;
        }
        Intent i = new Intent(this, PhotoView.class);
        startActivity(i);
    }




    /**
     * Builds the photo negative with a colour matrix: each of R, G and B becomes 255 minus itself
     * and alpha is kept. For example, a red value of 200 becomes 55 and a black pixel becomes
     * white. The output is a new ARGB_8888 bitmap of the same size, and the input is not modified.
     */
    public static Bitmap invert(Bitmap bitmap) {

        float[]  invertMatrix =
                {       -1, 0, 0, 0, 255,
                        0,-1,  0, 0, 255,
                        0, 0, -1, 0, 255,
                        0, 0,  0, 1, 0 };



        ColorMatrixColorFilter invertFilter = new ColorMatrixColorFilter(new ColorMatrix(invertMatrix));

        Bitmap invertedBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(invertedBitmap);

        Paint paint = new Paint();

        paint.setColorFilter(invertFilter);

        canvas.drawBitmap(bitmap, 0, 0, paint);

        return invertedBitmap;

    }






    /**
     * Blends the grey image with a blurred copy of its negative. Where the two agree, in flat
     * areas, pixels go to white; at edges, where the blur differs, pixels stay darker. For
     * example, grey 100 against a blurred negative of 155 gives white, while against 120 it gives
     * 189. Each step allocates a new bitmap.
     */
    public Bitmap sketch(Bitmap bitmap)
    {
        Bitmap grayscale = desaturate(bitmap);

        Bitmap inverted  = invert(grayscale);

        Bitmap blurScale = BitmapBlur.blur(this, inverted);

        return blend(blurScale,grayscale);
    }



    public static Bitmap desaturate(Bitmap bm) {
        // Draws the image through a zero-saturation colour matrix, giving a grey copy whose R, G
        // and B are equal. The output is RGB_565, so alpha is dropped and the channels lose
        // precision; blend later copies it to ARGB_8888.
        Bitmap outputImg = Bitmap.createBitmap(bm.getWidth(), bm.getHeight(), Bitmap.Config.RGB_565);

        Canvas c = new Canvas(outputImg);
        Paint paint = new Paint();
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0f);
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
        paint.setColorFilter(filter);
        c.drawBitmap(bm, 0, 0, paint);

        return outputImg;
    }

    /**
     * Colour-dodges bottom, used as the mask, into top, used as the image, pixel by pixel. It
     * returns a new opaque ARGB_8888 bitmap the size of top. bottom must have at least as many
     * pixels as top, or reading its buffer runs out; any extra bottom pixels are ignored. Only the
     * temporary copy of bottom is recycled.
     */
    public Bitmap blend(Bitmap top, Bitmap bottom)
    {

        //Copy the given bitmaps, the top one modifiable
        Bitmap result = top.copy(Bitmap.Config.ARGB_8888, true);
        Bitmap bottomCopy = bottom.copy(Bitmap.Config.ARGB_8888, false);

        //Allocate new buffers to iterate over the pixels of the bitmaps
        IntBuffer topBuffer = IntBuffer.allocate(result.getWidth() * result.getHeight());
        result.copyPixelsToBuffer(topBuffer);
        // Copying advances the buffer's position, so rewind is needed for the loop to read from
        // the first pixel.
        topBuffer.rewind();
        IntBuffer bottomBuffer = IntBuffer.allocate(bottomCopy.getWidth() * bottomCopy.getHeight());
        bottomCopy.copyPixelsToBuffer(bottomBuffer);
        bottomBuffer.rewind();

        //Prepare a new buffer for storing the computed target colors
        IntBuffer targetBuffer = IntBuffer.allocate(result.getWidth() * result.getHeight());
        targetBuffer.rewind();

        //Do the blending
        while(targetBuffer.position() < targetBuffer.limit()) {
            int bColor = bottomBuffer.get();
            int tColor = topBuffer.get();

            int bR = Color.red(bColor);
            int bG = Color.green(bColor);
            int bB = Color.blue(bColor);

            int tR = Color.red(tColor);
            int tG = Color.green(tColor);
            int tB = Color.blue(tColor);


            // Alpha is forced to fully opaque for every pixel, whatever the inputs held.
            int a = 255;
            // The grey channel acts as the mask and the blurred inverse acts as the image.
            int r = colorDodge(bR, tR);
            int g = colorDodge(bG, tG);
            int b = colorDodge(bB, tB);


            //Set the target color
            targetBuffer.put(Color.argb(a, r, g, b));
        }
        targetBuffer.rewind();
        // Without the rewind, the buffer's position would sit at its end and the copy would have
        // nothing to read.
        result.copyPixelsFromBuffer(targetBuffer);
        bottomCopy.recycle();
        return result;
    }

    /**
     * Returns mask × 256 / (255 − image), capped at 255. An image value of 255 returns 255
     * directly, which avoids dividing by zero. Example: mask 100 with image 155 gives 25600 / 100
     * = 256, capped to 255; mask 100 with image 120 gives 25600 / 135 = 189.6, which the cast
     * truncates to 189.
     */
    private int colorDodge(int maskColor, int imageColor) {
        float image = imageColor;
        float mask = maskColor;
        return (int) (image == 255 ? image : Math.min(255, ((long) mask << 8) / (255 - image)));
    }


    /**
     * Builds the banner's view from the native_bannerad layout, fills it with the ad's texts and
     * AdChoices badge, and registers it for the icon and call-to-action button. Unregistering
     * first detaches the ad from any view it was registered on before.
     */
    private void populateNativeAd(NativeBannerAd nativeBannerAd) {

        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        adContainer = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        adView = inflater.inflate(R.layout.native_bannerad, adContainer, false);
        // Only the newest ad's view stays in the container.
        adContainer.removeAllViews();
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
