package twslaunch.belvalio;

import java.io.FileFilter;

/**
 * The launcher's settings about logs: the user's log key (the system property
 * {@value #LOG_KEY_PROPERTY}; none by default, so encrypted logs cannot be read) and the filter
 * of the log files shown (none by default).
 */
public final class LaunchSettings {
	public static final String LOG_KEY_PROPERTY = "twslaunch.logKey";
	private static final LaunchSettings instance = new LaunchSettings();

	private volatile FileFilter logOptions;

	private LaunchSettings() {
	}

	public static LaunchSettings getInstance() {
		return instance;
	}

	public String getLogKey() {
		return System.getProperty(LOG_KEY_PROPERTY);
	}

	public FileFilter getLogOptions() {
		return logOptions;
	}

	public void setLogOptions(FileFilter filter) {
		logOptions = filter;
	}
}
