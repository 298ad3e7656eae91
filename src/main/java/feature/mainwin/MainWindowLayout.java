package feature.mainwin;

import java.awt.BorderLayout;

/**
 * The layout of the main window, with its main panel and the zoom set on that panel: the number
 * of points by which the global font is shown smaller (0 for none).
 */
public class MainWindowLayout extends BorderLayout {
	private static final long serialVersionUID = 1L;

	private final Panel panel = new Panel();

	public Panel getPanel() {
		return panel;
	}

	/** The main panel of the main window. */
	public static class Panel {
		private final Zoom zoom = new Zoom();

		public Zoom getZoom() {
			return zoom;
		}
	}

	/** The zoom of a panel, in font points. */
	public static class Zoom {
		private volatile int fontStep;

		public int getFontStep() {
			return fontStep;
		}

		public void setFontStep(int fontStep) {
			this.fontStep = fontStep;
		}
	}
}
