package com.daltalor.studio.paintorcore.paintor;

import java.util.ArrayList;

/**
 * The painter's list of canvas resets; the strokes' own undo and redo live in Painting.
 */
public class PaintHistory {
	protected ArrayList entries = new ArrayList();

	public void reset() {
		entries.clear();
	}

	/**
	 * Appends every entry. The undoable flag is not stored.
	 */
	public void record(Object entry, boolean undoable) {
		entries.add(entry);
	}
}
