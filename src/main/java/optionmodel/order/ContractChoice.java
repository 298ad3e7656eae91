package optionmodel.order;

import jclient.Instrument2;

/**
 * A contract picked from a chooser, as the value an order's symbol cell is given.
 */
public class ContractChoice {

  private final Instrument2 contract;

  public ContractChoice(Instrument2 contract) {
    this.contract = contract;
  }

  public Instrument2 getContract() {
    return contract;
  }

  @Override
  public String toString() {
    return contract == null ? "" : contract.getSymbol();
  }
}
