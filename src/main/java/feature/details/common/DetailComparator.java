package feature.details.common;

import java.util.Comparator;

/**
 * Orders the elements of a details tree by their header names, ignoring case.
 */
class DetailComparator implements Comparator<DetailElement> {

  @Override
  public int compare(DetailElement a, DetailElement b) {
    return String.CASE_INSENSITIVE_ORDER.compare(a.getHeader().getName(), b.getHeader().getName());
  }
}
