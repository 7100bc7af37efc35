package com.melvomex.utils.internal.trace;

import java.time.LocalTime;

/**
 * The trace: while tracing is on, each call writes one line to standard output
 */
public class GssTrace {

	/**
	 * Whether tracing is on
	 */
	public static boolean isTracing = false;
	/**
	 * The shared trace
	 */
	private static final GssTrace trace = new GssTrace();

	/**
	 * Get the shared trace
	 * @return the trace
	 */
	public static GssTrace getDefault() {
		return trace;
	}

	/**
	 * Trace the entry to a method
	 * @param level The level
	 * @param method The method
	 */
	public void in(int level, String method) {
		// The flag is read on each call, so a change affects only the calls after it.
		if (isTracing) write(level, "in", method, "");
	}

	/**
	 * Trace the exit from a method
	 * @param level The level
	 * @param method The method
	 */
	public void out(int level, String method) {
		if (isTracing) write(level, "out", method, "");
	}

	/**
	 * Trace some information
	 * @param level The level
	 * @param method The method
	 * @param id The id of the trace point
	 * @param text The text
	 */
	public void info(int level, String method, int id, String text) {
		// The id becomes part of the kind, so an id of 300 writes "info 300".
		if (isTracing) write(level, "info " + id, method, text);
	}

	/*
	 * Write one line: time, thread, level, kind, method, text
	 */
	void write(int level, String kind, String method, String text) {
		// This method never checks the flag, so anything that calls it directly writes even while
		// tracing is off.
		System.out.println(LocalTime.now() + " [" + Thread.currentThread().getName() + "] " + level + " "
				+ kind + " " + method + " " + text);
	}
}
