package jclient.record;

import java.util.HashSet;
import java.util.Set;

import jclient.MarketRecord;
import jclient.RecordListener;

import torlerel.BooleanStateListener;
import torlerel.GenericTick;

/**
 * The flags a record is set to, tested by their class (FrozenDataFlag: the record serves frozen
 * data).
 */
public class RecordFlags {

  private final ContractRecord record;
  private final Set<Class<?>> flags = new HashSet<Class<?>>();

  public RecordFlags(ContractRecord record) {
    this.record = record;
  }

  public synchronized boolean isSet(Class<?> flag) {
    return flags.contains(flag);
  }

  public synchronized void set(Class<?> flag, boolean on) {
    if (on) {
      flags.add(flag);
    } else {
      flags.remove(flag);
    }
  }

  /**
   * Sets the frozen flag, and the frozen state of the record's market record; with notify, tells
   * the record's snapshot listeners the new state.
   */
  public void setFrozen(boolean frozen, boolean notify) {
    set(FrozenDataFlag.class, frozen);
    MarketRecord market = record.getMarketRecord(KeepAlivePreference.AS_IS);
    market.setFrozen(frozen);
    if (!notify) {
      return;
    }
    for (RecordListener listener : record.listenersOf(GenericTick.SNAPSHOT)) {
      if (listener instanceof BooleanStateListener) {
        ((BooleanStateListener) listener).onStateChanged(frozen);
      } else {
        listener.recordChanged();
      }
    }
  }
}
