package com.melvomex.ui.controls.internal.common;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.internal.WorkbenchWindow;

/**
 * UI helpers
 */
public class GssUiUtilities {

	/**
	 * Show the window's coolbar if hidden, hide it if shown
	 * @param window The workbench window
	 */
	public static void toggleCoolbar(IWorkbenchWindow window) {
		((WorkbenchWindow) window).toggleToolbarVisibility();
	}

	/**
	 * Add an empty row
	 * @param composite The composite, with a GridLayout
	 * @param span The number of columns
	 */
	public static void addBlankLine(Composite composite, int span) {
		// The empty label spans the given columns, so it takes up the whole row and the next
		// control starts in the first column.
		GridData gridData = new GridData();
		gridData.horizontalSpan = span;
		new Label(composite, SWT.NONE).setLayoutData(gridData);
	}
}
