package com.ibm.mq.explorer.ui.internal;

import com.ibm.mq.explorer.ui.extensions.IExplorerNotify;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.ui.application.IWorkbenchWindowConfigurer;
import org.eclipse.ui.application.WorkbenchAdvisor;
import org.eclipse.ui.application.WorkbenchWindowAdvisor;

/**
 * Part of the stand-in MQ explorer host: creates the plug-ins registered at its extension point
 * com.ibm.mq.explorer.ui.notify, tells them when it has started and when its window closes, and
 * shows a coolbar in every window.
 */
public class ExplorerAdvisor extends WorkbenchAdvisor {

	/**
	 * The registered plug-ins, by id
	 */
	public static final Map<String, IExplorerNotify> plugins = new LinkedHashMap<String, IExplorerNotify>();

	/**
	 * The explorer window: the first one opened
	 */
	private IWorkbenchWindowConfigurer explorer = null;

	@Override
	public String getInitialWindowPerspectiveId() {
		return ExplorerPerspective.ID;
	}

	@Override
	public void preStartup() {
		for (IConfigurationElement element : Platform.getExtensionRegistry()
				.getConfigurationElementsFor("com.ibm.mq.explorer.ui.notify")) {
			try {
				plugins.put(element.getAttribute("id"), (IExplorerNotify) element.createExecutableExtension("class"));
			}
			catch (CoreException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void postStartup() {
		notifyPlugins(IExplorerNotify::explorerInitialised);
	}

	@Override
	public WorkbenchWindowAdvisor createWorkbenchWindowAdvisor(final IWorkbenchWindowConfigurer configurer) {
		if (explorer == null) {
			explorer = configurer;
		}
		return new WorkbenchWindowAdvisor(configurer) {

			@Override
			public void preWindowOpen() {
				configurer.setShowCoolBar(true);
			}

			@Override
			public boolean preWindowShellClose() {
				if (configurer == explorer) {
					notifyPlugins(IExplorerNotify::explorerClosing);
				}
				return true;
			}
		};
	}

	/**
	 * Tell every registered plug-in
	 * @param call what to call on each
	 */
	public static void notifyPlugins(Consumer<IExplorerNotify> call) {
		for (IExplorerNotify plugin : plugins.values()) {
			call.accept(plugin);
		}
	}
}
