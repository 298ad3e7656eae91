package feature.details.common;

import java.util.ArrayList;
import java.util.List;

import feature.selector.FeatureKey;

/**
 * The header of a details element: its name, the features it needs and the features its children
 * need, as last collected. The element is evaluated while all of them are enabled.
 */
public class DetailHeader {
  private final String name;
  private FeatureKey[] features = new FeatureKey[0];
  private List<?> children = new ArrayList<Object>();

  public DetailHeader(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }

  public FeatureKey[] getFeatures() {
    return features;
  }

  public void setFeatures(FeatureKey[] features) {
    this.features = features == null ? new FeatureKey[0] : features;
  }

  /**
   * @param children the features collected from the element's children; entries that are not
   *        features are ignored
   */
  public void setChildren(ArrayList<?> children) {
    this.children = children;
  }

  public boolean isEvaluated() {
    for (FeatureKey feature : features) {
      if (!feature.isEnabled()) {
        return false;
      }
    }
    for (Object child : children) {
      if (child instanceof FeatureKey && !((FeatureKey) child).isEnabled()) {
        return false;
      }
    }
    return true;
  }
}
