/*
 * Loads, caches and recolors the bitmaps that brushes draw with, keyed by integer style ids looked
 * up in fixed tables. Brush patterns go through makePattern: loadPatternBitmap fetches the source
 * bitmap for a style from patternCache, it is scaled to the requested width, copied into the
 * shared pixels buffer, recolored by colorizeField and wrapped as patternBitmap. Firework,
 * cross-star, yingguang and tile bitmaps each keep one current bitmap behind a setter or getter
 * that rebuilds it only when its key changes; some recycle the old bitmap first. Tile assets are
 * listed once by loadTileEntries from the constructor, and release drops every held reference.
 */
package com.daltalor.studio.brush2;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;

import com.daltalor.a.ImageFilters;
import com.daltalor.studio.drawing.BrushIds;
import com.daltalor.studio.drawing.DrawableIds;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;

public class BrushResources {

	/**
	 * formatTileName builds tile names as TILE_PREFIX plus the id minus 2000 in four digits; the
	 * asset file itself also carries TILE_SUFFIX.
	 */
	private static String TILE_DIR = "tile";
	private static String TILE_PREFIX = "tile_";
	private static String DMO_EXT = ".dmo";
	private static String TILE_SUFFIX = ".djs";
	private Context context;

	// small brush pattern size cached
	public int patternId;
	/**
	 * patternId, patternSize and currentColor form the key of patternBitmap; patternWidth and
	 * patternHeight are its dimensions and also bound the part of pixels that holds the current
	 * pattern.
	 */
	public int patternSize;
	public int currentColor;
	public Bitmap patternBitmap;
	public int patternWidth;
	public int patternHeight;
	
	/**
	 * Square tile texture scaled to tileSize by getTileTexture.
	 */
	public Bitmap tileBitmap;

	/**
	 * Searched linearly by styleId in findStyle, where the first match wins, so each id must be
	 * unique for its entry to be reachable; 785 reuses the colored wax resources with a different
	 * scale.
	 */
	BrushStyle[] brushStyles = new BrushStyle[] {
		new BrushStyle(this, 642,
				BrushIds.brush_yuanxing_yingmao_smooth, DrawableIds.demo_yuanxing_yingmao_smooth,
				100, 10, 5, 2.0f),
		new BrushStyle(this, 640,
				BrushIds.brush_yuanxing_yingmao, DrawableIds.demo_yuanxing_yingmao,
				100, 10, 5, 1.2f),
		new BrushStyle(this, 784,
				BrushIds.brush_labi, DrawableIds.demo_labi,
				100, 10, 5, 1.2f),
		new BrushStyle(this, 608,
				BrushIds.brush_flat_wet_water, DrawableIds.demo_flat_wet_water,
				100, 10, 5, 2.5f),
		new BrushStyle(this, 624,
				BrushIds.brush_star_spray, DrawableIds.demo_star_spray,
				100, 10, 5, 1.2f),
		new BrushStyle(this, 656,
				BrushIds.brush_bianping_yingmao, DrawableIds.demo_bianping_yingmao,
				100, 10, 4, 1.2f),
		new BrushStyle(this, 768,
				BrushIds.brush_tansu_2, DrawableIds.demo_tansu_2,
				100, 10, 5, 1.4f),
		new BrushStyle(this, 512,
				BrushIds.brush_chalk, DrawableIds.demo_chalk,
				100, 10, 5, 1.5f),
		new BrushStyle(this, 576,
				BrushIds.brush_charcoal, DrawableIds.demo_charcoal,
				100, 10, 5, 2.5f),
		new BrushStyle(this, 528,
				BrushIds.brush_dry_oil, DrawableIds.demo_dry_oil,
				100, 10, 5, 1.8f),
		new BrushStyle(this, 592,
				BrushIds.brush_colored_wax, DrawableIds.demo_colored_wax,
				100, 10, 5, 1.3f),
		new BrushStyle(this, 560,
				BrushIds.brush_oil_wax, DrawableIds.demo_oil_wax,
				100, 10, 5, 2.5f),
		new BrushStyle(this, 785,
				BrushIds.brush_colored_wax, DrawableIds.demo_colored_wax,
				100, 10, 5, 2.5f),
	};

