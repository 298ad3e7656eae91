package feature.details.common;

import norrivio.Attribute;

/**
 * A details element that shows one attribute; its value is that attribute.
 */
public interface AttributeElement extends DetailElement, AttributeNode {
  default Attribute<?> getValue() {
    return getAttribute();
  }
}
