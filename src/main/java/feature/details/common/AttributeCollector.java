package feature.details.common;

import norrivio.Attribute;

import java.util.ArrayList;
import java.util.List;

import feature.details.common.itr.ContextAware;

/**
 * Gathers the attributes of the attribute nodes it visits; a new context starts a new list.
 */
class AttributeCollector implements ContextAware {

  private final List<Attribute<?>> attributes = new ArrayList<Attribute<?>>();
  private ElementContext context;

  public void update(ElementContext context) {
    this.context = context;
    attributes.clear();
  }

  public ElementContext getContext() {
    return context;
  }

  public List<Attribute<?>> getAttributes() {
    return attributes;
  }

  @Override
  public void apply(DetailsNode node) {
    if (node instanceof AttributeNode && ((AttributeNode) node).getAttribute() != null) {
      attributes.add(((AttributeNode) node).getAttribute());
    }
  }
}
