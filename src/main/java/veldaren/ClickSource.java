package veldaren;

import java.awt.event.MouseEvent;

import javax.swing.JLabel;

/**
 * Label, typically a list or table cell, that hands clicks on it to its own handler.
 */
public class ClickSource extends JLabel {

	/** Handles a click on the label. */
	public interface Handler {
		void handleClick(MouseEvent event);
	}

	private Handler clickHandler;

	public ClickSource() {
	}

	public ClickSource(String text, Handler handler) {
		super(text);
		clickHandler = handler;
	}

	public Handler getClickHandler() {
		return clickHandler;
	}

	public void setClickHandler(Handler handler) {
		clickHandler = handler;
	}
}
