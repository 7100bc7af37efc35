/*
 * Drives the plug-in's notify callbacks, once through the explorer view's Stop menu item and
 * otherwise by calling them directly, and checks which QDepth windows and connections survive.
 * Each test opens its windows through the Explorer helper, and the after-each step closes any that
 * are left so the next test starts with none.
 */
package com.melvomex.qdepth.server.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.melvomex.qdepth.server.internal.base.QDepthActivator;
import com.melvomex.utils.internal.wmq.object.GssQueueManager;
import com.ibm.mq.explorer.ui.extensions.ExplorerNotifyEvent;
import com.ibm.mq.explorer.ui.extensions.IExplorerNotify;
import com.ibm.mq.explorer.ui.internal.ExplorerAdvisor;

import java.util.List;

import org.eclipse.ui.IWorkbenchWindow;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class QDepthExplorerNotifyTest {

	/**
	 * The instance the host registered, so direct calls reach the object the host itself notifies.
	 */
	private final IExplorerNotify notify = ExplorerAdvisor.plugins.get(QDepthActivator.PLUGIN_ID);

	@AfterEach
	void close() {
		Explorer.closeQDepthWindows();
	}

	@Test
	void stoppingAQueueManagerClosesItsWindowsAndConnectionOnly() {
		IWorkbenchWindow q4 = Explorer.qdepth("Q4").get(0);
		IWorkbenchWindow q3 = Explorer.qdepth("Q3").get(0);
		// Q4's window is opened first so that its queue manager's connection, the one expected to
		// close, can be kept and checked after the stop.
		GssQueueManager qm3 = QDepthMenuActionTest.input(q4).getGssQueueManager();

		// Stop nulls the explorer object's connection and sends queueManagerStopped to every
		// registered plug-in; only windows of that queue manager may close.
		Explorer.choose("Stop", Explorer.object("QM3"));

		assertEquals(List.of(q3), Explorer.qdepthWindows());
		assertFalse(qm3.isConnected());
		assertTrue(QDepthMenuActionTest.input(q3).getGssQueueManager().isConnected());
	}

	@Test
	void explorerClosingClosesEveryWindow() {
		Explorer.qdepth("Q1", "Q3");
		notify.explorerClosing();
		assertEquals(List.of(), Explorer.qdepthWindows());
	}

	@Test
	void disablingThisPluginClosesEveryWindowAndAnotherNone() {
		Explorer.qdepth("Q1", "Q3");
		// An event carrying another plug-in's id must be ignored, so both windows stay open.
		notify.pluginDisabled(new ExplorerNotifyEvent("another.plugin", null));
		assertEquals(2, Explorer.qdepthWindows().size());
		notify.pluginDisabled(new ExplorerNotifyEvent(QDepthActivator.PLUGIN_ID, null));
		assertEquals(List.of(), Explorer.qdepthWindows());
	}
}
