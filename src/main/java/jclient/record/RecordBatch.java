package jclient.record;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * The records of one market data update.
 *
 * @param <T> the record type
 */
public class RecordBatch<T> implements Iterable<T> {

  private final List<T> records = new ArrayList<T>();

  public void add(T record) {
    records.add(record);
  }

  public List<T> getRecords() {
    return Collections.unmodifiableList(records);
  }

  public boolean isEmpty() {
    return records.isEmpty();
  }

  @Override
  public Iterator<T> iterator() {
    return getRecords().iterator();
  }
}
