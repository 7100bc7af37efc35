package com.melvomex.qdepth.server.internal.perspective;

import org.eclipse.ui.IFolderLayout;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;

/**
 * Default layout for the queue depth perspective
 */
public class QDepthPerspective implements IPerspectiveFactory {

	/**
	 * Copyright Notice
	 */
	public static final String COPYRIGHT_NOTICE = "(c) Example Vendor 2010, 2015";

	/**
	 * Name of the perspective identifier
	 */
	public static final String PERSPECTIVE_ID = "com.melvomex.qdepth.server.perspective";
	
	/**
	 * fraction of the display to take up. Value between 0.0 and 1.0
	 */
	private static final float QUEUE_DEPTH_FRACTION = 1.0f;

	/**
	 * Constructor
	 */
	public QDepthPerspective() {
		super();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.IPerspectiveFactory#createInitialLayout(org.eclipse.ui.IPageLayout)
	 */
	public void createInitialLayout(IPageLayout layout) {
		layout.addPerspectiveShortcut(PERSPECTIVE_ID);

		final String editorArea = layout.getEditorArea();
		// The editor area is hidden but still passed as the reference part below, so the folder is
		// placed relative to it; a fraction of 1.0 gives the folder the whole window.
		layout.setEditorAreaVisible(false);

		final IFolderLayout qdepthLayout = layout.createFolder("qDepthLayout", IPageLayout.LEFT,
				QUEUE_DEPTH_FRACTION, editorArea);
		qdepthLayout.addView("com.melvomex.qdepth.server.view");
		// The view id must match the one added to the folder so the shortcut opens the same view.
		layout.addShowViewShortcut("com.melvomex.qdepth.server.view");
	}
}
