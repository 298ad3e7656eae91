package jalrotor.portfolio;

import java.util.Comparator;
import java.util.Map;

/**
 * One sort of the portfolio rows. Outside the flat view a row goes with its parent (up to level
 * steps up), the parent first; rows are then ordered by the sort type: the current page's order
 * (conid to index; rows not on the page last), the security type, or their own order.
 */
class SortTask implements Comparator<AggregatedPosition> {
  private final int level;
  private final boolean flatView;
  private final PortfolioTableModel$SortType sortType;
  private final Map<Integer, Integer> pageOrder;
  /** Ties are broken by this order; null: the rows' own order. */
  private final Comparator<AggregatedPosition> tieBreak;

  SortTask(int level, boolean flatView, PortfolioTableModel$SortType sortType, Map<Integer, Integer> pageOrder,
    Comparator<AggregatedPosition> tieBreak) {
    this.level = level;
    this.flatView = flatView;
    this.sortType = sortType;
    this.pageOrder = pageOrder;
    this.tieBreak = tieBreak != null ? tieBreak : AggregatedPosition.ORDER;
  }

  @Override
  public int compare(AggregatedPosition a, AggregatedPosition b) {
    if (!flatView) {
      AggregatedPosition topA = top(a);
      AggregatedPosition topB = top(b);
      if (topA != topB) {
        return compareRows(topA, topB);
      }
      if (a != b && (a == topA || b == topB)) {
        return a == topA ? -1 : 1;
      }
    }
    return compareRows(a, b);
  }

  private AggregatedPosition top(AggregatedPosition row) {
    AggregatedPosition top = row;
    for (int i = 0; i < level && top.getParent() != null; i++) {
      top = top.getParent();
    }
    return top;
  }

  private int compareRows(AggregatedPosition a, AggregatedPosition b) {
    int result = 0;
    if (sortType == PortfolioTableModel$SortType.CURRENT_PAGE_ORDER && pageOrder != null) {
      result = Integer.compare(pageIndex(a), pageIndex(b));
    } else if (sortType == PortfolioTableModel$SortType.SECURITY_TYPE && a.getCalc() != null && b.getCalc() != null) {
      result = a.getCalc().compareTo(b.getCalc());
    }
    return result != 0 ? result : tieBreak.compare(a, b);
  }

  private int pageIndex(AggregatedPosition row) {
    Integer index = pageOrder.get(row.getPosition().getConid());
    return index != null ? index : Integer.MAX_VALUE;
  }
}
