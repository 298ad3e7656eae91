package feature.mt.shared.history;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The adjustments of a history by key; a key holds one adjustment, the last one put.
 */
public class AdjustmentEntries implements Iterable<AdjustmentEntry> {
  private final Map<String, AdjustmentRecord> entries = new LinkedHashMap<String, AdjustmentRecord>();

  public void put(String key, AdjustmentRecord value) {
    entries.put(key, value);
  }

  public void add(AdjustmentEntry entry) {
    put(entry.getKey(), entry.getValue());
  }

  public boolean contains(AdjustmentEntry entry) {
    return entries.containsKey(entry.getKey());
  }

  public int size() {
    return entries.size();
  }

  void clear() {
    entries.clear();
  }

  /** Puts the entries in date order, keeping the order of those of the same date. */
  void sortByDate() {
    final List<Map.Entry<String, AdjustmentRecord>> sorted =
      new ArrayList<Map.Entry<String, AdjustmentRecord>>(entries.entrySet());
    Collections.sort(sorted, new Comparator<Map.Entry<String, AdjustmentRecord>>() {
      public int compare(Map.Entry<String, AdjustmentRecord> a, Map.Entry<String, AdjustmentRecord> b) {
        return String.valueOf(a.getValue().getDate()).compareTo(String.valueOf(b.getValue().getDate()));
      }
    });
    entries.clear();
    for (Map.Entry<String, AdjustmentRecord> e : sorted) {
      entries.put(e.getKey(), e.getValue());
    }
  }

  @Override
  public Iterator<AdjustmentEntry> iterator() {
    final List<AdjustmentEntry> list = new ArrayList<AdjustmentEntry>(entries.size());
    for (Map.Entry<String, AdjustmentRecord> e : entries.entrySet()) {
      list.add(new AdjustmentEntry(e.getKey(), e.getValue()));
    }
    return list.iterator();
  }

  @Override
  public String toString() {
    return entries.toString();
  }
}
