package veldaren;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

/**
 * Gives a group of buttons one common size: that of the largest.
 */
public class ButtonSizeGroup {

	private final List<JComponent> members = new ArrayList<JComponent>();

	public void add(JComponent button) {
		if (!members.contains(button)) {
			members.add(button);
		}
	}

	public List<JComponent> getMembers() {
		return members;
	}

	/** Sets every member's preferred, minimum and maximum size to the largest preferred size. */
	public void apply() {
		int w = 0;
		int h = 0;
		for (JComponent c : members) {
			c.setPreferredSize(null);
			c.setMinimumSize(null);
			c.setMaximumSize(null);
			final Dimension d = c.getPreferredSize();
			w = Math.max(w, d.width);
			h = Math.max(h, d.height);
		}
		for (JComponent c : members) {
			final Dimension d = new Dimension(w, h);
			c.setPreferredSize(d);
			c.setMinimumSize(d);
			c.setMaximumSize(d);
			c.revalidate();
		}
	}
}
