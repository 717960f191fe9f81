package com.daltalor.studio.painting.images;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.daltalor.a.LayoutSettings;
import com.daltalor.studio.painting.ImageManager;
import com.daltalor.studio.painting.Painting;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;

/**
 * The painting store: each painting is a paint file (its strokes, through PaintFileCodec) and a PNG
 * of the same name, kept in the app's folder (manifest meta-data FOLDER_NAME) on external storage.
 */
public class PaintingListener {
	private static final String PAINT_SUFFIX = ".paint";
	private static final String IMAGE_SUFFIX = ".png";

	Context context;
	String folder;
	MediaScannerConnection scanner;
	Uri scannedUri;
	boolean scanning;
	SaveTask saveTask;
	SaveCallback callback;

	private Painting painting;
	private Bitmap image;
	private String savedPath;

	public PaintingListener(Context context) {
		this.context = context;
		folder = new File(Environment.getExternalStorageDirectory(),
				LayoutSettings.getFolderName(context)).getPath();
		scanner = new MediaScannerConnection(context, new MediaScanListener(this));
	}

	void logDebug(String tag, String msg) {
		Log.d(tag, msg);
	}

	/**
	 * Starts a save unless one is running; the callback hears the outcome on the UI thread. The
	 * picture is copied here; Paintor marks the painting busy first, so drawing waits until the
	 * callback hears the outcome.
	 */
	public void savePainting(Painting painting, SaveCallback callback) {
		// The callback is replaced even while a save runs, so that save reports to the newest
		// callback.
		this.callback = callback;
		// While saveTask is set, a call starts no new save.
		if (saveTask == null) {
			this.painting = painting;
			// A copy, so release can recycle it without touching the painting's snapshot.
			image = painting.getSnapshot().copy(Bitmap.Config.ARGB_8888, false);
			saveTask = new SaveTask(this);
			saveTask.execute(new URL[0]);
		}
	}

	/**
	 * Runs on the save task's thread: writes the paint file and its PNG under a new name, then
	 * has the folder scanned.
	 */
	boolean save() throws IOException {
		File dir = new File(folder);
		dir.mkdirs();
		long time = System.currentTimeMillis();
		// Named by the current time in ms. On a clash the number grows by 1 until free, so
		// 1000.paint taken gives 1001.paint.
		File file = new File(dir, time + PAINT_SUFFIX);
		while (file.exists()) {
			time++;
			file = new File(dir, time + PAINT_SUFFIX);
		}

		DataOutputStream out = new DataOutputStream(new BufferedOutputStream(
				new FileOutputStream(file)));
		try {
			new PaintFileCodec().writePainting(painting, out);
		} finally {
			// Closed in finally, so a failed write does not leave the file open.
			out.close();
		}

		boolean written;
		// The PNG goes beside the paint file, with the same base name.
		FileOutputStream png = new FileOutputStream(getSharePath(file.getPath()));
		try {
			written = image.compress(Bitmap.CompressFormat.PNG, 100, png);
		} finally {
			png.close();
		}
		// Set only after both files are written, so an exception leaves the previous path.
		savedPath = file.getPath();

		scanning = true;
		scanner.connect();
		// True when the PNG compressed. A paint-file failure throws instead.
		return written;
	}

	/**
	 * The paint-file path of the last save that worked.
	 */
	public String getSavedPath() {
		return savedPath;
	}

	/**
	 * Reads the paint file into the painting, sizes the painting to it and draws its picture.
	 * Returns false when the file cannot be read; the painting then keeps its size and strokes.
	 */
	public boolean loadPainting(Painting painting, String path) {
		// Size and layer count are kept so a failed read can be undone by removing layers added
		// past count.
		int width = painting.width;
		int height = painting.height;
		int count = painting.getLayerCount();
		try {
			DataInputStream in = new DataInputStream(new BufferedInputStream(
					new FileInputStream(path)));
			try {
				new PaintFileCodec().readPainting(painting, in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			painting.width = width;
			painting.height = height;
			while (painting.getLayerCount() > count) {
				painting.getLayers().remove(count);
			}
			return false;
		}

		// A failed resize returns false but keeps the strokes just read.
		if (!painting.setSize(painting.width, painting.height)) {
			return false;
		}
		painting.drawToMain(BitmapFactory.decodeFile(getSharePath(path)));
		painting.copyToSnapshot();
		return true;
	}

	/**
	 * Adds an ImageManager per saved painting, named by its paint-file path, in name order.
	 */
	public void loadPaintings(ArrayList list) {
		File[] files = new File(folder).listFiles();
		if (files != null) {
			for (int i = 0; i < files.length; i++) {
				// Only paint files are listed. Their PNGs are found through getSharePath.
				if (files[i].getName().endsWith(PAINT_SUFFIX)) {
					list.add(new ImageManager(null, files[i].getPath()));
				}
			}
		}
		// Sorts the whole list, including entries it already held.
		Collections.sort(list, new ItemNameComparator());
	}

	/**
	 * The grid cell's picture: the PNG at a quarter of its size.
	 */
	public Bitmap loadBitmap(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Decodes every fourth pixel in each direction, so 800x1200 becomes 200x300.
		options.inSampleSize = 4;
		return BitmapFactory.decodeFile(getSharePath(path), options);
	}

	/**
	 * The viewer's picture: the whole PNG.
	 */
	public Bitmap getThumbnail(String path) {
		return BitmapFactory.decodeFile(getSharePath(path));
	}

	public void removePainting(String path) {
		new File(path).delete();
		new File(getSharePath(path)).delete();
	}

	/**
	 * The PNG saved beside the given paint file.
	 */
	public String getSharePath(String path) {
		// Replaces the text after the last dot, so a/1000.paint gives a/1000.png. A path without a
		// dot makes substring throw.
		return path.substring(0, path.lastIndexOf('.')) + IMAGE_SUFFIX;
	}

	/**
	 * Frees the picture copied for the last save. The context and callback stay, since the save
	 * task still reads them afterwards.
	 */
	public void release() {
		if (image != null && !image.isRecycled()) {
			image.recycle();
		}
		image = null;
	}
}
