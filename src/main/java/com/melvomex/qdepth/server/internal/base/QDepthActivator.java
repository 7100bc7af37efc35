package com.melvomex.qdepth.server.internal.base;

import com.melvomex.dashboard.utils.internal.preferences.qdepth.PreferenceManagerQDepthServer;
import com.melvomex.qdepth.server.internal.preferences.PreferenceInitialiser;
import com.melvomex.ui.controls.internal.base.AbstractGssUiPlugin;
import com.ibm.mq.explorer.ui.extensions.MQQmgrExtObject;

import java.util.Enumeration;
import java.util.Hashtable;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IPerspectiveDescriptor;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.osgi.framework.BundleContext;

/**
 * The activator class controls the plug-in life cycle
 */
public class QDepthActivator extends AbstractGssUiPlugin {

	public static final String COPYRIGHT_NOTICE = "(c) Acme Tools 2010, 2015";

	// The plug-in ID
	public static final String PLUGIN_ID = "com.melvomex.qdepth.server";

	/**
	 * The explorer perspective
	 */
	private static IPerspectiveDescriptor explorerPerspective = null;
	/**
	 * The explorer shell
	 */
	private static Shell explorerShell = null;
	/**
	 * The shells table
	 */
	private static Hashtable<Shell, MQQmgrExtObject> qdepthShells = new Hashtable<Shell, MQQmgrExtObject>();
	/**
	 * The preference initialiser class
	 */
	private static PreferenceInitialiser preferenceInitialiser = null;
	/**
	 * The preference manager class
	 */
	private static PreferenceManagerQDepthServer preferenceManager = null;
	/**
	 * The preference store
	 */
	private static IPreferenceStore prefStore = null;

	/**
	 * The constructor
	 */
	public QDepthActivator() {
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
	 */
	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		prefStore = getPreferenceStore();
		preferenceInitialiser = new PreferenceInitialiser(prefStore);
		preferenceManager = new PreferenceManagerQDepthServer(prefStore);
	}

	/**
	 * Get the preference initialiser
	 * @return the preference initialiser
	 */
	public static PreferenceInitialiser getPreferenceInitialiser() {
		return preferenceInitialiser;
	}

	/**
	 * Get the preference manager
	 * @return the preference manager
	 */
	public static PreferenceManagerQDepthServer getPreferenceManager() {
		return preferenceManager;
	}
	
	/**
	 * Get the plugin ID
	 */
	public String getPluginId() {
		return PLUGIN_ID;
	}

	/**
	 * Method to indicate that the explorer has initialised
	 */
	public static void explorerInitialised() {
	}

	/*
	 * Close all the shells for the passed qmgr
	 */
	private static void closeShellsForQueueManager(MQQmgrExtObject mqQmgrExtObject) {
		Shell shell = null;
		MQQmgrExtObject qmgr = null;
		Enumeration<Shell> en = qdepthShells.keys();
		while (en.hasMoreElements()) {
			shell = en.nextElement();
			qmgr = qdepthShells.get(shell);
			// Queue managers are matched by identity, not equals, so only the same object closes
			// its windows.
			if (qmgr == mqQmgrExtObject) {
				if (!shell.isDisposed()) {
					// Closing fires the window's dispose listener, which removes it from the table
					// while this enumeration is still running.
					shell.close();
				}
			}
		}
	}

	/**
	 * Remove the queue manager from the shells
	 * @param mqQmgrExtObject The queue manager
	 */
	public static void removeQueueManager(MQQmgrExtObject mqQmgrExtObject) {
		closeShellsForQueueManager(mqQmgrExtObject);
		QDepthQueueManagerConnections.removeQueueManager(mqQmgrExtObject);
	}
	
	/**
	 * Method called when a view is opened
	 * @param shell The shell
	 * @param mqQmgrExtObject The queue manager
	 */
	public static void qdepthViewOpened(Shell shell, MQQmgrExtObject mqQmgrExtObject) {
		// A shell with no queue manager found here is stored against null, and a Hashtable put
		// with a null value throws.
		qdepthShells.put(shell, mqQmgrExtObject);
	}

	/**
	 * Method called when a view is closed
	 * @param shell The shell
	 */
	public static void qdepthViewClosed(Shell shell) {
		if (shell != null) {
			qdepthShells.remove(shell);
		}
	}

	/*
	 * Method to close all the shells
	 */
	private static void closeAllShells() {
		
		// Close all the QDepth windows
		Shell shell = null;
		// Only the last live shell is resized to the explorer's size and switched back to the
		// explorer perspective before it closes.
		Enumeration<Shell> en = qdepthShells.keys();
		while (en.hasMoreElements()) {
			shell = en.nextElement();
			if (!shell.isDisposed()) {

				// Check that this is the last shell
				if (en.hasMoreElements() == false) {

					// Make this shell the same size as the Explorer
					if (explorerShell != null && !explorerShell.isDisposed()) {
						shell.setSize(explorerShell.getSize());
					}

					// Get the workbench window for the shell
					IWorkbenchWindow ww = findWorkbenchWindowForShell(shell);
					// Both values must be present, since the perspective is saved only the first
					// time a window opens.
					if (ww != null && explorerPerspective != null)	{							
						// Return the workbench window to the default perspective - the Explorer view
						ww.getActivePage().setPerspective(explorerPerspective);
					}						
				}
				// Close the shell
				shell.close();
			}
		}
	}
	
	/*
	 * Find the workbench window for the shell
	 */
	private static IWorkbenchWindow findWorkbenchWindowForShell(Shell shell) {
		IWorkbench wkbench = null;
		IWorkbenchWindow ww=null;
		// A shell with no matching workbench window gives null, and the perspective is then left
		// unchanged.
		wkbench = QDepthActivator.getDefault().getWorkbench();
		IWorkbenchWindow[] wws = wkbench.getWorkbenchWindows();		
		for (int i=0; i<wws.length; i++) {
			if (wws[i].getShell() == shell) {
				ww = wws[i];
				break;
			}
		}
		return ww;
	}

	/**
	 * Method called when the explorer is closing
	 */
	public static void explorerClosing() {
		// Close the open shells
		closeAllShells();
	}

	/**
	 * Method called when the plugin is disabled
	 */
	public static void pluginDisabled() {
		// Close the open shells
		closeAllShells();
	}

	/**
	 * Method called when the plugin is enabled
	 */
	public static void pluginEnabled() {
	}

	/**
	 * Save the information for the explorer perspective
	 * @param ww The workbench window
	 */
	public static void saveExplorerPerspective(IWorkbenchWindow ww) {
		// The explorer shell and perspective are captured once, and later calls leave them
		// unchanged.
		if (ww != null) {
			if (explorerShell == null) {
				Shell shell = ww.getShell();
				if (shell != null) {
					explorerShell = shell;
					// Disposing the explorer shell closes every QDepth window.
					explorerShell.addDisposeListener (new DisposeListener () {
						public void widgetDisposed (DisposeEvent e) {
							// Close all shells
							QDepthActivator.closeAllShells();
						}
					});					
				}
			}
			if (explorerPerspective == null) {
				IWorkbenchPage wp = ww.getActivePage();
				if (wp != null) {
					explorerPerspective = wp.getPerspective();
				}
			}
		}
	}
}
