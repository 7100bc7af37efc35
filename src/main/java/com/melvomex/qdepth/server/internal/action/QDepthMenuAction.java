package com.melvomex.qdepth.server.internal.action;

import com.melvomex.dashboard.utils.internal.base.DashboardInput;
import com.melvomex.dashboard.utils.internal.base.DashboardUtilsActivator;
import com.melvomex.qdepth.server.internal.base.QDepthActivator;
import com.melvomex.qdepth.server.internal.base.QDepthQueueManagerConnections;
import com.melvomex.qdepth.server.internal.base.QDepthString;
import com.melvomex.qdepth.server.internal.perspective.QDepthPerspective;
import com.melvomex.qdepth.server.internal.preferences.PreferenceInitialiser;
import com.melvomex.ui.controls.internal.base.UiIcons;
import com.melvomex.ui.controls.internal.base.UiString;
import com.melvomex.ui.controls.internal.common.GssMenuUtilities;
import com.melvomex.ui.controls.internal.common.GssUiUtilities;
import com.melvomex.utils.internal.trace.GssTrace;
import com.melvomex.utils.internal.trace.GssTraceException;
import com.melvomex.utils.internal.wmq.object.GssQueueManager;
import com.ibm.mq.explorer.ui.extensions.MQExtObject;
import com.ibm.mq.explorer.ui.extensions.MQQmgrExtObject;

import java.util.ArrayList;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.GroupMarker;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.window.ApplicationWindow;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IActionDelegate;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.WorkbenchException;
import org.eclipse.ui.internal.WorkbenchWindow;

/**
 * The action that opens a QDepth window for each selected queue
 */
public class QDepthMenuAction implements IActionDelegate {
	
	public static final String COPYRIGHT_NOTICE = "(c) Acme Tools 2010, 2015";
	/**
	 * The queue selected
	 */
	private ArrayList<MQExtObject> selectedMQExtObject = new ArrayList<MQExtObject>();
	/**
	 * The gss queue manager
	 */
	private GssQueueManager gssQueueManager = null;
	/**
	 * Preferences action
	 */
	private Action preferencesAction = null;
	/**
	 * Opens a QDepth window for each selected queue
	 * @param action The action
	 */
	@Override
	public void run(IAction action) {
		GssTrace t = GssTrace.getDefault();

		// Trace debug
		t.in(1, "QDepthMenuAction.run");

		// Open a new window for each queue selected
		if (GssTrace.isTracing) {
			t.info(1, "QDepthMenuAction.run", 300,
					selectedMQExtObject.size() + " queues selected");
		}
		
		// The list and the queue manager are both set by the last selectionChanged call, so every
		// window opened here shares one queue manager, taken from the first queue in the
		// selection.
		for (int i=0; i < selectedMQExtObject.size(); i++) {
			// Display qDepth plugin
			String qName = selectedMQExtObject.get(i).getName();
			if (GssTrace.isTracing) {
				t.info(1, "QDepthMenuAction.run", 300,
						"Selected queue name is " + qName);
			}
			// Each queue gets its own workbench window, so selecting three queues opens three
			// windows.
			openNewWindow(t, selectedMQExtObject.get(i), qName);
		}
		// Trace debug
		t.out(1, "QDepthMenuAction.run");
	}
	
	/*
	 * Method to open a workbench window
	 */
	private void openNewWindow(GssTrace t, MQExtObject obj, String qName) {
		// Trace debug
		t.in(1, "QDepthMenuAction.openNewWindow");

		// Open a workbench window
		IWorkbenchWindow ww = DashboardUtilsActivator.getWorkbenchWindow();
		// With no current workbench window nothing opens, and the failure is only traced.
		if (ww != null) {

			// The explorer perspective must be saved before the new window opens, because once
			// recorded it is never replaced and the active window later belongs to a QDepth
			// window.
			try {
				// Save the workbench information from the explorer perspective
				QDepthActivator.saveExplorerPerspective(ww);

				/*
				 * The DashboardInput class is a transport mechanism to pass parameters to new window
				 * The 3rd parameter differentiates the main window from other views
				 */
				DashboardInput di = new DashboardInput(gssQueueManager, qName, 1);
				// Open a new window specifying the perspective, all work will be done in the perspective
				IWorkbenchWindow wbw = ww.getWorkbench().openWorkbenchWindow(QDepthPerspective.PERSPECTIVE_ID, di);
			
				// Add the menus specific for this window
				addMenus(t, wbw);				
				// The coolbar is toggled after the menus are replaced, so it works on a window
				// already set up for QDepth.
				GssUiUtilities.toggleCoolbar(wbw);

				// Set the shell information
				Shell shell = wbw.getShell();
				shell.setImage(UiIcons.get("com.melvomex.chat.icon.grail.16"));
				shell.setText(getTitle(obj));
				// The size is set after the title so the traced text matches the shell being
				// opened.
				shell.setSize(400, 600);
				
				// Trace debug
				if (GssTrace.isTracing) {
					t.info(1, "QDepthMenuAction.openNewWindow", 300,
							"Opening workbench window for " + shell.getText());
				}
				
				// Record the shell against its queue manager
				QDepthActivator.qdepthViewOpened(shell, getMQQmgrExtObject(obj));

				// Add a dispose listener
				shell.addDisposeListener (new DisposeListener () {
					// The dispose listener keeps the activator's shell table in step with open
					// windows, however the shell ends.
					@Override
					public void widgetDisposed (DisposeEvent e) {
						QDepthActivator.qdepthViewClosed((Shell)e.getSource());
					}
				});
			}
			catch (WorkbenchException e) {
				GssTraceException.format(t, "QDepthMenuAction.openNewWindow", "Error opening workbench window", e);
			}
		}
		else {
			if (GssTrace.isTracing) {
				t.info(1, "QDepthMenuAction.openNewWindow", 300,
						"Failed to get current workbench window for queue " + qName);
			}			
		}

		// Trace debug
		t.out(1, "QDepthMenuAction.openNewWindow");
	}

