package veldaren.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JComponent;

/**
 * Lays out a row of header components over a grid of body components with as many columns as
 * there are headers (a calendar's day names over its days). All columns are equally wide; the
 * header row is as tall as its tallest header, and the body rows share the rest.
 */
public class HeaderBodyLayout
	implements LayoutManager
{
	private final List<Component> headers;
	private final List<Component> bodies;
	private int bodyHeight;

	public HeaderBodyLayout(Collection<? extends Component> headers, Collection<? extends Component> bodies)
	{
		// The collections are kept, not copied: their owner may fill them after the layout is set.
		this.headers = new ListView(headers);
		this.bodies = new ListView(bodies);
	}

	/** A live list view of a collection. */
	private static final class ListView extends java.util.AbstractList<Component>
	{
		private final Collection<? extends Component> items;

		ListView(Collection<? extends Component> items)
		{
			this.items = items;
		}

		@Override
		public Component get(int index)
		{
			int i = 0;
			for (Component c : items)
			{
				if (i++ == index)
				{
					return c;
				}
			}
			throw new IndexOutOfBoundsException(String.valueOf(index));
		}

		@Override
		public int size()
		{
			return items.size();
		}
	}

	private int columns()
	{
		return Math.max(1, headers.size());
	}

	private int rows()
	{
		return (bodies.size() + columns() - 1) / columns();
	}

	/** The body height the last preferred size was worked out with. */
	protected int getBodyHeight()
	{
		return bodyHeight;
	}

	/**
	 * The height a body component takes in its row: the share of the body height that each row
	 * has (a calendar's day cell fills it with as many event rows as fit).
	 */
	protected int getComponentHeight(final JComponent c, final int defaultMaxHeight, final int width)
	{
		return defaultMaxHeight;
	}

	private int headerHeight()
	{
		int height = 0;
		for (Component c : headers)
		{
			height = Math.max(height, c.getPreferredSize().height);
		}
		return height;
	}

	@Override
	public void addLayoutComponent(String name, Component comp)
	{
		// the components come from the lists
	}

	@Override
	public void removeLayoutComponent(Component comp)
	{
		// the components come from the lists
	}

	@Override
	public Dimension preferredLayoutSize(final Container parent)
	{
		int width = 0;
		List<Component> all = new ArrayList<Component>(headers);
		all.addAll(bodies);
		for (Component c : all)
		{
			width = Math.max(width, c.getPreferredSize().width);
		}
		int height = 0;
		for (int row = 0; row < rows(); row++)
		{
			int rowHeight = 0;
			for (int col = 0; col < columns(); col++)
			{
				int index = row * columns() + col;
				if (index < bodies.size())
				{
					rowHeight = Math.max(rowHeight, bodies.get(index).getPreferredSize().height);
				}
			}
			height += rowHeight;
		}
		bodyHeight = height;
		Insets insets = parent.getInsets();
		return new Dimension(width * columns() + insets.left + insets.right,
			headerHeight() + height + insets.top + insets.bottom);
	}

	@Override
	public Dimension minimumLayoutSize(final Container parent)
	{
		Insets insets = parent.getInsets();
		return new Dimension(insets.left + insets.right, headerHeight() + insets.top + insets.bottom);
	}

	@Override
	public void layoutContainer(final Container parent)
	{
		synchronized (parent.getTreeLock())
		{
			Insets insets = parent.getInsets();
			int width = parent.getWidth() - insets.left - insets.right;
			int columns = columns();
			int headerHeight = headerHeight();
			for (int col = 0; col < headers.size(); col++)
			{
				headers.get(col).setBounds(insets.left + x(width, columns, col), insets.top,
					x(width, columns, col + 1) - x(width, columns, col), headerHeight);
			}
			int rows = rows();
			if (rows == 0)
			{
				return;
			}
			int room = Math.max(0, parent.getHeight() - insets.top - insets.bottom - headerHeight);
			int share = room / rows;
			int y = insets.top + headerHeight;
			for (int row = 0; row < rows; row++)
			{
				int rowHeight = 0;
				for (int col = 0; col < columns; col++)
				{
					int index = row * columns + col;
					if (index >= bodies.size())
					{
						break;
					}
					Component c = bodies.get(index);
					int w = x(width, columns, col + 1) - x(width, columns, col);
					int h = c instanceof JComponent ? getComponentHeight((JComponent)c, share, w) : share;
					c.setBounds(insets.left + x(width, columns, col), y, w, h);
					rowHeight = Math.max(rowHeight, h);
				}
				y += rowHeight;
			}
		}
	}

	/** Where a column starts, spreading the rounding over the columns. */
	private static int x(int width, int columns, int col)
	{
		return width * col / columns;
	}
}
