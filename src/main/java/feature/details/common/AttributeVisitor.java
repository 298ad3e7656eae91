package feature.details.common;

import feature.details.common.itr.ApplyMode;
import feature.details.common.itr.ContextAware;
import feature.selector.FeatureKey;

/**
 * Sets the features that the children of an element need, on the children that the mode names.
 */
class AttributeVisitor implements ContextAware {
  private final DetailsBase<?> owner;
  private final ApplyMode mode;
  private final FeatureKey[] features;

  AttributeVisitor(DetailsBase<?> owner, ApplyMode mode, FeatureKey[] features) {
    this.owner = owner;
    this.mode = mode;
    this.features = features;
  }

  @Override
  public void apply(DetailsNode node) {
    if (mode == ApplyMode.ALL && node != owner && node instanceof DetailElement) {
      ((DetailElement) node).getHeader().setFeatures(features);
    }
  }
}
