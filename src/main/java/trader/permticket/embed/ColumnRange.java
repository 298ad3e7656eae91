package trader.permticket.embed;

import java.awt.Component;
import java.awt.Point;

import javax.swing.SwingUtilities;

/**
 * The horizontal place of a column of the ticket's table: the anchor point that popups point at
 * (the column's center) and the x range from its start to its end.
 */
public final class ColumnRange {

   private final Point anchor;
   private final int start;
   private final int end;

   /** A range on the table's first row: its anchor is the center at y 0. */
   public ColumnRange(int center, int start, int end) {
      this(new Point(center, 0), start, end);
   }

   public ColumnRange(Point anchor, int start, int end) {
      this.anchor = anchor;
      this.start = start;
      this.end = end;
   }

   /** A copy of the anchor, so that callers cannot move this range's own point. */
   public Point getAnchor() {
      return new Point(anchor);
   }

   public int getStart() {
      return start;
   }

   public int getEnd() {
      return end;
   }

   /**
    * This range, measured in the source's coordinates, in the target's coordinates: the anchor is
    * converted, and start and end move by the same x offset.
    */
   public ColumnRange convertTo(Component source, Component target) {
      Point converted = SwingUtilities.convertPoint(source, anchor, target);
      int dx = converted.x - anchor.x;
      return new ColumnRange(converted, start + dx, end + dx);
   }

   @Override
   public boolean equals(Object obj) {
      if (this == obj) {
         return true;
      }
      if (!(obj instanceof ColumnRange)) {
         return false;
      }
      ColumnRange other = (ColumnRange) obj;
      return anchor.equals(other.anchor) && start == other.start && end == other.end;
   }

   @Override
   public int hashCode() {
      return (anchor.hashCode() * 31 + start) * 31 + end;
   }
}
