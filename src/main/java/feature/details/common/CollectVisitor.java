package feature.details.common;

import java.util.ArrayList;
import java.util.Collections;

import feature.details.common.itr.ContextAware;

/**
 * Gathers the features that the children of an element need into a list.
 */
class CollectVisitor implements ContextAware {
  private final DetailsBase<?> owner;
  private final ArrayList features;

  CollectVisitor(DetailsBase<?> owner, ArrayList features) {
    this.owner = owner;
    this.features = features;
  }

  @Override
  public void apply(DetailsNode node) {
    if (node != owner && node instanceof DetailElement) {
      Collections.addAll(features, ((DetailElement) node).getHeader().getFeatures());
    }
  }
}
