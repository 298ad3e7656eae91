package feature.ui;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JToolTip;
import javax.swing.PopupFactory;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.ToolTipManager;

/**
 * Shows the tooltips of a component that is taken out of Swing's shared tooltip service: the
 * component's own tooltip (see {@link UiBinding}) appears where the mouse rests and hides when the
 * mouse leaves or presses. An interactive tooltip stays while the mouse is over it or over one of
 * its watched components, so that its links can be clicked.
 */
public class CustomTooltipManager extends MouseAdapter {
	private final Timer showTimer;
	private JComponent source;
	private MouseEvent lastEvent;
	private JToolTip tip;
	private javax.swing.Popup popup;

	public CustomTooltipManager() {
		showTimer = new Timer(ToolTipManager.sharedInstance().getInitialDelay(), e -> show());
		showTimer.setRepeats(false);
	}

	@Override
	public void mouseEntered(MouseEvent e) {
		track(e);
	}

	@Override
	public void mouseMoved(MouseEvent e) {
		track(e);
	}

	@Override
	public void mouseExited(MouseEvent e) {
		showTimer.stop();
		if (!keepsOpen(e)) {
			hide();
		}
	}

	@Override
	public void mousePressed(MouseEvent e) {
		showTimer.stop();
		hide();
	}

	private void track(MouseEvent e) {
		if (!(e.getComponent() instanceof JComponent)) {
			return;
		}
		JComponent component = (JComponent) e.getComponent();
		String text = component.getToolTipText(e);
		if (popup != null && (component != source || text == null || !text.equals(shownText(component)))) {
			hide();
		}
		source = component;
		lastEvent = e;
		if (popup == null) {
			showTimer.restart();
		}
	}

	private String shownText(JComponent component) {
		return tip == null ? null : component.getToolTipText(lastEvent);
	}

	private void show() {
		if (source == null || !source.isShowing()) {
			return;
		}
		String text = source.getToolTipText(lastEvent);
		if (text == null || text.isEmpty()) {
			return;
		}
		tip = source.createToolTip();
		tip.setTipText(text);
		Point location = source.getToolTipLocation(lastEvent);
		if (location == null) {
			location = new Point(lastEvent.getX(), lastEvent.getY() + 20);
		}
		SwingUtilities.convertPointToScreen(location, source);
		popup = PopupFactory.getSharedInstance().getPopup(source, tip, location.x, location.y);
		popup.show();
		if (tip instanceof UiBinding) {
			((UiBinding) tip).setShowing(true);
			if (((UiBinding) tip).getMode() == BindingMode.INTERACTIVE) {
				tip.addMouseListener(new MouseAdapter() {
					@Override
					public void mouseExited(MouseEvent e) {
						if (!keepsOpen(e)) {
							hide();
						}
					}
				});
			}
		}
	}

	/** @return True if the mouse left for the interactive tooltip itself or one of its watched components. */
	private boolean keepsOpen(MouseEvent e) {
		if (!(tip instanceof UiBinding) || ((UiBinding) tip).getMode() != BindingMode.INTERACTIVE || !tip.isShowing()) {
			return false;
		}
		Point point = e.getLocationOnScreen();
		if (contains(tip, point)) {
			return true;
		}
		for (JComponent watched : ((UiBinding) tip).getWatchedComponents()) {
			if (contains(watched, point)) {
				return true;
			}
		}
		return false;
	}

	private static boolean contains(Component component, Point screenPoint) {
		if (!component.isShowing()) {
			return false;
		}
		Rectangle bounds = new Rectangle(component.getLocationOnScreen(), component.getSize());
		return bounds.contains(screenPoint);
	}

	private void hide() {
		if (popup != null) {
			popup.hide();
			popup = null;
		}
		if (tip instanceof UiBinding) {
			((UiBinding) tip).setShowing(false);
		}
		tip = null;
	}
}
