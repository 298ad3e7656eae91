package twslaunch.trader.common.about;

import javax.swing.JOptionPane;

import ji18n.Language;

/**
 * The version of the application (the build's implementation version, or the system property
 * {@value #VERSION_PROPERTY}), and the dialog that shows it.
 */
public final class AboutInfo {
	public static final String VERSION_PROPERTY = "twslaunch.version";
	private static final AboutInfo current = new AboutInfo();

	private AboutInfo() {
	}

	public static AboutInfo current() {
		return current;
	}

	public String getVersion() {
		String v = AboutInfo.class.getPackage().getImplementationVersion();
		return v != null ? v : System.getProperty(VERSION_PROPERTY, "unknown");
	}

	/** Shows the version of the application and of Java. */
	public static void showDialog() {
		JOptionPane.showMessageDialog(null,
				Language.get("Version") + ": " + current.getVersion() + "\nJava: " + System.getProperty("java.version"),
				Language.get("About"), JOptionPane.INFORMATION_MESSAGE);
	}
}
