package twslaunch.jclient.login;

import java.io.File;

import jclient.installer.InstallerPaths;

/**
 * Where a login keeps its files: a folder named after the login's id in the installation
 * directory.
 */
public final class LoginPaths {
	private LoginPaths() {
	}

	public static String getSessionDir(String loginId) {
		return new File(InstallerPaths.getInstallDir(), loginId).getPath();
	}
}
