package feature.mt.shared.history;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * The groups of a history; rebuild() puts them in order of their start, open starts first.
 */
public class AdjustmentGroups extends ArrayList<AdjustmentGroup> {
  private static final long serialVersionUID = 1L;

  public void rebuild() {
    Collections.sort(this, new Comparator<AdjustmentGroup>() {
      public int compare(AdjustmentGroup a, AdjustmentGroup b) {
        final boolean openA = AdjustmentGroup.OPEN.equals(a.getStartDate());
        final boolean openB = AdjustmentGroup.OPEN.equals(b.getStartDate());
        if (openA || openB) {
          return openA == openB ? 0 : openA ? -1 : 1;
        }
        return a.getStartDate().compareTo(b.getStartDate());
      }
    });
  }
}
