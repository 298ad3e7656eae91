/*
 * Stand-in for com.borland.jbcl.layout.XYLayout, a GUI builder's absolute layout, which no
 * package registry serves. Written from its callers only.
 */
package com.borland.jbcl.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.HashMap;
import java.util.Map;

/**
 * Places each child at the x, y, width and height of its XYConstraints, inside the container's
 * insets. A negative width or height takes the child's preferred size. A child added without
 * constraints is placed at 0, 0 in its preferred size.
 */
public class XYLayout implements LayoutManager2, java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private final Map<Component, XYConstraints> constraints = new HashMap<Component, XYConstraints>();

	@Override
	public void addLayoutComponent(Component comp, Object constr) {
		if (constr instanceof XYConstraints) {
			constraints.put(comp, (XYConstraints) ((XYConstraints) constr).clone());
		} else {
			constraints.remove(comp);
		}
	}

	@Override
	public void addLayoutComponent(String name, Component comp) {
		constraints.remove(comp);
	}

	@Override
	public void removeLayoutComponent(Component comp) {
		constraints.remove(comp);
	}

	private XYConstraints constraintsOf(Component c) {
		XYConstraints xy = constraints.get(c);
		return xy != null ? xy : new XYConstraints();
	}

	/** The child's bounds relative to the insets: its constraints, preferred size where negative. */
	private java.awt.Rectangle boundsOf(Component c) {
		XYConstraints xy = constraintsOf(c);
		Dimension pref = c.getPreferredSize();
		int w = xy.width < 0 ? pref.width : xy.width;
		int h = xy.height < 0 ? pref.height : xy.height;
		return new java.awt.Rectangle(xy.x, xy.y, w, h);
	}

	@Override
	public void layoutContainer(Container parent) {
		synchronized (parent.getTreeLock()) {
			Insets in = parent.getInsets();
			for (Component c : parent.getComponents()) {
				if (c.isVisible()) {
					java.awt.Rectangle r = boundsOf(c);
					c.setBounds(in.left + r.x, in.top + r.y, r.width, r.height);
				}
			}
		}
	}

	/** The smallest size that shows every visible child at its place. */
	@Override
	public Dimension preferredLayoutSize(Container parent) {
		synchronized (parent.getTreeLock()) {
			int w = 0;
			int h = 0;
			for (Component c : parent.getComponents()) {
				if (c.isVisible()) {
					java.awt.Rectangle r = boundsOf(c);
					w = Math.max(w, r.x + r.width);
					h = Math.max(h, r.y + r.height);
				}
			}
			Insets in = parent.getInsets();
			return new Dimension(w + in.left + in.right, h + in.top + in.bottom);
		}
	}

	@Override
	public Dimension minimumLayoutSize(Container parent) {
		return preferredLayoutSize(parent);
	}

	@Override
	public Dimension maximumLayoutSize(Container target) {
		return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
	}

	@Override
	public float getLayoutAlignmentX(Container target) {
		return 0.5f;
	}

	@Override
	public float getLayoutAlignmentY(Container target) {
		return 0.5f;
	}

	@Override
	public void invalidateLayout(Container target) {
		// sizes are computed on each layout; nothing is cached
	}
}
