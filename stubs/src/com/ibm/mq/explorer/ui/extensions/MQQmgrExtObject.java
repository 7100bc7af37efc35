package com.ibm.mq.explorer.ui.extensions;

import com.ibm.mq.MQQueueManager;

/**
 * Stand-in for the MQ explorer's queue manager object (not the real API): its connection is null
 * once the queue manager is stopped.
 */
public class MQQmgrExtObject extends MQExtObject {

	private MQQueueManager mqQueueManager;

	public MQQmgrExtObject(String name, MQQueueManager mqQueueManager) {
		super(name, null);
		this.mqQueueManager = mqQueueManager;
	}

	public MQQueueManager getMQQueueManager() {
		return mqQueueManager;
	}

	public boolean isClient() {
		return false;
	}

	/**
	 * The explorer stopped the queue manager
	 */
	public void stopped() {
		mqQueueManager = null;
	}
}
