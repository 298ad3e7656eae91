package jalrorio.strategy;

import elrelin.BatchDefinition;

/**
 * A definition picked as a leg of a strategy: the definition's contract, with the strategy's key
 * as its leg key.
 */
public class StrategyLeg extends BatchDefinition {

  public StrategyLeg(BatchDefinition definition, String strategyKey) {
    setConid(definition.getConid());
    setSymbol(definition.getSymbol());
    setSecurityType(definition.getSecurityType());
    setExchange(definition.getExchange());
    setCurrency(definition.getCurrency());
    setDescription(definition.getDescription());
    setLegKey(strategyKey);
  }
}
