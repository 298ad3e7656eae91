package jclient;

import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

/**
 * The application object that nearly every window reaches. One instance runs at a time: the
 * program's start creates it with create(), and getInstance() hands it out (instance(), current(),
 * getApp() and df() are the same accessor under the names that callers use).
 * <p>
 * What the brokerage's servers supply (settings, accounts, features, sessions) is plain data that
 * the connection layer hands in through register(), keyed by its class; the getters read it back.
 */
public class ClientApp
{
	private static volatile ClientApp s_instance;
	/**
	 * Trace logs; null unless tracing was switched on, which makes the tasks take their traced
	 * paths.
	 */
	private static volatile Object[] s_logs;

	private final Map<Class<?>, Object> parts = new ConcurrentHashMap<Class<?>, Object>();
	private volatile boolean connected;
	private volatile boolean shuttingDown;

	protected ClientApp() {
	}

	/**
	 * Creates the application object and makes it the one that getInstance() returns.
	 */
	public static synchronized ClientApp create() {
		s_instance = new ClientApp();
		return s_instance;
	}

	public static ClientApp getInstance() {
		return s_instance;
	}

	public static ClientApp instance() {
		return getInstance();
	}

	public static ClientApp current() {
		return getInstance();
	}

	public static ClientApp getApp() {
		return getInstance();
	}

	public static ClientApp df() {
		return getInstance();
	}

	public static boolean hasInstance() {
		return s_instance != null;
	}

	public static boolean isCreated() {
		return hasInstance();
	}

	public static boolean isInitialized() {
		return hasInstance();
	}

	/**
	 * True from creation until shutdown starts.
	 */
	public static boolean isRunning() {
		ClientApp app = s_instance;
		return app != null && !app.shuttingDown;
	}

	public static boolean isActive() {
		return isRunning();
	}

	public static Object[] getLogs() {
		return s_logs;
	}

	/**
	 * Stores a part that the connection layer or the start supplies, under its class.
	 */
	public <T> void register(Class<T> type, T part) {
		if (part == null) {
			parts.remove(type);
		} else {
			parts.put(type, part);
		}
	}

	/**
	 * The part stored under the given class, or null before it arrives.
	 */
	public <T> T lookup(Class<T> type) {
		return type.cast(parts.get(type));
	}

	public boolean isShuttingDown() {
		return shuttingDown;
	}

	public void shutdown() {
		shuttingDown = true;
	}

	public boolean isConnected() {
		return connected;
	}

	static void setConnected(ClientApp app, boolean connected) {
		app.connected = connected;
	}

	public static boolean isLoggedIn() {
		ClientApp app = s_instance;
		return app != null && app.connected;
	}

	/**
	 * The main frame, the owner of dialogs that have no window of their own; null before the
	 * start registers it.
	 */
	public static MainFrame getMainFrame() {
		ClientApp app = s_instance;
		return app == null ? null : app.lookup(MainFrame.class);
	}

	public static MainFrame getMainWindow() {
		return getMainFrame();
	}

	public static MainFrame mainFrame() {
		return getMainFrame();
	}

	public static MainFrame mainWindow() {
		return getMainFrame();
	}

	public static MainFrame getFrame() {
		return getMainFrame();
	}

	public static MainFrame getRootFrame() {
		return getMainFrame();
	}

	public static MainFrame getDialogOwner() {
		return getMainFrame();
	}

	public static MainFrame getDefaultParent() {
		return getMainFrame();
	}

	/**
	 * The window that has the focus, else the main frame.
	 */
	public static Window getActiveWindow() {
		Window window = KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
		return window != null ? window : getMainFrame();
	}

	/**
	 * Runs the task on the event thread, after the events already queued.
	 */
	public void runLater(Runnable task) {
		SwingUtilities.invokeLater(task);
	}

	public static long currentTime() {
		return System.currentTimeMillis();
	}

	public static JLabel createLabel(String key) {
		return new JLabel(ji18n.Language.get(key));
	}

	public static JButton createButton(String key) {
		return new JButton(ji18n.Language.get(key));
	}
}
