package com.melvomex.ui.controls.internal.base;

import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The base of the UI plug-ins
 */
public abstract class AbstractGssUiPlugin extends AbstractUIPlugin {

	/**
	 * The started plug-in
	 */
	private static AbstractGssUiPlugin plugin = null;

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.ui.plugin.AbstractUIPlugin#start(org.osgi.framework.BundleContext)
	 */
	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		// This is set after super.start, so getDefault returns null until a plug-in has started.
		// The one static field serves every subclass and holds whichever plug-in started last.
		plugin = this;
	}

	/**
	 * Get the started plug-in
	 * @return the plug-in
	 */
	public static AbstractGssUiPlugin getDefault() {
		return plugin;
	}

	/**
	 * Get the shell of the active workbench window
	 * @return the shell, or null when no window is active
	 */
	public static Shell getShell() {
		// This needs a running workbench, and the result is null when no workbench window is
		// active.
		IWorkbenchWindow ww = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		return ww == null ? null : ww.getShell();
	}
}
