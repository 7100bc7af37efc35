/*
 * Checks, inside the running host, that the plug-in's notify object is registered under its
 * plug-in id and that its activator instance exists. It also checks that each default in its
 * preference store equals the QDepthCommon constant for that key. The host's advisor fills its
 * plug-in map before startup, so the map is already populated when the test runs.
 */
package com.melvomex.qdepth.server.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.melvomex.qdepth.server.internal.base.QDepthActivator;
import com.melvomex.qdepth.server.internal.base.QDepthCommon;
import com.melvomex.qdepth.server.internal.base.QDepthExplorerNotify;
import com.melvomex.qdepth.server.internal.preferences.PreferenceConstants;
import com.melvomex.qdepth.server.internal.preferences.PreferenceInitialiser;
import com.ibm.mq.explorer.ui.internal.ExplorerAdvisor;

import org.eclipse.jface.preference.IPreferenceStore;
import org.junit.jupiter.api.Test;

class QDepthActivatorTest {

	@Test
	void pluginStartsInTheHostWithItsDefaults() {
		// The map holds the object the host built from the plug-in's notify declaration, so this
		// checks the class that declaration names.
		assertInstanceOf(QDepthExplorerNotify.class, ExplorerAdvisor.plugins.get(QDepthActivator.PLUGIN_ID));
		assertNotNull(QDepthActivator.getDefault());
		// Defaults are read rather than current values, so a test that sets a value
		// (QDepthViewTest does) cannot change the outcome here.
		IPreferenceStore store = PreferenceInitialiser.getPreferenceStore();
		assertEquals(QDepthCommon.DEFAULT_RANGE_AUTOMATIC, store.getDefaultBoolean(PreferenceConstants.PREF_RANGE_USE_MAX_DEPTH_QUEUE));
		assertEquals(QDepthCommon.DEFAULT_RANGE_MINIMUM, store.getDefaultInt(PreferenceConstants.PREF_RANGE_MINIMUM_VALUE));
		assertEquals(QDepthCommon.DEFAULT_RANGE_MAXIMUM, store.getDefaultInt(PreferenceConstants.PREF_RANGE_MAXIMUM_VALUE));
		assertEquals(QDepthCommon.DEFAULT_SHOW_MIN_MAX_MARKERS, store.getDefaultBoolean(PreferenceConstants.PREF_SHOW_MIN_MAX_MARKERS));
		assertEquals(QDepthCommon.DEFAULT_SHOW_VALUE, store.getDefaultBoolean(PreferenceConstants.PREF_SHOW_VALUE));
		assertEquals(QDepthCommon.DEFAULT_REFRESH_RATE, store.getDefaultInt(PreferenceConstants.PREF_REFRESH_RATE));
		assertEquals(QDepthCommon.DEFAULT_SHOW_METER_AS, store.getDefaultInt(PreferenceConstants.PREF_SHOW_METER_AS));
	}
}
