package veldaren.layout;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;

/**
 * Lays items out in as many columns as fit at the column width (no more columns than items),
 * left to right and row by row; the columns share the whole width. An item added as
 * BorderLayout.SOUTH goes below them, as wide as the container.
 */
public class ColumnFlowLayout
	implements LayoutManager2
{
	private int gap = 5;
	private int columnWidth = 150;
	private Component south;

	public void setGap(int gap)
	{
		this.gap = gap;
	}

	public void setColumnWidth(int columnWidth)
	{
		this.columnWidth = columnWidth;
	}

	@Override
	public void addLayoutComponent(Component comp, Object constraints)
	{
		if (BorderLayout.SOUTH.equals(constraints))
		{
			south = comp;
		}
	}

	@Override
	public void addLayoutComponent(String name, Component comp)
	{
		addLayoutComponent(comp, name);
	}

	@Override
	public void removeLayoutComponent(Component comp)
	{
		if (comp == south)
		{
			south = null;
		}
	}

	/** Lays out (or, with place false, only measures) the items in the width; the height they take. */
	private int layout(Container parent, int width, boolean place)
	{
		Insets insets = parent.getInsets();
		int items = 0;
		for (Component comp : parent.getComponents())
		{
			items += comp.isVisible() && comp != south ? 1 : 0;
		}
		int columns = Math.max(1, Math.min(items, (width + gap) / (columnWidth + gap)));
		int itemWidth = Math.max(columnWidth, (width - (columns - 1) * gap) / columns);
		int y = insets.top;
		int rowHeight = 0;
		int index = 0;
		for (Component comp : parent.getComponents())
		{
			if (!comp.isVisible() || comp == south)
			{
				continue;
			}
			int col = index % columns;
			if (col == 0 && index > 0)
			{
				y += rowHeight + gap;
				rowHeight = 0;
			}
			int h = comp.getPreferredSize().height;
			if (place)
			{
				comp.setBounds(insets.left + col * (itemWidth + gap), y, itemWidth, h);
			}
			rowHeight = Math.max(rowHeight, h);
			index++;
		}
		y += rowHeight;
		if (south != null && south.isVisible())
		{
			int h = south.getPreferredSize().height;
			if (place)
			{
				south.setBounds(insets.left, y + gap, Math.max(width, 0), h);
			}
			y += gap + h;
		}
		return y + insets.bottom;
	}

	@Override
	public Dimension preferredLayoutSize(Container parent)
	{
		synchronized (parent.getTreeLock())
		{
			Insets insets = parent.getInsets();
			int width = parent.getWidth() > 0 ? parent.getWidth() - insets.left - insets.right : columnWidth;
			int items = 0;
			for (Component comp : parent.getComponents())
			{
				items += comp.isVisible() && comp != south ? 1 : 0;
			}
			int columns = Math.min(items, Math.max(1, (width + gap) / (columnWidth + gap)));
			return new Dimension(Math.max(columnWidth, columns * (columnWidth + gap) - gap) + insets.left + insets.right, layout(parent, width, false));
		}
	}

	@Override
	public Dimension minimumLayoutSize(Container parent)
	{
		Insets insets = parent.getInsets();
		return new Dimension(columnWidth + insets.left + insets.right, insets.top + insets.bottom);
	}

	@Override
	public Dimension maximumLayoutSize(Container target)
	{
		return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
	}

	@Override
	public float getLayoutAlignmentX(Container target)
	{
		return 0.5f;
	}

	@Override
	public float getLayoutAlignmentY(Container target)
	{
		return 0.5f;
	}

	@Override
	public void invalidateLayout(Container target)
	{
	}

	@Override
	public void layoutContainer(Container parent)
	{
		synchronized (parent.getTreeLock())
		{
			Insets insets = parent.getInsets();
			layout(parent, parent.getWidth() - insets.left - insets.right, true);
		}
	}
}
