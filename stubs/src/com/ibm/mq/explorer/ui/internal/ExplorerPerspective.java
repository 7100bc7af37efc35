package com.ibm.mq.explorer.ui.internal;

import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;

/**
 * Part of the stand-in MQ explorer host: its perspective, the queue manager view alone.
 */
public class ExplorerPerspective implements IPerspectiveFactory {

	public static final String ID = "com.ibm.mq.explorer.ui.perspective";

	@Override
	public void createInitialLayout(IPageLayout layout) {
		layout.setEditorAreaVisible(false);
		layout.addView(ExplorerView.ID, IPageLayout.LEFT, 1.0f, layout.getEditorArea());
	}
}
