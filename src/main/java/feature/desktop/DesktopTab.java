package feature.desktop;

import java.awt.BorderLayout;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JPanel;

/**
 * A tab placed on a desktop panel: it holds the tabs shown in it, which are looked up by class.
 */
public class DesktopTab extends JPanel {
	private static final long serialVersionUID = 1L;

	private final Tabs tabs = new Tabs();

	public DesktopTab() {
		super(new BorderLayout());
	}

	public Tabs tabs() {
		return tabs;
	}

	/** The tabs of a desktop tab, in the order they were added. */
	public static class Tabs {
		private final List<Object> list = new CopyOnWriteArrayList<Object>();

		public void add(Object tab) {
			list.add(tab);
		}

		public void remove(Object tab) {
			list.remove(tab);
		}

		/** The first tab of the class, or null when there is none. */
		public <T> T get(Class<T> type) {
			for (Object tab : list) {
				if (type.isInstance(tab)) {
					return type.cast(tab);
				}
			}
			return null;
		}
	}
}
