package feature.ui.popup;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.RootPaneContainer;

/**
 * A popup that its content can close: a link in it hides the popup before acting.
 */
public class PopupWindow extends Popup {

	private static final long serialVersionUID = 1L;

	public PopupWindow(RootPaneContainer owner, Component target, JComponent content, int hideDelay) {
		super(owner, target, content, hideDelay);
	}

	public void hidePopup() {
		hide();
	}
}