	/**
	 * One CachedBitmap per style ever requested by makePattern, holding the unscaled, uncolored
	 * source; entries stay until release.
	 */
	private ArrayList patternCache = new ArrayList();


	private String logTag = "PatternManager";

	/**
	 * Key of the current firework bitmaps. With the initial 0, a call with a listed id always
	 * loads, while an unpatterned call with style 0 returns at once.
	 */
	public int fireworkStyleId = 0;
	public int fireworkPatternColor = 0;
	public FireworkStyle fireworkStyle = null;
	public Bitmap fireworkPattern = null;
	public Bitmap fireworkBrushBitmap = null;
	public boolean fireworkPatterned = false;
	public FireworkStyle[] fireworkStyles = new FireworkStyle[]{
		new FireworkStyle(1109, BrushIds.firework_1, 0, 180, 100, 0.5f, 0.8f, 90, 1, true, false),
		new FireworkStyle(1110, BrushIds.firework_2, 0, 150, 100, 0.5f, 0.8f, 90, 1, true, false),
		new FireworkStyle(1111, BrushIds.firework_3, 0, 200, 100, 0.5f, 0.8f, 20, 1, true, false),
		new FireworkStyle(1112, BrushIds.firework_4, 0, 150, 100, 0.8f, 0.8f, 90, 1, true, false),
		new FireworkStyle(1113, BrushIds.firework_5, 0, 150, 100, 0.5f, 0.8f, 40, 1, true, false),
		new FireworkStyle(1114, BrushIds.firework_6, 0, 200, 100, 0.5f, 0.8f, 40, 1, true, false),
		new FireworkStyle(1115, BrushIds.firework_7, 0, 200, 130, 0.8f, 0.3f, 30, 1, true, false),
		new FireworkStyle(1116, BrushIds.firework_8, 0, 150, 100, 0.5f, 0.8f, 90, 1, true, false),
		new FireworkStyle(1117, BrushIds.firework_9, 0, 200, 100, 0.5f, 0.5f, 20, 1, true, false),
		new FireworkStyle(1118, BrushIds.firework_10, 0, 200, 100, 0.5f, 0.8f, 40, 1, true, false),
		new FireworkStyle(1119, BrushIds.firework_11, 0, 200, 100, 0.8f, 0.8f, 30, 1, true, false),
		new FireworkStyle(1120, BrushIds.firework_12, 0, 200, 130, 0.6f, 0.3f, 30, 1, true, false),
		new FireworkStyle(1121, BrushIds.firework_13, 0, 180, 130, 1.0f, 0.3f, 20, 1, true, false),
		new FireworkStyle(1122, BrushIds.firework_14, 0, 180, 130, 0.8f, 0.3f, 30, 1, true, false)
	};

	/**
	 * Starts at 0, so the first setCrossStar call with any listed id loads both masks.
	 */
	public int crossStarStyleId = 0;
	public CrossStarStyle crossStarStyle = null;
	public Bitmap crossStarBrushMask = null;
	public Bitmap crossStarGlowMask = null;
	public CrossStarStyle[] crossStarStyles = new CrossStarStyle[]{
		new CrossStarStyle(1030, BrushIds.cross_star_2_brush_mask, BrushIds.cross_star_2_glow_mask, 0, 110, 30, 0.5f, 0.8f, 0, 1, true, false),
		new CrossStarStyle(1029, BrushIds.cross_star_3_brush_mask, BrushIds.cross_star_3_glow_mask, 0, 100, 30, 0.5f, 0.5f, 0, 2, true, false),
		new CrossStarStyle(1025, BrushIds.soap_bubble_2_brush_mask, BrushIds.soap_bubble_2_glow_mask, 0, 100, 50, 0.5f, 0.8f, 40, 1, true, false),
		new CrossStarStyle(1026, BrushIds.soap_bubble_circle_brush_mask, BrushIds.soap_bubble_circle_glow_mask, 0, 100, 40, 0.4f, 0.8f, 180, 1, true, false),
		new CrossStarStyle(1027, BrushIds.star_1_brush_mask, BrushIds.star_1_glow_mask, 0, 100, 40, 0.5f, 0.2f, 360, 1, true, false),
		new CrossStarStyle(1028, BrushIds.scatter_star_2_brush_mask, BrushIds.scatter_star_2_glow_mask, 0, 100, 40, 0.5f, 0.8f, 0, 1, true, false)
	};

