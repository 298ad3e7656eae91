package jutils;

import java.awt.Component;

import javax.swing.JProgressBar;

/** A progress bar of 0 to 100; show() tells the user about a step in progress. */
public class ProgressIndicator extends JProgressBar {

	private static final long serialVersionUID = 1L;

	public ProgressIndicator() {
		super(0, 100);
	}

	public static void show(Component parent, String notice) {
		Log.showInfo(parent, notice);
	}
}
