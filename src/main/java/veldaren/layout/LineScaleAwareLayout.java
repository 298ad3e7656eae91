package veldaren.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Lays the visible components out in one row, left to right, with a gap between them that is
 * given for the base font and scaled with the container's font.
 */
public class LineScaleAwareLayout
	implements LayoutManager, FontScalable
{
	/** How the row is placed across the container and how tall its components are. */
	public enum Alignment
	{
		LEFT,
		CENTER,
		RIGHT,
		/** At the left, the components as tall as the container. */
		FILL
	}

	/** How wide the components are. */
	public enum Type
	{
		/** Each at its preferred width. */
		REGULAR,
		/** Spare width shared out evenly among them. */
		FILL
	}

	private final int gap;
	private final Type type;
	private Alignment alignment;

	public LineScaleAwareLayout(int gap, Type type, Alignment alignment)
	{
		this.gap = gap;
		this.type = type;
		this.alignment = alignment;
	}

	public void setAlignment(Alignment alignment)
	{
		this.alignment = alignment;
	}

	public Alignment getAlignment()
	{
		return alignment;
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
		synchronized (parent.getTreeLock())
		{
			int g = scaledSize(parent.getFont(), gap);
			int width = 0;
			int height = 0;
			int count = 0;
			for (Component comp : parent.getComponents())
			{
				if (comp.isVisible())
				{
					Dimension d = comp.getPreferredSize();
					width += d.width;
					height = Math.max(height, d.height);
					count++;
				}
			}
			Insets insets = parent.getInsets();
			return new Dimension(width + g * Math.max(0, count - 1) + insets.left + insets.right,
				height + insets.top + insets.bottom);
		}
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
			int g = scaledSize(parent.getFont(), gap);
			int height = parent.getHeight() - insets.top - insets.bottom;
			int room = parent.getWidth() - insets.left - insets.right;
			Dimension pref = preferredLayoutSize(parent);
			int spare = Math.max(0, room - (pref.width - insets.left - insets.right));
			int count = 0;
			for (Component comp : parent.getComponents())
			{
				if (comp.isVisible())
				{
					count++;
				}
			}
			int x = insets.left;
			if (type == Type.REGULAR)
			{
				if (alignment == Alignment.RIGHT)
				{
					x += spare;
				}
				else if (alignment == Alignment.CENTER)
				{
					x += spare / 2;
				}
			}
			int index = 0;
			for (Component comp : parent.getComponents())
			{
				if (!comp.isVisible())
				{
					continue;
				}
				Dimension d = comp.getPreferredSize();
				int w = d.width;
				if (type == Type.FILL && count > 0)
				{
					w += spare / count + (index < spare % count ? 1 : 0);
				}
				int h = alignment == Alignment.FILL ? height : Math.min(height, d.height);
				comp.setBounds(x, insets.top + (height - h) / 2, w, h);
				x += w + g;
				index++;
			}
		}
	}
}