	// tiled bitmap and tile entry list
	public int tileSize = 0;
	/**
	 * Filled once by loadTileEntries; each path is the tile folder plus the formatted tile name,
	 * without TILE_SUFFIX.
	 */
	private ArrayList tileEntries = new ArrayList();
	/**
	 * tileImage holds only the last tile loaded by getTileImage, and tileImageId is its key.
	 */
	private Bitmap tileImage = null;
	private int tileImageId = 0;

	// for yingguang
	public Bitmap yingguangPattern = null;
	public Bitmap yingguangPatternColored = null;;
	public int yingguangColor = 0;

	/**
	 * Shared scratch buffer for pattern pixels, 10,000 ints at first; makePattern grows it when a
	 * pattern needs more.
	 */
	public int[] pixels = new int[100 * 100];

	/**
	 * Tile entries are listed here, so the context's assets must be available when the object is
	 * built.
	 */
	public BrushResources( Context context ) {
		this.context = context;
		loadTileEntries();
	}

	/**
	 * Strips prefix and suffix and parses the rest, e.g. tile_0007.djs gives 7 and id 2007; a
	 * remainder that is not an integer throws NumberFormatException.
	 */
	private int formatTileId(String filename) {
		String s = filename.replace(TILE_PREFIX, "");
		s = s.replace(TILE_SUFFIX, "");
		int l = Integer.parseInt(s);
		return 2000 + l;
	}

