package com.melvomex.utils.internal.trace;

/**
 * Writes an exception to the trace output
 */
public class GssTraceException {

	/**
	 * Write the text and the exception, with its stack trace
	 * @param t The trace
	 * @param method The method
	 * @param text The text
	 * @param e The exception
	 */
	public static void format(GssTrace t, String method, String text, Exception e) {
		// This goes straight to write at level 0, so it prints even while tracing is off.
		t.write(0, "exception", method, text);
		e.printStackTrace(System.out);
	}
}
