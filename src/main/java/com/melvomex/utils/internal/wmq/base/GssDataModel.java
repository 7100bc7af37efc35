package com.melvomex.utils.internal.wmq.base;

import com.melvomex.utils.internal.trace.GssTrace;
import com.melvomex.utils.internal.wmq.object.GssQueueManager;
import com.ibm.mq.MQQueueManager;

/**
 * Gives the queue managers
 */
public class GssDataModel {

	/**
	 * Get a queue manager for a connection
	 * @param t The trace
	 * @param context Not used here
	 * @param name The queue manager name
	 * @param mqQueueManager The connection
	 * @param isClient Whether it is a client connection, not used here
	 * @param option Not used here
	 * @return the queue manager, or null when there is no connection
	 */
	public static GssQueueManager getQueueManager(GssTrace t, Object context, String name,
			MQQueueManager mqQueueManager, boolean isClient, boolean option) {
		// Only the name and the connection are used. Each call wraps the connection in a new
		// GssQueueManager.
		if (mqQueueManager == null) {
			return null;
		}
		return new GssQueueManager(name, mqQueueManager);
	}
}
