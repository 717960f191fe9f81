/*
 * Extends the shared Paintor activity with a horizontal brush panel, an eraser, shake-to-clear and
 * saved brush preferences. Most state it works on, such as painting, history, mode and the brush
 * fields, lives in Paintor, and this class reads and updates it from menu, icon and shake
 * callbacks. Brush icons come from BrushIconAdapter, and clicks on them return through onClick,
 * recognised by view id 20000. The shake sensor is created with the activity and released in
 * onDestroy. It is started or paused by the shake-to-clear setting and by the resume and pause
 * callbacks.
 */
package com.daltalor.studio.paintor;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TableRow;

import com.daltalor.a.PhotoLoader;
import com.daltalor.a.ShakeDetector;
import com.daltalor.promo.MarketUtil;
import com.daltalor.studio.feature.FeatureFlags;
import com.daltalor.studio.brush3.BrushFilter;
import com.daltalor.studio.paintorcore.paintor.Paintor;
import com.daltalor.studio.brush4.PaintState;
import com.joy.child.draw.R;
import com.umeng.analytics.MobclickAgent;

public class KidooPaintor extends Paintor {
    private HorizontalScrollView brushPanel;
    private TableRow brushGrid;
    private BrushIconAdapter brushAdapter;

    /**
     * Whether a shake clears the canvas; written and read with the preferences and toggled from
     * the options menu.
     */
    private boolean shakeToClear = false;
    private ShakeDetector shakeSensor = new ShakeDetector();
    /**
     * Receives the current brushStyle when the eraser icon is chosen.
     */
    private int savedBrushStyle = 642;
    private float defaultBrushSize = 70;
    
    /**
     * Id of the shake-to-clear options item, used both when the menu is built and when a selection
     * is handled.
     */
    private final int shakeMenuId = 136;

    /**
     * Create Paintor Class.
     */
    public KidooPaintor() {
    }

    private void initBrushPanel() {
        brushPanel = (HorizontalScrollView) this.findViewById(R.id.brush_panel);
        brushGrid = (TableRow) this.findViewById(R.id.brush_grid);

        // Every icon view is built up front, added to the row and given this activity as click
        // listener; the tag is set again to the style getView already stored.
        brushAdapter = new BrushIconAdapter(this);
        int len = brushAdapter.getCount();
        for (int i = 0; i < len; i++) {
            View v = brushAdapter.getView(i, null, null);
            v.setTag(brushAdapter.getItem(i));
            v.setOnClickListener(this);
            brushGrid.addView(v);
        }
    }

    private void hideBrushPanel() {
        this.brushPanel.setVisibility(View.GONE);
    }
    
    private void showBrushPanel() {
        this.brushPanel.setVisibility(View.VISIBLE);
    }

    final void onShake() {
        // With no painting yet, a shake does nothing.
        if (painting == null) return;

        // With resetBackgroundOnClear set, a shake also takes the next background color from
        // paintState before clearing; either way history is reset and one empty entry recorded
        // after the clear.
        if (resetBackgroundOnClear) {
            backgroundColor = paintState.nextColor();
            history.reset();
            mode = 1;
            painting.setBackgroundColor(backgroundColor);
            updateButtons();
            painting.clear();
            history.record(null, false);
        } else {
            painting.clear();
            updateButtons();
            history.reset();
            mode = 1;
            history.record(null, false);
        }
    }

