package jclient.installer;

import java.io.File;

/**
 * Files that the installer and updater keep in the installation directory. The directory is the
 * system property jclient.install.dir, else the working directory.
 */
public final class InstallerPaths {

    private static final String INSTALL_DIR_PROPERTY = "jclient.install.dir";

    private static final String LOG_FILE = "install.log";

    private InstallerPaths() {
    }

    /**
     * @return the installation directory
     */
    public static File getInstallDir() {
        return new File(System.getProperty(INSTALL_DIR_PROPERTY, System.getProperty("user.dir")));
    }

    /**
     * @param name a file name
     * @return the file of that name in the installation directory
     */
    public static File getFile(String name) {
        return new File(getInstallDir(), name);
    }

    /**
     * @return the installer's log file
     */
    public static File getLogFile() {
        return getFile(LOG_FILE);
    }
}
