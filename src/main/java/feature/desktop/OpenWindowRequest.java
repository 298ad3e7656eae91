package feature.desktop;

import javax.swing.JFrame;

import trader.tab.TabWindowHost;

/**
 * A request to open a window on a desktop: subclasses say what opens; the section carries where
 * it goes, as a tab or as a frame of its own. It hosts the window it opens as the main frame does.
 */
public abstract class OpenWindowRequest implements TabWindowHost {
	private DesktopPlacement m_placement = DesktopPlacement.FRAME;

	public DesktopPlacement getPlacement() {
		return m_placement;
	}

	public void setPlacement(DesktopPlacement placement) {
		m_placement = placement == null ? DesktopPlacement.FRAME : placement;
	}

	@Override
	public void bringToFront(MappedLinkListener listener, boolean trackPrevious) {
		TabWindowHost.DEFAULT.bringToFront(listener, trackPrevious);
	}

	@Override
	public boolean isAccepted(MappedLinkListener listener) {
		return TabWindowHost.DEFAULT.isAccepted(listener);
	}

	@Override
	public JFrame getFrame() {
		return TabWindowHost.DEFAULT.getFrame();
	}

	@Override
	public boolean canClose() {
		return TabWindowHost.DEFAULT.canClose();
	}
}
