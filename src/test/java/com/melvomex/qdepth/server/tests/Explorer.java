package com.melvomex.qdepth.server.tests;

import com.ibm.mq.explorer.ui.extensions.MQExtObject;
import com.ibm.mq.explorer.ui.internal.ExplorerView;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * Drives the stand-in explorer as its user does
 */
final class Explorer {

	/**
	 * This uses the first window that shows the explorer view, and its selection provider is cast
	 * to a TreeViewer.
	 */
	static TreeViewer tree() {
		for (IWorkbenchWindow window : PlatformUI.getWorkbench().getWorkbenchWindows()) {
			if (window.getActivePage().findView(ExplorerView.ID) != null) {
				return (TreeViewer) window.getActivePage().findView(ExplorerView.ID).getSite().getSelectionProvider();
			}
		}
		throw new AssertionError("no explorer view");
	}

	/** The queue manager or queue of that name in the explorer's tree */
	static MQExtObject object(String name) {
		// The search goes only two levels deep, queue managers and their direct children. The
		// first matching name wins, and no match throws NoSuchElementException.
		List<TreeItem> items = new ArrayList<TreeItem>();
		for (TreeItem qmgr : tree().getTree().getItems()) {
			items.add(qmgr);
			items.addAll(List.of(qmgr.getItems()));
		}
		return items.stream().map(item -> (MQExtObject) item.getData()).filter(object -> object.getName().equals(name))
				.findFirst().orElseThrow();
	}

	/** Select the objects and choose the item of their context menu */
	static void choose(String item, Object... selection) {
		tree().setSelection(new StructuredSelection(selection));
		Menu menu = tree().getControl().getMenu();
		// Show is sent so the menu fills in its items before they are searched, and Hide is sent
		// once an item has run.
		menu.notifyListeners(SWT.Show, new Event());
		for (MenuItem menuItem : menu.getItems()) {
			if (menuItem.getText().equals(item)) {
				menuItem.notifyListeners(SWT.Selection, new Event());
				menu.notifyListeners(SWT.Hide, new Event());
				return;
			}
		}
		throw new AssertionError("no menu item " + item);
	}

	/** QDepth on the queues: the windows it opened */
	static List<IWorkbenchWindow> qdepth(String... queues) {
		// The new windows are found by comparing the window lists before and after, so the menu
		// item must open them before it returns.
		List<IWorkbenchWindow> before = List.of(PlatformUI.getWorkbench().getWorkbenchWindows());
		choose("QDepth", Arrays.stream(queues).map(Explorer::object).toArray());
		List<IWorkbenchWindow> opened = new ArrayList<IWorkbenchWindow>(List.of(PlatformUI.getWorkbench().getWorkbenchWindows()));
		opened.removeAll(before);
		return opened;
	}

	/** The windows other than the explorer's */
	static List<IWorkbenchWindow> qdepthWindows() {
		List<IWorkbenchWindow> windows = new ArrayList<IWorkbenchWindow>(List.of(PlatformUI.getWorkbench().getWorkbenchWindows()));
		// Any window that does not show the explorer view counts as a QDepth window.
		windows.removeIf(window -> window.getActivePage().findView(ExplorerView.ID) != null);
		return windows;
	}

	static void closeQDepthWindows() {
		qdepthWindows().forEach(IWorkbenchWindow::close);
	}

	/** The controls of a type below a composite, in the order they were made */
	static <T extends Control> List<T> controls(Composite parent, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Control control : parent.getChildren()) {
			if (type.isInstance(control)) {
				found.add(type.cast(control));
			}
			// The search recurses depth first, so a composite comes before its own children in the
			// list.
			if (control instanceof Composite) {
				found.addAll(controls((Composite) control, type));
			}
		}
		return found;
	}

	/** The texts of the labels in a window */
	static List<String> labels(IWorkbenchWindow window) {
		return controls(window.getShell(), Label.class).stream().map(Label::getText).toList();
	}

	/** Run the event loop for a while */
	static void spin(long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			// The loop sleeps only when no event was waiting, so queued events run without delay.
			if (!Display.getCurrent().readAndDispatch()) {
				Thread.sleep(10);
			}
		}
	}

	/** Write the stand-in queue managers' queues file: queue manager, queue, depth, maximum depth */
	static void writeQueues(String... lines) throws IOException {
		// The path comes from the queues.file system property, and each call replaces the whole
		// file.
		Files.write(Path.of(System.getProperty("queues.file")), List.of(lines));
	}

	/**
	 * For example, the second entry says queue Q2 on QM1 holds 3 messages out of a maximum of 100.
	 */
	static final String[] QUEUES = {"QM1 Q1 7 5000", "QM1 Q2 3 100", "QM2 Q3 0 5000", "QM3 Q4 1 5000"};

	interface Check {
		void run(PreferenceDialog dialog) throws Exception;
	}

	/** Run what opens the preference dialog, check the dialog while it is open, then close it */
	static void withPreferenceDialog(Runnable open, Check check) throws Throwable {
		Throwable[] thrown = {null};
		// This is queued before open runs, so it runs inside the modal dialog's own event loop. A
		// failure is held and rethrown after open returns.
		Display.getCurrent().asyncExec(() -> {
			for (Shell shell : Display.getCurrent().getShells()) {
				if (shell.getData() instanceof PreferenceDialog) {
					PreferenceDialog dialog = (PreferenceDialog) shell.getData();
					try {
						check.run(dialog);
					}
					catch (Throwable e) {
						thrown[0] = e;
					}
					// The dialog is closed even when the check fails, because otherwise open would
					// never return.
					dialog.close();
				}
			}
		});
		open.run();
		if (thrown[0] != null) {
			throw thrown[0];
		}
	}
}
