package feature.details.common;

import norrivio.algo.AlgoAttributeEvaluatorElementMap;
import norrivio.algo.AttributeInput;

import feature.details.common.itr.ContextAware;

/**
 * Gathers the elements it visits that are inputs of an algorithm's attributes into the map that
 * the evaluator checks.
 */
class ElementProvider implements ContextAware {

  private final AlgoAttributeEvaluatorElementMap elements;

  ElementProvider(AlgoAttributeEvaluatorElementMap elements) {
    this.elements = elements;
  }

  /** Forgets the inputs gathered before. */
  public void reset() {
    elements.clear();
  }

  @Override
  public void apply(DetailsNode node) {
    if (node instanceof AttributeInput) {
      elements.add((AttributeInput) node);
    }
  }
}
