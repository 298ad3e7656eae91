/*
 * Fills a risk position with one contract's symbol and id, a quantity and a multiplier of one,
 * then copies the position's computed delta into the given Delta attribute.
 */
package optionmodel;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.nia.model.RiskPosition;

import norrivio.attribs.Delta;

class DeltaUpdater implements RiskPositionSink {

  final DirectOptionModel model;
  final ContractSpec contract;
  final double quantity;
  final Delta delta;

  DeltaUpdater(DirectOptionModel model,ContractSpec contract,double quantity,Delta delta) {
    this.model = model;
    this.contract= contract;
    this.quantity=quantity;
    this.delta=delta;
  }

  @Override
  public void apply(RiskPosition position) {
    // The numeric conid from the contract spec is wrapped in a ContractID, so the position carries
    // both the symbol and the id.
    position.setContract(contract.getSymbol(),new ContractID( contract.getConid()));
    position.setQuantity(this.quantity);
    position.setMultiplier(1);
    this.delta.setValue(position.greeks().delta());
  }
}
