package com.tf.common.manager;

import java.io.File;

/**
 * Where the platform keeps the user's settings. The app sets the current one at start
 * (DependencyInjector); until then the default lies under java.io.tmpdir.
 */
public final class SystemEnv {

	private static SystemEnv current;

	private final String userConfigDirectory;

	public SystemEnv(String userConfigDirectory) {
		this.userConfigDirectory = userConfigDirectory;
	}

	public static synchronized SystemEnv getCurrent() {
		if (current == null) {
			current = new SystemEnv(new File(System.getProperty("java.io.tmpdir"), "config").getPath());
		}
		return current;
	}

	public static synchronized void setCurrent(SystemEnv env) {
		current = env;
	}

	public String getUserConfigDirectory() {
		return userConfigDirectory;
	}
}
