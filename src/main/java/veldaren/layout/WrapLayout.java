package veldaren.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Lays items of one width out in rows, left to right, starting a new row where the next item
 * does not fit; each row is as tall as its tallest item, with the gap between items and rows.
 */
public class WrapLayout
	implements LayoutManager
{
	private int gap = 5;
	private int itemWidth = 150;

	public void setGap(int gap)
	{
		this.gap = gap;
	}

	public void setItemWidth(int itemWidth)
	{
		this.itemWidth = itemWidth;
	}

	@Override
	public void addLayoutComponent(String name, Component comp)
	{
		// no constraints
	}

	@Override
	public void removeLayoutComponent(Component comp)
	{
		// no constraints
	}

	/** How many items a row of the width holds; at least one. */
	private int perRow(int width)
	{
		return Math.max(1, (width + gap) / (itemWidth + gap));
	}

	/** Lays out (or, with place false, only measures) the items in rows of the width. */
	private int layout(Container parent, int width, boolean place)
	{
		Insets insets = parent.getInsets();
		int perRow = perRow(width);
		int y = insets.top;
		int rowHeight = 0;
		int index = 0;
		for (Component comp : parent.getComponents())
		{
			if (!comp.isVisible())
			{
				continue;
			}
			int col = index % perRow;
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
		return y + rowHeight + insets.bottom;
	}

	@Override
	public Dimension preferredLayoutSize(Container parent)
	{
		synchronized (parent.getTreeLock())
		{
			Insets insets = parent.getInsets();
			int width = parent.getWidth() > 0 ? parent.getWidth() - insets.left - insets.right : itemWidth;
			int rowWidth = Math.min(parent.getComponentCount(), perRow(width)) * (itemWidth + gap) - gap;
			return new Dimension(Math.max(itemWidth, rowWidth) + insets.left + insets.right, layout(parent, width, false));
		}
	}

	@Override
	public Dimension minimumLayoutSize(Container parent)
	{
		Insets insets = parent.getInsets();
		return new Dimension(itemWidth + insets.left + insets.right, insets.top + insets.bottom);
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
