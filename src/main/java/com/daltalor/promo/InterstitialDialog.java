/*
 * Shows a full-screen poster dialog for one promoted app at a time, limited to one per intervalMs.
 * showIfDue is the entry point: once the interval has passed it calls pickNextAd to advance the
 * static currentIndex through defaultAdIds, then creates the dialog, whose onCreate inflates the
 * layout and loads that entry's poster. A poster tap opens the app's store page, and the close
 * button or back key dismisses it. currentIndex, lastShownTime and intervalMs are static and
 * shared by every instance, and loadCurrentIndex and saveCurrentIndex keep the index in
 * preferences.
 */
package com.daltalor.promo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.daltalor.ads.R;
import com.google.analytics.tracking.android.EasyTracker;

public class InterstitialDialog extends Dialog implements android.view.View.OnClickListener {
	private RelativeLayout posterLayout;
    private ImageView adImage;
    private ImageButton closeButton;

    private ImageView posterImage;

    private static Handler handler = new DialogHandler();

    /**
     * Rotation order for pickNextAd, showPoster and onClick; currentIndex indexes this array
     * rather than holding an app id.
     */
    public static int[] defaultAdIds = {103, 100, 101, 114, 117,
		109, 106,
		112, 105,
		108, // sketch guru
		116, 104};
	
    public static int[] extendedAdIds = {103, 100, 101, 114, 117,
		109, 106,
		112, 105,
		108, // sketch guru
		116, 104,
		118, // xmas doodle
		122,
		123
		};
		
    public static int[] fallbackAdIds = {106, 114, 118, 122, 109, 112, 110, 113, 105, 123};
    
    private long openedTime;
    
    /**
     * 600000 ms is ten minutes; setIntervalMs changes this one static value for all later
     * showIfDue calls.
     */
    private static long intervalMs = 600000L; 	// interval between showing
    private static long lastShownTime;		// helper to track when last shown
    /**
     * -1 means nothing has been picked, so the first scan in pickNextAd starts at index 0.
     */
    private static int currentIndex = -1;		// current ad to show

    public InterstitialDialog(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
	}
    
    /**
     * A rectangle drawn at alpha 180 of 255, so the screen behind the dialog stays partly visible.
     */
    private Drawable createBackground() {
    	RectShape rect = new RectShape();
        ShapeDrawable p = new ShapeDrawable(rect);
        p.setAlpha(180);
        return p;
    }

    public static void setIntervalMs(int aIntervalMs) {
    	intervalMs = aIntervalMs;
    }
    
    /**
     * We may need to load cached values from SharedPreference
     */
    public static void loadCurrentIndex(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("ads_status",
                Context.MODE_PRIVATE);
        currentIndex = prefs.getInt("current_app_index", -1);
    }
    
	/**
	 * Casts to Activity, so the context must be one. Activity.getPreferences is scoped to that
	 * activity, so flags written from another activity are not seen; id 103, for example, is
	 * stored as App_103.
	 */
	private static boolean isAdShown(Context aContext, int aAdId) {
		Activity activity = (Activity) aContext;
		String key = shownPrefKey(aAdId);
		SharedPreferences prefs = activity.getPreferences(Context.MODE_PRIVATE);
		return prefs.getBoolean(key, false);
	}
	
