/*
 * Replaces the combo's standard popup list with a separate ClearingWindow built by
 * ClearingScrollPane.showPopup, and routes isVisible and setVisible through that one popupWindow
 * field. A show request is ignored while a window already exists. Hiding resets the model filter,
 * closes and clears the window, then notifies the optional PopupListener. The mouse handler defers
 * its reaction through ActivityTimer.
 */
package feature.clearing;

import feature.font.FontManager;
import feature.font.FontType;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.plaf.basic.BasicComboPopup;

import twslaunch.jutils.thread.ActivityTimer;

public final class ClearingComboPopup extends BasicComboPopup {
	private ClearingHost model;
	private PopupListener listener;
	private ClearingWindow popupWindow;

	public ClearingComboPopup(JComboBox combo, ClearingHost model, PopupListener listener) {
		super(combo);

		this.model = model;
		this.listener = listener;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isVisible() {
		// Visibility is the window's, not the BasicComboPopup's own, so the combo sees the popup
		// as open only while a ClearingWindow exists.
		return popupWindow == null ? false : popupWindow.isVisible();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected MouseListener createMouseListener() {
		return new ClearingPopupMouseHandler(this);
	}

	/**
	 * {@inheritDoc}
	 */
	@SuppressWarnings("boxing")
	@Override
	public void setVisible(final boolean visible) {
		// When ClearingKey.getCache() is null, a show request falls through to the hide path
		// below.
		if (ClearingKey.getCache() != null) {
			if (visible && popupWindow != null) {
				return;
			}

			if (visible) {
				FontType fontType = FontManager
						.getFontType(comboBox);
				// showPopup returns null when the combo's window is not showing, leaving the field
				// null so a later show tries again; comboBox must be a ClearingController for the
				// cast.
				popupWindow = ClearingScrollPane.showPopup(
						(ClearingController) this.comboBox,
						new ClearingDisposer(this), fontType);
				return;
			}
		}

		if (popupWindow == null) {
			return;
		}
		// Filter reset, close, then nulling the field, so isVisible turns false and the next show
		// builds a fresh window.
		this.model.filter(null);
		popupWindow.close();
		popupWindow = null;
		if (listener == null) {
			return;
		}
		listener.onPopupClosed();
	}

	/**
	 * Sets the window directly without the filter reset or listener call that setVisible performs;
	 * returns the window passed in.
	 */
	static ClearingWindow setPopupWindowOf(ClearingComboPopup popup, ClearingWindow window) {
		popup.popupWindow = window;
		return window;
	}

	static class ClearingPopupMouseHandler extends BasicComboPopup.InvocationMouseHandler {
		final ClearingComboPopup popup;

		ClearingPopupMouseHandler(ClearingComboPopup clearingComboPopup) {
			clearingComboPopup.super();
			popup = clearingComboPopup;
		}

		@Override
		public void mousePressed(MouseEvent e) {
			super.mousePressed(e);
			// The value doubles as the delay given to ActivityTimer.schedule: 1 for a press on a
			// JButton, 0 otherwise, or 100 for a button press when the cache is set.
			int reopen = e.getSource() instanceof JButton ? 1 : 0;
			if (ClearingKey.getCache() != null) {
				// Only presses on the arrow button are handled
				if (reopen == 0) {
					return;
				}
				reopen = 100;
			}

			ActivityTimer.schedule(reopen, new MouseReleaseTask(this, e));
		}
	}
}
