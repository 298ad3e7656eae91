package feature.volatilitylab.base;

import java.awt.Paint;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One series of a volatility lab chart: its label, key and paint, and its items in the order they
 * were added. X is the type of the x values, V that of the item values, I that of the items.
 */
public abstract class SeriesBase<X, V, I> {

  private final CharSequence m_label;
  private final String m_key;
  private final Paint m_paint;
  private final List<I> m_items = new ArrayList<I>();

  protected SeriesBase(CharSequence label, String key, Paint paint) {
    m_label = label;
    m_key = key;
    m_paint = paint;
  }

  /** @return an item at the x value that has no value yet */
  public abstract I createItem(X x);

  /** @return whether the x value can be plotted */
  public abstract boolean isValidX(X x);

  public CharSequence getLabel() {
    return m_label;
  }

  public String getKey() {
    return m_key;
  }

  public Paint getPaint() {
    return m_paint;
  }

  public synchronized void addItem(I item) {
    m_items.add(item);
  }

  /** @return a copy of the items, in the order they were added */
  public synchronized List<I> getItems() {
    return Collections.unmodifiableList(new ArrayList<I>(m_items));
  }

  public synchronized int getItemCount() {
    return m_items.size();
  }

  @Override
  public String toString() {
    return m_label + " (" + getItemCount() + " items)";
  }
}
