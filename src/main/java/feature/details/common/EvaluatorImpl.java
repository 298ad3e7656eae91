package feature.details.common;

import norrivio.algo.AlgoAttributeEvaluatorElementMap;
import norrivio.algo.AlgoElementSource;

/**
 * The inputs an algorithm's details evaluate: those its element provider gathered last.
 */
class EvaluatorImpl implements AlgoElementSource {

  private final AlgorithmDetails owner;

  EvaluatorImpl(AlgorithmDetails owner) {
    this.owner = owner;
  }

  @Override
  public AlgoAttributeEvaluatorElementMap getElements() {
    return AlgorithmDetails.getEvaluatorMap(owner);
  }
}
