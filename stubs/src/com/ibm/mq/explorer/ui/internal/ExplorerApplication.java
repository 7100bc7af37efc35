package com.ibm.mq.explorer.ui.internal;

import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;

/**
 * Part of the stand-in MQ explorer host: the application that runs its workbench.
 */
public class ExplorerApplication implements IApplication {

	@Override
	public Object start(IApplicationContext context) {
		Display display = PlatformUI.createDisplay();
		try {
			PlatformUI.createAndRunWorkbench(display, new ExplorerAdvisor());
			return EXIT_OK;
		}
		finally {
			display.dispose();
		}
	}

	@Override
	public void stop() {
	}
}
