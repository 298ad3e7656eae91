package jclient;

import java.awt.Window;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The windows whose settings are loaded: a window registers each time it loads them; a window
 * that is gone drops out by itself.
 */
public final class WindowRegistry
{
	private static final Map<Window, Boolean> WINDOWS = Collections.synchronizedMap(new WeakHashMap<Window, Boolean>());

	private WindowRegistry() {
	}

	public static void register(Window window) {
		WINDOWS.put(window, Boolean.TRUE);
	}

	public static void unregister(Window window) {
		WINDOWS.remove(window);
	}

	public static List<Window> getWindows() {
		synchronized (WINDOWS) {
			return new ArrayList<Window>(WINDOWS.keySet());
		}
	}
}
