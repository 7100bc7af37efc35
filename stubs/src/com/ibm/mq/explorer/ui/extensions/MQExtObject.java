package com.ibm.mq.explorer.ui.extensions;

/**
 * Stand-in for the MQ explorer's object in its tree (not the real API): a queue, whose parent is
 * its queue manager.
 */
public class MQExtObject {

	private final String name;
	private final MQExtObject parent;

	public MQExtObject(String name, MQExtObject parent) {
		this.name = name;
		this.parent = parent;
	}

	public String getName() {
		return name;
	}

	public MQExtObject getParent() {
		return parent;
	}
}
