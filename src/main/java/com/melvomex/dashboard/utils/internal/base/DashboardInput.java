package com.melvomex.dashboard.utils.internal.base;

import com.melvomex.utils.internal.wmq.object.GssQueueManager;

import org.eclipse.core.runtime.IAdaptable;

/**
 * Carries the queue manager and the queue to a new workbench window
 */
public class DashboardInput implements IAdaptable {

	/**
	 * The queue manager
	 */
	private final GssQueueManager gssQueueManager;
	/**
	 * The queue name
	 */
	private final String queueName;

	/**
	 * Constructor
	 * @param gssQueueManager The queue manager
	 * @param queueName The queue name
	 * @param windowType Which window this is for, not used here
	 */
	public DashboardInput(GssQueueManager gssQueueManager, String queueName, int windowType) {
		// Either value may be null; QDepthView.refresh checks for a null queue manager and shows
		// an error instead of reading the depth.
		this.gssQueueManager = gssQueueManager;
		this.queueName = queueName;
	}

	/**
	 * Get the queue manager
	 * @return the queue manager, or null when none was found
	 */
	public GssQueueManager getGssQueueManager() {
		return gssQueueManager;
	}

	/**
	 * Get the queue name
	 * @return the queue name
	 */
	public String getQueueName() {
		return queueName;
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.core.runtime.IAdaptable#getAdapter(java.lang.Class)
	 */
	@Override
	public <T> T getAdapter(Class<T> adapter) {
		// No adapters are offered, so every requested type gets null.
		return null;
	}
}
