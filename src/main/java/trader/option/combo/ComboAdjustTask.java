/*
 * Extends the combo order task so that the order carries an underlying sized from the legs.
 * execute measures the legs, and updateLimits turns the result into a signed total quantity and a
 * limit. The inherited execute then builds the position through the overridden getComboPosition,
 * which attaches that size and limit as underlying info. Unset values are held as
 * Integer.MAX_VALUE and Double.MAX_VALUE, so one sentinel decides between user values, estimates
 * and whether the order is built at all. The LegDeltaReport created in execute is handed to the
 * leg update, and updateLimits drops it again.
 */
package trader.option.combo;

import jclient.Instrument2;
import jclient.Record;
import jclient.record.KeepAlivePreference;

import jalrorio.ComboDefinition;
import jalrorio.ComboLeg;
import jalrorio.ComboLegDefinitionData$LegSimplifyAction;
import jalrorio.Flags;

import jfix.OrderFormatter;

import belvalio.DNUnderlyingInfo;

class ComboAdjustTask extends ComboOrderTask {

  /**
   * Signed size derived in updateLimits and fed to the underlying ratio; Integer.MAX_VALUE means
   * nothing has been derived, and a positive value makes the primary leg a buy.
   */
  private int totalQuantity;
  private double limitAmount;

  /**
   * User-set limit and quantity; the MAX_VALUE sentinels mean unset, so updateLimits falls back to
   * the estimated values instead.
   */
  private double limitPrice;
  private int quantity;
  /**
   * Report passed to the leg request in execute; kept so the static accessor can reach it, and
   * cleared by updateLimits.
   */
  private LegDeltaReport pendingLeg;
  final OptionComboModel owner3;

  private ComboAdjustTask(OptionComboModel owner) {
    super(owner, null);
    this.limitPrice = Double.MAX_VALUE;
    this.limitAmount = Double.MAX_VALUE;
    this.quantity = Integer.MAX_VALUE;
    this.totalQuantity = Integer.MAX_VALUE;
    this.owner3 = owner;
  }

  ComboAdjustTask(OptionComboModel owner, AccessMarker marker) {
    this(owner);
  }

  public boolean setLimitPrice(final double limit) {
    String[] keys = OptionComboModel.getKeys();
    // order is 1 when the stored limit is higher, 0 when equal and -1 when lower; when getKeys()
    // returns null, any nonzero result stores the new limit and reports true.
    int order = this.limitPrice > limit ? 1 : this.limitPrice == limit ? 0 : -1;
    if (keys == null) {
      if (order != 0) {
        this.limitPrice = limit;
        return true;
      }
      order = 0;
    }
    return (order & 1) != 0;
  }

  @Override
  public void execute() {
    final Flags position;

    String[] keys = OptionComboModel.getKeys();
    OptionComboModel.applyCombo(this.owner3, null);
    if (keys == null) {
      // An explicit quantity skips measuring the legs, because updateLimits uses it ahead of any
      // estimate.
      if (!(this.quantity == Integer.MAX_VALUE)) {
        updateLimits(this.quantity, this.limitPrice);
        return;
      }
    }

    // build the legs to adjust
    position = OptionComboModel.buildLegsOf(this.owner3);
    if (keys == null) {
      if (!(position != null)) {
        // No legs gives no estimate, so both values are passed as the unset sentinel.
        updateLimits(Double.MAX_VALUE, Double.MAX_VALUE);
        return;
      }
    }
    int count = position.isEmpty() ? 1 : 0;
    if (keys == null) {
      if (count != 0) {
        updateLimits(Double.MAX_VALUE, Double.MAX_VALUE);
        return;
      }
      count = position.size();
    }
    if (count == 1) {
      final ComboLeg leg = position.get(0);
      // A single leg is reported with a signed size, for example a sell of 3 becoming -3.
      this.pendingLeg = new LegDeltaReport(this, OrderFormatter.isSell(leg.getSide()) ? -leg.getQuantity() : leg.getQuantity());
      this.pendingLeg.setInstrument(leg.getInstrument());
      if (keys == null) return;
    }
    // Several legs are first reduced while keeping their ratios, then requested with a ratio of 1
    // so the report measures one unit of the combo.
    position.simplify(ComboLegDefinitionData$LegSimplifyAction.KEEP_RATIOS);
    position.reset();

    // request the simplified legs with a unit ratio
    position.update(false, false, this.pendingLeg = new LegDeltaReport(this, 1));
    if (keys == null) return;

    // clear the limits
    updateLimits(Double.MAX_VALUE, Double.MAX_VALUE);
  }

