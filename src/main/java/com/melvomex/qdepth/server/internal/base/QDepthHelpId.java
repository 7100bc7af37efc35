package com.melvomex.qdepth.server.internal.base;

/**
 * Constants used as the help Id's
 * Unique strings for the online help system of the QDepth client
 */
public class QDepthHelpId {

	public static final String COPYRIGHT_NOTICE = "(c) Acme Tools 2010, 2015";

    /**
     * The base help Id
     */
	private final static String BASE = QDepthActivator.PLUGIN_ID + ".";

	/**
	 * The help id for the preferences page
	 */
	public static final String PREFERENCE_PAGE_MAIN = BASE + "Preference_Page_Main";
}
