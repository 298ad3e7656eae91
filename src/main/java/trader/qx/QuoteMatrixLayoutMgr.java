package trader.qx;

import jcolumn.ArLayout;
import jcolumn.Layout;

/**
 * The column layouts that quote matrices (watchlists) are shown with: the session's layouts, found
 * by name.
 */
public class QuoteMatrixLayoutMgr {
  private final ArLayout layouts;

  public QuoteMatrixLayoutMgr(ArLayout layouts) {
    this.layouts = layouts;
  }

  /** The first layout of the name, or null when there is none. */
  public Layout findByName(String name) {
    return layouts.findByName(name);
  }

  public void add(Layout layout) {
    layouts.add(layout);
  }
}
