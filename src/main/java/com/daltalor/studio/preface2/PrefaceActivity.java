/*
 * Home screen activity for the painting app: it wires the start buttons to the painting, photo and
 * gallery screens, shows a row of promoted app icons and, unless pro is active, requests banner,
 * interstitial and Chartboost ads on each resume. Rate and quit prompts depend on the private
 * preferences "israted", "ask-rate-time" and "moregame_click_number" together with
 * Paintor.totalUseTime. onCreate runs the hooks onPrefaceStart, onPrefaceSetup and onPrefaceLoad
 * in that order, then runs onPrefaceOpen only when no shared image was handled. The chartboost
 * field set in onCreate is later used by onStart, onResume, onStop and the back handlers.
 */
package com.daltalor.studio.preface2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.daltalor.a.LayoutSettings;
import com.daltalor.a.PhotoLoader;
import com.daltalor.promo.AppCatalog;
import com.daltalor.promo.AppIconAdapter;
import com.daltalor.promo.InterstitialDialog;
import com.daltalor.promo.MarketUtil;
import com.daltalor.studio.ads.AdTimer;
import com.daltalor.studio.paintorcore.Ids;
import com.daltalor.studio.paintorcore.Layouts;
import com.daltalor.studio.paintorcore.Strings;
import com.daltalor.studio.paintorcore.Styles;
import com.daltalor.studio.paintorcore.gallery.GalleryPickerActivity;
import com.daltalor.studio.paintorcore.paintor.Paintor;
import com.daltalor.studio.paintorcore.pro.ProFeatures;
import com.flurry.android.FlurryAgent;
import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GAServiceManager;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;

public class PrefaceActivity extends Activity implements View.OnClickListener, AdListener {

    /**
     * 1000 * 60 * 15 = 900000; until total use time exceeds this, onResume hides the rate and
     * more-games buttons and the back key skips the rate prompt.
     */
    public static long minUseTime = 1000 * 60 * 15; // 15 mins

    int resumeCount = 0;

    /**
     * Cached copy of the "israted" preference; onResume and onKeyDown reload it before reading it.
     */
    private boolean isRated = false;

    /**
     * Loaded from "moregame_click_number" in each onResume, so openMoreGames increments the stored
     * count rather than starting again from zero.
     */
    private int moreGameClicks;
    

    private Chartboost chartboost;

    private InterstitialAd interstitial;

    private ChartboostDelegate chartboostListener = new ChartboostAdapter(this);

    /**
     * Called by RateListener and RateAndQuitListener; the flag is set before it is saved, so the
     * next onResume hides the rate button.
     */
    final void markRated() {
        isRated = true;
        new AppCatalog().openOwnMarketPage(getApplicationContext());
        saveRatedFlag();
    }

    /**
     * The positive button carries the cancel label and does nothing; only the neutral button marks
     * the app rated.
     */
    private void showRateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(Strings.preface_rate_title);
        final RateCancelListener cancelListener = new RateCancelListener(this);
        builder.setMessage(Strings.preface_rate_msg).setCancelable(true)
                .setPositiveButton(Strings.preface_rate_cancel, cancelListener)
                .setNeutralButton(Strings.preface_rate, new RateListener(this));
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void loadRatedFlag() {
        // getPreferences returns a file private to this activity, so these keys are not shared
        // with other activities; a missing key reads as false.
        SharedPreferences settings = getPreferences(Context.MODE_PRIVATE);
        isRated = settings.getBoolean("israted", false);
    }

    private void saveRatedFlag() {
        SharedPreferences settings = getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("israted", isRated);
        editor.commit();
    }

    GridView adsGrid;

    AppIconAdapter adsAdapter;

    /**
     * Needs the layout to be set first, and must run before onResume, whose refreshAdsGrid uses
     * both fields.
     */
    private void initAdsGrid() {
        adsGrid = (GridView) findViewById(Ids.app_ads_grid);
        adsAdapter = new AppIconAdapter(this);
        adsGrid.setOnItemClickListener(new GridItemClickListener(this));
    }

    private void refreshAdsGrid() {
        adsGrid.setAdapter(adsAdapter);
        adsAdapter.shuffle(this);
        // The column count equals the item count, so all icons sit in one row.
        adsGrid.setNumColumns(adsAdapter.getCount());
    }

    protected void onIconClicked(int appId) {
        AppCatalog catalog = new AppCatalog();
        String appName = catalog.titleFor(appId);
        FlurryAgent.logEvent("app icon clicked: " + appName, null);
        // Set before openAppPage so the opened link carries this medium.
        AppCatalog.utmMedium = "icon_ads";
        catalog.openAppPage(this, appId);
        GoogleAnalytics.getInstance(this).a()
                .sendEvent("icon_ads", "click", catalog.titleFor(appId), 0L);
    }