    private void onIconClicked(int style) {
        // Style 112 is the eraser; it paints with the background color instead of the brush color.
        if (style == 112) {
            // brushStyle is not changed for the eraser, so it still names the last drawing brush.
            savedBrushStyle = brushStyle;
            // for erasing
            painting.setBrushType(style);
            painting.setBrushColor(backgroundColor);
        } else {
            // for drawing
            brushStyle = (style == 1105 && !painting.isBackgroundDark())
                    ? 1361 : style;
            painting.setBrushFlags(6);
            painting.setBrushType(brushStyle);
            painting.setBrushColor(brushColor);
        }

        // The panel hides after any pick, eraser included.
        hideBrushPanel();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.daltalor.studio.paintorcore.paintor.Paintor#initContentView()
     */
    @Override
    public void initContentView() {
        // Feature-enabled builds get the pro layout first, then the Amazon store variant is
        // checked, else the default lite layout is used.
        if (FeatureFlags.isEnabled()) {
            setContentView(R.layout.main_pro);
        } else if (MarketUtil.isAmazonMarket(this)) {
            setContentView(R.layout.main_lite_amazon);
        } else {
            setContentView(R.layout.kidoo_main_lite);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.daltalor.studio.paintorcore.paintor.Paintor#onMenuIconClicked(int)
     */
    @Override
    protected void onMenuIconClicked(int menuItemId) {
        switch (menuItemId) {
        case R.drawable.btn_eraser:
            // for erasing
            painting.setBrushType(112);
            // Eraser width is 30 scaled by screen density and truncated to a whole number: 45 at
            // density 1.5, 82 at 2.75.
            painting.setBrushSize((float) (int) (30 * density));
            // Unlike onIconClicked, this path leaves brushStyle and savedBrushStyle alone.
            painting.setBrushColor(backgroundColor);
            break;
        default:
            super.onMenuIconClicked(menuItemId);
            break;
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.daltalor.studio.paintorcore.paintor.Paintor#onPictureResult(Intent result)
     */
    @Override
    public void onPictureResult(Intent data) {
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.daltalor.studio.paintorcore.paintor.Paintor#startPainting(boolean)
     */
    @Override
    protected void startPainting(boolean paintMode) {
        // A new non-textured painting gets a fresh background color, an empty history and a clear
        // canvas, then returns early; a textured one goes through applyPaintState and the shared
        // tail below. Opening a picture starts the image picker with request code 400 and then
        // runs the same tail.
        if (paintMode) {
            if (!paintState.isTextured()) {
                backgroundColor = paintState.nextColor();
                history.reset();
                mode = 1;
                painting.setBackgroundColor(backgroundColor);
                updateButtons();
                painting.clear();
                history.record(null, false);

                applyBrushStyle();
                return;
            }
            applyPaintState();

        } else {// Open Picture
            PhotoLoader.pickImage(this, 400);
        }

        // Tail shared by the textured and open-picture paths: refresh buttons, empty the history,
        // set mode to 1 and reapply the brush.
        updateButtons();
        history.reset();
        mode = 1;

        applyBrushStyle();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.daltalor.studio.paintorcore.paintor.Paintor#setDefaults()
     */
    @Override
    public void setDefaults() {
        // set default value
        backgroundColor = Color.BLACK;
        brushStyle = 53;
        brushSize = 8f;
        brushColor = Color.RED;
        brushMode = 1;
        brushAlpha = 255;

        // set default value
        brushFlow = 255; // flow
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.daltalor.studio.paintorcore.paintor.Paintor#createPaintState()
     */
    @Override
    public void createPaintState() {
        paintState = new PaintState();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.daltalor.studio.paintorcore.paintor.Paintor#getShareText()
     */
    @Override
    public String getShareText() {
        return this.getString(R.string.share_text);
    }
    
    /* (non-Javadoc)
     * @see com.daltalor.studio.paintorcore.paintor.Paintor#showBrushPicker()
     */
    @Override
    public void showBrushPicker() {
        showBrushPanel();
    }
    
    /* (non-Javadoc)
     * @see com.daltalor.studio.paintorcore.paintor.Paintor#applyBrushStyle()
     */
    @Override
    public void applyBrushStyle() {
        updateBrushStyle();
    }

    public void updateBrushStyle() {
        // Styles 1105 and 1361 form a pair chosen by background darkness: a dark background gets
        // 1105 and any other gets 1361, whichever of the two was set before. Other styles pass
        // through untouched.
        if (brushStyle == 1105 || brushStyle == 1361) {
            if (painting.isBackgroundDark()){
                brushStyle = 1105;
            } else {
                brushStyle = 1361;
            }
        }

        
        // Brush flags are set to 6 here whatever brushMode holds.
        painting.setBrushFlags(6);
        painting.setBrushType(brushStyle);
        painting.setBrushColor(brushColor);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.daltalor.studio.paintorcore.paintor.Paintor#initMenuBar()
     */
    @Override
    protected void initMenuBar() {
        
        // set MenuIcons
        menuBarContainer = (LinearLayout) findViewById(R.id.scroll_paint_menu_bar_container);
        // Menu views come from Paintor's getMenuIconView and are tagged with the adapter's items,
        // in adapter order.
        menuIconGrid = (TableRow) findViewById(R.id.menu_icon_grid);

        menuAdapter = new MenuIconAdapter(this);

        int len = menuAdapter.getCount();
        for (int i = 0; i < len; i++) {
            View v = getMenuIconView(i, null, null);
            v.setTag(menuAdapter.getItem(i));
            menuIconGrid.addView(v);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.daltalor.studio.paintorcore.paintor.Paintor#hideMenu()
     */
    @Override
    protected void hideMenu() {
        // menuHidden keeps the hide animation from repeating; once it is true, both ternaries give
        // GONE, so the toolbar and the brush panel are hidden.
        if (!menuHidden) {
            menuHidden = true;
            toolbar.startAnimation(hideAnimation);
            toolbar.setVisibility(menuHidden ? View.GONE : View.VISIBLE);
            brushPanel.setVisibility(menuHidden ? View.GONE : View.VISIBLE);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.daltalor.studio.paintorcore.paintor.Paintor#hidePanels()
     */
    @Override
    protected void hidePanels() {
        // hide Menu
        menuBarContainer.setVisibility(View.GONE);
        brushPanel.setVisibility(View.GONE);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.daltalor.studio.paintorcore.paintor.Paintor#showMenu()
     */
    @Override
    protected void showMenu() {
        // Only the toolbar comes back; the brush panel stays hidden until showBrushPicker opens
        // it.
        if (menuHidden) {
            menuHidden = false;
            toolbar.setVisibility(menuHidden ? View.GONE : View.VISIBLE);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.daltalor.studio.paintorcore.paintor.Paintor#savePreferences()
     */
    @Override
    protected void savePreferences() {
        // preferences
        SharedPreferences. Editor ed = getPreferences(MODE_PRIVATE).edit();
        // Marker that preferences have been written at least once.
        ed.putString("pref-saved", "yes");
        // Save Paint Setting
        ed.putInt("background-color", backgroundColor);
        ed.putInt("brush-style", brushStyle);
        ed.putFloat("brush-size", brushSize);
        ed.putInt("brush-color", brushColor);
        ed.putInt("brush-mode", brushMode);
        ed.putInt("brush-alpha", brushAlpha);
        // brushAlpha is stored under both the alpha and the pressure keys; loadPreferences reads
        // pressure last, so that key decides the alpha on load.
        ed.putInt("brush-pressure", brushAlpha);
        ed.putInt("brush-flow", brushFlow);
        ed.putBoolean("shake-to-clear", shakeToClear);
        // commit writes the values synchronously before returning.
        ed.commit();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.daltalor.studio.paintorcore.paintor.Paintor#loadPreferences()
     */
    @Override
    protected void loadPreferences() {
        SharedPreferences settings = getPreferences(MODE_PRIVATE);
        // Read Preview Paint Settings
        String saved = settings.getString("pref-saved", null);
        // The defaults are the same as setDefaults.
        backgroundColor = settings.getInt("background-color", Color.BLACK);
        brushStyle = settings.getInt("brush-style",
                53);
        brushColor = settings.getInt("brush-color",
                Color.RED);
        brushSize = settings.getFloat("brush-size", 8.0f);
        // Whatever brush-mode holds, brushMode ends as 6 after the next line.
        brushMode = settings.getInt("brush-mode",
                6);
        brushMode = 6;
        brushAlpha = settings.getInt("brush-alpha",
                255);
        // This read replaces the brush-alpha value just read; with no saved pressure the alpha
        // becomes 65.
        brushAlpha = settings.getInt("brush-pressure",
         65);
        brushFlow = settings.getInt("brush-flow", 65);

        painting.setBackgroundColor(backgroundColor);
        painting.setBrushType(brushStyle);
        // A saved eraser style (112) paints with the background color, as onIconClicked sets it.
        if (brushStyle == 112) {
            painting.setBrushColor(backgroundColor);
        } else {
            painting.setBrushColor(brushColor);
        }
        painting.setBrushSize(brushSize);
        painting.setBrushFlags(brushMode);
        painting.setBrushAlpha(brushAlpha);
        // The saved flow is applied as the painting's blend mode.
        painting.blendMode = brushFlow;

        painting.mirrorMode = 1;
        
        // The sensor state follows the saved setting, so a disabled shake-to-clear leaves it
        // paused.
        shakeToClear = settings.getBoolean("shake-to-clear", false);
        if (shakeToClear) {
            shakeSensor.start();
        } else {
            shakeSensor.pause();
        }
    }

    /**
     * Handles clicks on the brush icons.
     * 
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Id 20000 marks brush icons from BrushIconAdapter.getView, whose tag holds the style as
        // an Integer; any other view goes to Paintor.
        if (v.getId() == 20000) {
            onIconClicked((Integer) v.getTag());
        } else {
            super.onClick(v);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.daltalor.studio.paintorcore.paintor.Paintor#onCreate(android.os.Bundle
     * )
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets a static field on BrushFilter, so the value applies to every user of that class in
        // the process.
        BrushFilter.colorCycle = 4;
        

        // The sensor gets its listener here but runs only after start is called, from
        // loadPreferences, onResume or the menu toggle.
        shakeSensor.initialize(this);
        ShakeHandler listener = new ShakeHandler(this);
        shakeSensor.setListener(listener);
        
        // The brush icons are built after super.onCreate.
        this.initBrushPanel();
    }
    
    /* (non-Javadoc)
     * @see com.daltalor.studio.paintorcore.paintor.Paintor#onDestroy()
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        colorPanel = null;
        colorPicker = null;
        menuBarContainer = null;
        sizeSlider = null;
        alphaSlider = null;
        brushPanel = null;
        brushGrid = null;
        
        // The null check and clearing the field keep the sensor from being released twice.
        if (shakeSensor != null) {
            shakeSensor.release();
            shakeSensor = null;
        }
        System.gc();
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * android.view.Menu.OnItemSelectedListener#onOptionsItemSelected(android.
     * view.MenuItem)
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        log(logTag, "onOptionsItemSelected");
        switch (item.getItemId()) {
        case 0:
            newPainting();
            break;
        case 1:
            openGallery();
            break;
        case 20:
            // Export runs only when FeatureFlags is enabled; otherwise the upgrade dialog is
            // shown.
            if (!FeatureFlags.isEnabled()) {
                showUpgradeDialog();
            } else {
                exportPainting();
            }
            break;
        case 40:
            showHelp();
            break;
        case 50:
            // shareTarget is set before share() so that the share uses target 2.
            shareTarget = 2;
            share();
            break;
        case 60:
            showBrushPicker();
            break;
        case 100:
            mode = 3;
            break;
        case 110:
            showFilters();
            break;
        case 120:
            mode = 4;
            break;
        case shakeMenuId:
            // Toggling starts or pauses the sensor at once; savePreferences persists the new
            // value.
            shakeToClear = !shakeToClear;
            if (!shakeToClear) {
                shakeSensor.pause();
            } else {
                shakeSensor.start();
            }
            break;
        }

        // Every selection, handled here or not, is also passed to Paintor.
        return super.onOptionsItemSelected(item);
    }

    /* (non-Javadoc)
     * @see android.app.Activity#onPause()
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // The sensor is paused only when the setting had it running, matching onResume.
        if (shakeToClear) {
            shakeSensor.pause();
        }
    }

    /* (non-Javadoc)
     * @see android.app.Activity#onPrepareOptionsMenu(android.view.Menu)
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // The menu is rebuilt on each preparation, so the shake item's label reflects the current
        // setting; only the shake and share items are added.
        menu.clear();
        menu.add(Menu.NONE, shakeMenuId, Menu.NONE, shakeToClear ?
                "Disable Shake-to-Clear" : "Enable Shake-to-Clear");
        menu.add(Menu.NONE,50, Menu.NONE, "Share").setIcon(
                R.drawable.ic_btn_share);
        return true;
    }

    /* (non-Javadoc)
     * @see android.app.Activity#onResume()
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        if (shakeToClear) {
            shakeSensor.start();
        }
    }
}
