package com.ib.nia.omed.util;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Loads the views' icons from the class path.
 */
public final class IconLoader {

	private IconLoader() {
	}

	/**
	 * @param path the resource path, e.g. "com/ib/nia/omed/icons/Remove16.gif"
	 * @return the icon, or an empty icon when the resource is not on the class path
	 */
	public static ImageIcon loadIcon(String path) {
		URL url = IconLoader.class.getClassLoader().getResource(path);
		return url != null ? new ImageIcon(url) : new ImageIcon();
	}
}
