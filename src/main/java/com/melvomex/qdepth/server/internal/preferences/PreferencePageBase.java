package com.melvomex.qdepth.server.internal.preferences;

import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * Class to manage and display the preference page
 */
public abstract class PreferencePageBase extends PreferencePage implements IWorkbenchPreferencePage {

	/**
	 * Copyright notice
	 */
	public static final String COPYRIGHT_NOTICE = "(c) Example Vendor 2010, 2015";

	/**
	 * Constructor
	 */
	public PreferencePageBase() {
		super();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.preference.PreferencePage#createContents(org.eclipse.swt.widgets.Composite)
	 */
	@Override
	protected Control createContents(Composite parent) {
		final Composite mainComposite = new Composite(parent, SWT.NONE);
		// Controls must exist before values are loaded into them, so this order is required.
		createPageContent(mainComposite);
		loadValuesIntoControls();
		return mainComposite;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.preference.PreferencePage#performDefaults()
	 */
	@Override
	protected void performDefaults() {
		// Only the controls change here; the store keeps its values until OK is pressed.
		loadDefaultValuesIntoControls();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.preference.PreferencePage#performOk()
	 */
	@Override
	public boolean performOk() {
		// Values are written before the base class completes, so the store is updated whenever OK
		// is accepted.
		storeValuesInPreferenceStore();
		return super.performOk();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ui.IWorkbenchPreferencePage#init(org.eclipse.ui.IWorkbench)
	 */
	public void init(final IWorkbench workbench) {
		// Depends on PreferenceInitialiser having been constructed first, otherwise the page gets
		// a null store.
		setPreferenceStore(PreferenceInitialiser.getPreferenceStore());
	}

	/**
	 * Store the values of the controls in the preference store
	 */
	public abstract void storeValuesInPreferenceStore();

	/**
	 * Set the default values stored in the preference store onto the controls
	 */
	public abstract void loadDefaultValuesIntoControls();

	/**
	 * Load the values from the preference store into the controls
	 */
	public abstract void loadValuesIntoControls();

	/**
	 * Create the page content within the specified composite
	 * 
	 * @param composite
	 *            The implementation specific data for the page control
	 */
	public abstract void createPageContent(final Composite composite);

	/**
	 * Return the preferred size of the page
	 * 
	 * @return Returns the page's preferred size
	 */
	public abstract Point getPreferredSize();

}
