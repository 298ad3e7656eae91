/*
 * Lists the layout orientations, each with a display caption and a numeric id, and provides tests
 * for how two orientations combine. byId looks up ids, not ordinals.
 */
package veldaren.table.sparse;

import trader.common.tag.TagDescription;
import trader.common.tag.TagType;

public enum LayoutOrientation
{
  VERTICAL(TagType.VERTICAL, 1),
  HORIZONTAL(TagType.HORIZONTAL, 2),
  ALL(TagType.ALL, 3);
  
  public static final LayoutOrientation[] UI_VALUES;
  private final TagDescription m_caption;
  private final int m_id;
  
  static
  {
    // Only HORIZONTAL and VERTICAL are offered for selection; ALL is not listed.
    UI_VALUES = new LayoutOrientation[] { HORIZONTAL, VERTICAL };
  }
  
  private LayoutOrientation(TagDescription caption, int id)
  {
    this.m_caption = caption;
    this.m_id = id;
  }
  
  public int id()
  {
    return this.m_id;
  }
  
  public boolean vertical()
  {
    return this == VERTICAL;
  }
  
  public boolean allOrVertical()
  {
    // Outside alternate mode, ALL counts as vertical too.
    int alternate = SparseTable.alternateMode();
    if (alternate != 0) {
      return this == VERTICAL;
    }
    if (this == VERTICAL) {
      return true;
    }
    return this == ALL;
  }
  
  public boolean allOrHorisontal()
  {
    int standard = SparseTable.standardMode();
    if (standard == 0) {
      return this == HORIZONTAL;
    }
    // In standard mode, ALL also counts as horizontal.
    if (this == HORIZONTAL) {
      return true;
    }
    return this == ALL;
  }
  
  public static boolean allowedForLayout(LayoutOrientation first, LayoutOrientation second)
  {
    int standard = SparseTable.standardMode();
    if (standard == 0) {
      return first == ALL;
    }
    if (first == ALL) {
      return true;
    }
    if (second == ALL) {
      return true;
    }
    return first == second;
  }
  
  public static LayoutOrientation byId(int id)
  {
    for (LayoutOrientation orientation : values()) {
      if (orientation.m_id == id) {
        return orientation;
      }
    }
    // Unknown ids fall back to HORIZONTAL, so byId(0) returns HORIZONTAL.
    return HORIZONTAL;
  }
  
  public static int valueNone()
  {
    // Returns the ordinal, not the id: HORIZONTAL is ordinal 1 but id 2.
    return HORIZONTAL.ordinal();
  }
  
  @Override
  public String toString()
  {
    return this.m_caption.getText();
  }
}
