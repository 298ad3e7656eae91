package veldaren;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Window;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.JDialog;

import belvalio.AbstractContent;

import jclient.ClientApp;

import twslaunch.veldaren.WindowCaption;

/**
 * Base of the application's named tool windows. Each window name has one settings store, kept for
 * the session: the window's bounds, the values its subclasses put there and its content. Settings
 * are loaded where the subclass asks for them and saved as the window closes.
 */
public class BaseWindow extends JDialog {

	private static final String BOUNDS_KEY = "bounds";

	/** The settings of every window name opened in this session. */
	private static final Map<String, Settings> SETTINGS = new ConcurrentHashMap<String, Settings>();

	private final ClientApp client;
	private final String windowName;

	public BaseWindow(ClientApp client, String windowName, Window parent, WindowCaption caption) {
		super(parent, caption == null ? null : caption.getText());
		this.client = client;
		this.windowName = windowName;
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
	}

	/** The running application; windows pass it on as they are built. */
	public static ClientApp client() {
		return ClientApp.getInstance();
	}

	public ClientApp getClient() {
		return client;
	}

	public String getWindowName() {
		return windowName;
	}

	/** The settings store of this window's name. */
	public Settings settings() {
		return SETTINGS.computeIfAbsent(String.valueOf(windowName), k -> new Settings());
	}

	/** Size used when no bounds are stored; null leaves the packed size. */
	public Dimension getDefaultWindowSize() {
		return null;
	}

	/** The window's content; subclasses that have one keep it in their settings. */
	public AbstractContent getOrMakeContent() {
		return null;
	}

	/** Applies the stored bounds; without them the default window size, where there is one. */
	protected void loadSettings() {
		final Object bounds = settings().get(BOUNDS_KEY);
		if (bounds instanceof Rectangle) {
			setBounds((Rectangle) bounds);
			return;
		}
		final Dimension size = getDefaultWindowSize();
		if (size != null) {
			setSize(size);
		}
	}

	/** Stores the window's bounds, after its tables' settings. */
	protected void saveSettings() {
		saveTableSettings();
		settings().put(BOUNDS_KEY, getBounds());
	}

	/** Hook for subclasses with tables, which read their tables' column state here; the base has none. */
	protected void saveTableSettings() {
	}

	@Override
	public void dispose() {
		if (isDisplayable()) {
			saveSettings();
		}
		super.dispose();
	}

	/** Values kept under keys, and contents kept by their class. */
	public static class Settings {

		private final Map<String, Object> values = new HashMap<String, Object>();
		private final Map<Class<?>, AbstractContent> contents = new HashMap<Class<?>, AbstractContent>();

		public synchronized Object get(String key) {
			return values.get(key);
		}

		public synchronized void put(String key, Object value) {
			values.put(key, value);
		}

		/** The content of the class, created with its no-argument constructor the first time. */
		public synchronized <T extends AbstractContent> T getOrCreate(Class<T> type) {
			AbstractContent content = contents.get(type);
			if (content == null) {
				try {
					content = type.getDeclaredConstructor().newInstance();
				} catch (ReflectiveOperationException e) {
					throw new IllegalStateException("Cannot create " + type.getName(), e);
				}
				contents.put(type, content);
			}
			return type.cast(content);
		}
	}
}
