package jutils;

import java.awt.Window;

import javax.swing.JFrame;

/** A frame that places the message dialogs it owns: centered over itself. */
public class DialogFrame extends JFrame {

	private static final long serialVersionUID = 1L;

	public DialogFrame(String title) {
		super(title);
	}

	/** Centers the dialog over this frame. */
	public void place(Window dialog) {
		dialog.setLocationRelativeTo(this);
	}
}
