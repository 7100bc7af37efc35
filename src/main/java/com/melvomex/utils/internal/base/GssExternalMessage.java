package com.melvomex.utils.internal.base;

import com.melvomex.utils.internal.trace.GssTrace;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * The strings of a properties bundle for the default locale, with {0}, {1}... filled in
 */
public class GssExternalMessage {

	/**
	 * The bundle
	 */
	private final ResourceBundle bundle;

	/**
	 * Constructor
	 * @param t The trace
	 * @param baseName The base name of the properties bundle
	 * @param loader The class loader that holds it
	 */
	public GssExternalMessage(GssTrace t, String baseName, ClassLoader loader) {
		// The trace is not kept, and the locale is fixed here. This throws
		// MissingResourceException when the loader finds no bundle with that name.
		bundle = ResourceBundle.getBundle(baseName, Locale.getDefault(), loader);
	}

	/**
	 * Get a message
	 * @param key The key
	 * @return The message
	 */
	public String getMessage(String key) {
		// A missing key throws MissingResourceException.
		return bundle.getString(key);
	}

	/**
	 * Get a message with one parameter
	 * @param key The key
	 * @param in The parameter
	 * @return The message
	 */
	public String getMessage(String key, String in) {
		return getMessage(key, new String[] {in});
	}

	/**
	 * Get a message with its parameters
	 * @param key The key
	 * @param in The parameters
	 * @return The message
	 */
	public String getMessage(String key, String[] in) {
		// MessageFormat rules apply, so a single quote in the text must be doubled. For example,
		// "Queue {0} reason {1}" with "Q1" and "42" gives "Queue Q1 reason 42".
		return MessageFormat.format(bundle.getString(key), (Object[]) in);
	}
}
