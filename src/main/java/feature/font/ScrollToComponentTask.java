package feature.font;

import java.awt.Component;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JScrollPane;

/**
 * Scrolls the settings panel so that the area of a setting is shown.
 */
class ScrollToComponentTask implements Runnable {
	final OpenSettingAction owner;
	private final JScrollPane scrollPane;
	private final Rectangle area;

	ScrollToComponentTask(OpenSettingAction owner, JScrollPane scrollPane, Rectangle area) {
		this.owner = owner;
		this.scrollPane = scrollPane;
		this.area = area;
	}

	@Override
	public void run() {
		Component view = scrollPane.getViewport().getView();
		if (view instanceof JComponent) {
			((JComponent) view).scrollRectToVisible(area);
		}
	}
}