	/**
	 * Recolors the first width*height entries of pixels in place. A pixel with nonzero alpha takes
	 * the RGB of color and keeps its alpha, e.g. alpha 128 with pure red gives argb(128,255,0,0);
	 * fully transparent pixels stay as they are. Since alpha is kept, recoloring an already
	 * recolored buffer gives the same result as recoloring the original.
	 */
	private void colorizeField(int color, int width,int height) {
		final int r = Color.red(color);
		final int g = Color.green(color);
		final int b = Color.blue(color);
		int i = 0;
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				final int oldColor = pixels[i];
				int alpha = Color.alpha(oldColor);
				if (alpha != 0) {
					pixels[i] = Color.argb(alpha, r, g, b);
				}
				i++;
			}
		}
	}

	/**
	 * An unknown id logs and returns null. Callers here read fields of the result directly, so
	 * every id passed in must be listed in brushStyles.
	 */
	private BrushStyle findStyle(int style) {
		for (int i = 0; i < brushStyles.length; i++) {
			if (brushStyles[i].styleId == style) {
				return brushStyles[i];
			}
		}
		Log.e(logTag, "style not found "+style);
		return null;
	}

	/**
	 * Returns the unscaled source bitmap for a style, reusing its patternCache entry and reloading
	 * it in place if it was recycled; a style seen for the first time is loaded and appended.
	 */
	private Bitmap loadPatternBitmap(int style) {
		CachedBitmap cached = null;
		boolean found = false;
		int size=patternCache.size();
		for (int i = 0; i < size; i++) {
			cached = (CachedBitmap) patternCache.get(i);
			if (cached.styleId == style) {
				found = true;
				if (cached.bitmap == null || (cached.bitmap != null && cached.bitmap.isRecycled())) {
					cached.bitmap = ImageFilters.loadResourceBitmap(context.getResources(), findStyle(style).brushResId);
				}
				break;
			}
		}

		Bitmap bitmap = null;
		if (!found) {
			bitmap = ImageFilters.loadResourceBitmap(context.getResources(), findStyle(style).brushResId);
			cached = new CachedBitmap(this, bitmap, style);
			patternCache.add(cached);
		} else {
			bitmap = cached.bitmap;
		}
		return bitmap;

	}

	/**
	 * Inverse of formatTileId for ids 2000 to 3000 inclusive, e.g. 2007 gives tile_0007; any other
	 * id logs and returns null.
	 */
	private String formatTileName(int tileId) {
		String n = null;
		if (tileId >= 2000
				&& tileId <= 3000) {
			n = TILE_PREFIX
					+ String.format("%04d", (tileId - 2000));
		} else {
			Log.e(logTag, "invalid tile texture style" + tileId);
		}
		return n;
	}

	/**
	 * getSpacing, getCount, getStep and getScale each return one field of the matching brushStyles
	 * entry, so the id must be listed.
	 */
	public int getSpacing(int style) {
		return findStyle(style).spacing;
	}

	public int getCount(int style, int size) { // TODO, consider size
		return findStyle(style).count;
	}

	/**
	 * Builds a stamp size pixels wide, with its height following the source aspect ratio,
	 * recolored to color. The returned bitmap stays owned here: any later call with a different
	 * key recycles it.
	 */
	public Bitmap makePattern(int style, int size, int color) {
		if (style == patternId && size == patternSize
				&& color == currentColor) {
			return patternBitmap;
		}
		if (patternBitmap != null && !patternBitmap.isRecycled()) {
			patternBitmap.recycle();
			patternBitmap = null;
		}
		// Only the color changed. pixels still holds the last pattern at patternWidth by
		// patternHeight, so it is recolored directly without reloading or rescaling.
		if (style == patternId && size == patternSize) {
			colorizeField(color, patternWidth, patternHeight);
			Bitmap bitmap = Bitmap.createBitmap(pixels, patternWidth,
					patternHeight, Bitmap.Config.ARGB_8888);
			currentColor = color;
			patternBitmap = bitmap;
		} else if (style == patternId && size == patternSize) {
			Log.e(logTag, "unknow pattern");
		} else {
			// New style or size: load the source, scale it, copy it into pixels, recolor, and
			// store the new key.
			Bitmap brush = loadPatternBitmap(style);
			patternWidth = size;
			// Integer division keeps the aspect ratio, e.g. size 50 on a 200x100 source gives
			// height 25.
			patternHeight = size * brush.getHeight() / brush.getWidth();
			// pixels only grows, so a smaller pattern reuses the larger buffer.
			if (pixels.length < patternWidth * patternHeight) {
				pixels = new int[patternWidth * patternHeight];
			}
			Bitmap scaledBrush = Bitmap.createScaledBitmap(brush, patternWidth,
					patternHeight, true);
			scaledBrush.getPixels(pixels, 0, patternWidth, 0, 0, patternWidth,
					patternHeight);
			colorizeField(color, patternWidth, patternHeight);
			Bitmap bmp = Bitmap.createBitmap(pixels, patternWidth,
					patternHeight, Bitmap.Config.ARGB_8888);
			currentColor = color;
			patternBitmap = bmp;
			patternId = style;
			patternSize = size;
			// createScaledBitmap can return the source itself when the size already matches; that
			// source is the cached bitmap and must stay alive.
			if (scaledBrush != brush) {
				scaledBrush.recycle();
			}
			if (size > brush.getWidth()) {
				Log.e(logTag, "too big size");
			}
		}
		return patternBitmap;
	}

	/**
	 * Recycles the cached source bitmaps and drops every other reference without recycling those
	 * bitmaps. Methods that read context, pixels or the tables cannot be used afterwards.
	 */
	public void release() {
		pixels = null;
		CachedBitmap cached;
		int l = patternCache.size();
		for (int i = 0; i < l; i++) {
			cached = (CachedBitmap) patternCache.get(i);
			if (cached.bitmap != null && !cached.bitmap.isRecycled()) {
				cached.bitmap.recycle();
				cached.bitmap = null;
			}
		}
		patternCache.clear();
		patternCache = null;
		brushStyles = null;

		patternBitmap = null;

		crossStarStyle = null;
		crossStarBrushMask = null;
		crossStarGlowMask = null;

		fireworkPattern = null;
		fireworkStyle = null;

		yingguangPattern = null;
		yingguangPatternColored=null;

		context = null;
		tileEntries = null;
		tileImage=null;
		
		tileBitmap=null;
	}

	/**
	 * A patterned firework is reused only when style, patterned flag and color all match; an
	 * unpatterned one ignores color. Old bitmaps are recycled before the new style is looked up, so
	 * an unknown id leaves both bitmaps null.
	 */
	public void setFirework(int style, int color, boolean pattern) {
		long bTime = System.currentTimeMillis();
		if ((pattern && fireworkStyleId == style
				&& pattern == fireworkPatterned && fireworkPatternColor == color)
				|| (!pattern && fireworkStyleId == style && pattern == fireworkPatterned)) {
			return;
		} else {
			if (fireworkPattern != null
					&& !fireworkPattern.isRecycled()) {
				fireworkPattern.recycle();
				fireworkPattern = null;
			}
			if (fireworkBrushBitmap != null && !fireworkBrushBitmap.isRecycled()) {
				fireworkBrushBitmap.recycle();
				fireworkBrushBitmap = null;
			}

			FireworkStyle s = findFireworkStyle(style);
			if (s != null) {
				fireworkStyleId = style;
				fireworkStyle = s;
				fireworkPatterned = pattern;
				if (pattern) {
					// The patterned branch keeps the full-color bitmap that loadFireworkPattern
					// reads, so it must be assigned before that call; the unpatterned branch keeps
					// only the alpha channel.
					fireworkBrushBitmap = loadRawBitmap(s.brushResId);
					loadFireworkPattern(color);
				} else {
					fireworkBrushBitmap = loadAlphaMask(s.brushResId); 
				}
			} else {
				Log.e(logTag, "invalid firework brush style");
			}
		}
		long eTime = System.currentTimeMillis();
		long useTime = eTime - bTime;
	}

	public int getStep(int styleId) {
		return findStyle(styleId).step;
	}

	/**
	 * Registers every name in the tile folder that contains TILE_SUFFIX under the id from
	 * formatTileId, with the path rebuilt through formatTileName. Any exception, such as a name
	 * that does not parse, ends the scan and keeps the entries added so far.
	 */
	protected void loadTileEntries() {
		AssetManager am = context.getAssets();
		try {
			String[] entries = am.list(TILE_DIR);
			if (entries.length == 0) {
				return;
			}
			for (int i = 0; i < entries.length; i++) {
				String name = entries[i];
				if (name.contains(TILE_SUFFIX)) {
					int styleId=formatTileId(name);
					String tilePath = TILE_DIR + "/"
							+ formatTileName(styleId);
					TileEntry entry=new TileEntry(this, styleId, tilePath);
					tileEntries.add(entry);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public float getScale(int styleId) {
		return findStyle(styleId).scale;
	}

	/**
	 * Replaces the firework pattern with a hue-colorized copy of the current brush bitmap in the
	 * given color. The color is recorded even when the result is null.
	 */
	public void loadFireworkPattern(int color) {
		if (fireworkPattern != null && !fireworkPattern.isRecycled()) {
			fireworkPattern.recycle();
			fireworkPattern = null;
			fireworkPatternColor = 0;
		}
		// Reads fireworkBrushBitmap, so setFirework must have loaded it first.
		fireworkPattern = ImageFilters.colorizeByHue(fireworkBrushBitmap, color); // creat
																				// a
																				// new
																				// bitmap
		fireworkPatternColor = color;
		if (fireworkPattern == null) {
			Log.e(logTag, "null firework patter");
		}
	}

	public FireworkStyle findFireworkStyle(int styleId) {
		for (int i = 0; i < fireworkStyles.length; i++) {
			if (fireworkStyles[i].styleId == styleId) {
				return fireworkStyles[i];
			}
		}
		return null;
	}

	/**
	 * Decodes a raw resource at full color and returns null if opening or decoding throws;
	 * catching Error also covers OutOfMemoryError while decoding.
	 */
	public Bitmap loadRawBitmap(int id) {
		Bitmap bitmap = null;
		try {
			TypedValue value = new TypedValue();
			InputStream is = context.getResources().openRawResource(id, value);

			if (is != null) {
				bitmap = BitmapFactory.decodeStream(is);
				is.close();
				Log.i(logTag, "fw pattern:" + bitmap.getWidth() + " x "
						+ bitmap.getHeight());
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} catch (Error e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	/**
	 * Does nothing when the id is unchanged; an unknown id returns without touching the current
	 * style or masks.
	 */
	public void setCrossStar(int styleId) {
		if (crossStarStyleId == styleId) {
			return;
		} else {
			CrossStarStyle s = findCrossStar(styleId);
			if (s != null) {
				crossStarStyleId = styleId;
				crossStarStyle = s;
			} else {
				return;
			}
			crossStarBrushMask = loadAlphaMask(s.brushMaskResId);
			crossStarGlowMask = loadAlphaMask(s.glowMaskResId);
		}
	}

	public CrossStarStyle findCrossStar(int styleId) {
		for (int i = 0; i < crossStarStyles.length; i++) {
			if (crossStarStyles[i].styleId == styleId) {
				return crossStarStyles[i];
			}
		}
		return null;
	}

	/**
	 * Like loadRawBitmap, but returns extractAlpha of the decoded image, a bitmap holding only its
	 * alpha channel; null on any failure.
	 */
	public Bitmap loadAlphaMask(int id) {
		Bitmap bitmap = null;
		try {
			TypedValue value = new TypedValue();
			InputStream is = context.getResources().openRawResource(id, value);
			if (is != null) {
				Bitmap origin = BitmapFactory.decodeStream(is);
				is.close();
				bitmap = origin.extractAlpha();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} catch (Error e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	/**
	 * Rebuilds the square texture when there is none, it was recycled, or the requested size
	 * differs from this.tileSize. If loading throws, it returns null and leaves tileBitmap and
	 * tileSize as they were.
	 */
	public Bitmap getTileTexture(int tileSize) {
		Bitmap bitmap = null;
		if (tileBitmap == null || (tileBitmap != null && tileBitmap.isRecycled() == true) || tileSize != this.tileSize) {
			try {
				TypedValue value = new TypedValue();
				InputStream is = context.getResources().openRawResource(BrushIds.tile_pattern, value);
				if (is != null) {
					Bitmap origin = BitmapFactory.decodeStream(is);
					is.close();
					tileBitmap = Bitmap.createScaledBitmap(origin, tileSize, tileSize, true);
					this.tileSize = tileSize;
					bitmap = tileBitmap;
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			} catch (Error e) {
				e.printStackTrace();
			}
		} else {
			bitmap = tileBitmap;
		}
		return bitmap;
	}

	/**
	 * Caches one tile image at a time. Entries match when their path contains the formatted name,
	 * and the suffix is then appended to open the asset; an unlisted id or a failed open returns
	 * null and keeps the previous cache.
	 */
	public Bitmap getTileImage(int styleId) {
		Bitmap bitmap = null;
		
		if (styleId != tileImageId || tileImage == null || tileImage.isRecycled() == true) {
			TileEntry e = null;
			String path = null;
			boolean found = false;
			Iterator it = this.tileEntries.iterator();
			while (it.hasNext()) {
				e = (TileEntry) it.next();
				if (e.path.contains(formatTileName(styleId))) {
					found = true;
					path = e.path + TILE_SUFFIX;
					break;
				}
			}
			
			if (!found) {
				return null;
			} else {
				AssetManager am = context.getAssets();
				try {
					InputStream is = am.open(path);
					bitmap = BitmapFactory.decodeStream(is);
					is.close();
					
					tileImage = bitmap;
					tileImageId = styleId;
				} catch (Exception e1) {
					e1.printStackTrace();
					return null;
				}
			}
		} else {
			bitmap = tileImage;
		}
		
		return bitmap;
	}

	/**
	 * The source pattern is loaded once. A new red-colorized copy is made only when the color
	 * changes.
	 */
	public void setYingguang(int color) {
		if (yingguangPattern == null) {
			yingguangPattern = loadRawBitmap(BrushIds.yingguangbi_7);
		}
		// yingguangColor starts at 0, so a first call with color 0 leaves yingguangPatternColored
		// null.
		if (yingguangColor != color) {
			if (yingguangPatternColored != null && !yingguangPatternColored.isRecycled()) {
				yingguangPatternColored.recycle();
				yingguangPatternColored = null;
			}
			yingguangPatternColored = ImageFilters.colorizeByRed(yingguangPattern, color);
			yingguangColor = color;
			if (yingguangPatternColored == null) {
				Log.e(logTag, "null yingguang pattern");
			}
		}
	}
}
