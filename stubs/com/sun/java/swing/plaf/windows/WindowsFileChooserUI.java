/*
 * Stand-in for com.sun.java.swing.plaf.windows.WindowsFileChooserUI, the file chooser UI of the
 * JDK's Windows look and feel, which exists only in JDKs built for Windows. It is the JDK's own
 * cross-platform (Metal) chooser UI under that name, so code that subclasses or tests for it
 * compiles and works everywhere.
 */
package com.sun.java.swing.plaf.windows;

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalFileChooserUI;

public class WindowsFileChooserUI extends MetalFileChooserUI {

	public WindowsFileChooserUI(JFileChooser filechooser) {
		super(filechooser);
	}

	public static ComponentUI createUI(JComponent c) {
		return new WindowsFileChooserUI((JFileChooser) c);
	}
}
