/*
 * Holds one edge of a rectangle as a line segment, together with that rectangle and which edge it
 * is. The line is computed once in the constructor, so later changes to the rectangle are not
 * reflected in it.
 */
package com.ib.chart.charting.geom;

import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import jutils.Log;

import org.jfree.ui.RectangleEdge;

public class RectangleEdgeLine {

	public final Rectangle2D rectangle;
	public final Line2D.Double edgeLine;
	public final RectangleEdge edge;

	public Rectangle2D getRectangle() {
		return rectangle;
	}

	public Line2D.Double getEdgeLine() {
		return edgeLine;
	}

	public RectangleEdge getEdge() {
		return edge;
	}

	public RectangleEdgeLine(Rectangle2D rectangle, RectangleEdge edge) {
		
		this.rectangle = rectangle;
		this.edge = edge;
		
		// For a rectangle at (2, 3) of size 10 by 4, BOTTOM gives c = 7 and the line from (2, 7)
		// to (12, 7); LEFT gives c = 2 and the line from (2, 3) to (2, 7).
		double c = RectangleEdge.coordinate(rectangle, edge);
		
		Point2D.Double p1, p2;
		if (RectangleEdge.isTopOrBottom(edge)) {
			
			p1 = new Point2D.Double(rectangle.getMinX(), c);
			p2 = new Point2D.Double(rectangle.getMaxX(), c);
			
		}
		else {
			
			p1 = new Point2D.Double(c, rectangle.getMinY());
			p2 = new Point2D.Double(c, rectangle.getMaxY());
			
		}

		edgeLine = new Line2D.Double(p1, p2);
		
	}

	@Override
	public int hashCode() {
		// Hashes the same three fields that equals compares, keeping the two consistent.
		return Log.hash(new Object[] { edgeLine, edge, rectangle });
	}

	@Override
	public boolean equals(Object obj) {
		
		if (this == obj) return true;
		
		if (obj == null) return false;
		
		if (getClass() != obj.getClass()) return false;
		
		RectangleEdgeLine other = (RectangleEdgeLine) obj;
		
		if (edgeLine == null) {

			if (other.edgeLine != null) return false;
			
		}
		else if (! edgeLine.equals(other.edgeLine)) return false;
		
		if (edge == null) {
			
			if (other.edge != null) return false;
			
		}
		else if (! edge.equals(other.edge)) return false;

		if (rectangle == null) {
			
			return other.rectangle == null;
			
		}
		
		return rectangle.equals(other.rectangle);
	}

	@Override
	public String toString() {
		// The labels m_edge, m_edgeSpec and m_rectangle stand for edgeLine, edge and rectangle, in
		// that order.
		return "RecEdge [m_edge="
				+ edgeLine + ", m_edgeSpec=" + edge + ", m_rectangle=" + rectangle + "]";
	}

}