    private void openMoreGames() {
        Tracker tracker = GoogleAnalytics.getInstance(this).a();
        
        // The count is saved before the market opens; all three branches below open the market
        // home, and only a Google market build without pro also sends the analytics event.
        moreGameClicks++;
        SharedPreferences settings = getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("moregame_click_number", moreGameClicks);
        editor.commit();
        
        boolean shouldGoogleAnalytics = MarketUtil.isGoogleMarket(this);
        if (shouldGoogleAnalytics) {
            if (ProFeatures.isPro()) {
                AppCatalog.openMarketHome(this);
            } else {
            	tracker.sendEvent("preface","more apps","DJS",0L);
                AppCatalog.openMarketHome(this);
            }
        } else
            AppCatalog.openMarketHome(this);
    }

    private void showQuitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(Strings.preface_quit_title);
        // Positive finishes the activity; neutral only closes the dialog.
        final QuitConfirmListener okListener = new QuitConfirmListener(this);
        final QuitCancelListener cancelListener = new QuitCancelListener(this);
        builder.setMessage(Strings.preface_quit_msg).setCancelable(true)
                .setPositiveButton(Strings.preface_quit_yes, okListener)
                .setNeutralButton(Strings.preface_quit_cancel, cancelListener);

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void showQuitRateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(Strings.preface_quit_title);
        // Three choices: rate (mark rated, then finish), exit without rating, or stay.
        final RateAndQuitListener okListener = new RateAndQuitListener(this);
        final QuitExitListener exitListener = new QuitExitListener(this);
        final QuitStayListener cancelListener = new QuitStayListener(this);
        builder.setMessage(Strings.preface_quit_rate_msg).setCancelable(true)
                .setNeutralButton(Strings.preface_quit_yes, exitListener)
                .setNegativeButton(Strings.preface_quit_cancel, cancelListener)
                .setPositiveButton(Strings.preface_quit_rate, okListener);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    public long getLaunchTime() {
        SharedPreferences settings = getPreferences(Context.MODE_PRIVATE);
        // Returns Paintor's static total use time; isLaunchedLongEnough compares it with
        // minUseTime.
        return Paintor.totalUseTime;
    }

    private boolean isLaunchedLongEnough() {
        // Strictly greater, so a time of exactly 900000 is not yet long enough.
        return getLaunchTime() > minUseTime;
    }

    // minimum time between two rate prompts
    public static long askRateInterval = 1000 * 60 * 10; // 10 mins

    private long getLastAskRateTime() {
    	SharedPreferences settings = getPreferences(Context.MODE_PRIVATE);
    	// A default of 0 means never asked, so the first check passes.
    	return settings.getLong("ask-rate-time", 0);
    }

    private void saveAskRateTime() {
        long now = System.currentTimeMillis();
        SharedPreferences settings = getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putLong("ask-rate-time", now);
        editor.commit();
    }

    /**
     * Example: last ask at 1000000 and now 1700000 gives an interval of 700000, above 600000, so
     * the prompt is due; a clock set back gives a negative interval and false.
     */
    private boolean isAskRateDue() {
        long lastTime = getLastAskRateTime();
        long now = System.currentTimeMillis();
        long interval = now - lastTime;

        if (interval > askRateInterval) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView in showPrefaceLayout, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (!MarketUtil.isAmazonMarket(this)) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
        // Chosen before the layout and the icon adapter are built, so the grid uses the matching
        // catalog.
        AppCatalog.useFullCatalog = MarketUtil.isGoogleMarket(this);
        showPrefaceLayout();

        Button b = (Button) findViewById(Ids.preface_button_doodle_on_canvas);
        b.setOnClickListener(this);
        b = (Button) findViewById(Ids.preface_button_doodle_on_photo);
        // This button may be absent from some layouts; the other lookups assume their views exist.
        if (b != null)
            b.setOnClickListener(this);
        b = (Button) findViewById(Ids.preface_button_gallery);
        b.setOnClickListener(this);
        b = (Button) findViewById(Ids.preface_button_more_games);
        b.setOnClickListener(this);

        ImageView v = (ImageView) findViewById(Ids.preface_button_rate);
        v.setOnClickListener(this);

        onPrefaceStart();

        initAdsGrid();

        MarketUtil.isGoogleMarket(this);
        // 600000 ms is a ten-minute interval between interstitial dialogs.
        InterstitialDialog.setIntervalMs(600000);

        onPrefaceSetup();

        onPrefaceLoad();

        // Every later lifecycle and key handler calls this instance, so it has to be set here
        // before they run.
        chartboost = Chartboost.a();
        chartboost.onCreate(this, AdTimer.chartboostAppId, AdTimer.chartboostAppSignature, chartboostListener);
        chartboost.b();
        
        TypedArray a = obtainStyledAttributes(Styles.PaintingThumbnailGallery,
                new int[] {
                        android.R.attr.numColumns, android.R.attr.padding
                });
        // Only numColumns at index 0 is read, falling back to 3 when the style lacks it.
        int colCount = a.getInt(0, 3);
        a.recycle();
        LayoutSettings.setColumnCount(colCount);

        setAppSource();

        Intent intent = getIntent();
		Uri url = intent.getData();
		
		EasyTracker.a().a((Context) this);
		// The path is tracked only when the launch intent carries a data URI.
		if(intent.getData() != null) {
			EasyTracker.b().d(url.getPath());
		}
		
        GAServiceManager.a().setDispatchPeriod(180);
        
        // An image share intent goes to onImageIntent instead of onPrefaceOpen.
        if (!handleSendIntent()) {
            onPrefaceOpen();
        }
        // Paired with saveCurrentIndex in onDestroy, so the interstitial rotation persists across
        // launches.
        InterstitialDialog.loadCurrentIndex(this);
    }

