package com.melvomex.dashboard.utils.internal.base;

import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * The dashboard utilities
 */
public class DashboardUtilsActivator {

	/**
	 * Get the active workbench window
	 * @return the window, or null when there is none
	 */
	public static IWorkbenchWindow getWorkbenchWindow() {
		// This needs a running workbench, and the result is null when no workbench window is
		// active.
		return PlatformUI.getWorkbench().getActiveWorkbenchWindow();
	}
}
