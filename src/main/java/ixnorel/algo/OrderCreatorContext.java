/*
 * Adapts an OrderCreator and a separately given instrument to AlgoContext, so algo attributes can
 * check allowed values and visibility against an order still being built. Order values are read
 * from the creator on each call, so they reflect its state at call time rather than at
 * construction.
 */
package ixnorel.algo;

import jalrotor.def.AccountSpec;

import norrivio.algo.AlgoContext;
import norrivio.attribs.DiscretionaryAmt;

import jclient.Instrument2;
import jclient.OrderCreator;

import jfix.OrderFormatter;

class OrderCreatorContext implements AlgoContext {

  @Override
  public String getAction() {
    // The creator's action goes through OrderFormatter rather than being returned as is.
    return OrderFormatter.formatAction(creator.getAction());
  }

  @Override
  public String getSymbol() {
    return creator.getContract().getSymbol();
  }

  @Override
  public String getOrderType() {
    return creator.getOrderType().getCode();
  }

  @Override
  public int getQuantity() {
    return creator.getQuantity();
  }

  @Override
  public double getLimitPrice() {
    return creator.getLimitPrice();
  }

  @Override
  public double getAuxPrice() {
    return creator.getAuxPrice();
  }

  @Override
  public double getStopPrice() {
    return creator.getStopPrice();
  }

  @Override
  public double getDiscretionaryAmount() {
    // Read from the creator's attribute set, keyed by the DiscretionaryAmt class.
    return creator.getAttributes()
        .getDouble(DiscretionaryAmt.class);
  }

  @Override
  public Instrument2 getInstrument() {
    // Returns the instrument passed in, not the creator's contract that getSymbol reads.
    return options;
  }

  @Override
  public AccountSpec getAccountSpec() {
    return creator.getAccountSpec();
  }

  final AlgoDefinition owner;

  final OrderCreator creator;

  final Instrument2 options;

  OrderCreatorContext(
      final AlgoDefinition owner, final OrderCreator creator,
      final Instrument2 option) {
    this.owner = owner;
    this.creator = creator;
    options = option;
  }
}
