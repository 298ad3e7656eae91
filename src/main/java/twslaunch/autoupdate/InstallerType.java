package twslaunch.autoupdate;

import jclient.installer.InstallerPaths;

/**
 * How the application was installed: by the install4j installer (which leaves its ".install4j"
 * folder in the installation directory), or otherwise.
 */
public final class InstallerType {
	private static final InstallerType instance = new InstallerType();

	private InstallerType() {
	}

	public static InstallerType getInstance() {
		return instance;
	}

	public boolean isInstall4jType() {
		return InstallerPaths.getFile(".install4j").isDirectory();
	}
}
