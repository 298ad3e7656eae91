/*
 * Matches a point when the owner table reports this exact column instance under it; the origin
 * point plays no part in the test.
 */
package veldaren.table.sparse;

import java.awt.Point;

import jcolumn.Column;
import jtable.basic.PointMatcher;

class ColumnPointMatcher
  implements PointMatcher
{
  final Column column;
  final SparseTable owner;
  
  ColumnPointMatcher(SparseTable owner, Column column)
  {
    this.owner = owner;
    this.column = column;
  }
  
  @Override
  public boolean matches(Point origin, Point point)
  {
    return this.column == SparseTable.columnAt(this.owner, point);
  }
}
