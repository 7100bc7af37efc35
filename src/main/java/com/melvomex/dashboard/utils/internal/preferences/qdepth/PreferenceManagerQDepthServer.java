package com.melvomex.dashboard.utils.internal.preferences.qdepth;

import org.eclipse.jface.preference.IPreferenceStore;

/**
 * Typed reads of the QDepth preferences
 */
public class PreferenceManagerQDepthServer {

	/**
	 * The preference store
	 */
	private final IPreferenceStore store;

	/**
	 * Constructor
	 * @param store The preference store
	 */
	public PreferenceManagerQDepthServer(IPreferenceStore store) {
		this.store = store;
	}

	/**
	 * @return true when the range runs from 0 to the queue's maximum depth
	 */
	public boolean isRangeAutomatic() {
		// When this is true, QDepthView ignores the fixed minimum and maximum and uses 0 up to the
		// queue's maximum depth.
		return store.getBoolean("com.melvomex.qdepth.range.automatic");
	}

	/**
	 * @return the minimum of the fixed range
	 */
	public int getRangeMinimum() {
		// A key missing from the store reads as 0 here and as false for the boolean keys.
		return store.getInt("com.melvomex.qdepth.range.minimum");
	}

	/**
	 * @return the maximum of the fixed range
	 */
	public int getRangeMaximum() {
		return store.getInt("com.melvomex.qdepth.range.maximum");
	}

	/**
	 * @return true when the lowest and highest depths are marked
	 */
	public boolean isShowMinMaxMarkers() {
		return store.getBoolean("com.melvomex.qdepth.show.min.max.markers");
	}

	/**
	 * @return true when the depth is written as a number
	 */
	public boolean isShowValue() {
		return store.getBoolean("com.melvomex.qdepth.show.value");
	}

	/**
	 * @return the refresh rate in milliseconds
	 */
	public int getRefreshRate() {
		// QDepthView passes this straight to timerExec, so it is the delay between one read and
		// the next.
		return store.getInt("com.melvomex.qdepth.refresh.rate");
	}

	/**
	 * @return how the depth is shown: 0 graph, 1 dial, 2 meter, 3 numbers
	 */
	public int getShowMeterAs() {
		// These numbers match the GRAPH, DIAL, METER and NUMBERS constants in QDepthView, so both
		// must change together.
		return store.getInt("com.melvomex.qdepth.show.meter.as");
	}
}
