package com.melvomex.ui.controls.internal.base;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;

/**
 * The icons, made once and kept by the plug-in
 */
public class UiIcons {

	/**
	 * Get an icon
	 * @param key The key: the name of the PNG file beside this class, without .png
	 * @return the image
	 */
	public static Image get(String key) {
		// This needs a started plug-in, because getDefault returns null before start.
		ImageRegistry registry = AbstractGssUiPlugin.getDefault().getImageRegistry();
		// The descriptor is registered once per key, so later calls get the same image from the
		// registry.
		if (registry.getDescriptor(key) == null) {
			registry.put(key, ImageDescriptor.createFromFile(UiIcons.class, key + ".png"));
		}
		return registry.get(key);
	}
}
