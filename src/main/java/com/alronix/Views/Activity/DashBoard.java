/*
 * Shows the app's main screen: a two-column grid of sixteen fixed menu rows, the current photo, a
 * native ad and a switch that queues background work. onCreate sets the layout and calls
 * setupViews, which wires every view; loadMenuItems then builds the rows on a worker thread and
 * returns to the UI thread to fill the shared items list, show the photo and start the ad load.
 * The photo comes from ImageStore when it holds one, otherwise from the URI kept in preferences,
 * and onResume shows ImageStore's bitmap again when it has one. Save and share write that bitmap
 * to a new PNG, keep its path in savedPhotoPath, and pass that path to the media scanner and, for
 * share, to a share chooser.
 */
package com.alronix.Views.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import app.adapters.DashboardAdapter;
import app.model.DashItem;
import app.prefs.AppPreferences;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.MediaViewListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.kyleduo.switchbutton.SwitchButton;
import com.alronix.R;
import com.alronix.Services.WorkManagers;
import com.alronix.Utils.DialogHelper;
import com.alronix.Utils.GridSpacingItemDecoration;
import com.alronix.Utils.ImageStore;
import com.unity3d.services.UnityServices;
import com.unity3d.services.monetization.IUnityMonetizationListener;
import com.unity3d.services.monetization.UnityMonetization;
import com.unity3d.services.monetization.placementcontent.core.PlacementContent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Serves as the listener for drawer items, native ad callbacks and the display switch, so several
 * unrelated events come back to methods of this one class.
 */
public class DashBoard extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, NativeAdListener, CompoundButton.OnCheckedChangeListener {

    DashboardAdapter adapter;
    FloatingActionButton editFab, saveFab, shareFab, dreamInfoFab;
    /**
     * Column count for the grid; the same value goes to GridSpacingItemDecoration so the spacing
     * matches the columns.
     */
    int spanCount = 2;
    /**
     * Gap used by the grid decoration, in whatever unit GridSpacingItemDecoration applies.
     */
    int spacing = 10;
    ImageView imageView;
    Uri imageUri;
    /**
     * Set by newPhotoPath just before each save or share, then read by scanSavedPhoto and
     * sharePhoto, so those two must run only after it is set.
     */
    String savedPhotoPath;
    /**
     * Holds the bitmap last read from ImageStore or the stored URI; it stays null when that load
     * fails.
     */
    Bitmap photoBitmap;
    /**
     * The same list object is handed to the adapter, so rows added to it later appear after
     * notifyDataSetChanged.
     */
    private ArrayList<DashItem> items;
    AppPreferences preferences;
    RecyclerView recyclerView;
    SwitchButton displaySwitch;
    /**
     * Kept so that load callbacks can compare the ad they receive with the latest one by identity,
     * and so that onDestroy can release it.
     */
    private NativeAd nativeAd;
    /**
     * Stays null until populateAdView inflates it; onAdLoaded returns early while it is null.
     */
    private LinearLayout adView;
    private LinearLayout adContainer;
    /**
     * Reused for each row built in loadMenuItems, and written on the worker thread there.
     */
    DashItem dashItem;