  public boolean setQuantity(final int quantity) {
    String[] keys = OptionComboModel.getKeys();
    // Same change test as setLimitPrice: the quantity is stored, and true returned, only when it
    // differs.
    int current = this.quantity;
    if (keys == null) {
      if (current != quantity) {
        this.quantity = quantity;
        return true;
      }
      current = 0;
    }
    return (current & 1) != 0;
  }

  @Override
  protected Flags getComboPosition() {
    String[] keys = OptionComboModel.getKeys();
    final Flags position = super.getComboPosition();
    if (keys == null) {
      if (!(position == null)) {
        final Instrument2 back = OptionComboModel.resolveComboOf(this.owner3);
        if (!Instrument2.isPlaceholder(back)) {
          // set the position to have the underlying adjusted size
          final DNUnderlyingInfo udl = new DNUnderlyingInfo();
          udl.setSymbol(back.getSymbol());
          // Divides the total back by the same quantity ratio that updateLimits multiplied the
          // estimate by.
          udl.setRatio(this.totalQuantity / OptionComboModel.getQuantityRatio(this.owner3));
          udl.setLimit(this.limitAmount);
          position.setUnderlyingInfo(udl);
          position.setMode(4);
          position.setDefinitionType(ComboDefinition.WITH_UNDERLYING);
        }
      }
    }
    return position;
  }

  void updateLimits(final double estValue, final double limitValue) {
    String[] keys = OptionComboModel.getKeys();
    this.pendingLeg = null;
    int totalQuantity = this.quantity;
    if (keys == null) {
      // Example: with no explicit quantity, estValue 2.5 and a ratio of 100 give 250; for a
      // positive ratio, an estimate of Double.MAX_VALUE saturates the int cast to
      // Integer.MAX_VALUE, which keeps the unset sentinel.
      totalQuantity = this.quantity != Integer.MAX_VALUE ? this.quantity : (int) (estValue * OptionComboModel.getQuantityRatio(this.owner3));
    }
    this.totalQuantity = totalQuantity;
    double limitAmount = this.limitPrice;
    if (keys == null) {
      limitAmount = this.limitPrice != Double.MAX_VALUE ? this.limitPrice : limitValue;
    }
    this.limitAmount = limitAmount;
    if (keys == null) {
      if (this.limitAmount == Double.MAX_VALUE) {
        final Instrument2 price = OptionComboModel.resolveComboOf(this.owner3);
        // Without any limit, the combo instrument's shown quote becomes the limit, unless the
        // instrument is none.
        this.limitAmount = Instrument2.isNone(price) ? Double.MAX_VALUE : price.getRecord().getPrice(Record.PriceUsage.SHOW_QUOTE);
      }
      // Only the task the model uses as its pricing strategy may change the primary leg and the
      // order.
      if (!(OptionComboModel.pricingStrategyOf(this.owner3) == this)) return;
    }

    // update the combo view
    OptionComboModel.getPrimaryLeg(this.owner3).setValue(Math.abs(this.totalQuantity));
    // A total of zero or below is shown as a sell.
    OptionComboModel.getPrimaryLeg(this.owner3).setSide(this.totalQuantity > 0 ? OrderFormatter.BUY : OrderFormatter.SELL);
    if (keys == null) {
      // The order is built only once a real total exists; otherwise the combo is just reapplied.
      if (this.totalQuantity != Integer.MAX_VALUE) {
        super.execute();
        if (keys == null) return;
      }
    }
    OptionComboModel.applyCombo(this.owner3, null);
  }

  static int getTotalQuantity(ComboAdjustTask task) {
    return task.totalQuantity;
  }

  static double getLimitAmount(ComboAdjustTask task) {
    return task.limitAmount;
  }

  static LegDeltaReport getPendingLeg(ComboAdjustTask task) {
    return task.pendingLeg;
  }
}
