package com.ibm.mq.explorer.ui.extensions;

/**
 * Stand-in for the MQ explorer's event (not the real API): the plug-in id or the object it is about.
 */
public class ExplorerNotifyEvent {

	private final String id;
	private final Object object;

	public ExplorerNotifyEvent(String id, Object object) {
		this.id = id;
		this.object = object;
	}

	public String getId() {
		return id;
	}

	public Object getObject() {
		return object;
	}
}
