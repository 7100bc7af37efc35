package com.melvomex.ui.controls.internal.extensions;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Combo;

/**
 * The SWT Combo
 */
public class GssCombo extends Combo {

	/**
	 * Constructor
	 * @param parent The parent
	 * @param style The SWT style
	 */
	public GssCombo(Composite parent, int style) {
		// Subclassing Combo works only because checkSubclass below is empty, since SWT otherwise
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
