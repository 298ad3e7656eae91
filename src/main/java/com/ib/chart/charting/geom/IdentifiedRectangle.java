/*
 * Pairs a double-precision rectangle with an identifier of any type, fixed at construction. Every
 * constructor reduces to setRect on the bounds, and equality needs both equal bounds and an equal
 * identifier.
 */
package com.ib.chart.charting.geom;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.geom.Rectangle2D;
import java.io.Serializable;

import org.jfree.util.ObjectUtilities;

/**
 * Adds an identifier to a rectangle, for easy identification or cross-reference to an external object.
 */
public class IdentifiedRectangle<T> extends Rectangle2D.Double implements Serializable {

	private static final long serialVersionUID = 4943084818346255675L;
	
	/**
	 * Final and never reassigned; it may be null, and equals then matches only another null
	 * identifier.
	 */
	final T identifier;

	public final T getIdentifier() {
		return identifier;
	}

	public IdentifiedRectangle(T identifier, double x, double y, double width, double height) {
		setRect(x, y, width, height);
		this.identifier = identifier;
	}

	public IdentifiedRectangle(T identifier, int x, int y, int width, int height) {
		setRect(x, y, width, height);
		this.identifier = identifier;
	}

	public IdentifiedRectangle(T identifier, Point position, Dimension size) {
		// Point and Dimension hold ints, so this goes through the int constructor.
		this(identifier, position.x, position.y, size.width, size.height);
	}

	public IdentifiedRectangle(T identifier, Rectangle2D source) {
		// Copies only the bounds of source; any identifier that source carries is not taken.
		this(identifier, source.getX(), source.getY(), source.getWidth(), source.getHeight());
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(getClass().getName()).append("[").append("id=").append(identifier).append(": ")
				.append("x=").append(this.getX()).append(",")
				.append("y=").append(this.getY()).append(",")
				.append("width=").append(this.getWidth()).append(",")
				.append("height=").append(this.getHeight()).append("]");

		return sb.toString();
	}

	@Override
	public boolean equals(Object obj) {

		// Rectangle2D.equals matches bounds against any Rectangle2D, so the instanceof check below
		// is what turns away plain rectangles with the same bounds.
		if (! super.equals(obj)) return false;
		
		if (! (obj instanceof IdentifiedRectangle)) return false;
		
		return ObjectUtilities.equal(((IdentifiedRectangle<?>) obj).identifier, identifier);
	}

}
