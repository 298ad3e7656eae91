package feature.clearing;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Closes the clearing popup once another window becomes active, as a combo's popup closes; the
 * combo's own window does not count while the combo has the focus.
 */
class ActiveWindowListener implements PropertyChangeListener {
	private final ClearingWindow window;
	private final ClearingController owner;

	ActiveWindowListener(ClearingWindow window, ClearingController owner) {
		this.window = window;
		this.owner = owner;
	}

	@Override
	public void propertyChange(PropertyChangeEvent event) {
		Object active = event.getNewValue();
		if (active == null || active == window || !window.isVisible()) {
			return;
		}
		if (active == javax.swing.SwingUtilities.getWindowAncestor(owner) && owner.hasFocus()) {
			return;
		}
		// The combo's popup closes its window.
		owner.setPopupVisible(false);
	}
}
