package veldaren.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Lays each visible child over the whole container when filling, or at its preferred size at the
 * top left when not.
 */
public class FillLayout
	implements LayoutManager
{
	private boolean fill;

	public void setFill(boolean fill)
	{
		this.fill = fill;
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
				comp.setBounds(insets.left, insets.top, fill ? width : Math.min(width, d.width),
					fill ? height : Math.min(height, d.height));
			}
		}
	}
}
