package feature.tabs;

import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Point;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * A bar of tab headers that tabs can be dragged onto: its model holds the tab titles and the
 * index where a dragged tab would drop (-1 while none), which the bar marks with a line.
 */
public class FilterBar extends JPanel {
	private static final long serialVersionUID = 1L;

	private final Model model = new Model(this);

	public FilterBar() {
		super(new FlowLayout(FlowLayout.LEADING, 0, 0));
	}

	public Model getModel() {
		return model;
	}

	/** The index a tab dropped at the point takes: before the header under it, else at the end. */
	public int indexAt(Point p) {
		for (int i = 0; i < getComponentCount(); i++) {
			Component c = getComponent(i);
			if (p.x < c.getX() + c.getWidth() / 2) {
				return i;
			}
		}
		return getComponentCount();
	}

	void rebuild() {
		removeAll();
		for (String title : model.titles) {
			add(new JLabel(title));
		}
		revalidate();
		repaint();
	}

	@Override
	protected void paintChildren(Graphics g) {
		super.paintChildren(g);
		int index = model.getDropIndex();
		if (index < 0) {
			return;
		}
		int x = index < getComponentCount() ? getComponent(index).getX()
				: getComponentCount() == 0 ? 0 : getComponent(getComponentCount() - 1).getX() + getComponent(getComponentCount() - 1).getWidth() - 2;
		Color c = UIManager.getColor("List.selectionBackground");
		g.setColor(c == null ? Color.BLUE : c);
		g.fillRect(x, 0, 2, getHeight());
	}

	/** The tab titles of a bar and its drop index. */
	public static class Model {
		private final FilterBar bar;
		private final List<String> titles = new ArrayList<String>();
		private int dropIndex = -1;

		Model(FilterBar bar) {
			this.bar = bar;
		}

		public List<String> getTitles() {
			return new ArrayList<String>(titles);
		}

		public void add(String title) {
			titles.add(title);
			bar.rebuild();
		}

		public void insert(int index, String title) {
			titles.add(Math.max(0, Math.min(index, titles.size())), title);
			bar.rebuild();
		}

		public String remove(int index) {
			String title = titles.remove(index);
			bar.rebuild();
			return title;
		}

		public int getDropIndex() {
			return dropIndex;
		}

		public void setDropIndex(int dropIndex) {
			this.dropIndex = dropIndex;
			bar.repaint();
		}
	}
}
