package veldaren.zippy;

import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Sections stacked one above the other. In an exclusive group, opening a section closes the
 * others; the group's listeners hear of each section that opens or closes.
 */
public class ZippyGroup extends JPanel {

	private static final long serialVersionUID = 1L;

	private final List<ZippySection<?>> sections = new ArrayList<ZippySection<?>>();
	private final List<ChangeListener> listeners = new ArrayList<ChangeListener>();
	private boolean exclusive;

	public ZippyGroup() {
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		setOpaque(false);
	}

	public void setExclusive(boolean exclusive) {
		this.exclusive = exclusive;
	}

	public <T extends JComponent> ZippySection<T> addSection(String title, T content, Zippy.ZippyState state) {
		final ZippySection<T> section = new ZippySection<T>(title, content, state);
		section.addChangeListener(e -> onSectionChanged(section));
		sections.add(section);
		add(section);
		if (exclusive && section.isExpanded()) {
			collapseOthers(section);
		}
		return section;
	}

	/** Opens the section (and, in an exclusive group, closes the others). */
	public void expand(ZippySection<?> section) {
		section.setExpanded(true);
		if (exclusive) {
			collapseOthers(section);
		}
	}

	private void onSectionChanged(ZippySection<?> section) {
		if (exclusive && section.isExpanded()) {
			collapseOthers(section);
		}
		ChangeEvent event = new ChangeEvent(section);
		for (ChangeListener listener : new ArrayList<ChangeListener>(listeners)) {
			listener.stateChanged(event);
		}
	}

	private void collapseOthers(ZippySection<?> open) {
		for (ZippySection<?> other : sections) {
			if (other != open) {
				other.setExpanded(false);
			}
		}
	}

	public void addListener(ChangeListener listener) {
		listeners.add(listener);
	}

	public void removeListener(ChangeListener listener) {
		listeners.remove(listener);
	}
}
