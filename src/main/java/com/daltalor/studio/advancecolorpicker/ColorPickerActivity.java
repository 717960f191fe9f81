/*
 * Screen for choosing a colour from hue, saturation, value and combined saturation/value panels,
 * or from a grid of default and recently used colours, and returning the choice in its result
 * intent. onCreate reads the incoming colour, alpha and brush-or-background mode, loads both
 * recent lists from private files and routes the panels' touch events to this activity. A touch
 * writes into the shared hsv array through the touched panel's pickColorAt, and updateColorViews
 * then pushes that array to every panel and recomputes currentColor. finishWithColor stores a new
 * choice at the front of the matching recent list, saves it and sets the result.
 */
package com.daltalor.studio.advancecolorpicker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Random;

public class ColorPickerActivity extends Activity implements
        View.OnClickListener, View.OnTouchListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Called before each manual pick. Unchecking the toggle fires onCheckedChanged with false if
     * the toggle was on, which also repaints the preview from hsv.
     */
    public void disableRandom() {
        oldNewColorView.setRandomColor(false);
        randomMode = false;
        randomToggle.setChecked(false);
    }

    // Hook for event tracking; does nothing here
    protected void trackEvent(String category, String event) {
    }

    private String logTag = "Advance Color Picker";

    /**
     * Repaints the preview from the current hsv so it switches between the rainbow fill and the
     * picked colour.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
        randomMode = checked;
        oldNewColorView.setRandomColor(checked);
        oldNewColorView.setColor(hsv);
    }

    ToggleButton randomToggle;
    private boolean randomMode = false;

    HueView hueView;
    SatView satView;
    LumView lumView;
    SatLumView satLumView;
    HistoryColorView historyView;
    OldNewColorView oldNewColorView;
    Button okButton;
    Button cancelButton;
    View colorPanelLayout;

    /**
     * Recent brush colours as ColorSwatch entries, newest first. finishWithColor adds one at the
     * front and drops the last, so the length set at load time (15 after a random fill) stays
     * constant.
     */
    private ArrayList brushColors = new ArrayList();
    private ArrayList backgroundColors = new ArrayList();
    private ArrayList defaultColors = new ArrayList();
    /**
     * Working colour shared with the panels: hue in degrees from 0 to 360, saturation and value
     * from 0 to 1. Panels write it in pickColorAt and updateColorViews reads it.
     */
    private float[] hsv = new float[3];
    private float scaleDensity;
    private int screenWidth;
    private int screenHeight;
    private int currentColor;
    /**
     * Passed from the intent straight into the result; no control on this screen changes it.
     */
    private int alpha = 255;
    private final String brushFileName = "brushcolor.txt"; 
    private final String backgroundFileName = "backgroundcolor.txt";
    /**
     * Appends to the list rather than replacing it. The file holds an int count followed by that
     * many ARGB ints, as saveColors writes them. Any exception, such as a missing file on first
     * launch, adds 15 random opaque colours with channels 0 to 254 after whatever entries were
     * read before the failure.
     */
    private void loadColors(ArrayList colorList, String fileName){
        InputStream fis = null;
        try {
            fis = openFileInput(fileName);
            DataInputStream dis = new DataInputStream(fis);
            int size = dis.readInt();
            for (int i = 0; i < size; i++) {
                colorList.add(new ColorSwatch(dis.readInt()));
            }
        } catch (Exception e) {
            e.printStackTrace();
            Random r = new Random();
            for (int i = 0; i < 15; i++) {
                int color = Color.argb(255, r.nextInt(255), r.nextInt(255),
                        r.nextInt(255));
                colorList.add(new ColorSwatch(color));
            }
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Compares packed ARGB ints exactly, so the same colour with a different alpha counts as new.
     * An exception during the scan is printed and reported as not found unless a match came first.
     */
    private boolean containsColor(ArrayList colorList, int color){
        boolean result = false;
        try {
            for (Object o : colorList) {
                ColorSwatch s = (ColorSwatch) o;
                if (s.color == color) {
                    result = true;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    /**
     * Black and white always lead the grid and are never added to the recent lists.
     */
    private void addDefaultColors(){
        defaultColors.add(new ColorSwatch(Color.BLACK));
        defaultColors.add(new ColorSwatch(Color.WHITE));
    }
    /**
     * Overwrites the private file with the count and then each colour; closing the data stream
     * also closes the file stream. Failures are only printed.
     */
    private void saveColors(ArrayList colorList, String fileName){
        try {
            OutputStream fos = openFileOutput(fileName, MODE_PRIVATE);
            DataOutputStream dos = new DataOutputStream(fos);
            try {
                dos.writeInt(colorList.size());
                for (int i = 0; i < colorList.size(); i++) {
                    dos.writeInt(((ColorSwatch) colorList.get(i)).color);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    dos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void loadBackgroundColors() {
        loadColors(backgroundColors,backgroundFileName);
    }

    private void loadBrushColors() {
        loadColors(brushColors,brushFileName);
    }

    private void saveBrushColors() {
        saveColors(brushColors,brushFileName);
    }

    private void saveBackgroundColors() {
        saveColors(backgroundColors,backgroundFileName);
    }

    /**
     * True selects the brush list, file and title, false the background ones. It comes from the
     * for_brush extra, which defaults to true.
     */
    private boolean forBrush;

    /**
     * Must follow every change to hsv. Example: hsv {120, 1, 1} gives currentColor 0xFF00FF00 and
     * moves each panel to green.
     */
    private void updateColorViews() {
        currentColor = Color.HSVToColor(hsv);
        hueView.setColor(hsv);
        satView.setColor(hsv);
        lumView.setColor(hsv);
        satLumView.setColor(hsv);
        oldNewColorView.setColor(hsv);
    }

    /**
     * A colour already in the current list or among the defaults leaves both list and file
     * unchanged; any other colour goes to index 0 and the last entry is dropped. Exceptions while
     * updating the list are printed, so the result is still set and the screen still finishes. The
     * result carries color-selected and alpha-selected, plus Brush Kid Mode only in brush mode.
     */
    final void finishWithColor() {
        trackEvent(logTag, "select color " + currentColor);
        try {
            if (forBrush) {
                if (!containsColor(brushColors,currentColor) && !containsColor(defaultColors, currentColor)) {
                    brushColors.add(0, new ColorSwatch(currentColor));
                    brushColors.remove(brushColors.size() - 1);
                    saveBrushColors();
                }
            } else {
                if (!containsColor(backgroundColors,currentColor) && !containsColor(defaultColors, currentColor)) {
                    backgroundColors.add(0, new ColorSwatch(currentColor));
                    backgroundColors.remove(backgroundColors.size() - 1);
                    saveBackgroundColors();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Intent intent = new Intent();
        intent.putExtra("color-selected", currentColor);
        intent.putExtra("alpha-selected", alpha);
        if (forBrush) {
            intent.putExtra("Brush Kid Mode", randomMode);
        }
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private int getScreenHeight() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    private int getScreenWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    private float getScaleDensity() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.scaledDensity;
    }

    /**
     * Only the preview ends the screen. The other panels also have this listener, but their touch
     * listener returns true, so Android never turns their touches into clicks; the preview has no
     * touch listener.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == ViewIds.colorPanelOldNewColorView1) {
            finishWithColor();
        }
    }

    /**
     * requestWindowFeature must come before setContentView, or Android throws.
     */
    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        trackEvent(logTag, "onCreate");
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(LayoutIds.advance_color_picker);
        colorPanelLayout = findViewById(ViewIds.color_panel_layout);
        hueView = (HueView) findViewById(ViewIds.colorPanelHueView1);
        lumView = (LumView) findViewById(ViewIds.colorPanelLumView1);
        satView = (SatView) findViewById(ViewIds.colorPanelSatView1);
        satLumView = (SatLumView) findViewById(ViewIds.colorPanelSatLumView1);
        historyView = (HistoryColorView) findViewById(ViewIds.colorPanelHistoryColorView1);
        oldNewColorView = (OldNewColorView) findViewById(ViewIds.colorPanelOldNewColorView1);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Use software layers for these views
            hueView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            lumView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            satView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            satLumView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            historyView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            oldNewColorView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        randomToggle = (ToggleButton) findViewById(ViewIds.randomColorToggleButton1);
        randomToggle.setOnCheckedChangeListener(this);
        // Random mode always starts off; no extra restores it.
        randomToggle.setChecked(false);
        randomMode = false;

        hueView.setOnClickListener(this);
        lumView.setOnClickListener(this);
        satView.setOnClickListener(this);
        historyView.setOnClickListener(this);
        oldNewColorView.setOnClickListener(this);
        satLumView.setOnClickListener(this);
        hueView.setOnTouchListener(this);
        lumView.setOnTouchListener(this);
        satView.setOnTouchListener(this);
        historyView.setOnTouchListener(this);
        satLumView.setOnTouchListener(this);
        satLumView.setScreenSize(getScreenHeight(), getScreenWidth());

        okButton = (Button) findViewById(ViewIds.color_picker_ok_button);
        cancelButton = (Button) findViewById(ViewIds.color_picker_cancel_button);
        okButton.setOnClickListener(new OkClickListener(this));
        cancelButton.setOnClickListener(new CancelClickListener(this));
        Intent intent = getIntent();
        // The current_color and current-alpha extras default to opaque black and 255.
        currentColor = intent.getIntExtra("current_color", Color.BLACK);
        alpha = intent.getIntExtra("current-alpha", 255);
        Color.colorToHSV(currentColor, hsv);
        forBrush = intent.getBooleanExtra("for_brush", true);
        TextView title = (TextView)findViewById(ViewIds.color_pick_title);
        title.setText(forBrush ? StringIds.brush_color_title : StringIds.bg_color_title);

        // Both lists load whatever the mode. The get(0) below needs the shown list to hold at
        // least one entry, which fails only if a stored count is zero or negative.
        addDefaultColors();
        loadBrushColors();
        loadBackgroundColors();

        screenHeight = getScreenHeight();
        screenWidth = getScreenWidth();
        scaleDensity = getScaleDensity();
        satLumView.setScaleDensity(scaleDensity);

        hueView.setScaleDensity(scaleDensity);
        hueView.setColor(currentColor);
        hueView.invalidate();

        satView.setScaleDensity(scaleDensity);
        satView.setColor(currentColor);
        lumView.setScaleDensity(scaleDensity);
        lumView.setColor(currentColor);
        oldNewColorView.setScaleDensity(scaleDensity);
        oldNewColorView.setAlpha(alpha);
        oldNewColorView.setColor(currentColor);
        historyView.setScaleDensity(scaleDensity);

        // Background mode hides the random toggle row, so random mode can only be reached when
        // picking a brush colour.
        if (forBrush) {
            historyView.setColors(defaultColors, brushColors);
            oldNewColorView.initialColor = ((ColorSwatch) brushColors.get(0)).color;
        } else {
            historyView.setColors(defaultColors, backgroundColors);
            oldNewColorView.initialColor = ((ColorSwatch) backgroundColors.get(0)).color;
            View kidButton = findViewById(ViewIds.randomColorLinearLayout1);
            kidButton.setVisibility(View.INVISIBLE);
        }

        Intent.ACTION_PICK.equals(getIntent().getAction());
        // hsv is replaced by the newest recent colour, so updateColorViews starts all panels and
        // currentColor from that entry instead of the intent colour applied above.
        Color.colorToHSV(oldNewColorView.initialColor, hsv);
        updateColorViews();
    }

    @Override
    protected void onDestroy() {
        hueView.release();
        satView.release();
        oldNewColorView.release();
        lumView.release();
        historyView.release();
        satLumView.release();
        randomToggle.setOnCheckedChangeListener(null);

        defaultColors.clear();
        defaultColors = null;
        backgroundColors.clear();
        backgroundColors = null;
        brushColors.clear();
        brushColors = null;
        hueView = null;
        satView = null;
        lumView = null;
        historyView = null;
        oldNewColorView = null;
        oldNewColorView = null;
        okButton = null;
        cancelButton = null;
        hsv = null;
        super.onDestroy();
        System.gc();
    }

    /**
     * Every touch event, including each move, picks again, so dragging updates the colour
     * continuously. A NullPointerException is printed and the event is still consumed.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        try {
            int id = view.getId();
            float posX = motionEvent.getX();
            float posY = motionEvent.getY();

            if (id == ViewIds.colorPanelHueView1) {
                hueView.pickColorAt(posX, posY, hsv);
                disableRandom();
                updateColorViews();
            } else if (id == ViewIds.colorPanelSatView1) {
                satView.pickColorAt(posX, posY, hsv);
                disableRandom();
                updateColorViews();
            } else if (id == ViewIds.colorPanelLumView1) {
                lumView.pickColorAt(posX, posY, hsv);
                disableRandom();
                updateColorViews();
            } else if (id == ViewIds.colorPanelSatLumView1) {
                disableRandom();
                satLumView.pickColorAt(posX, posY, hsv);
                updateColorViews();
            } else if (id == ViewIds.colorPanelHistoryColorView1) {
                // colorAt returns 1 for a point outside every swatch; in that case nothing changes
                // and random mode stays as it was.
                int c = historyView.colorAt(posX, posY);
                if (c != 1) {
                    disableRandom();
                    currentColor = c;
                    Color.colorToHSV(currentColor, hsv);
                    updateColorViews();
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        return true;
    }
}
