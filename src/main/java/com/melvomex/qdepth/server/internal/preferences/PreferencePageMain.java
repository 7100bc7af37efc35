/*
 * Builds the main queue depth preference page and moves its values to and from the shared
 * preference store. The base class calls createPageContent to build the controls, then
 * loadValuesIntoControls to fill them; performDefaults calls loadDefaultValuesIntoControls, and
 * performOk calls storeValuesInPreferenceStore. The two range spinners have modify listeners that
 * keep the minimum's bounds below the maximum's and the maximum's above the minimum's.
 * enableDisableRange greys out the range controls whenever automatic range is chosen, and every
 * path that changes the radio buttons calls it.
 */
package com.melvomex.qdepth.server.internal.preferences;

import com.melvomex.qdepth.server.internal.base.QDepthHelpId;
import com.melvomex.qdepth.server.internal.base.QDepthString;
import com.melvomex.ui.controls.internal.common.GssUiUtilities;
import com.melvomex.ui.controls.internal.extensions.GssCombo;
import com.melvomex.ui.controls.internal.extensions.GssSpinner;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.PlatformUI;

/**
 * Class to manage and display the preference page
 */
public class PreferencePageMain extends PreferencePageBase {

	/**
	 * Copyright notice
	 */
	public static final String COPYRIGHT_NOTICE = "(c) Example Vendor 2010, 2015";

	/**
	 * The id of the preference page
	 */
	public static final String ID = "com.melvomex.qdepth.preferences.main";
	/**
	 * The preferred size of the control
	 */
	private Point preferredSize = null;
	/**
	 * the main composite for the control
	 */
	private Composite compMain = null;
	/**
	 * Automatically calculate the range
	 */
	private Button radioAutomatic = null;
	/**
	 * The fixed range to be used
	 */
	private Button radioFixed = null;
	/**
	 * The minimum label
	 */
	private Label labelMinimum = null;
	/**
	 * The maximum label
	 */
	private Label labelMaximum = null;
	/**
	 * The minimum range to display
	 */
	private GssSpinner rangeMinimum = null;
	/**
	 * The maximum range to display
	 */
	private GssSpinner rangeMaximum = null;
	/**
	 * The refresh rate preference value
	 */
	private GssSpinner refreshRate = null;
	/**
	 * Checkbox to show the min/max markers automatically when the meter is initially shown
	 */
	private Button showMinMax = null;
	/**
	 * Checkbox to show the value of the meter on the meter image
	 */
	private Button showValue = null;

	/**
	 * The combo used to select the meter type
	 */
	private GssCombo comboMeterType = null;
	
