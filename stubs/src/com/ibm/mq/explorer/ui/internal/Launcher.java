package com.ibm.mq.explorer.ui.internal;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.adaptor.EclipseStarter;

/**
 * Part of the stand-in MQ explorer host: starts Equinox with every bundle of the folders named and
 * runs one application.
 * Arguments: application id, then the bundle folders.
 */
public class Launcher {

	public static void main(String[] args) throws Exception {
		StringBuilder bundles = new StringBuilder();
		for (int i = 1; i < args.length; i++) {
			for (File jar : new File(args[i]).listFiles()) {
				if (!jar.getName().equals("org.eclipse.osgi.jar")) {
					bundles.append(",reference:file:").append(jar.getAbsolutePath());
					if (jar.getName().startsWith("org.apache.felix.scr")) {
						bundles.append("@start");
					}
				}
			}
		}
		String area = new File("target", args[0]).getAbsolutePath();
		Map<String, String> properties = new HashMap<String, String>();
		properties.put("osgi.bundles", bundles.substring(1));
		properties.put("eclipse.application", args[0]);
		properties.put("osgi.noShutdown", "false");
		properties.put("osgi.configuration.area", area + "/configuration");
		properties.put("osgi.instance.area", area + "/workspace");
		properties.put("osgi.user.area", area + "/user");
		properties.put("persistState", "false");
		properties.put("clearPersistedState", "true");
		properties.put("eclipse.consoleLog", "true");
		properties.put("osgi.clean", "true");
		EclipseStarter.setInitialProperties(properties);
		Object result = EclipseStarter.run(new String[0], null);
		System.exit(Integer.valueOf(0).equals(result) ? 0 : 1);
	}
}
