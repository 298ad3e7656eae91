package feature.desktop;

/**
 * A request to open a window on a desktop: subclasses say what opens; the section carries where
 * it goes, as a tab or as a frame of its own.
 */
public abstract class MessageSection {
	private DesktopPlacement m_placement = DesktopPlacement.FRAME;

	public DesktopPlacement getPlacement() {
		return m_placement;
	}

	public void setPlacement(DesktopPlacement placement) {
		m_placement = placement == null ? DesktopPlacement.FRAME : placement;
	}
}
