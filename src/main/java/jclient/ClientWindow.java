package jclient;

import java.awt.Dimension;

import javax.swing.JFrame;

import veldaren.SizableWindow;

/**
 * A top-level window of the client (a trading, chart or tool window), which the workspace can
 * size to its fonts.
 */
public class ClientWindow extends JFrame implements SizableWindow
{
	private static final long serialVersionUID = 1L;

	public ClientWindow(String title) {
		super(title);
	}

	/**
	 * The size the window opens at: the preferred size of its content.
	 */
	@Override
	public Dimension getDefaultWindowSize() {
		return getPreferredSize();
	}
}
