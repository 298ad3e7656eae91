/*
 * Builds the combo order position and routes it. A position of several legs is handed to its own
 * update with a task from createTask, and a single enabled leg with an instrument is passed to the
 * chain builder. getComboPosition is the hook that subclasses override to change the position
 * first. value starts as Double.MAX_VALUE and holds whatever setValue last stored.
 */
package trader.option.combo;

import jclient.Instrument2;
import jclient.record.KeepAliveListener;

import jalrorio.ComboLeg;
import jalrorio.Flags;

import jfix.OrderFormatter;

class ComboOrderTask implements Task, KeepAliveListener {

  final OptionComboModel owner;
  private double value;

  private ComboOrderTask(OptionComboModel owner) {
    this.owner = owner;
    this.value = Double.MAX_VALUE;
  }

  ComboOrderTask(OptionComboModel owner, AccessMarker marker) {
    this(owner);
  }

  @Override
  public boolean keepAliveAllowed() {
    return true;
  }

  protected Flags getComboPosition() {
    return OptionComboModel.buildOrderOf(this.owner);
  }

  @Override
  public void execute() {
    // Clears the stored combo data and reapplies the combo before the new position is built.
    OptionComboModel.setComboData(this.owner, null);
    OptionComboModel.applyCombo(this.owner, null);
    String[] keys = OptionComboModel.getKeys();

    // a combo with several legs is updated through a call back
    final Flags position = getComboPosition();
    if (keys == null) {
      if (position != null) {
        if (keys == null) {
          if (position.size() > 1) {
            position.update(false, false, OptionComboModel.createTask(this.owner, this));
            // Several legs end here; the chain builder only handles a single leg.
            if (keys == null) return;
          }
        }
      }
    }

    // a single leg feeds the chain builder
    if (position != null && OptionComboModel.getChainBuilder(this.owner) != null) {
      int size = position.size();
      if (keys == null) {
        if (!(size == 1)) return;
        // A size of 1 still has to pass isSingle, which is stored as 1 or 0 for the check below.
        size = position.isSingle() ? 1 : 0;
      }
      if (!(size == 0)) {
        final ComboLeg leg = position.get(0);
        boolean state = leg.isEnabled();
        if (keys == null) {
          if (!state) return;
          // state becomes true for an instrument that is none, so such a leg is not sent to the
          // chain builder.
          state = Instrument2.isNone(leg.getInstrument());
        }
        if (!state) {
          OptionComboModel.getChainBuilder(this.owner).update(leg.getInstrument(), OrderFormatter.formatType(leg.getType()));
        }
      }
    }
  }

  @Override
  public void setPriceSource(final Instrument2 instrument) {
    OptionComboModel.applyCombo(this.owner, instrument);
  }

  @Override
  public void setValue(final double value) {
    this.value = value;
  }

  @Override
  public double getValue() {
    return this.value;
  }
}
