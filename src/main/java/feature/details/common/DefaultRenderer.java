package feature.details.common;

import feature.details.common.itr.Renderer;

/**
 * Renders an element by gathering the features that its own children need into its header, so
 * the header tells whether the element is evaluated.
 */
class DefaultRenderer implements Renderer {

  @Override
  public void apply(DetailsNode node) {
    if (node instanceof DetailsBase) {
      ((DetailsBase<?>) node).collect();
    }
  }
}
