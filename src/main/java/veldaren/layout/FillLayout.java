package veldaren.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Lays each child at the top left of the container: across its whole width and height where it
 * fills them, else at its preferred width or height.
 */
public class FillLayout
	implements LayoutManager
{
	private boolean fillWidth;
	private boolean fillHeight;

	/** Fills both the width and the height, or neither. */
	public void setFill(boolean fill)
	{
		fillWidth = fill;
		fillHeight = fill;
	}

	public void setFillWidth(boolean fillWidth)
	{
		this.fillWidth = fillWidth;
	}

	public void setFillHeight(boolean fillHeight)
	{
		this.fillHeight = fillHeight;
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

	@Override
	public Dimension preferredLayoutSize(Container parent)
	{
		int width = 0;
		int height = 0;
		for (Component comp : parent.getComponents())
		{
			if (comp.isVisible())
			{
				Dimension d = comp.getPreferredSize();
				width = Math.max(width, d.width);
				height = Math.max(height, d.height);
			}
		}
		Insets insets = parent.getInsets();
		return new Dimension(width + insets.left + insets.right, height + insets.top + insets.bottom);
	}

	@Override
	public Dimension minimumLayoutSize(Container parent)
	{
		return preferredLayoutSize(parent);
	}

	@Override
	public void layoutContainer(Container parent)
	{
		synchronized (parent.getTreeLock())
		{
			Insets insets = parent.getInsets();
			int width = parent.getWidth() - insets.left - insets.right;
			int height = parent.getHeight() - insets.top - insets.bottom;
			for (Component comp : parent.getComponents())
			{
				Dimension d = comp.getPreferredSize();
				comp.setBounds(insets.left, insets.top, fillWidth ? width : Math.min(width, d.width),
					fillHeight ? height : Math.min(height, d.height));
			}
		}
	}
}