	private static String shownPrefKey(int aAdId) {
		return "App_" + aAdId;
	}

    
	public static void saveCurrentIndex(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("ads_status",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("current_app_index", currentIndex);
        editor.commit();
    }
	
	private static void markAdShown(Context aContext, int aAdId) {
		Activity activity = (Activity) aContext;
		String key = shownPrefKey(aAdId);
		SharedPreferences prefs = activity.getPreferences(Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(key, true);
		editor.commit();
	}

    /**
     * If currentIndex is still -1 the array read throws, the catch returns false and the dialog
     * opens without a poster.
     */
    private boolean showPoster() {
    	try {
    		Context context = getContext();
    		Resources res = context.getResources();
    		DisplayMetrics metr = res.getDisplayMetrics();

            posterLayout.setVisibility(View.VISIBLE);
            
            int posterRes = 0;
            
            AppCatalog catalog = new AppCatalog();
            posterRes = catalog.posterFor(defaultAdIds[currentIndex]);
        	posterImage.setImageResource(posterRes);
        	return true;
    	}
    	catch (Exception ex) {
    		ex.printStackTrace();
    		return false;
    	}
    }
    
	public static boolean showIfDue(Context context) {
		long now = System.currentTimeMillis();
		
		// With intervalMs 600000 the stamp becomes now - 480000, so this first test sees 480000,
		// which is not above 600000, and returns false; a call made more than 120000 ms later
		// passes.
		if (lastShownTime == 0) {
			// first check: make the ad due two minutes from now
			lastShownTime = now - intervalMs + 2 * 60 * 1000;
		}
		Log.i("InHouse Ads", "now "+ now + ", timestamp " + lastShownTime + ", interv " + intervalMs); 
		// The comparison is strict. When no ad can be picked the stamp is left as it was, so the
		// next call tries again at once.
		if ((now - lastShownTime) > intervalMs) {
			// move to next ads
			boolean nextReady = pickNextAd(context);
			if (!nextReady) return false;

			InterstitialDialog interstitialDialog = new InterstitialDialog(context);
			
			int windowFlags = WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_FULLSCREEN;
			interstitialDialog.getWindow().setFlags(windowFlags, WindowManager.LayoutParams.FLAG_FULLSCREEN|WindowManager.LayoutParams.FLAG_FULLSCREEN);
		    interstitialDialog.show();

		    AppCatalog catalog = new AppCatalog();
		    int curAd = defaultAdIds[currentIndex];
		    String adTitle = catalog.titleFor(curAd);
		    com.flurry.android.FlurryAgent.logEvent(adTitle+": app poster popup", null);
		    
			lastShownTime = now;	// timestamp this as shown
	        return true;
		}
		
		return false;
	}

	/**
	 * Tries defaultAdIds.length slots starting after currentIndex and wrapping by modulo, so the
	 * current entry comes last; with 12 ids and currentIndex 10 the order is 11, 0, 1, ..., 10.
	 * Flagged entries are skipped, and in this file the flag is set only for apps found installed.
	 * An id absent from the active catalog has a null package, which the installed list never
	 * holds, so it gets picked. Returns false, with currentIndex unchanged, once every entry is
	 * flagged or installed.
	 */
	private static boolean pickNextAd(Context aContext) {
		AppCatalog catalog = new AppCatalog();
		
		for (int i = currentIndex + 1; i <= currentIndex + defaultAdIds.length; i ++) {
			int nextIdx = i % defaultAdIds.length;
		
			int adId = defaultAdIds[nextIdx];		
			String pkgName = catalog.packageNameFor(adId);
			
			if (isAdShown(aContext, adId)) continue;
			if (InstalledApps.isPackageInstalled(aContext, pkgName)) {
				// already installed: never offer it again
				markAdShown(aContext, adId);
				continue;
			} else {
				currentIndex = nextIdx;
				return true;
			}
		}
		
		return false;
	}
	
	@Override
	public void onClick(View view) {
		if (view != adImage && view != closeButton) {
			// Poster taps within 1000 ms of onCreate are ignored and the dialog stays open; other
			// views besides the poster and the two close targets do nothing.
			if (view == posterImage && System.currentTimeMillis() - openedTime > 1000) {
				AppCatalog catalog = new AppCatalog();
				// set this to be ad poster
				AppCatalog.utmMedium = "poster";
				int adId = defaultAdIds[currentIndex];
				String adTitle = catalog.titleFor(adId);
			    com.flurry.android.FlurryAgent.logEvent(adTitle+": app poster clicked", null);
			    EasyTracker.b().sendEvent("poster", adTitle, "click", Long.valueOf(0));

				catalog.openAppPage(getContext(), defaultAdIds[currentIndex]);
			    dismiss();
			}
		} else {
			AppCatalog catalog = new AppCatalog();
			int curAd = defaultAdIds[currentIndex];
			String adTitle = catalog.titleFor(curAd);
		    com.flurry.android.FlurryAgent.logEvent(adTitle+": app poster canceled", null);
		    dismiss();
		}
    }


	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Start time for the 1000 ms tap delay in onClick.
        openedTime = System.currentTimeMillis();
        
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        RelativeLayout wrapRelativeAbsLayout = new RelativeLayout(getContext());
        LinearLayout wrapLinearLayout = new LinearLayout(getContext());
        
        LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	View view = inflater.inflate(R.layout.djinterstitial, null);
        wrapLinearLayout.addView(view);
        posterLayout = (RelativeLayout)wrapLinearLayout.findViewById(R.id.interstitialDefault);
        posterImage = (ImageView) wrapLinearLayout.findViewById(R.id.interstitialDefaultImageView);
        posterImage.setOnClickListener(this);
        
        wrapRelativeAbsLayout.addView(wrapLinearLayout);
        
        // Must follow the findViewById calls above, because showPoster uses posterLayout and
        // posterImage.
        showPoster();
	    closeButton = (ImageButton) wrapLinearLayout.findViewById(R.id.defaultCloseButton);
	    closeButton.setOnClickListener(this);

        
        ViewGroup.LayoutParams fillParent = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                                                   ViewGroup.LayoutParams.FILL_PARENT);        
	    addContentView(wrapRelativeAbsLayout, fillParent);
        
	    
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.dimAmount=0.0f;

	    getWindow().setBackgroundDrawable(createBackground());
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK) 
		{ 
			dismiss();
			  return true; 
		} 
		else 
		{ 
			  return super.onKeyDown(keyCode, event); 
		}   
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
