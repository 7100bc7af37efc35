package com.melvomex.ui.controls.internal.base;

import com.melvomex.utils.internal.base.GssExternalMessage;
import com.melvomex.utils.internal.trace.GssTrace;

/**
 * The strings of the UI controls
 */
public class UiString {

	/**
	 * The messages, loaded when first needed
	 */
	private static GssExternalMessage messages = null;

	/**
	 * Get a string for the default locale
	 * @param key The key
	 * @return The string
	 */
	public static String getMessage(String key) {
		// The bundle is loaded on first use, and a missing key throws MissingResourceException.
		if (messages == null) {
			messages = new GssExternalMessage(GssTrace.getDefault(), UiString.class.getName(), UiString.class.getClassLoader());
		}
		return messages.getMessage(key);
	}
}
