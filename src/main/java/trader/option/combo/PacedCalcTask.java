/*
 * Runs the model's paced calculation for the listener's owner. When getKeys() returns null, it
 * first skips the run if the listener's instrument is no longer among the owner's subscribed
 * instruments, since the subscription can end before the task runs.
 */
package trader.option.combo;

import optionmodel.CalcVisitor;
import optionmodel.EquityOptionModel;

class PacedCalcTask implements Runnable {

  final ComboUpdateListener source;
  final CalcVisitor model;

  PacedCalcTask(ComboUpdateListener source, CalcVisitor model) {
    this.source = source;
    this.model = model;
  }

  @Override
  public void run() {
    if (OptionComboModel.getKeys() == null) {
      // double-check the source is still subscribed
      if (!ComboMarketListener.getSubscribed(this.source.owner).contains(this.source.instrument)) return;
    }

    // calculate the model
    this.model.calculate(this.source.owner, EquityOptionModel.CalculationMode.PACED);
  }
}
