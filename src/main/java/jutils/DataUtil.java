package jutils;

import java.awt.Component;
import java.net.InetSocketAddress;
import java.net.Socket;


/** Helpers of the data and diagnostics code; the text tests and logging are those of Log. */
public final class DataUtil {

	private static volatile DataUtil[] s_guard;

	private DataUtil() {
	}

	public static DataUtil[] getGuardFlag() { return s_guard; }

	public static boolean isEmpty(String s) { return Log.isEmpty(s); }
	public static boolean isNotEmpty(String s) { return Log.isNotEmpty(s); }
	public static boolean isBlank(String s) { return Log.isBlank(s); }
	public static boolean isEqual(String a, String b) { return Log.isEqual(a, b); }
	public static boolean equalsText(String a, String b) { return Log.equalsText(a, b); }
	public static boolean isSameText(String a, String b) { return Log.isSameText(a, b); }
	public static double parseDouble(String s) { return Log.parseDouble(s); }
	public static void logDebug(String msg) { Log.debug(msg); }
	public static void logInfo(String msg) { Log.info(msg); }
	public static void log(String msg, Object... args) { Log.log(msg, args); }
	public static void logError(String msg) { Log.error(msg); }
	public static void logException(Throwable t) { Log.logException(t); }
	public static void invokeLater(Runnable r) { Log.invokeLater(r); }
	public static void showError(String msg) { Log.showError(null, msg); }
	public static void showInfo(Component parent, String msg) { Log.showInfo(parent, msg); }
	/** Asks for a line of text, starting from the initial text; null when cancelled. */
	public static String askText(Component parent, String msg, String initial) { return Log.prompt(parent, msg, initial); }

	/** Asks a question with the given JOptionPane option type; true for yes or OK. */
	public static boolean confirmDialog(Component parent, String msg, int optionType) { return Log.confirm(parent, msg, optionType); }

	/** Development, QA and internal builds are switched on by -Djutils.devMode, -Djutils.qa, -Djutils.internal. */
	public static boolean isDevMode() { return Boolean.getBoolean("jutils.devMode"); }
	public static boolean isQaMode() { return Log.isQaEnabled(); }
	public static boolean isInternal() { return Boolean.getBoolean("jutils.internal"); }

	/** Whether problem reports check the internet connection first; -Djutils.connectivityCheck=false turns it off. */
	public static boolean isConnectivityCheckEnabled() { return !"false".equals(System.getProperty("jutils.connectivityCheck")); }

	/**
	 * Whether the host named by -Djutils.connectivityHost (host:port, this machine by default) takes
	 * a connection within two seconds.
	 */
	public static boolean hasConnection() {
		String hostPort = System.getProperty("jutils.connectivityHost", "localhost:80");
		int colon = hostPort.lastIndexOf(':');
		String host = colon > 0 ? hostPort.substring(0, colon) : hostPort;
		int port = colon > 0 ? Log.parseInt(hostPort.substring(colon + 1)) : 80;
		try (Socket s = new Socket()) {
			s.connect(new InetSocketAddress(host, port), 2000);
			return true;
		} catch (java.io.IOException | IllegalArgumentException e) {
			return false;
		}
	}

	/** Shows the message in an information dialog with the title. */
	public static void showInfo(Component parent, String title, String msg) { javax.swing.JOptionPane.showMessageDialog(parent, msg, title, javax.swing.JOptionPane.INFORMATION_MESSAGE); }

	/** Asks a yes or no question; true for yes. */
	public static boolean confirm(Component parent, String msg) { return Log.confirm(parent, msg); }

	/** Shows version and state information in an information dialog. */
	public static void showVersion(String text) { Log.showMessage(null, text); }
}
