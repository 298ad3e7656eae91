package twslaunch.jutils.logging;

/**
 * The kinds of log files: their name prefix and extension, and whether they are encrypted. A
 * day's file is named prefix, ".yyyyMMdd" and the extension; the current one has no date.
 */
public enum LogFileType {
	LAUNCHER("launcher", ".log", false),
	TWS("tws", ".log", false),
	TWS_ENCRYPTED("tws", ".elog", true),
	GATEWAY("gateway", ".log", false),
	GATEWAY_ENCRYPTED("gateway", ".elog", true);

	private final String prefix;
	private final String extension;
	private final boolean encrypted;

	LogFileType(String prefix, String extension, boolean encrypted) {
		this.prefix = prefix;
		this.extension = extension;
		this.encrypted = encrypted;
	}

	public String logPrefix() {
		return prefix;
	}

	public String logExtension() {
		return extension;
	}

	public boolean encrypted() {
		return encrypted;
	}

	/** True for a file name of this kind. */
	public boolean matches(String fileName) {
		return fileName.matches(java.util.regex.Pattern.quote(prefix) + "(\\.\\d{8})?" + java.util.regex.Pattern.quote(extension));
	}
}
