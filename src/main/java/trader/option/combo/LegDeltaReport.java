package trader.option.combo;

import elrelin.BatchDefinition;

import jalrorio.ComboSecdefCallback;
import jalrorio.Flags;

import jccp.MarketDataType;

import jclient.Instrument2;
import jclient.TopView;

import jfix.SecurityType;

import jutils.Log;

import optionmodel.ModelUser;
import optionmodel.CalcVisitor;
import optionmodel.EquityOptionModel;
import optionmodel.OptionModelCache;
import optionmodel.PricingException;

/**
 * Sizes the legs of a combo adjust task against the underlying: the single leg, or the combo whose
 * definition arrives, is read for its delta once its option model (which the report uses in PACED
 * mode until then) has one, and the task takes the signed quantity times that delta as its
 * estimate (a contract that is not an option counts a delta of 1). A report that is no longer the
 * task's pending one is dropped.
 */
class LegDeltaReport implements ComboSecdefCallback, ModelUser {
  final ComboAdjustTask task;
  final int quantity;
  private volatile Instrument2 instrument;

  LegDeltaReport(ComboAdjustTask task, int quantity) {
    this.task = task;
    this.quantity = quantity;
  }

  /** Reads the instrument's delta now, or as soon as its option model calculates one. */
  void setInstrument(Instrument2 instrument) {
    this.instrument = instrument;
    if (instrument == null) {
      return;
    }
    if (!instrument.getSecType().isOption()) {
      report(1.0);
      return;
    }
    final CalcVisitor model = instrument.getCalcVisitor();
    if (model != null) {
      model.setMode(this, EquityOptionModel.CalculationMode.PACED);
      accept(model);
    }
  }

  Instrument2 getInstrument() {
    return instrument;
  }

  @Override
  public boolean usesDataType(MarketDataType type) {
    return type == MarketDataType.TOP;
  }

  /** The leg's model calculated: its delta, once valid, sizes the task and the report leaves the model. */
  @Override
  public void accept(CalcVisitor calc) {
    final OptionModelCache cache = calc.getCache(TopView.REGULAR);
    if (cache == null || !cache.isValid()) {
      return;
    }
    final double delta;
    try {
      delta = cache.getCachedDelta();
    } catch (PricingException e) {
      return;
    }
    if (!Log.isValid(delta)) {
      return;
    }
    calc.removeMode(this);
    report(delta);
  }

  @Override
  public void onSecdef(final BatchDefinition secdef, Flags flags) {
    final Instrument2 combo = secdef.getSource() != null ? secdef.getSource()
        : new Instrument2(secdef.getConid(), secdef.getSymbol(), SecurityType.BAG, secdef.getExchange(), secdef.getCurrency());
    setInstrument(combo);
  }

  /** Without a definition there is nothing to size against: the limits are cleared. */
  @Override
  public void onFailed() {
    Log.runOnEdt(new Runnable() {
      @Override
      public void run() {
        if (ComboAdjustTask.getPendingLeg(task) == LegDeltaReport.this) {
          task.updateLimits(Double.MAX_VALUE, Double.MAX_VALUE);
        }
      }
    });
  }

  private void report(final double delta) {
    Log.runOnEdt(new Runnable() {
      @Override
      public void run() {
        if (ComboAdjustTask.getPendingLeg(task) == LegDeltaReport.this) {
          task.updateLimits(quantity * delta, Double.MAX_VALUE);
        }
      }
    });
  }
}
