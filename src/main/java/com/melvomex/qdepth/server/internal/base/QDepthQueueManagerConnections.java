package com.melvomex.qdepth.server.internal.base;

import com.melvomex.utils.internal.trace.GssTrace;
import com.melvomex.utils.internal.wmq.base.GssDataModel;
import com.melvomex.utils.internal.wmq.object.GssQueueManager;
import com.ibm.mq.explorer.ui.extensions.MQExtObject;
import com.ibm.mq.explorer.ui.extensions.MQQmgrExtObject;

import java.util.Hashtable;

/**
 * A class used to manage GSS queue managers
 * Each QMgr is represented by one connection held in a table indexed by the QMgr object
 */
public class QDepthQueueManagerConnections {
	
	public static final String COPYRIGHT_NOTICE = "(c) Acme Tools 2010, 2015";

	/**
	 * The queue managers table
	 */
	private static Hashtable<MQQmgrExtObject, GssQueueManager> qmgrTable = new Hashtable<MQQmgrExtObject, GssQueueManager>();
	
	/**
	 * Get the GssQueueManager for a given queue
	 * @param mqExtObject The MQExtObject for a queue
	 * @return The queue manager
	 */
	public static GssQueueManager getGssQueueManager(MQExtObject mqExtObject) {
		
		GssTrace t = GssTrace.getDefault();
		
		// Trace debug
		t.in(1, "QDepthQueueManagerConnections.getGssQueueManager");

		// Traverse the tree from the object to the parent qmgr
		GssQueueManager gssQMgr = null;
		// A queue is mapped to its queue manager, so every queue of one manager shares one cached
		// connection.
		MQQmgrExtObject mqQmgrExtObject = getMQQmgrExtObject(mqExtObject);
		if (mqQmgrExtObject != null) {
			if (qmgrTable.containsKey(mqQmgrExtObject)) {
				// Got the queue manager already in the table
				gssQMgr = qmgrTable.get(mqQmgrExtObject);
			}
			else {
				// Get a special gssQueueManager
				gssQMgr =  GssDataModel.getQueueManager(t, null, mqQmgrExtObject.getName(),
						mqQmgrExtObject.getMQQueueManager(), mqQmgrExtObject.isClient(), false);
				// A failed lookup is not cached, so the next call tries again.
				if (gssQMgr != null) {
					// Got the queue manager so add to the table
					qmgrTable.put(mqQmgrExtObject, gssQMgr);
				}
			}
		}

		if (GssTrace.isTracing) {
			if (gssQMgr != null) {
				t.info(1, "QDepthQueueManagerConnections.getGssQueueManager", 300,
						"Using gssQueueManager " + gssQMgr.getDisplayName());					
			}
			else {
				t.info(1, "QDepthQueueManagerConnections.getGssQueueManager", 300,
						"GssQueueManager not found for " + mqExtObject.getName());					
			}
		}

		// Trace debug
		t.out(1, "QDepthQueueManagerConnections.getGssQueueManager");

		return gssQMgr;
	}

	/**
	 * Method to remove a queue manager from the internal repository
	 * @param mqQmgrExtObject The queue manager object
	 */
	public static void removeQueueManager(MQQmgrExtObject mqQmgrExtObject) {
		if (qmgrTable.containsKey(mqQmgrExtObject)) {
			GssQueueManager gss = qmgrTable.remove(mqQmgrExtObject);
			if (gss != null) {
				// The connection is closed only after it has been removed, so later lookups build
				// a new one.
				gss.close(GssTrace.getDefault());
			}
		}
	}
	
	/*
	 * Derive the MQManagerExtObject from the selected object
	 */
	private static MQQmgrExtObject getMQQmgrExtObject(MQExtObject mqExtObject) {
		
		MQQmgrExtObject mqQmgrExtObject = null;
		MQExtObject testObject = mqExtObject;

		while (true) {
			if (testObject instanceof MQQmgrExtObject) {
				mqQmgrExtObject = (MQQmgrExtObject) testObject;
				break;
			}
			testObject = testObject.getParent();
			if (testObject == null)
				break;
		}
		
		return mqQmgrExtObject;
	}
}
