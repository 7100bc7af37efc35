/*
 * Checks the labels of a QDepth view: the depth, then the range as "min - max", or an error
 * message in the depth's place. Depths come from the queues file, which MQQueueManager reads again
 * at each inquiry. Tests rewrite that file or change preferences, then spin the event loop for 700
 * ms so the view can pick up the change. After each test the windows are closed, the file is
 * restored to Explorer.QUEUES and the range preferences are reset, so no test leaves state for the
 * next.
 */
package com.melvomex.qdepth.server.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.melvomex.qdepth.server.internal.action.QDepthMenuAction;
import com.melvomex.qdepth.server.internal.base.QDepthString;
import com.melvomex.qdepth.server.internal.preferences.PreferenceConstants;
import com.melvomex.qdepth.server.internal.preferences.PreferenceInitialiser;
import com.ibm.mq.MQQueueManager;
import com.ibm.mq.explorer.ui.extensions.MQExtObject;
import com.ibm.mq.explorer.ui.extensions.MQQmgrExtObject;

import java.util.List;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IWorkbenchWindow;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class QDepthViewTest {

	private final IPreferenceStore store = PreferenceInitialiser.getPreferenceStore();

	@AfterEach
	void close() throws Exception {
		Explorer.closeQDepthWindows();
		Explorer.writeQueues(Explorer.QUEUES);
		store.setToDefault(PreferenceConstants.PREF_RANGE_USE_MAX_DEPTH_QUEUE);
		store.setToDefault(PreferenceConstants.PREF_RANGE_MINIMUM_VALUE);
		store.setToDefault(PreferenceConstants.PREF_RANGE_MAXIMUM_VALUE);
	}

	@Test
	void showsTheDepthAndFollowsIt() throws Exception {
		IWorkbenchWindow window = Explorer.qdepth("Q1").get(0);
		// The first label is the current depth and the second the range, here from 0 up to Q1's
		// maximum depth.
		assertEquals(List.of("7", "0 - 5000"), Explorer.labels(window));

		// Each line reads queue manager, queue, current depth, maximum depth; the file now holds
		// only this line, so Q1's depth becomes 9.
		Explorer.writeQueues("QM1 Q1 9 5000");
		Explorer.spin(700);
		assertEquals(List.of("9", "0 - 5000"), Explorer.labels(window));
	}

	@Test
	void automaticRangeRunsToTheMaximumDepthAndFixedRangeToThePreferences() throws Exception {
		IWorkbenchWindow window = Explorer.qdepth("Q2").get(0);
		// With the default preferences the range runs from 0 to the queue's maximum depth.
		assertEquals("0 - 100", Explorer.labels(window).get(1));

		// Turning the automatic range off makes the two preference values the range, and the open
		// view follows them without being reopened.
		store.setValue(PreferenceConstants.PREF_RANGE_USE_MAX_DEPTH_QUEUE, false);
		store.setValue(PreferenceConstants.PREF_RANGE_MINIMUM_VALUE, 150);
		store.setValue(PreferenceConstants.PREF_RANGE_MAXIMUM_VALUE, 300);
		Explorer.spin(700);
		assertEquals("150 - 300", Explorer.labels(window).get(1));
	}

	@Test
	void errorsAreShownInPlaceOfTheDepth() throws Exception {
		IWorkbenchWindow window = Explorer.qdepth("Q1").get(0);
		// Q1 is no longer in the file, so the inquiry fails with reason 2085, unknown object name,
		// and the view shows ERROR_CONNECTING_QM with the queue and that reason.
		Explorer.writeQueues("QM1 Q2 3 100");
		Explorer.spin(700);
		assertEquals(QDepthString.getMessage(QDepthString.ERROR_CONNECTING_QM, new String[] {"Q1", "2085"}),
				Explorer.labels(window).get(0));

		// a queue manager with no connection, and one whose connection has closed
		MQQueueManager connection = new MQQueueManager("QM8");
		// An explorer object with a null connection, as after a stop, gives ERROR_FINDING_QM with
		// the queue name; it is looked for among all the labels.
		assertTrue(Explorer.labels(qdepth(new MQQmgrExtObject("QM9", null), "Q9")).contains(
				QDepthString.getMessage(QDepthString.ERROR_FINDING_QM, "Q9")));
		window = qdepth(new MQQmgrExtObject("QM8", connection), "Q8");
		// Disconnecting after the window has opened makes the next refresh show QM_NOT_CONNECTED
		// with the queue manager's name instead of an MQ reason.
		connection.disconnect();
		Explorer.spin(700);
		assertEquals(QDepthString.getMessage(QDepthString.QM_NOT_CONNECTED, "QM8"), Explorer.labels(window).get(0));
	}

	/*
	 * QDepth on a queue that the explorer's tree does not hold
	 */
	private static IWorkbenchWindow qdepth(MQQmgrExtObject qmgr, String queue) {
		List<IWorkbenchWindow> before = Explorer.qdepthWindows();
		QDepthMenuAction action = new QDepthMenuAction();
		// The selection is built by hand because the tree holds neither object; the action is
		// given null for its IAction argument in both calls.
		action.selectionChanged(null, new StructuredSelection(new MQExtObject(queue, qmgr)));
		action.run(null);
		List<IWorkbenchWindow> opened = Explorer.qdepthWindows();
		// The list is changed in place, so qdepthWindows must return a modifiable list; what
		// remains after removing the earlier windows is the one just opened.
		opened.removeAll(before);
		return opened.get(0);
	}
}
