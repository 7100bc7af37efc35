package com.melvomex.qdepth.server.internal.base;

/**
 * Common class
 */
public abstract class QDepthCommon {

	public static final String COPYRIGHT_NOTICE = "(c) Acme Tools 2010, 2015";
	// The application name
	public static final String APPLICATION_NAME = "Acme Tools QDepth";
	// Initial range (scale) to use on the qdepth meter
	public static final boolean DEFAULT_RANGE_AUTOMATIC = true;
	/**
	 * The fixed meter range runs from 0 to 100 by default and is used when the automatic range is
	 * turned off.
	 */
	public static final int DEFAULT_RANGE_MINIMUM = 0;
	public static final int DEFAULT_RANGE_MAXIMUM = 100;
	// Defaults for the refresh rate
	public static final int DEFAULT_REFRESH_RATE = 500;
	// Initially show the minimum and maximum value markers
	public static final boolean DEFAULT_SHOW_MIN_MAX_MARKERS = true;
	// Initially show the queue depth value
	public static final boolean DEFAULT_SHOW_VALUE = true;
	// The default show meter view
	public static final int DEFAULT_SHOW_METER_AS = 0;
}
