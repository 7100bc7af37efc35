package com.melvomex.ui.controls.internal.extensions;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Spinner;

/**
 * The SWT Spinner
 */
public class GssSpinner extends Spinner {

	/**
	 * Constructor
	 * @param parent The parent
	 * @param style The SWT style
	 */
	public GssSpinner(Composite parent, int style) {
		// Subclassing Spinner works only because checkSubclass below is empty, since SWT otherwise
		// throws when the widget is constructed.
		super(parent, style);
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.swt.widgets.Widget#checkSubclass()
	 */
	@Override
	protected void checkSubclass() {
	}
}
