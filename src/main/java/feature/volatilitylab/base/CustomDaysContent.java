package feature.volatilitylab.base;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.TreeSet;

import mivalia.DontObfuscate;

/**
 * The days a volatility chart shows: standard dates (the live feed, today and the presets) and
 * days the user picked. Each list is kept newest first and without repeats.
 */
public class CustomDaysContent implements Serializable, DontObfuscate {

  private static final long serialVersionUID = 1L;

  private ArrayList<CustomDate> m_standardDates;

  private ArrayList<CustomDate> m_customDates;

  public List<CustomDate> getStandardDates() {
    return m_standardDates;
  }

  public List<CustomDate> getCustomDates() {
    return m_customDates;
  }

  /** Creates the lists that are missing: the standard dates start as the predefined dates. */
  public void ensureDefaults() {
    if (m_standardDates == null) {
      m_standardDates = new ArrayList<>(CustomDate.PREDEFINED_DATES);
    }
    if (m_customDates == null) {
      m_customDates = new ArrayList<>();
    }
  }

  /** Sorts both lists newest first and drops repeated days. */
  public void normalize() {
    ensureDefaults();
    sortNewestFirst(m_standardDates);
    sortNewestFirst(m_customDates);
  }

  private static void sortNewestFirst(List<CustomDate> dates) {
    dates.removeIf(d -> d == null);
    TreeSet<CustomDate> sorted = new TreeSet<>(Collections.reverseOrder());
    sorted.addAll(dates);
    dates.clear();
    dates.addAll(sorted);
  }

  public void copyFrom(CustomDaysContent other) {
    m_standardDates = other.m_standardDates == null ? null : new ArrayList<>(other.m_standardDates);
    m_customDates = other.m_customDates == null ? null : new ArrayList<>(other.m_customDates);
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof CustomDaysContent)) {
      return false;
    }
    CustomDaysContent other = (CustomDaysContent) o;
    return Objects.equals(m_standardDates, other.m_standardDates)
        && Objects.equals(m_customDates, other.m_customDates);
  }

  @Override
  public int hashCode() {
    return Objects.hash(m_standardDates, m_customDates);
  }
}
