/*
 * Tests the QDepth preference page by opening its dialog, either from a QDepth window's menu or
 * directly, and driving its controls with posted SWT events. The tests check the shown controls,
 * the enabled state of the range spinners and what the store holds after OK. After each test every
 * QDepth window is closed and every key is reset to its default, so each test starts from the
 * defaults.
 */
package com.melvomex.qdepth.server.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.melvomex.qdepth.server.internal.base.QDepthActivator;
import com.melvomex.qdepth.server.internal.preferences.PreferenceInitialiser;

import java.util.List;

import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.preference.IPreferencePage;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.internal.WorkbenchWindow;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class PreferencePageMainTest {

	/**
	 * The order matters: the first test's values array and the second test's expected list line up
	 * with these keys one for one.
	 */
	private static final String[] KEYS = {"com.melvomex.qdepth.range.automatic", "com.melvomex.qdepth.range.minimum",
			"com.melvomex.qdepth.range.maximum", "com.melvomex.qdepth.refresh.rate", "com.melvomex.qdepth.show.meter.as",
			"com.melvomex.qdepth.show.min.max.markers", "com.melvomex.qdepth.show.value"};

	private final IPreferenceStore store = PreferenceInitialiser.getPreferenceStore();

	@AfterEach
	void close() {
		// Closing the windows and resetting the keys keeps one test's stored values out of the
		// next.
		Explorer.closeQDepthWindows();
		for (String key : KEYS) {
			store.setToDefault(key);
		}
	}

	/** The page's controls: the range radios, the three spinners, the combo and the two check boxes */
	private record Page(Button automatic, Button fixed, Spinner maximum, Spinner minimum, Spinner refreshRate,
			Combo meterType, Button markers, Button value) {
		/**
		 * Controls are picked by the order they were made. Buttons 0 and 1 are the range radios
		 * and 2 and 3 are the check boxes, and the spinners come as maximum, minimum, then refresh
		 * rate. Reordering the page's controls breaks this.
		 */
		static Page of(PreferenceDialog dialog) {
			Composite page = (Composite) ((IPreferencePage) dialog.getSelectedPage()).getControl();
			List<Button> buttons = Explorer.controls(page, Button.class);
			List<Spinner> spinners = Explorer.controls(page, Spinner.class);
			return new Page(buttons.get(0), buttons.get(1), spinners.get(0), spinners.get(1), spinners.get(2),
					Explorer.controls(page, Combo.class).get(0), buttons.get(2), buttons.get(3));
		}

		/**
		 * setSelection posts no event, so both radios are set by hand and then a Selection event
		 * is sent, letting the page's listeners react, for example by enabling the range spinners.
		 */
		void select(Button radio) {
			automatic.setSelection(radio == automatic);
			fixed.setSelection(radio == fixed);
			radio.notifyListeners(SWT.Selection, new Event());
		}
	}

	@Test
	void windowPreferencesOpensTheStoredValues() throws Throwable {
		// Stored as strings. A false automatic range means the fixed radio is expected selected
		// and the minimum spinner enabled, and 2 is the combo index expected back.
		Object[] values = {false, 150, 300, 750, 2, false, false};
		for (int i = 0; i < KEYS.length; i++) {
			store.setValue(KEYS[i], values[i].toString());
		}
		IWorkbenchWindow window = Explorer.qdepth("Q1").get(0);
		// The second menu of the window's menu bar; its second item's action opens the dialog.
		MenuManager windowMenu = (MenuManager) ((WorkbenchWindow) window).getMenuManager().getItems()[1];

		Explorer.withPreferenceDialog(((ActionContributionItem) windowMenu.getItems()[1]).getAction()::run, dialog -> {
			Page page = Page.of(dialog);
			assertEquals(List.of(false, true, 150, 300, 750, 2, false, false),
					List.of(page.automatic.getSelection(), page.fixed.getSelection(), page.minimum.getSelection(),
							page.maximum.getSelection(), page.refreshRate.getSelection(),
							page.meterType.getSelectionIndex(), page.markers.getSelection(), page.value.getSelection()));
			assertTrue(page.minimum.isEnabled());
		});
	}

	@Test
	void okStoresThePageAndRestoreDefaultsOnlyResetsIt() throws Throwable {
		Explorer.withPreferenceDialog(() -> PreferenceInitialiser.showPreferenceDialog(QDepthActivator.getShell()), dialog -> {
			Page page = Page.of(dialog);
			page.select(page.fixed);
			page.maximum.setSelection(400);
			page.minimum.setSelection(20);
			page.refreshRate.setSelection(900);
			page.meterType.select(3);
			page.markers.setSelection(false);
			Explorer.controls(dialog.getShell(), Button.class).stream()
					.filter(button -> button.getText().equals("Restore &Defaults")).findFirst().get()
					.notifyListeners(SWT.Selection, new Event());
			// After Restore Defaults the page shows automatic, 0, 100, 500, index 0 and markers
			// on. The store still holds its default, since nothing has been saved yet.
			assertEquals(List.of(true, 0, 100, 500, 0, true), List.of(page.automatic.getSelection(),
					page.minimum.getSelection(), page.maximum.getSelection(), page.refreshRate.getSelection(),
					page.meterType.getSelectionIndex(), page.markers.getSelection()));
			assertTrue(store.isDefault(KEYS[0]));

			page.select(page.fixed);
			page.maximum.setSelection(400);
			page.minimum.setSelection(20);
			page.value.setSelection(false);
			// The OK button is found by the dialog id kept in its data, not by its text.
			Explorer.controls(dialog.getShell(), Button.class).stream()
					.filter(button -> Integer.valueOf(IDialogConstants.OK_ID).equals(button.getData())).findFirst().get()
					.notifyListeners(SWT.Selection, new Event());
		});
		// Expects fixed, 20 and 400 from the page, the restored 500, 0 and true, and value off.
		assertEquals(List.of("false", "20", "400", "500", "0", "true", "false"),
				List.of(KEYS).stream().map(store::getString).toList());
	}

	@Test
	void onlyAFixedRangeEnablesTheRangeSpinners() throws Throwable {
		// A null shell still opens the dialog.
		Explorer.withPreferenceDialog(() -> PreferenceInitialiser.showPreferenceDialog(null), dialog -> {
			Page page = Page.of(dialog);
			assertFalse(page.minimum.isEnabled() || page.maximum.isEnabled());
			page.select(page.fixed);
			assertTrue(page.minimum.isEnabled() && page.maximum.isEnabled());
			page.select(page.automatic);
			assertFalse(page.minimum.isEnabled() || page.maximum.isEnabled());
		});
	}
}