	/**
	 * Method called when the selection changes
	 * @param action the action
	 * @param selection the selection
	 */
	@Override
	public void selectionChanged(IAction action, ISelection selection) {
		// A null, unstructured or empty selection leaves the previous queues in place, so run
		// still opens windows for them.
		if (selection != null) {
			if (selection instanceof IStructuredSelection) {
				IStructuredSelection structuredSelection = (IStructuredSelection) selection;
				Object[] obj = structuredSelection.toArray();
				if (obj.length > 0) {
					selectedMQExtObject.clear();
					gssQueueManager = null;
					for (int i=0; i < obj.length; i++) {
						if (obj[i] instanceof MQExtObject) {
							// Selected object
							selectedMQExtObject.add((MQExtObject)obj[i]);
							// Get the queue manager of the object
							if (gssQueueManager == null) {
								// Only the first queue's manager is looked up, and a null result
								// is retried on the next object in the selection.
								gssQueueManager = QDepthQueueManagerConnections.getGssQueueManager((MQExtObject)obj[i]);
							}
						}
					}
				}
			}
		}
	}

	/*
	 * Derive the MQManagerExtObject from the selected object
	 */
	private MQQmgrExtObject getMQQmgrExtObject(MQExtObject selected) {
		
		MQQmgrExtObject mqQmgrExtObject = null;
		MQExtObject testObject = selected;

		// The loop walks up the parent chain until it reaches a queue manager object, and returns
		// null if the chain ends first.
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

	/*
	 * Get the title for the window
	 */
	private String getTitle(MQExtObject obj) {
		// A null object gives the short title, otherwise the title uses the queue name and its
		// parent's name.
		if (obj == null) {
			return QDepthString.getMessage(QDepthString.WINDOW_TITLE_SHORT);
		}
		return QDepthString.getMessage(QDepthString.WINDOW_TITLE_LONG,
				new String[] {obj.getName(), obj.getParent().getName()});
	}

	/*
	 * Add the menus
	 */
	private void addMenus(GssTrace t, IWorkbenchWindow ww) {
		
		// Trace debug
		t.in(1, "QDepthMenuAction.addMenus");

		// Get the menu manager
		MenuManager menuManager = null;
		// The menu bar manager is read from ApplicationWindow when the window is one, and from
		// WorkbenchWindow otherwise; any other window type fails the cast.
		if (ww instanceof ApplicationWindow) {
			ApplicationWindow wbw = (ApplicationWindow)ww;
			menuManager = wbw.getMenuBarManager();
		}
		else {
			menuManager = ((WorkbenchWindow)ww).getMenuManager();
		}

		if (menuManager != null) {
			setupQDepthMenus(ww, menuManager);
		}
		
		// Trace debug
		t.out(1, "QDepthMenuAction.addMenus");
	}

	/*
	 * Setup the menu options
	 */
	private void setupQDepthMenus(IWorkbenchWindow ww, MenuManager menuManager) {

		// The inherited menus are cleared and flushed first, so only the QDepth menus below appear
		// in the new window.
		menuManager.removeAll();
		menuManager.update(true);

		// Add the file menu
		menuManager.add(createFileMenu(ww));

		// Add the standard window menu
		MenuManager windowMenuManager = GssMenuUtilities.createWindowMenu(ww, "com.melvomex.dashboard.utils.");
		menuManager.add(windowMenuManager);
		
		// Add the preferences section
		preferencesAction = new Action() {

			public void run() {
				// The dialog opens on the activator's shell, not on the QDepth window that holds
				// the menu.
				PreferenceInitialiser.showPreferenceDialog(QDepthActivator.getShell());
			}
		};
		preferencesAction.setText(QDepthString.getMessage(QDepthString.MENU_ITEM_NAME_PREFERENCES));
		preferencesAction.setToolTipText(QDepthString.getMessage(QDepthString.MENU_ITEM_NAME_PREFERENCES));
		windowMenuManager.add(preferencesAction);

		// Add the standard help menu		
		menuManager.add(GssMenuUtilities.createHelpMenu(ww, QDepthString.getMessage(QDepthString.MENU_ABOUT_QDEPTH_TEXT)));

		// A second update pushes the newly added menus to the menu bar.
		menuManager.update(true);
	}

	/*
	 * Method to create the file menu
	 */
	private MenuManager createFileMenu(IWorkbenchWindow window) {
		MenuManager fileMenu;
		// The ids file, fileStart, additions and fileEnd are the usual workbench menu anchors that
		// contributions can target.
		fileMenu = new MenuManager(UiString.getMessage("Menu.Text.File"), "file");
		fileMenu.add(new GroupMarker("fileStart"));
		fileMenu.add(new GroupMarker("additions"));
		fileMenu.add(GssMenuUtilities.createGssTraceMenu(window));
		fileMenu.add(new GroupMarker("fileEnd"));
		fileMenu.update(true);
		return fileMenu;		
	}

}
