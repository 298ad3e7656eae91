package feature.details.common;

import java.util.ArrayList;

import feature.details.common.itr.AttributeMatcher;
import feature.details.common.itr.ContextAware;
import feature.details.common.itr.NodeVisitor;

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
   * Visits the children that are tree nodes in order, until the visitor answers true.
   *
   * @return whether the visitor answered true for a child
   */
  public boolean accept(NodeVisitor visitor) {
    for (T child : this) {
      if (child instanceof DetailNode && visitor.visit((DetailNode) child)) {
        return true;
      }
    }
    return false;
  }

  /**
   * @return whether the matcher matches any child
   */
  public boolean anyMatch(AttributeMatcher matcher) {
    return find(matcher) != null;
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
