package veldaren.table.sparse;

import java.awt.Dimension;

/**
 * The size a cell renderer asks for: the preferred size, how its text may wrap (flags and the
 * narrowest line), layout flags, whether it draws a decoration, and the width it reserves.
 */
public class CellSize
{
  private final Dimension size;
  private final Dimension wrap;
  private final int flags;
  private final boolean decorated;
  private final int reservedWidth;
  
  public CellSize(Dimension size, Dimension wrap, int flags, boolean decorated, int reservedWidth)
  {
    this.size = size;
    this.wrap = wrap;
    this.flags = flags;
    this.decorated = decorated;
    this.reservedWidth = reservedWidth;
  }
  
  public Dimension getSize()
  {
    return this.size;
  }
  
  public Dimension getWrap()
  {
    return this.wrap;
  }
  
  public int getFlags()
  {
    return this.flags;
  }
  
  public boolean isDecorated()
  {
    return this.decorated;
  }
  
  public int getReservedWidth()
  {
    return this.reservedWidth;
  }
}
