package com.ibm.mq;

/**
 * Stand-in for the MQ client's exception (not the real client): a failed call with its reason code.
 */
public class MQException extends Exception {

	private static final long serialVersionUID = 1L;
	/** No queue of that name on the queue manager */
	public static final int UNKNOWN_OBJECT_NAME = 2085;
	/** The connection has been closed */
	public static final int CONNECTION_CLOSED = 2018;
	/** The queues file could not be read */
	public static final int UNEXPECTED_ERROR = 2195;

	private final int reason;

	public MQException(int reason) {
		super("MQ reason code " + reason);
		this.reason = reason;
	}

	public int getReason() {
		return reason;
	}
}
