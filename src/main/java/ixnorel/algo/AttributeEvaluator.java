package ixnorel.algo;

import norrivio.algo.AlgoAttributeEvaluatorElementMap;
import norrivio.algo.AlgoElementSource;

/**
 * The checked attributes of an algorithm definition's order, as the source its evaluator reads.
 */
class AttributeEvaluator implements AlgoElementSource {

  final AlgoDefinition owner;

  private final AlgoAttributeEvaluatorElementMap elements;

  AttributeEvaluator(final AlgoDefinition owner, final AlgoAttributeEvaluatorElementMap elements) {
    this.owner = owner;
    this.elements = elements;
  }

  @Override
  public AlgoAttributeEvaluatorElementMap getElements() {
    return elements;
  }
}