	/**
	 * Constructor
	 */
	public PreferencePageMain() {
		super();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.melvomex.qdepth.server.internal.preferences.PreferencePageBase#createPageContent(org.eclipse.swt.widgets.Composite)
	 */
	@Override
	public void createPageContent(Composite comp) {
		// Kept in a field because both load methods call update on it after they refresh the
		// controls.
		compMain = comp;
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		comp.setLayout(gridLayout);
		GridData gridData;
		gridData = new GridData(GridData.FILL_BOTH);
		comp.setLayoutData(gridData);
		Group groupRange = new Group(compMain, SWT.NONE);
		groupRange.setText(QDepthString.getMessage(QDepthString.PREF_PAGE_RANGE_GROUP_TITLE));
		gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		gridLayout.makeColumnsEqualWidth = false;
		groupRange.setLayout(gridLayout);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		groupRange.setLayoutData(gridData);
		radioAutomatic = new Button(groupRange, SWT.RADIO);
		radioAutomatic.setText(QDepthString.getMessage(QDepthString.PREF_PAGE_RANGE_AUTOMATIC));
		gridData = new GridData(SWT.FILL, SWT.NONE, true, false);
		gridData.horizontalSpan = 2;
		radioAutomatic.setLayoutData(gridData);
		// Both radio buttons share one handler, and it reads only radioAutomatic, so whichever
		// button is clicked the enabled state follows the automatic choice.
		radioAutomatic.addSelectionListener(new SelectionAdapter() {
			/*
			 * (non-Javadoc)
			 * 
			 * @see org.eclipse.swt.events.SelectionAdapter#widgetSelected(org.eclipse.swt.events.SelectionEvent)
			 */
			@Override
			public void widgetSelected(SelectionEvent e) {
				enableDisableRange();
			}
		});
		radioFixed = new Button(groupRange, SWT.RADIO);
		radioFixed.setText(QDepthString.getMessage(QDepthString.PREF_PAGE_RANGE_FIXED));
		gridData = new GridData(SWT.FILL, SWT.NONE, true, false);
		gridData.horizontalSpan = 2;
		radioFixed.setLayoutData(gridData);
		radioFixed.addSelectionListener(new SelectionAdapter() {
			/*
			 * (non-Javadoc)
			 * 
			 * @see org.eclipse.swt.events.SelectionAdapter#widgetSelected(org.eclipse.swt.events.SelectionEvent)
			 */
			@Override
			public void widgetSelected(SelectionEvent e) {
				enableDisableRange();
			}
		});
		// Maximum is created before minimum, so in the two-column group the maximum label and
		// spinner form the first row and the minimum pair the second.
		labelMaximum = new Label(groupRange, SWT.NONE);
		labelMaximum.setText(QDepthString.getMessage(QDepthString.PREF_PAGE_RANGE_MAXIMUM));
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridData.horizontalIndent = 20;
		labelMaximum.setLayoutData(gridData);
		rangeMaximum = new GssSpinner(groupRange, SWT.NONE);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.grabExcessHorizontalSpace = true;
		rangeMaximum.setLayoutData(gridData);
		rangeMaximum.addModifyListener(new ModifyListener() {
			/*
			 * (non-Javadoc)
			 * 
			 * @see org.eclipse.swt.events.ModifyListener#modifyText(org.eclipse.swt.events.ModifyEvent)
			 */
			public void modifyText(ModifyEvent e) {
				// Keeps the minimum spinner's cap one below the chosen maximum, floored at 0. For
				// example, a maximum of 100 caps the minimum at 99. rangeMinimum is only assigned
				// further down, so this listener must not fire before that line runs.
				final int value = rangeMaximum.getSelection();
				rangeMinimum.setMaximum(Math.max(value - 1, 0));
			}
		});
		labelMinimum = new Label(groupRange, SWT.NONE);
		labelMinimum.setText(QDepthString.getMessage(QDepthString.PREF_PAGE_RANGE_MINIMUM));
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridData.horizontalIndent = 20;
		labelMinimum.setLayoutData(gridData);
		rangeMinimum = new GssSpinner(groupRange, SWT.NONE);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.grabExcessHorizontalSpace = true;
		rangeMinimum.setLayoutData(gridData);
		rangeMinimum.addModifyListener(new ModifyListener() {
			/*
			 * (non-Javadoc)
			 * 
			 * @see org.eclipse.swt.events.ModifyListener#modifyText(org.eclipse.swt.events.ModifyEvent)
			 */
			public void modifyText(ModifyEvent e) {
				// Keeps the maximum spinner's floor one above the chosen minimum, capped at 65535.
				// For example, a minimum of 0 gives the maximum a floor of 1, and a minimum of
				// 65535 stays at 65535.
				final int value = rangeMinimum.getSelection();
				rangeMaximum.setMinimum(Math.min(value + 1, 65535));
			}
		});
		// init values
		rangeMaximum.setMaximum(65535);
		rangeMaximum.setMinimum(100);
		rangeMinimum.setMaximum(65535);
		rangeMinimum.setMinimum(0);
		// The selections are set in two passes, each within both spinners' current bounds. If
		// setSelection raises modify events, the listeners update each other's bounds: 101 then 1,
		// followed by 100 then 0, leaves the minimum capped at 99 and the maximum's floor at 1.
		rangeMaximum.setSelection(101);
		rangeMinimum.setSelection(1);
		rangeMaximum.setSelection(100);
		rangeMinimum.setSelection(0);
		// blank line
		GssUiUtilities.addBlankLine(compMain, 2);
		Label label = new Label(compMain, SWT.NONE);
		label.setText(QDepthString.getMessage(QDepthString.PREF_PAGE_REFRESH_RATE));
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		label.setLayoutData(gridData);

		// Refresh rate accepts 100 to 65535 and shows 100 until loadValuesIntoControls replaces it
		// with the stored value.
		refreshRate = new GssSpinner(compMain, SWT.NONE);
		refreshRate.setMaximum(65535);
		refreshRate.setMinimum(100);
		refreshRate.setSelection(100);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.grabExcessHorizontalSpace = true;
		refreshRate.setLayoutData(gridData);
		GssUiUtilities.addBlankLine(compMain, 2);
		label = new Label(compMain, SWT.NONE);
		label.setText(QDepthString.getMessage(QDepthString.PREF_PAGE_INIT_SHOW_METER));
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		comboMeterType = new GssCombo(compMain, SWT.DROP_DOWN | SWT.READ_ONLY);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		comboMeterType.setLayoutData(gridData);
		// Item order defines the stored index for com.melvomex.qdepth.show.meter.as, so adding or
		// reordering entries changes what saved values mean.
		comboMeterType.add(QDepthString.getMessage(QDepthString.PREF_PAGE_SHOW_AS_GRAPH));
		comboMeterType.add(QDepthString.getMessage(QDepthString.PREF_PAGE_SHOW_AS_DIAL));
		comboMeterType.add(QDepthString.getMessage(QDepthString.PREF_PAGE_SHOW_AS_METER));
		comboMeterType.add(QDepthString.getMessage(QDepthString.PREF_PAGE_SHOW_AS_NUMBERS));
		// blank line
		GssUiUtilities.addBlankLine(compMain, 2);
		// The checkboxes span both columns so that each one sits on its own row.
		showMinMax = new Button(compMain, SWT.CHECK);
		showMinMax.setText(QDepthString.getMessage(QDepthString.PREF_PAGE_SHOW_MINMAX_MARKERS));
		gridData = new GridData(SWT.FILL, SWT.NONE, true, false);
		gridData.horizontalSpan = 2;
		showMinMax.setLayoutData(gridData);
		GssUiUtilities.addBlankLine(compMain, 2);
		showValue = new Button(compMain, SWT.CHECK);
		showValue.setText(QDepthString.getMessage(QDepthString.PREF_PAGE_SHOW_VALUE));
		gridData = new GridData(SWT.FILL, SWT.NONE, true, false);
		gridData.horizontalSpan = 2;
		showValue.setLayoutData(gridData);
		// pack the page content
		comp.pack();
		preferredSize = comp.getSize();
		// Registers the main page's context help id on the content composite and on the page's
		// control.
		PlatformUI.getWorkbench().getHelpSystem().setHelp(compMain, QDepthHelpId.PREFERENCE_PAGE_MAIN);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(getControl(), QDepthHelpId.PREFERENCE_PAGE_MAIN);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.melvomex.qdepth.server.internal.preferences.PreferencePageBase#getPreferredSize()
	 */
	@Override
	public Point getPreferredSize() {
		// Stays null until createPageContent has packed the page.
		return preferredSize;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.melvomex.qdepth.server.internal.preferences.PreferencePageBase#loadDefaultValuesIntoControls()
	 */
	@Override
	public void loadDefaultValuesIntoControls() {
		// Reads only the defaults registered in the store, so nothing is saved until performOk.
		// The minimum is set before the maximum here, the reverse of loadValuesIntoControls, so
		// the maximum's floor follows the default minimum before the default maximum is applied.
		IPreferenceStore prefStore = getPreferenceStore();
		// Both radio buttons are set explicitly, because setting an SWT radio button from code
		// does not clear the other button in its group.
		radioAutomatic.setSelection(prefStore.getDefaultBoolean(PreferenceConstants.PREF_RANGE_USE_MAX_DEPTH_QUEUE));
		radioFixed.setSelection(!prefStore.getDefaultBoolean(PreferenceConstants.PREF_RANGE_USE_MAX_DEPTH_QUEUE));
		rangeMinimum.setSelection(prefStore.getDefaultInt(PreferenceConstants.PREF_RANGE_MINIMUM_VALUE));
		rangeMaximum.setSelection(prefStore.getDefaultInt(PreferenceConstants.PREF_RANGE_MAXIMUM_VALUE));
		showMinMax.setSelection(prefStore.getDefaultBoolean(PreferenceConstants.PREF_SHOW_MIN_MAX_MARKERS));
		showValue.setSelection(prefStore.getDefaultBoolean(PreferenceConstants.PREF_SHOW_VALUE));
		refreshRate.setSelection(prefStore.getDefaultInt(PreferenceConstants.PREF_REFRESH_RATE));
		// The stored integer is used as the combo index, so it only means what the current item
		// order says.
		comboMeterType.select(prefStore.getDefaultInt(PreferenceConstants.PREF_SHOW_METER_AS));
		// Setting a button's selection from code does not fire its selection listener, so the
		// range controls must be enabled or disabled here.
		enableDisableRange();
		// Forces any pending repaint of the page so that the reloaded values show at once.
		compMain.update();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.melvomex.qdepth.server.internal.preferences.PreferencePageBase#loadValuesIntoControls()
	 */
	@Override
	public void loadValuesIntoControls() {
		// Called by the base class right after createPageContent, so every control field is
		// already assigned. The maximum is set before the minimum, so the minimum's cap follows
		// the stored maximum before the stored minimum is applied.
		IPreferenceStore prefStore = getPreferenceStore();
		radioAutomatic.setSelection(prefStore.getBoolean(PreferenceConstants.PREF_RANGE_USE_MAX_DEPTH_QUEUE));
		radioFixed.setSelection(!prefStore.getBoolean(PreferenceConstants.PREF_RANGE_USE_MAX_DEPTH_QUEUE));
		rangeMaximum.setSelection(prefStore.getInt(PreferenceConstants.PREF_RANGE_MAXIMUM_VALUE));
		rangeMinimum.setSelection(prefStore.getInt(PreferenceConstants.PREF_RANGE_MINIMUM_VALUE));
		showMinMax.setSelection(prefStore.getBoolean(PreferenceConstants.PREF_SHOW_MIN_MAX_MARKERS));
		showValue.setSelection(prefStore.getBoolean(PreferenceConstants.PREF_SHOW_VALUE));
		refreshRate.setSelection(prefStore.getInt(PreferenceConstants.PREF_REFRESH_RATE));
		comboMeterType.select(prefStore.getInt(PreferenceConstants.PREF_SHOW_METER_AS));
		enableDisableRange();
		compMain.update();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.melvomex.qdepth.server.internal.preferences.PreferencePageBase#storeValuesInPreferenceStore()
	 */
	@Override
	public void storeValuesInPreferenceStore() {
		IPreferenceStore prefStore = getPreferenceStore();

		// Only the automatic button's state is stored; the fixed choice is saved as false.
		prefStore.setValue(PreferenceConstants.PREF_RANGE_USE_MAX_DEPTH_QUEUE, radioAutomatic.getSelection());
		// The range values are stored even when automatic range is chosen, so the fixed values are
		// kept if the user switches back later.
		prefStore.setValue(PreferenceConstants.PREF_RANGE_MINIMUM_VALUE, rangeMinimum.getSelection());
		prefStore.setValue(PreferenceConstants.PREF_RANGE_MAXIMUM_VALUE, rangeMaximum.getSelection());
		prefStore.setValue(PreferenceConstants.PREF_SHOW_MIN_MAX_MARKERS, showMinMax.getSelection());
		prefStore.setValue(PreferenceConstants.PREF_SHOW_VALUE, showValue.getSelection());
		prefStore.setValue(PreferenceConstants.PREF_REFRESH_RATE, refreshRate.getSelection());
		prefStore.setValue(PreferenceConstants.PREF_SHOW_METER_AS, comboMeterType.getSelectionIndex());
	}

	/**
	 * Enable or disable the UI based on if the range is fixed or automatic
	 */
	private void enableDisableRange() {
		// The range spinners and their labels are enabled only when automatic range is not
		// selected, that is, when fixed range is chosen.
		boolean enable = !radioAutomatic.getSelection();
		labelMinimum.setEnabled(enable);
		rangeMinimum.setEnabled(enable);
		labelMaximum.setEnabled(enable);
		rangeMaximum.setEnabled(enable);
	}
}
