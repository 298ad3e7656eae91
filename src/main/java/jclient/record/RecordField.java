package jclient.record;

import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;

import jclient.OptionQuote;

/**
 * A named value of a quote. The field keeps the value of each quote it was set on; a quote that
 * has none reads the field's unset value.
 *
 * @param <T> the value type
 */
public abstract class RecordField<T> {

  private final String name;
  private final T unset;
  private final Map<OptionQuote, T> values = new WeakHashMap<OptionQuote, T>();

  protected RecordField(String name, T unset) {
    this.name = name;
    this.unset = unset;
  }

  public String getName() {
    return name;
  }

  /**
   * @param quote a quote
   * @return the quote's value, or the unset value
   */
  public T get(OptionQuote quote) {
    synchronized (values) {
      T value = values.get(quote);
      return value == null ? unset : value;
    }
  }

  /**
   * @param quote a quote
   * @param value its new value
   */
  public void set(OptionQuote quote, T value) {
    synchronized (values) {
      values.put(quote, value);
    }
  }

  /**
   * Sets the value and tells whether that changed the quote.
   *
   * @param quote a quote
   * @param value its new value
   * @return VALUE_CHANGED if the value differs from the quote's old one, else UNCHANGED
   */
  public RecordChangeEnum update(OptionQuote quote, T value) {
    synchronized (values) {
      if (Objects.equals(get(quote), value)) {
        return RecordChangeEnum.UNCHANGED;
      }
      set(quote, value);
      return RecordChangeEnum.VALUE_CHANGED;
    }
  }

  @Override
  public String toString() {
    return name;
  }
}