    /**
     * Returns a path in a fixed folder under external storage, creating the folder first when it
     * is missing. The file name is the current time in milliseconds, e.g. 1234567890123.png, so
     * two saves in the same millisecond get the same path and the later one overwrites the
     * earlier. The result of mkdirs is not checked; a folder that could not be made shows up later
     * as an IOException when the file is opened.
     */
    private String newPhotoPath(){
        File file = new File(Environment.getExternalStorageDirectory().getPath(), "Pencil Sketch Photo Amoled/Sketch Saved Photos");
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath() + "/" + System.currentTimeMillis() + ".png";
    }
    /**
     * Must run after setContentView, since every lookup here needs the inflated layout. Listeners
     * are attached first, then the items list and the background fill start, then the adapter is
     * attached, and the saved switch state is restored last.
     */
    private void setupViews(){
        MonetizationListener listener = new MonetizationListener();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        editFab = findViewById(R.id.editphoto);
        saveFab = findViewById(R.id.savephoto);
        shareFab = findViewById(R.id.share);
        displaySwitch = findViewById(R.id.displayon);
        displaySwitch.setOnCheckedChangeListener(this);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle links the toolbar's navigation button to the drawer; syncState makes the icon
        // match whether the drawer is open or shut.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        preferences = new AppPreferences(this);
        recyclerView = findViewById(R.id.rv);
        imageView = findViewById(R.id.imageView);
        // The third argument true is passed to the decoration together with the same span count
        // and spacing.
        recyclerView.setLayoutManager(new GridLayoutManager(this, spanCount));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, true));
        // items must exist before the adapter is built below; loadMenuItems builds the rows on a
        // background thread and adds them to this list on the UI thread.
        items = new ArrayList<>();
        // Starts the background fill at once; the rows reach the adapter, with a notification,
        // after this method has attached it.
        loadMenuItems();
        dreamInfoFab = findViewById(R.id.dreaminfo);
        dreamInfoFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the text of the dreaminfo string resource in an alert from the shared
                // DialogHelper instance.
                DialogHelper.instance.showAlert(DashBoard.this,getResources().getString(R.string.dreaminfo));
            }
        });
        editFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), ChoosePhoto.class);
                // These flags start ChoosePhoto as the root of a fresh task and clear the current
                // one, so this dashboard is removed rather than left behind it in the back stack.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
        shareFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Share first writes the current bitmap to a new file, then shares that file.
                // When the file could not be written, nothing is shared.
                photoBitmap = ImageStore.getBitmap(DashBoard.this);
                savedPhotoPath = newPhotoPath();
                try (FileOutputStream out = new FileOutputStream(savedPhotoPath)) {
                    // Quality 100 is ignored for PNG, which is lossless.
                    photoBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    // The media scanner is told only after compress has written the file, and
                    // still inside the try, so a failed write never reaches it.
                    scanSavedPhoto();
                    Toast.makeText(DashBoard.this, "Your photo successfully saved", Toast.LENGTH_LONG).show();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(DashBoard.this, "Your photo could not be saved", Toast.LENGTH_LONG).show();
                    return;
                }
                // Runs only after the try completed; sharePhoto reads the savedPhotoPath set a few
                // lines above.
                sharePhoto();
            }
        });
        saveFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same write as share, but on an IOException only the stack trace is printed and
                // no message is shown.
                photoBitmap = ImageStore.getBitmap(DashBoard.this);
                savedPhotoPath = newPhotoPath();
                try (FileOutputStream out = new FileOutputStream(savedPhotoPath)) {
                    photoBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    scanSavedPhoto();

                    Toast.makeText(DashBoard.this, "Your photo successfully saved", Toast.LENGTH_LONG).show();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
        // Built with the list that loadMenuItems fills later, so it may start empty and show rows
        // only after the notify on the UI thread.
        adapter = new DashboardAdapter(DashBoard.this, items, preferences);

        recyclerView.setAdapter(adapter);
        // The switch state is kept as the string "1" or "0" under "AmoldDisplay". It is set
        // checked here without firing onCheckedChanged, so the worker is queued once.
        if (preferences.getString("AmoldDisplay").contains("1")) {
            enqueueWorker();
            displaySwitch.setCheckedNoEvent(true);
        }

        // Starts Unity monetization with the activity, the game ID string and the shared listener;
        // the last argument is false. The listener is also set again on the next line.
        UnityMonetization.initialize(this, "YOUR_UNITY_GAME_ID", listener, false);
        UnityMonetization.setListener(listener);
    }
    /**
     * Creates a native ad from the placement ID in the Native string resource and starts loading
     * it. Its callbacks go to the anonymous listener set here, in which only onAdLoaded does any
     * work.
     */
    private void loadNativeAd() {
        nativeAd = new NativeAd(this, getResources().getString(R.string.Native));
        nativeAd.setAdListener(new NativeAdListener() {

            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {

                // Ignores the callback when the field is null or holds a different ad, e.g. one
                // created by a later call of this method.
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                // This path calls populateAdView directly, without the adView check and unregister
                // step of the activity's own onAdLoaded.
                populateAdView(nativeAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        nativeAd.loadAd();
    }
    /**
     * Receives Unity placement and error callbacks; each method body is empty, so ready content,
     * state changes and errors have no effect on the screen.
     */
    private class MonetizationListener implements IUnityMonetizationListener {
        @Override
        public void onPlacementContentReady(String placementId, PlacementContent placementContent) {

        }

        @Override
        public void onPlacementContentStateChange(String placementId, PlacementContent placementContent, UnityMonetization.PlacementContentState previousState, UnityMonetization.PlacementContentState newState) {
        }

        @Override
        public void onUnityServicesError(UnityServices.UnityServicesError error, String message) {
        }

    }
    /**
     * Builds the fixed menu titles on a worker thread, then goes back to the UI thread to hand them
     * to the adapter, show the photo and start the ad.
     */
    private void loadMenuItems(){
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
///////// to set menu items   ////////
                // The rows go into this thread's own list; the UI thread hands them to the adapter.
                final ArrayList<DashItem> menuItems = new ArrayList<>();

                // Sixteen rows in a fixed order; this order is the order the grid shows, from "Set
                // AMOLED" to "Feedback".
                dashItem = new DashItem();
                dashItem.setText("Set AMOLED");
                menuItems.add(dashItem);
                dashItem = new DashItem();
                dashItem.setText("Photo Cropping");
                menuItems.add(dashItem);
                dashItem = new DashItem();
                dashItem.setText("Simple Sketch");
                menuItems.add(dashItem);
                dashItem = new DashItem();
                dashItem.setText("Rotation");
                menuItems.add(dashItem);
                dashItem = new DashItem();
                dashItem.setText("View Amoled");
                menuItems.add(dashItem);
                dashItem = new DashItem();
                dashItem.setText("Dark Sketch");
                menuItems.add(dashItem);
                dashItem = new DashItem();
                dashItem.setText("Mars Sketch");
                menuItems.add(dashItem);
                dashItem = new DashItem();
                dashItem.setText("OldMan Sketch");
                menuItems.add(dashItem);
                dashItem = new DashItem();
                dashItem.setText("Toaster Sketch");
                menuItems.add(dashItem);
                dashItem = new DashItem();
                dashItem.setText("Cartoon Sketch");
                menuItems.add(dashItem);
                dashItem = new DashItem();
                dashItem.setText("Collage Sketch");
                menuItems.add(dashItem);
                dashItem = new DashItem();
                dashItem.setText("Signatures");
                menuItems.add(dashItem);
                dashItem = new DashItem();
                dashItem.setText("Write on Sketch");
                menuItems.add(dashItem);
                dashItem = new DashItem();
                dashItem.setText("Sketch Art");
                menuItems.add(dashItem);
                dashItem = new DashItem();
                dashItem.setText("Bug Report");
                menuItems.add(dashItem);
                dashItem = new DashItem();
                dashItem.setText("Feedback");
                menuItems.add(dashItem);
///////////////////photo viewer on dashboard//////////////////
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Adding and then notifying in the same UI-thread step keeps the adapter's
                        // count in line with the list.
                        items.addAll(menuItems);
                        adapter.notifyDataSetChanged();
                        // Prefers the bitmap ImageStore already holds; only when it returns null
                        // is the photo read again from the URI saved under "URI".
                        if (ImageStore.getBitmap(DashBoard.this) != null) {
                            photoBitmap = ImageStore.getBitmap(DashBoard.this);
                            imageView.setImageBitmap(photoBitmap);
                        }else {
                            // The preference holds the URI as text, so it is parsed back here
                            // before the content resolver reads it.
                            imageUri = Uri.parse(preferences.getString("URI"));
                            try {
                                // Only a photo that loaded is saved; a failure is told to the user.
                                photoBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                            } catch (IOException e) {
                                e.printStackTrace();
                                Toast.makeText(DashBoard.this, "Your photo could not be loaded", Toast.LENGTH_LONG).show();
                            }

                            // Storing both the bitmap and its copy means the next
                            // ImageStore.getBitmap call, such as the one in onResume, finds it
                            // without reading the URI again.
                            if (photoBitmap != null) {
                                ImageStore.saveBitmap(DashBoard.this, photoBitmap);
                                ImageStore.saveBitmapCopy(DashBoard.this,photoBitmap);
                            }
                            // When the load failed, photoBitmap may still be null here, and a null
                            // bitmap leaves the view with no image.
                            imageView.setImageBitmap(photoBitmap);
                        }

                        // The ad load starts only after the rows and the photo are in place.
                        loadNativeAd();
                    }
                });
            }
        };
        // A plain thread with no handle kept; it ends once the UI work has been posted.
        new Thread(runnable).start();
    }
    /**
     * Public with a single View parameter, the form a layout click handler needs; opens the app's
     * store page with ACTION_VIEW.
     */
    public void RateUs(View view) {
        Intent goToMarket = new Intent(Intent.ACTION_VIEW)
                .setData(Uri.parse("market://details?id=com.alronix"));
        startActivity(goToMarket);
    }
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Opens a store search for the publisher's apps; same handler form as RateUs.
     */
    public void moreapps(View view) {

        Intent goToMarket = new Intent(Intent.ACTION_VIEW)
                .setData(Uri.parse("market://search?q=pub:Sample Apps Studio"));
        startActivity(goToMarket);
    }
    /**
     * The activity's own NativeAdListener callback. It runs only for the current ad and only once
     * adView exists, i.e. after populateAdView has already run once; it then unregisters the old
     * views before filling the layout again.
     */
    @Override
    public void onAdLoaded(Ad ad) {
        if (nativeAd == null || nativeAd != ad) {
            return;
        }
        if (adView == null) {
            return;
        }
        // Unregister last ad
        nativeAd.unregisterView();
        populateAdView(nativeAd);
        // Returning false leaves the touch unconsumed, so normal click handling on the ad still
        // takes place.
        nativeAd.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    switch (v.getId()) {
                    }
                }
                return false;
            }
        });
    }
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.getId() == R.id.displayon) {
            if (isChecked) {
                enqueueWorker();
                preferences.putString("AmoldDisplay", "1");
            } else {
                preferences.putString("AmoldDisplay", "0");
            }
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dash_board);
        setupViews();
    }
    @Override
    public void onDestroy() {

        if (nativeAd != null) {
            nativeAd.unregisterView();
            nativeAd.destroy();
        }
        super.onDestroy();
    }
    @Override
    protected void onResume() {
        super.onResume();
        if (ImageStore.getBitmap(this) != null) {
            photoBitmap = ImageStore.getBitmap(DashBoard.this);
            imageView.setImageBitmap(photoBitmap);
        }
        // Set on every resume; each call replaces the previous listener, so only one is active.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DashBoard.this, PhotoView.class);
                // PhotoView gets the boolean extra "fromdashboard" set to true with each launch
                // from here.
                intent.putExtra("fromdashboard", true);
                startActivity(intent);
            }
        });
    }
    /**
     * Public click handler that sends a plain-text message naming the app and its store listing
     * through a chooser.
     */
    public void shareapp(View view) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Pencil Sketch Amoled");
        shareIntent.putExtra(Intent.EXTRA_TEXT, "I just found this beautiful  App  \"" + "Pencil Sketch Amoled " + "\"" + " on Play Store- Download Free Now\n" + " https://play.google.com/store/apps/details?id=com.alronix");
        startActivity(Intent.createChooser(shareIntent, "Share via"));
    }
    /**
     * Builds a one-time request for the WorkManagers worker tagged "canceltag" and hands it to the
     * default WorkManager. Each call adds a separate request; nothing here makes it unique.
     */
    private void enqueueWorker() {
        WorkRequest.Builder<OneTimeWorkRequest.Builder, OneTimeWorkRequest> requestBuilder = new OneTimeWorkRequest.Builder(
                WorkManagers.class);
        requestBuilder.addTag("canceltag");
        OneTimeWorkRequest workRequest = requestBuilder.build();
        WorkManager.getInstance().enqueue(workRequest);
    }
    /////////method to scan saved photo/////////////////
    private void scanSavedPhoto() {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File file = new File(savedPhotoPath);
        Uri contentUri = Uri.fromFile(file);
        intent.setData(contentUri);
        sendBroadcast(intent);
    }

    /////////method for share///////////////
    public void sharePhoto() {

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/png");
        File file = new File(savedPhotoPath);
        Uri contentUri = Uri.fromFile(file);
        shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
        startActivity(Intent.createChooser(shareIntent, "Share Photo!"));
    }
    /**
     * Fills the native ad layout for the given ad and registers its views. Each call inflates a
     * new ad unit, adds it to the container, and inserts a new AdChoices view at index 0 of its
     * own container.
     */
    private void populateAdView(NativeAd nativeAd) {

        // Clears any earlier registration before this ad's views are registered again further
        // down.
        nativeAd.unregisterView();
        // Add the Ad view into the ad container.
        adContainer = findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        adView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_unit, adContainer, false);
        adContainer.addView(adView);
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdChoicesView adChoicesView = new AdChoicesView(this, nativeAd, true);
        adChoicesContainer.addView(adChoicesView, 0);
        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        // Only logs media events under the tag "g"; no playback state is kept.
        nativeAdMedia.setListener(new MediaViewListener() {
            @Override
            public void onVolumeChange(MediaView mediaView, float volume) {
                Log.i("g", "MediaViewEvent: Volume " + volume);
            }

            @Override
            public void onPause(MediaView mediaView) {
                Log.i("g", "MediaViewEvent: Paused");
            }

            @Override
            public void onPlay(MediaView mediaView) {
                Log.i("g", "MediaViewEvent: Play");
            }

            @Override
            public void onComplete(MediaView mediaView) {
                Log.i("g", "MediaViewEvent: Completed");
            }

            @Override
            public void onEnterFullscreen(MediaView mediaView) {
                Log.i("g", "MediaViewEvent: EnterFullscreen");
            }

            @Override
            public void onExitFullscreen(MediaView mediaView) {
                Log.i("g", "MediaViewEvent: ExitFullscreen");
            }

            @Override
            public void onFullscreenBackground(MediaView mediaView) {
                Log.i("g", "MediaViewEvent: FullscreenBackground");
            }

            @Override
            public void onFullscreenForeground(MediaView mediaView) {
                Log.i("g", "MediaViewEvent: FullscreenForeground");
            }
        });

        TextView socialContextView = adView.findViewById(R.id.native_ad_social_context);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);


        socialContextView.setText(nativeAd.getAdSocialContext());
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        // INVISIBLE hides the button but keeps its space in the layout, unlike GONE.
        nativeAdCallToAction.setVisibility(
                nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the icon, media and call-to-action views respond to clicks; the title, body and
        // labels do not.
        clickableViews.add(nativeAdIcon);
        clickableViews.add(nativeAdMedia);
        clickableViews.add(nativeAdCallToAction);

        // Binds the ad to the whole unit, its media and icon views, with the three clickable views
        // chosen above.
        nativeAd.registerViewForInteraction(
                adView, nativeAdMedia, nativeAdIcon, clickableViews);


        // Tags each view with the role it plays in the ad layout.
        NativeAdBase.NativeComponentTag.tagView(nativeAdIcon, NativeAdBase.NativeComponentTag.AD_ICON);
        NativeAdBase.NativeComponentTag.tagView(nativeAdTitle, NativeAdBase.NativeComponentTag.AD_TITLE);
        NativeAdBase.NativeComponentTag.tagView(nativeAdBody, NativeAdBase.NativeComponentTag.AD_BODY);
        NativeAdBase.NativeComponentTag.tagView(socialContextView, NativeAdBase.NativeComponentTag.AD_SOCIAL_CONTEXT);
        NativeAdBase.NativeComponentTag.tagView(nativeAdCallToAction, NativeAdBase.NativeComponentTag.AD_CALL_TO_ACTION);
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
     * Home finishes the activity and starts it again with the same intent, which runs onCreate
     * afresh. The drawer is closed for every item, and returning true marks the item as handled.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        int id = item.getItemId();



        if (id == R.id.home) {
            Intent intent = getIntent();
            finish();
            startActivity(intent);
        } else if (id == R.id.rate) {

            Intent goToMarket = new Intent(Intent.ACTION_VIEW)
                    .setData(Uri.parse("market://details?id=com.alronix"));
            startActivity(goToMarket);
        } else if (id == R.id.share) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Pencil Sketch Amoled");
            // The same message that shareapp sends.
            shareIntent.putExtra(Intent.EXTRA_TEXT, "I just found this beautiful  App  \"" + "Pencil Sketch Amoled " + "\"" + " on Play Store- Download Free Now\n" + " https://play.google.com/store/apps/details?id=com.alronix");
            startActivity(Intent.createChooser(shareIntent, "Share via"));
        } else if (id == R.id.moreapps) {
            Intent goToMarket = new Intent(Intent.ACTION_VIEW)
                    .setData(Uri.parse("market://search?q=pub:Sample Apps Studio"));
            startActivity(goToMarket);
        }
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
}
