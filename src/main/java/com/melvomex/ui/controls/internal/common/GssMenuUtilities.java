package com.melvomex.ui.controls.internal.common;

import com.melvomex.ui.controls.internal.base.UiString;
import com.melvomex.utils.internal.trace.GssTrace;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.actions.ActionFactory.IWorkbenchAction;
import org.eclipse.ui.actions.ContributionItemFactory;

/**
 * The standard menus
 */
public class GssMenuUtilities {

	/**
	 * Create the Window menu, holding the workbench's show view short list
	 * @param window The workbench window
	 * @param idPrefix The prefix of the menu ids
	 * @return the menu
	 */
	public static MenuManager createWindowMenu(IWorkbenchWindow window, String idPrefix) {
		// The ids carry the caller's prefix, so the prefix "x." gives the ids "x.window" and
		// "x.showView".
		MenuManager windowMenu = new MenuManager(UiString.getMessage("Menu.Text.Window"), idPrefix + "window");
		MenuManager showViewMenu = new MenuManager(UiString.getMessage("Menu.Text.Show.View"), idPrefix + "showView");
		// This lists the views that the workbench offers as shortcuts for this window.
		showViewMenu.add(ContributionItemFactory.VIEWS_SHORTLIST.create(window));
		windowMenu.add(showViewMenu);
		return windowMenu;
	}

	/**
	 * Create the Help menu, whose item opens the About dialog
	 * @param window The workbench window
	 * @param aboutText The text of the item
	 * @return the menu
	 */
	public static MenuManager createHelpMenu(IWorkbenchWindow window, String aboutText) {
		// The Help and Trace menus use fixed ids, unlike the prefixed ids of the Window menu.
		MenuManager helpMenu = new MenuManager(UiString.getMessage("Menu.Text.Help"), "help");
		// This is the window's standard About action, given the caller's text.
		IWorkbenchAction about = ActionFactory.ABOUT.create(window);
		about.setText(aboutText);
		helpMenu.add(about);
		return helpMenu;
	}

	/**
	 * Create the Trace menu, whose check item turns tracing on and off
	 * @param window The workbench window
	 * @return the menu
	 */
	public static MenuManager createGssTraceMenu(IWorkbenchWindow window) {
		MenuManager traceMenu = new MenuManager(UiString.getMessage("Menu.Text.Trace"), "trace");
		Action tracing = new Action(UiString.getMessage("Menu.Text.Tracing"), IAction.AS_CHECK_BOX) {
			public void run() {
				// This writes the static flag that every GssTrace reads, so one window turns
				// tracing on or off everywhere.
				GssTrace.isTracing = isChecked();
			}
		};
		// The item is checked to match the flag when the menu is made, and it is not updated when
		// the flag changes elsewhere.
		tracing.setChecked(GssTrace.isTracing);
		traceMenu.add(tracing);
		return traceMenu;
	}
}
