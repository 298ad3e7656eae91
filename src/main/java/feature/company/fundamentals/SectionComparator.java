package feature.company.fundamentals;

import java.util.Comparator;

import feature.company.fundamentals.types.FundamentalsType;

/**
 * Orders sections by their preset rank; sections without one come at 75 if they are similar
 * products sections and last otherwise.
 */
final class SectionComparator implements Comparator<ActiveSection> {
  /**
   * <li>&lt;= -1 - a is less than b
   * <li>0 - a equals b
   * <li>&gt;=1 - a is greater than b {@inheritDoc}
   */
  @Override
  public int compare(ActiveSection a, ActiveSection b) {
    // Preset ranks are looked up by title. Unranked similar-products sections sort at 75; other
    // unranked sections get Integer.MAX_VALUE.
    Integer ar =
        ActiveSections.getPresetOrder()
            .get(a.getTitle());
    Integer br = null;

    // Unless the ranking is preset, use "last".
    if (ar == null) {
      ar = a.getType() == FundamentalsType.SIMILAR_PRODUCTS ? 75 : Integer.MAX_VALUE;
    }

    br = ActiveSections.getPresetOrder()
        .get(b.getTitle());
    if (br == null) {
      br = b.getType() == FundamentalsType.SIMILAR_PRODUCTS ? 75 : Integer.MAX_VALUE;
    }

    return ar - br;
  }
}
