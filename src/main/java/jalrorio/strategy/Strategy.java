package jalrorio.strategy;

import elrelin.DefinitionList;

/**
 * A combo strategy: its parameters, and the legs it was last given.
 */
public class Strategy {

  private final String name;
  private final ParamMap params;
  private DefinitionList legs;

  public Strategy(String name, ParamMap params) {
    this.name = name;
    this.params = params;
  }

  public String getName() {
    return name;
  }

  /** @return the parameters, null for a strategy without any */
  public ParamMap getParams() {
    return params;
  }

  public DefinitionList getLegs() {
    return legs;
  }

  /** The legs changed: the strategy takes them. */
  public void update(DefinitionList legs) {
    this.legs = legs;
  }

  /** The key that names the strategy's legs: its name. */
  public String key() {
    return name;
  }
}
