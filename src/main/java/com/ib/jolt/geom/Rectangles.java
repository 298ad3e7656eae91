package com.ib.jolt.geom;

import com.ib.jolt.util.DontObfuscate;

import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;

/**
 * Geometry helpers for rectangles.
 */
@DontObfuscate
public final class Rectangles {

   // suppress instances
   private Rectangles() {
      throw new AssertionError("no instances");
   }

   /**
    * @return   true if (x, y) lies inside the rectangle or on its edges
    */
   public static boolean contains(Rectangle2D rect, double x, double y) {
      return x >= rect.getMinX() && x <= rect.getMaxX() && y >= rect.getMinY() && y <= rect.getMaxY();
   }

   /**
    * Clips a line to a rectangle (Liang-Barsky).
    *
    * @return   the part of the line inside the rectangle, as a new line; null if no part is inside
    */
   public static Line2D clip(Line2D line, Rectangle2D rect) {
      double x1 = line.getX1();
      double y1 = line.getY1();
      double dx = line.getX2() - x1;
      double dy = line.getY2() - y1;
      double[] p = {-dx, dx, -dy, dy};
      double[] q = {x1 - rect.getMinX(), rect.getMaxX() - x1, y1 - rect.getMinY(), rect.getMaxY() - y1};
      double t0 = 0;
      double t1 = 1;
      for (int i = 0; i < 4; i++) {
         if (p[i] == 0) {
            if (q[i] < 0) {
               return null;
            }
         } else {
            double t = q[i] / p[i];
            if (p[i] < 0) {
               t0 = Math.max(t0, t);
            } else {
               t1 = Math.min(t1, t);
            }
            if (t0 > t1) {
               return null;
            }
         }
      }
      return new Line2D.Double(x1 + t0 * dx, y1 + t0 * dy, x1 + t1 * dx, y1 + t1 * dy);
   }
}
