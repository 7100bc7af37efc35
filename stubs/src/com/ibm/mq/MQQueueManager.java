package com.ibm.mq;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the MQ client's queue manager connection (not the real client). Its queue managers,
 * queues and depths come from a plain text file named by the system property queues.file, one line
 * a queue: queue manager, queue, current depth, maximum depth. The file is read again at every
 * inquiry, so editing it changes the depth that is seen.
 */
public class MQQueueManager {

	private final String name;
	private boolean connected = true;

	/**
	 * Only keeps the name; the MQ client's constructor connects to the queue manager, throwing
	 * MQException on failure.
	 */
	public MQQueueManager(String name) {
		this.name = name;
	}

	public boolean isConnected() {
		return connected;
	}

	public void disconnect() {
		connected = false;
	}

	public int getCurrentDepth(String queueName) throws MQException {
		return Integer.parseInt(inquire(queueName)[2]);
	}

	public int getMaximumDepth(String queueName) throws MQException {
		return Integer.parseInt(inquire(queueName)[3]);
	}

	private String[] inquire(String queueName) throws MQException {
		if (!connected) {
			throw new MQException(MQException.CONNECTION_CLOSED);
		}
		try {
			for (String[] queue : readQueues()) {
				if (queue[0].equals(name) && queue[1].equals(queueName)) {
					return queue;
				}
			}
		}
		catch (IOException e) {
			throw new MQException(MQException.UNEXPECTED_ERROR);
		}
		throw new MQException(MQException.UNKNOWN_OBJECT_NAME);
	}

	/**
	 * Read the queues file
	 * @return one array a queue: queue manager, queue, current depth, maximum depth
	 */
	public static List<String[]> readQueues() throws IOException {
		List<String[]> queues = new ArrayList<String[]>();
		for (String line : Files.readAllLines(Path.of(System.getProperty("queues.file")))) {
			if (!line.isBlank()) {
				queues.add(line.trim().split("\\s+"));
			}
		}
		return queues;
	}
}
