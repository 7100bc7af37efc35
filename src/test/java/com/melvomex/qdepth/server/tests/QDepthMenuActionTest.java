/*
 * Checks what the QDepth action opens: one window per selected queue, with its title, perspective,
 * view, size, icon and menu bar. It also checks that windows of queues on one queue manager share
 * one GssQueueManager, while another queue manager gets its own. The input helper reads the
 * DashboardInput a window's page was opened with, and QDepthExplorerNotifyTest uses it too.
 */
package com.melvomex.qdepth.server.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.melvomex.dashboard.utils.internal.base.DashboardInput;
import com.melvomex.qdepth.server.internal.perspective.QDepthPerspective;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.swt.graphics.Point;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.internal.WorkbenchWindow;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class QDepthMenuActionTest {

	@AfterEach
	void close() {
		Explorer.closeQDepthWindows();
	}

	@Test
	void qdepthOnTwoQueuesOpensAWindowForEach() {
		List<IWorkbenchWindow> windows = Explorer.qdepth("Q1", "Q2");

		// Titles follow "QDepth - <queue> on <queue manager>"; comparing sets keeps the check
		// independent of the order the windows open in.
		assertEquals(Set.of("QDepth - Q1 on QM1", "QDepth - Q2 on QM1"),
				windows.stream().map(window -> window.getShell().getText()).collect(Collectors.toSet()));
		for (IWorkbenchWindow window : windows) {
			assertEquals(QDepthPerspective.PERSPECTIVE_ID, window.getActivePage().getPerspective().getId());
			assertNotNull(window.getActivePage().findView("com.melvomex.qdepth.server.view"));
			assertEquals(new Point(400, 600), window.getShell().getSize());
			assertNotNull(window.getShell().getImage());
			MenuManager menuBar = ((WorkbenchWindow) window).getMenuManager();
			// Every top-level item is cast to MenuManager, so any other kind of item there fails
			// with a ClassCastException instead of a mismatch.
			assertEquals(List.of("&File", "&Window", "&Help"), Stream.of(menuBar.getItems()).map(item -> ((MenuManager) item).getMenuText()).toList());
			assertEquals("&Trace", ((MenuManager) menuBar.findMenuUsingPath("file/trace")).getMenuText());
			// Items are found by position: Preferences must be the second item of the Window menu
			// and About the first of Help, so inserting an item ahead of either breaks these
			// checks.
			assertEquals("&Preferences...", text(((MenuManager) menuBar.getItems()[1]).getItems()[1]));
			assertEquals("&About QDepth", text(((MenuManager) menuBar.getItems()[2]).getItems()[0]));
		}
		// assertSame demands one shared connection object for the two QM1 queues, not two equal
		// ones.
		assertSame(input(windows.get(0)).getGssQueueManager(), input(windows.get(1)).getGssQueueManager());
	}

	@Test
	void queuesOfAnotherQueueManagerGetAnotherConnection() {
		IWorkbenchWindow q1 = Explorer.qdepth("Q1").get(0);
		IWorkbenchWindow q3 = Explorer.qdepth("Q3").get(0);

		assertEquals("QM1", input(q1).getGssQueueManager().getDisplayName());
		assertEquals("QM2", input(q3).getGssQueueManager().getDisplayName());
		// A window opened by a later, separate run of the action still reuses QM1's connection, so
		// connections outlive a single run.
		assertSame(input(q1).getGssQueueManager(), input(Explorer.qdepth("Q2").get(0)).getGssQueueManager());
		assertNotSame(input(q1).getGssQueueManager(), input(q3).getGssQueueManager());
	}

	static DashboardInput input(IWorkbenchWindow window) {
		// Fails with a ClassCastException if the page was opened with any other kind of input.
		return (DashboardInput) window.getActivePage().getInput();
	}

	private static String text(IContributionItem item) {
		return ((ActionContributionItem) item).getAction().getText();
	}
}
