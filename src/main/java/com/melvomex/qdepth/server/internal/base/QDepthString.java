package com.melvomex.qdepth.server.internal.base;

import com.melvomex.utils.internal.base.GssExternalMessage;
import com.melvomex.utils.internal.trace.GssTrace;
import com.melvomex.utils.internal.trace.GssTraceException;

/**
 * Constants used as the keys to the GssMessage strings
 */
public class QDepthString {
	
	public static final String COPYRIGHT_NOTICE = "(c) Acme Tools 2010, 2015";

	/**
	 * The GssMessage object containing the strings for the selected language
	 */
    public static GssExternalMessage messages = null;
    
    /*
     * Error and preference page labels
     */
    public static final String ERROR_CONNECTING_QM = "Error.Connecting.QueueManager";
    public static final String QM_NOT_CONNECTED = "QueueManager.Not.Connected";
    public static final String ERROR_FINDING_QM = "Error.Finding.QueueManager";
    public static final String PREF_PAGE_RANGE_GROUP_TITLE = "Preference.Page.Range.Group.Title";
    public static final String PREF_PAGE_RANGE_AUTOMATIC = "Preference.Page.Range.Automatic";
    public static final String PREF_PAGE_RANGE_FIXED = "Preference.Page.Range.Fixed";
    public static final String PREF_PAGE_RANGE_MINIMUM = "Preference.Page.Range.Minimum";
    public static final String PREF_PAGE_RANGE_MAXIMUM = "Preference.Page.Range.Maximum";
    public static final String PREF_PAGE_REFRESH_RATE = "Preference.Page.Refresh.Rate";
    public static final String PREF_PAGE_SHOW_MINMAX_MARKERS = "Preference.Page.Show.MinMax.Markers";
    public static final String PREF_PAGE_SHOW_VALUE = "Preference.Page.Show.Value";
    public static final String PREF_PAGE_INIT_SHOW_METER = "Preference.Page.Init.Show.Meter";
    public static final String PREF_PAGE_SHOW_AS_GRAPH = "Preference.Page.Show.As.Graph";
    public static final String PREF_PAGE_SHOW_AS_METER = "Preference.Page.Show.As.Meter";
    public static final String PREF_PAGE_SHOW_AS_DIAL = "Preference.Page.Show.As.Dial";
    public static final String PREF_PAGE_SHOW_AS_NUMBERS = "Preference.Page.Show.As.Numbers";
    
    /*
     * Dialog strings
     */
    public static final String DIALOG_TITLE = "Dialog.Title";
    public static final String DIALOG_DESC = "Dialog.Desc";
    
    /*
     * Window titles
     */
    public static final String WINDOW_TITLE_SHORT = "Window.Title.Short";
    /**
     * The long title takes two values, the queue name and its parent's name.
     */
    public static final String WINDOW_TITLE_LONG = "Window.Title.Long";
    
    /*
     * Menu strings
     */
    public static final String MENU_ABOUT_QDEPTH_TEXT = "Menu.About.QDepth.Text";
    public static final String MENU_ITEM_NAME_PREFERENCES = "Menu.Item.Name.Preferences";
    
    static {
    	// Load strings when the class is loaded
    	loadMessages(GssTrace.getDefault());
    }
    /**
     * Method to explicitly cause messages to be (re)loaded
     * @param t The trace
     */
    public static void loadMessages(GssTrace t) {
    	try {
    		messages = new GssExternalMessage(t, QDepthString.class.getName(), QDepthString.class.getClassLoader());
    	}
    	catch (Exception e) {
    		// A load failure is traced only when tracing is on and is otherwise silent.
    		if (GssTrace.isTracing) GssTraceException.format(t, "QDepthString.loadMessages", "Error loading QDepth strings", e);
    	}
    }
    /**
     * Get the string message using default locale
     * @param s The message
     * @return The current locale message
     */
    public static String getMessage(String s) {
    	// Each getter retries the load, and if it fails again messages stays null and the call
    	// throws NullPointerException.
    	if (messages == null) loadMessages(GssTrace.getDefault());
    	return messages.getMessage(s);
    }
    /**
     * Get the string message using default locale
     * @param s The message
     * @param in The parameter
     * @return The current locale message
     */
    public static String getMessage(String s, String in) {
    	if (messages == null) loadMessages(GssTrace.getDefault());
    	return messages.getMessage(s, in);
    }
    /**
     * Get the string message using default locale
     * @param s The message
     * @param in The parameters
     * @return The current locale message
     */
    public static String getMessage(String s, String[] in) {
    	if (messages == null) loadMessages(GssTrace.getDefault());
    	return messages.getMessage(s, in);
    }
}
