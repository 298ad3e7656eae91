package feature.details.common;

import java.util.ArrayList;

import feature.details.common.itr.AttributeMatcher;
import feature.details.common.itr.ContextAware;

/**
 * The children of a details element, in order; visitors are applied to each of them.
 */
public class ElementList<T extends DetailElement> extends ArrayList<T> {

  public void accept(ContextAware visitor) {
    for (T child : this) {
      visitor.apply(child);
    }
  }

  /**
   * @return the first child the matcher matches, or null
   */
  public T find(AttributeMatcher matcher) {
    for (T child : this) {
      if (matcher.matches(child)) {
        return child;
      }
    }
    return null;
  }
}
