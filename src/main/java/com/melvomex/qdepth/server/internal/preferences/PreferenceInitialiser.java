package com.melvomex.qdepth.server.internal.preferences;

import com.melvomex.qdepth.server.internal.base.QDepthCommon;

import java.util.ArrayList;

import org.eclipse.jface.preference.IPreferenceNode;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.preference.PreferenceNode;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ITreeSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.PreferencesUtil;

/**
 * Class to manage the preference items
 */
public class PreferenceInitialiser {

	/**
	 * Copyright notice
	 */
	public static final String COPYRIGHT_NOTICE = "(c) Example Vendor 2010, 2015";

	/**
	 * The preference store for the plugin
	 */
	private static IPreferenceStore preferenceStore = null;

	/**
	 * Constructor
	 * 
	 * @param prefStore
	 *            The preference store
	 */
	public PreferenceInitialiser(final IPreferenceStore prefStore) {
		super();
		// The store is held statically, so each new instance replaces it for every caller of
		// getPreferenceStore.
		PreferenceInitialiser.preferenceStore = prefStore;
		initialisePreferences();
	}

	/**
	 * Initialise all the preferences setup default values etc
	 */
	private static void initialisePreferences() {
		initialiseDefaultPreferences();
	}

	/**
	 * Initialise the default preferences for all the preference items used
	 */
	private static void initialiseDefaultPreferences() {
		// These keys and defaults must match the ones the main preference page reads and writes;
		// the meter type default 0 selects the first combo entry.
		preferenceStore.setDefault(PreferenceConstants.PREF_RANGE_USE_MAX_DEPTH_QUEUE, QDepthCommon.DEFAULT_RANGE_AUTOMATIC);
		preferenceStore.setDefault(PreferenceConstants.PREF_RANGE_MINIMUM_VALUE, QDepthCommon.DEFAULT_RANGE_MINIMUM);
		preferenceStore.setDefault(PreferenceConstants.PREF_RANGE_MAXIMUM_VALUE, QDepthCommon.DEFAULT_RANGE_MAXIMUM);
		preferenceStore.setDefault(PreferenceConstants.PREF_SHOW_MIN_MAX_MARKERS, QDepthCommon.DEFAULT_SHOW_MIN_MAX_MARKERS);
		preferenceStore.setDefault(PreferenceConstants.PREF_SHOW_VALUE, QDepthCommon.DEFAULT_SHOW_VALUE);
		preferenceStore.setDefault(PreferenceConstants.PREF_REFRESH_RATE, QDepthCommon.DEFAULT_REFRESH_RATE);
		preferenceStore.setDefault(PreferenceConstants.PREF_SHOW_METER_AS, QDepthCommon.DEFAULT_SHOW_METER_AS);

	}

	/**
	 * Return the preference store for the plugin. @return Returns the preference
	 * store.
	 */
	public static IPreferenceStore getPreferenceStore() {
		// Returns null until an instance has been constructed.
		return preferenceStore;
	}

	/**
	 * Show the preference dialog
	 * 
	 * @param parent
	 *            The parent dialog for the page
	 */
	public static void showPreferenceDialog(final Shell parent) {
		// This first dialog is only used to read which node is selected, so its sub node ids can
		// be collected.
		PreferenceDialog prefDialog = PreferencesUtil.createPreferenceDialogOn(parent, PreferencePageMain.ID, null,
				"");
		// get all the sub node ids of the specified node, and open the dialog
		// with all sub page nodes exposed
		final ArrayList<String> subPageIds = new ArrayList<String>();
		final ISelection selection = prefDialog.getTreeViewer().getSelection();
		// When the selection is not a tree selection, the first dialog is opened as it is, with no
		// page filter.
		if (selection instanceof ITreeSelection) {
			final Object object = ((ITreeSelection) selection).getFirstElement();
			if (object instanceof PreferenceNode) {
				addSubNodeIdsToArray((PreferenceNode) object, subPageIds);
			}
			if (subPageIds.size() > 0) {
				// The probe dialog is closed and replaced by one limited to the collected sub page
				// ids, with the tree fully expanded.
				prefDialog.close();
				prefDialog = PreferencesUtil.createPreferenceDialogOn(parent, PreferencePageMain.ID,
						subPageIds.toArray(new String[subPageIds.size()]), "");
				prefDialog.getTreeViewer().expandAll();
			} else {
				// With no sub nodes, the rebuilt dialog is limited to the main node itself.
				prefDialog.close();
				prefDialog = PreferencesUtil
						.createPreferenceDialogOn(parent, PreferencePageMain.ID, new String[] {PreferencePageMain.ID}, "");
			}
		}
		prefDialog.open();
	}

	/**
	 * Get the ids of all the sub nodes of the selected preference node
	 * 
	 * @param node
	 *            Check all the sub nodes of the specified node
	 * @param ids
	 *            The array to add the ids to
	 */
	private static void addSubNodeIdsToArray(final PreferenceNode node, final ArrayList<String> ids) {
		// Depth first: each child id is added before its own children, so parent ids precede
		// descendant ids. Nodes that are not PreferenceNode instances are skipped along with their
		// whole subtree.
		final IPreferenceNode[] subNodes = node.getSubNodes();
		if (subNodes != null) {
			for (int i = 0; i < subNodes.length; i++) {
				if (subNodes[i] instanceof PreferenceNode) {
					ids.add(subNodes[i].getId());
					addSubNodeIdsToArray((PreferenceNode) subNodes[i], ids);
				}
			}
		}
	}
}