    @Override
    public void onDestroy() {
        InterstitialDialog.saveCurrentIndex(this);

        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always reported consumed; other keys report what super does with them.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // When chartboost.j() returns true, neither dialog opens, yet the key is still
            // reported consumed.
            if (!chartboost.j()) {
                loadRatedFlag();
                // The ask time is saved before the dialog is shown, so even a dismissed prompt
                // waits ten minutes before the next one.
                if (!isRated && isLaunchedLongEnough() && isAskRateDue()) {
                    saveAskRateTime();
                    showQuitRateDialog();
                } else {
                    showQuitDialog();
                }
            }
        } else {
            // Only non-back keys reach the framework.
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    /**
     * The four onPreface hooks are empty here and exist for subclasses.
     */
    public void onPrefaceOpen() {
    }

    public void onPrefaceSetup() {
    }

    public void onPrefaceStart() {
    }

    public void onPrefaceLoad() {

    }

    public void showPrefaceLayout() {
        setContentView(Layouts.preface);
    }

    /**
     * Passed to Flurry in onStart; subclasses supply the real key.
     */
    public String getAnalyticsKey() {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        ImageView v = (ImageView) findViewById(Ids.preface_button_rate);
        loadRatedFlag();
        // Hidden once rated or before the minimum use time, visible otherwise.
        if (isRated || !isLaunchedLongEnough())
            v.setVisibility(View.GONE);
        else
            v.setVisibility(View.VISIBLE);
        Button moreGameButton = (Button) findViewById(Ids.preface_button_more_games);
        if (isLaunchedLongEnough()) {
            moreGameButton.setVisibility(View.VISIBLE);
        } else {
            moreGameButton.setVisibility(View.GONE);
        }
        
        // Shuffles the icons again on every resume.
        refreshAdsGrid();
        resumeCount++;

        moreGameClicks = getPreferences(Context.MODE_PRIVATE).getInt("moregame_click_number", 0);
        
        loadBannerAd();
        
        // Pro users get no full-screen ads. An Exception is reported to Flurry with its message,
        // and an Error is swallowed so the screen still opens.
        try {
            if (!ProFeatures.isPro()) {
                tryShowAd();
                // Caching runs before the show attempt, so chartboost.e() may already be true when
                // tryShowChartboost checks it.
                cacheChartboost();
                tryShowChartboost();
                loadInterstitial();
            }
        } catch (Exception e) {
            FlurryAgent.onError("preface onresume", e.getMessage(), "fix");
        } catch (Error e) {
         
        }

    }

    /**
     * Any exception, such as a layout with no ad view, is ignored and no banner loads.
     */
    public void loadBannerAd() {
        try {
            AdView av = (AdView) findViewById(Ids.ad);
            av.loadAd(new AdRequest());
        } catch (Exception e) {

        }
    }

    /**
     * True means a request was started, not that an ad arrived; arrival is handled in onReceiveAd.
     */
    public boolean loadInterstitial() {
        boolean isLoaded = false;
        try {
            // AdTimer.shouldShowInsert gates a fresh InterstitialAd, and onReceiveAd matches the
            // ad against this field.
            if (AdTimer.shouldShowInsert()) {
                interstitial = new InterstitialAd(this, AdTimer.interstitialAdUnitId);
                AdRequest adRequest = new AdRequest();
                interstitial.loadAd(adRequest);
                interstitial.setAdListener(this);
                isLoaded = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
        return isLoaded;
    }

    public boolean tryShowAd() {
        boolean shown = InterstitialDialog.showIfDue(this);
        if(shown){
            // The timer is marked only when the dialog really showed.
            AdTimer.markOtherShown();
            
        }
        return shown;
        

    }


    public boolean tryShowChartboost() {
        boolean displayed = false;
        // chartboost.e() is checked only when AdTimer allows a full-screen ad. markFullShown runs
        // first, so a display call that throws still counts as shown, while displayed stays false.
        if(AdTimer.shouldShowFull() && chartboost.e()){
            try {
                AdTimer.markFullShown();
                chartboost.d();
                chartboost.k();
                displayed = true;
            } catch (Exception e) {
            } catch (Error e) {
            }
        }
        return displayed;

    }
    
    public void cacheChartboost() {
        if (!chartboost.e())
            chartboost.c();        

    }
    public void openPaintor(String action) {
        Intent i = new Intent();
        i.setAction(action);
        // Explicit target: the intent always opens Paintor, whatever the action string.
        i.setClass(this, Paintor.class);
        startActivity(i);
    }

    public void openPaintorWithData(String action, Uri data) {
        Intent i = new Intent();
        i.setAction(action);
        i.setData(data);
        i.setClass(this, Paintor.class);
        startActivity(i);
    }

    public void pickPhotoFromDevice() {
        // Request code 400 is the one onActivityResult handles.
        PhotoLoader.pickImage(this, 400);
    }

    public void pickFromGallery() {
        Intent i = new Intent(Intent.ACTION_PICK);
        i.setClass(this, GalleryPickerActivity.class);
        startActivityForResult(i, 2);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == Ids.preface_button_doodle_on_canvas) {
            openPaintor(Paintor.ACTION_DOODLE_CANVAS);
        } else if (view.getId() == Ids.preface_button_doodle_on_photo) {
            pickPhotoFromDevice();
        } else if (view.getId() == Ids.preface_button_more_games) {
            FlurryAgent.logEvent("click More Apps", null);
            openMoreGames();
        } else if (view.getId() == Ids.preface_button_gallery) {
            pickFromGallery();
        } else if (view.getId() == Ids.preface_button_rate) {
            FlurryAgent.logEvent("click rate", null);
            showRateDialog();
        }
    }

    @Override
    protected void onActivityResult(int requestCode,
                                    int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 400:
                // Only a successful pick opens Paintor with the chosen image URI; a cancelled pick
                // leaves the screen as it is.
                if (resultCode == RESULT_OK) {
                    Uri uri = data.getData();
                    openPaintorWithData(Paintor.ACTION_DOODLE_PHOTO, uri);
                }
        }
    }

    public void setAppSource() {
        // Overridable tag that AppCatalog uses for links; onCreate sets it before any icon or
        // market link can open.
        AppCatalog.utmContent = "DJS";
    }

    public void onImageIntent(Intent intent) {
    }

    public boolean handleSendIntent() {
        // Get intent, action and MIME type
        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();

        // True only for ACTION_SEND whose MIME type starts with "image/", such as "image/png"; any
        // other intent returns false.
        if (Intent.ACTION_SEND.equals(action) && type != null) {
            if (type.startsWith("image/")) {
                onImageIntent(intent);
                return true;
            }
        }
        return false;
    }

    @Override
    public void onBackPressed() {
    	// When chartboost.j() returns true, the back press does not close the activity.
    	if(!chartboost.j())
    		super.onBackPressed();
      }

    @Override
    public void onStart() {
        super.onStart();
        // chartboost.a, Flurry and EasyTracker start here and are matched by chartboost.b, Flurry
        // and EasyTracker in onStop.
        try {
            chartboost.a(this);
            FlurryAgent.onStartSession(this, getAnalyticsKey());
            EasyTracker.a().a(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only a NullPointerException is caught here; any other exception propagates.
        try {
            FlurryAgent.onEndSession(this);

            chartboost.b(this);

            EasyTracker.a().b(this);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

	@Override
	public void onReceiveAd(Ad ad) {
		Log.d("OK","Received ad");
		
	      // Banner callbacks are ignored; only the interstitial requested in loadInterstitial
	      // triggers interstitial.a() and AdTimer.markInsertShown.
	      if (ad == interstitial) {
              interstitial.a();
              AdTimer.markInsertShown();
          }
	}

	@Override
	public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error) {
		Log.i("OK", "face to get ads" + error.toString());
	}

	@Override
	public void onPresentScreen(Ad ad) {
		
	}

	@Override
	public void onLeaveApplication(Ad ad) {
		
	}

	@Override
	public void onDismissScreen(Ad ad) {
		
	}
    
}
