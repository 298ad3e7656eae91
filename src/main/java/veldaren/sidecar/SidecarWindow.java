package veldaren.sidecar;

import java.awt.Window;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JDialog;

import feature.font.FontType;

/**
 * A borderless window that opens beside its owner, placed by its locator, showing one content in
 * its sidecar frame. Listeners registered with the class hear when any sidecar window opens or
 * closes.
 */
public class SidecarWindow extends JDialog implements SideCarWindow {

	private static final long serialVersionUID = 1L;

	private static final int DEFAULT_WIDTH = 300;
	private static final int DEFAULT_HEIGHT = 400;
	private static final List<SidecarListener> listeners = new CopyOnWriteArrayList<SidecarListener>();

	private final SidecarLocator locator;
	private final SidecarFrame frame = new SidecarFrame(this);

	public SidecarWindow(Window owner, SidecarLocator locator) {
		super(owner);
		this.locator = locator;
		setUndecorated(true);
		setContentPane(frame);
	}

	public static void register(SidecarListener listener) {
		listeners.add(listener);
	}

	public static void unregister(SidecarListener listener) {
		listeners.remove(listener);
	}

	private static void fire(SidecarState state) {
		for (SidecarListener listener : listeners) {
			listener.onStateChanged(state, false);
		}
	}

	public SidecarFrame getPanel() {
		return frame;
	}

	public SidecarFrame getSidecarPanel() {
		return frame;
	}

	public FontType getFontType() {
		return FontType.GLOBAL;
	}

	public int getPreferredWidth() {
		return DEFAULT_WIDTH;
	}

	/** As tall as the owner, where there is one. */
	public int getPreferredHeight() {
		return getOwner() != null && getOwner().getHeight() > 0 ? getOwner().getHeight() : DEFAULT_HEIGHT;
	}

	/** Sizes the window for the current font. */
	protected void adjustSizeForFont() {
		setSize(getPreferredWidth(), getPreferredHeight());
	}

	@Override
	public void setVisible(boolean visible) {
		boolean was = isVisible();
		if (visible) {
			adjustSizeForFont();
			if (locator != null) {
				locator.place(this);
			}
		}
		super.setVisible(visible);
		if (visible != was) {
			fire(visible ? SidecarState.OPENED : SidecarState.CLOSED);
		}
	}

	/** Closes the window for good, keeping what was entered in it. */
	public void applyAndClose() {
		setVisible(false);
		dispose();
	}
}
