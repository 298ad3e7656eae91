package feature.desktop;

import belvalio.WindowConfiguration;
import belvalio.WindowConfigurationUtilities;

/**
 * How windows are laid out on a desktop. A frame window holds other windows as frames of its own,
 * as a chart frame holds its charts.
 */
public final class DesktopLayout {
	static final String FRAME_WINDOW = "FRAME_WINDOW";

	private DesktopLayout() {
	}

	public static void setFrameWindow(WindowConfiguration wc, boolean frameWindow) {
		WindowConfigurationUtilities.setCheckBox(wc, FRAME_WINDOW, frameWindow);
	}
}
