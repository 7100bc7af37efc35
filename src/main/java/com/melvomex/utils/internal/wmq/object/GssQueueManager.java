package com.melvomex.utils.internal.wmq.object;

import com.melvomex.utils.internal.trace.GssTrace;
import com.ibm.mq.MQException;
import com.ibm.mq.MQQueueManager;

/**
 * One connection to a queue manager
 */
public class GssQueueManager {

	/**
	 * The queue manager name
	 */
	private final String name;
	/**
	 * The connection
	 */
	private final MQQueueManager mqQueueManager;

	/**
	 * Constructor
	 * @param name The queue manager name
	 * @param mqQueueManager The connection
	 */
	public GssQueueManager(String name, MQQueueManager mqQueueManager) {
		this.name = name;
		this.mqQueueManager = mqQueueManager;
	}

	/**
	 * Get the name to display
	 * @return the name
	 */
	public String getDisplayName() {
		return name;
	}

	/**
	 * Is the connection open
	 * @return true when connected
	 */
	public boolean isConnected() {
		// Every method here calls the connection, so it must not be null.
		return mqQueueManager.isConnected();
	}

	/**
	 * Get the current depth of a queue
	 * @param queueName The queue
	 * @return the depth
	 * @throws MQException when the inquiry fails
	 */
	public int getCurrentDepth(String queueName) throws MQException {
		// Any MQException from the connection reaches the caller unchanged.
		return mqQueueManager.getCurrentDepth(queueName);
	}

	/**
	 * Get the maximum depth of a queue
	 * @param queueName The queue
	 * @return the maximum depth
	 * @throws MQException when the inquiry fails
	 */
	public int getMaximumDepth(String queueName) throws MQException {
		return mqQueueManager.getMaximumDepth(queueName);
	}

	/**
	 * Close the connection
	 * @param t The trace
	 */
	public void close(GssTrace t) {
		// The line is written before disconnecting, at level 1 with trace point 300.
		t.info(1, "GssQueueManager.close", 300, "Disconnecting " + name);
		mqQueueManager.disconnect();
	}
}
