package feature.company.fundamentals;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import feature.company.fundamentals.types.FundamentalsType;

/**
 * The sections of the fundamentals window, in the order they are shown. A section is found again
 * by its title (sections are equal when their titles are).
 */
public class ActiveSections extends ArrayList<ActiveSection> {

  /** The preset rank of each known section kind by its title, made on first use. */
  private static Map<String, Integer> presetOrder;

  /**
   * The rank of each section kind by title: the order in which the kinds are declared. Sections
   * without a rank sort after them (see SectionComparator).
   */
  public static synchronized Map<String, Integer> getPresetOrder() {
    if (presetOrder == null) {
      Map<String, Integer> order = new HashMap<String, Integer>();
      for (FundamentalsType type : FundamentalsType.kinds()) {
        if (type != FundamentalsType.SIMILAR_PRODUCTS && type.isRenderable()) {
          order.put(type.getTypeName().getDisplayName(), Integer.valueOf(order.size()));
        }
      }
      presetOrder = Collections.unmodifiableMap(order);
    }
    return presetOrder;
  }

  /** Drops repeated sections (the first one stays) and sorts the rest by their preset rank. */
  public static void normalize(ActiveSections sections) {
    Set<ActiveSection> unique = new LinkedHashSet<ActiveSection>(sections);
    sections.clear();
    sections.addAll(unique);
    Collections.sort(sections, new SectionComparator());
  }

  /** Makes every section available again and puts them back in their preset order. */
  public static void resetDefaults(ActiveSections sections) {
    for (ActiveSection section : sections) {
      section.reset();
    }
    normalize(sections);
  }

  public boolean isActive(ActiveSection section) {
    return contains(section);
  }

  public boolean containsSection(ActiveSection section) {
    return contains(section);
  }

  /** The section of this list that equals the given one, or null when there is none. */
  public ActiveSection getSection(ActiveSection section) {
    int index = indexOf(section);
    return index < 0 ? null : get(index);
  }
}
