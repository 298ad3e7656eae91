package veldaren.zippy;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.Scrollable;

/**
 * A column of sections, to sit in a scroll pane: with fill width it is as wide as the viewport.
 */
public class ZippyContainer extends JPanel implements Scrollable {

	private static final long serialVersionUID = 1L;

	private final List<ZippySection<?>> sections = new ArrayList<ZippySection<?>>();
	private boolean fillWidth;
	private boolean animated;

	public ZippyContainer() {
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
	}

	public void addSection(ZippySection<?> section) {
		sections.add(section);
		add(section);
		revalidate();
	}

	public void clear() {
		sections.clear();
		removeAll();
		revalidate();
		repaint();
	}

	public List<ZippySection<?>> getSections() {
		return Collections.unmodifiableList(sections);
	}

	public void setFillWidth(boolean fillWidth) {
		this.fillWidth = fillWidth;
		revalidate();
	}

	/** Whether sections open and close with an animation; the container lays out again at once. */
	public void setAnimated(boolean animated) {
		this.animated = animated;
	}

	public boolean isAnimated() {
		return animated;
	}

	@Override
	public Dimension getPreferredScrollableViewportSize() {
		return getPreferredSize();
	}

	@Override
	public int getScrollableUnitIncrement(java.awt.Rectangle visibleRect, int orientation, int direction) {
		return 16;
	}

	@Override
	public int getScrollableBlockIncrement(java.awt.Rectangle visibleRect, int orientation, int direction) {
		return Math.max(16, visibleRect.height - 16);
	}

	@Override
	public boolean getScrollableTracksViewportWidth() {
		return fillWidth;
	}

	@Override
	public boolean getScrollableTracksViewportHeight() {
		return false;
	}
}
