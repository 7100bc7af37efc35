package com.melvomex.qdepth.server.internal.preferences;

/**
 * Constant definitions for plug-in preferences.
 */

public class PreferenceConstants {
	
	public static final String COPYRIGHT_NOTICE 			= "(c) Acme Tools 2010, 2013";  //$NON-NLS-1$
	/**
	 * These strings are the keys under which preference values are saved, so renaming one leaves
	 * earlier stored settings unread; the NON-NLS markers keep them out of translation.
	 */
	public static final String PREF_RANGE_USE_MAX_DEPTH_QUEUE    		= "com.melvomex.qdepth.range.automatic";  //$NON-NLS-1$
	public static final String PREF_RANGE_MINIMUM_VALUE   				= "com.melvomex.qdepth.range.minimum";  //$NON-NLS-1$
	public static final String PREF_RANGE_MAXIMUM_VALUE    				= "com.melvomex.qdepth.range.maximum";  //$NON-NLS-1$
	public static final String PREF_SHOW_MIN_MAX_MARKERS  				= "com.melvomex.qdepth.show.min.max.markers";  //$NON-NLS-1$
	public static final String PREF_ALLOW_AUTO_RESIZE  					= "com.melvomex.qdepth.allow.auto.resize";  //$NON-NLS-1$
	public static final String PREF_SHOW_VALUE  						= "com.melvomex.qdepth.show.value";  //$NON-NLS-1$
	/**
	 * Every key shares the com.melvomex.qdepth prefix; new keys should keep it so they stay distinct
	 * from other plug-ins' preferences.
	 */
	public static final String PREF_REFRESH_RATE						= "com.melvomex.qdepth.refresh.rate";  //$NON-NLS-1$
	public static final String PREF_SHOW_METER_AS						= "com.melvomex.qdepth.show.meter.as";  //$NON-NLS-1$

}
