/*
 * Stand-in for com.borland.jbcl.layout.XYConstraints, the constraints of a GUI builder's
 * absolute layout, which no package registry serves. Written from its callers only.
 */
package com.borland.jbcl.layout;

/**
 * Where a child of an XYLayout container goes: x and y of its top left corner, and its width and
 * height. A width or height of -1 (or less than zero) means the child's preferred size.
 */
public class XYConstraints implements Cloneable, java.io.Serializable {

	private static final long serialVersionUID = 1L;

	int x;
	int y;
	int width;
	int height;

	public XYConstraints() {
		this(0, 0, -1, -1);
	}

	public XYConstraints(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	@Override
	public Object clone() {
		return new XYConstraints(x, y, width, height);
	}

	@Override
	public String toString() {
		return "XYConstraints[" + x + "," + y + "," + width + "," + height + "]";
	}
}
