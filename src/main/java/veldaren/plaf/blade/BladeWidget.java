package veldaren.plaf.blade;

import javax.swing.JPanel;

/**
 * Status widget in a window's bar. With its detail shown, the bar keeps its info label.
 */
public class BladeWidget extends JPanel {

	private boolean detailShown;

	public boolean isDetailShown() {
		return detailShown;
	}

	public void setDetailShown(boolean shown) {
		if (detailShown != shown) {
			detailShown = shown;
			revalidate();
		}
	}
}
