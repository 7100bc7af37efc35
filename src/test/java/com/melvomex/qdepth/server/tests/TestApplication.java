/*
 * Runs as an Equinox application that creates the display and runs the workbench under an
 * ExplorerAdvisor subclass. Once the host's own postStartup has notified the plug-ins, it queues
 * the JUnit Jupiter run onto the UI thread, where the tests can touch SWT widgets. When the run
 * ends it prints failures and counts, then closes the workbench. createAndRunWorkbench then
 * returns, and the application's result reports whether any test failed.
 */
package com.melvomex.qdepth.server.tests;

import static org.junit.platform.engine.discovery.DiscoverySelectors.selectClass;

import com.ibm.mq.explorer.ui.internal.ExplorerAdvisor;

import java.io.PrintWriter;

import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;
import org.junit.jupiter.engine.JupiterTestEngine;
import org.junit.platform.launcher.core.LauncherConfig;
import org.junit.platform.launcher.core.LauncherDiscoveryRequestBuilder;
import org.junit.platform.launcher.core.LauncherFactory;
import org.junit.platform.launcher.listeners.SummaryGeneratingListener;
import org.junit.platform.launcher.listeners.TestExecutionSummary;

/**
 * Starts the stand-in explorer and, once it is up, runs the tests on its UI thread
 */
public class TestApplication implements IApplication {

	@Override
	public Object start(IApplicationContext context) {
		Display display = PlatformUI.createDisplay();
		// A one-element array lets the lambda set the count; it starts at 1 so that a workbench
		// closing before the tests run still reports failure.
		long[] failed = {1};
		PlatformUI.createAndRunWorkbench(display, new ExplorerAdvisor() {
			@Override
			public void postStartup() {
				// Calling the host's postStartup first means every plug-in has been told
				// explorerInitialised before any test runs.
				super.postStartup();
				// asyncExec defers the run until the event loop takes it up, after startup has
				// finished.
				display.asyncExec(() -> {
					SummaryGeneratingListener listener = new SummaryGeneratingListener();
					// Auto-registration is off and only Jupiter is added; the five classes are
					// listed by hand, so a new test class runs only once it is added here.
					LauncherFactory.create(LauncherConfig.builder().enableTestEngineAutoRegistration(false)
							.addTestEngines(new JupiterTestEngine()).build())
							.execute(LauncherDiscoveryRequestBuilder.request().selectors(
									selectClass(QDepthActivatorTest.class), selectClass(QDepthMenuActionTest.class),
									selectClass(QDepthViewTest.class), selectClass(PreferencePageMainTest.class),
									selectClass(QDepthExplorerNotifyTest.class)).build(), listener);
					TestExecutionSummary summary = listener.getSummary();
					// Prints each failure with at most 30 lines of its stack trace.
					summary.printFailuresTo(new PrintWriter(System.out, true), 30);
					failed[0] = summary.getTotalFailureCount();
					System.out.println(summary.getTestsSucceededCount() + " passed, " + failed[0] + " failed");
					// Closing the workbench ends the event loop, so createAndRunWorkbench returns
					// and the display can be disposed.
					PlatformUI.getWorkbench().close();
				});
			}
		});
		display.dispose();
		// EXIT_OK is Integer 0, the one result Launcher turns into exit status 0; any other result
		// gives 1.
		return failed[0] == 0 ? EXIT_OK : Integer.valueOf(1);
	}

	@Override
	public void stop() {
	}
}
