package feature.ui.popup;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.AWTEventListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;

import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLayeredPane;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.event.InternalFrameAdapter;

/**
 * A callout that points at a component from the layered pane of its window. It follows the
 * component while it moves, hides with it, closes when the user clicks elsewhere or after its
 * hide delay, and goes away with its window or internal frame. One popup shows at a time.
 */
@SuppressWarnings("deprecation")
public class Popup extends AnchoredPanel {
	private static final long serialVersionUID = 1L;

	/** The gap between the component and the popup's body, in pixels. */
	private static final int GAP = 12;

	/** The shared state the popup code checks before each step: null, the normal paths. */
	private static int[] bypass;

	private static Popup current;

	private final RootPaneContainer owner;
	private final Component target;
	private final Hider hider;
	private final Closer closer = new Closer();
	private ComponentAdapter componentListener;
	private WindowAdapter windowListener;
	private InternalFrameAdapter frameListener;
	private boolean showing;

	/**
	 * @param owner the window whose layered pane shows the popup
	 * @param target the component the popup points at
	 * @param content what the popup shows
	 * @param hideDelay milliseconds after which the popup hides itself; 0 for never
	 */
	public Popup(RootPaneContainer owner, Component target, JComponent content, int hideDelay) {
		super(content, true);
		this.owner = owner;
		this.target = target;
		this.hider = new Hider(hideDelay);
	}

	public static int[] getBypass() {
		return bypass;
	}

	static void setBypass(int[] value) {
		bypass = value;
	}

	/**
	 * Shows the popup at its component, hiding the popup shown before. setVisible(true) comes
	 * here as well; the popup itself only toggles its visibility through Component's methods.
	 */
	@Override
	public void show() {
		if (current != null && current != this) {
			current.hide();
		}
		current = this;
		owner.getLayeredPane().add(this, JLayeredPane.POPUP_LAYER);
		showing = true;
		refresh();

		if (componentListener != null) {
			target.removeComponentListener(componentListener);
		}
		componentListener = new PopupComponentListener(this, target);
		target.addComponentListener(componentListener);
		Window window = SwingUtilities.getWindowAncestor(target);
		if (windowListener != null && window != null) {
			window.removeWindowListener(windowListener);
			window.removeWindowStateListener(windowListener);
		}
		windowListener = null;
		if (window != null) {
			windowListener = new PopupWindowListener(this, window);
			window.addWindowListener(windowListener);
			window.addWindowStateListener(windowListener);
		}
		JInternalFrame frame = (JInternalFrame) SwingUtilities.getAncestorOfClass(JInternalFrame.class, target);
		if (frameListener != null && frame != null) {
			frame.removeInternalFrameListener(frameListener);
		}
		frameListener = null;
		if (frame != null) {
			frameListener = new PopupFrameListener(this, frame);
			frame.addInternalFrameListener(frameListener);
		}
		hider.start();
		closer.start();
	}

	/** Hides the popup and releases everything it listens to; setVisible(false) comes here as well. */
	@Override
	public void hide() {
		super.hide();
		showing = false;
		JLayeredPane layeredPane = owner.getLayeredPane();
		layeredPane.remove(this);
		layeredPane.repaint(getBounds());
		if (componentListener != null) {
			target.removeComponentListener(componentListener);
			componentListener = null;
		}
		Window window = SwingUtilities.getWindowAncestor(target);
		if (windowListener != null && window != null) {
			window.removeWindowListener(windowListener);
			window.removeWindowStateListener(windowListener);
		}
		windowListener = null;
		JInternalFrame frame = (JInternalFrame) SwingUtilities.getAncestorOfClass(JInternalFrame.class, target);
		if (frameListener != null && frame != null) {
			frame.removeInternalFrameListener(frameListener);
		}
		frameListener = null;
		hider.dispose();
		closer.dispose();
		clearReference(this);
	}

	/** Points the popup at the component again, or hides it while the component is not showing. */
	public void refresh() {
		if (!target.isShowing()) {
			super.hide();
			return;
		}
		Point anchor = SwingUtilities.convertPoint(target, target.getWidth() / 2, target.getHeight(), owner.getLayeredPane());
		setAnchor(anchor);
		setPosition(Math.max(0, anchor.x - getWidth() / 2), anchor.y + GAP);
		if (showing) {
			super.show();
		}
		owner.getLayeredPane().repaint();
	}

	static boolean isShowing(Popup popup) {
		return popup.showing;
	}

	static RootPaneContainer getOwner(Popup popup) {
		return popup.owner;
	}

	static void clearReference(Popup popup) {
		if (current == popup) {
			current = null;
		}
	}

	static Hider getHider(Popup popup) {
		return popup.hider;
	}

	static Closer getCloser(Popup popup) {
		return popup.closer;
	}

	static ComponentAdapter getComponentListener(Popup popup) {
		return popup.componentListener;
	}

	static void setComponentListener(Popup popup, ComponentAdapter listener) {
		popup.componentListener = listener;
	}

	static WindowAdapter getWindowListener(Popup popup) {
		return popup.windowListener;
	}

	static void setWindowListener(Popup popup, WindowAdapter listener) {
		popup.windowListener = listener;
	}

	static InternalFrameAdapter getFrameListener(Popup popup) {
		return popup.frameListener;
	}

	static void setFrameListener(Popup popup, InternalFrameAdapter listener) {
		popup.frameListener = listener;
	}

	/** Hides the popup once its delay has passed. */
	final class Hider {
		private final Timer timer;

		Hider(int delay) {
			timer = delay > 0 ? new Timer(delay, e -> hide()) : null;
			if (timer != null) {
				timer.setRepeats(false);
			}
		}

		void start() {
			if (timer != null) {
				timer.restart();
			}
		}

		void dispose() {
			if (timer != null) {
				timer.stop();
			}
		}
	}

	/** Hides the popup when the mouse is pressed outside it. */
	final class Closer implements AWTEventListener {
		private boolean listening;

		void start() {
			if (!listening) {
				Toolkit.getDefaultToolkit().addAWTEventListener(this, AWTEvent.MOUSE_EVENT_MASK);
				listening = true;
			}
		}

		void dispose() {
			Toolkit.getDefaultToolkit().removeAWTEventListener(this);
			listening = false;
		}

		@Override
		public void eventDispatched(AWTEvent event) {
			if (event.getID() != MouseEvent.MOUSE_PRESSED || !showing) {
				return;
			}
			Component source = ((MouseEvent) event).getComponent();
			if (source == null || !SwingUtilities.isDescendingFrom(source, Popup.this)) {
				hide();
			}
		}
	}
}
