package optionmodel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jccp.MarketDataType;

/**
 * Maps accounts to calculation modes and keeps bit flags showing which modes are in use on which
 * market data types. Flag changes are fired to the owner after the lock is released.
 */
class ModeRegistry {
  /** The model watcher we refer to */
  final CalcVisitor owner;

  ModeRegistry(CalcVisitor owner) {
    this.owner = owner;
    this.modes = new HashMap();
    this.cachedKeys = new ArrayList(4);
  }

  private Map<ModelUser, EquityOptionModel.CalculationMode> modes;

  /**
   * Snapshot of the account keys, rebuilt lazily after an account is added or removed. It is
   * volatile so reads outside the lock see the latest list.
   */
  private volatile List<ModelUser> cachedKeys;

  /**
   * Bits 1, 2 and 4 mark paced, direct and any other mode on TOP data. Bits 8, 16 and 32 mark the
   * same on FROZEN_TOP. NONE counts as other.
   */
  private int dataTypeFlags;

  public synchronized int modeCount() {
    return this.modes.size();
  }

  /**
   * Check if there are any calculation modes relying on a given data type flag
   * 
   * @param dataTypeMask
   *          The data type flag in question
   * @return <code>true</code> gdy there are any such calculation modes
   */
  public synchronized boolean hasDataTypeFlag(int dataTypeMask) {
    int pathFlag;

    pathFlag = Expiry.pathFlag();

    for (int dataTypeFlag = this.dataTypeFlags & dataTypeMask;;) {
      return ((pathFlag != 0 ? dataTypeFlag : (dataTypeFlag != 0 ? 1 : 0)) & 0x1) != 0;
    }
  }

  /**
   * Get cached list of accounts using option models
   * 
   * @return A cached list of accounts using option modes
   */
  private List<ModelUser> getCachedKeys() {
    List keys;

    int pathFlag = Expiry.pathFlag();

    keys = this.cachedKeys;

    // The list is built under the lock only when it is missing; the volatile field publishes it to
    // unlocked readers.
    if (pathFlag == 0 && keys == null)
      synchronized (this) {
        if (this.cachedKeys == null) {
          this.cachedKeys = new ArrayList(this.modes.keySet());
        }
        keys = this.cachedKeys;
      }

    return keys;
  }

  /**
   * Set specific mode data for a given account
   * 
   * @param account
   *          The account using a given mode
   * @param mode
   *          The calculation mode
   */
  public void setMode(ModelUser account,
      EquityOptionModel.CalculationMode mode) {
    int guard;
    boolean flag = false;

    guard = Expiry.guardFlag();

    EquityOptionModel.CalculationMode currentMode;

    // A null account is ignored.
    if (account == null) {
      return;
    }

    synchronized (this) {
      currentMode = this.modes.put(account, (mode));

      if (guard != 0 && currentMode == null) {
        this.cachedKeys = null;
      }

      // A new account can only add bits, so XOR of old and new flags shows a change. Replacing a
      // mode can clear bits, so that path recomputes from all accounts.
      if (currentMode == null) {
        int oldFlags = this.dataTypeFlags;
        updateFlags(account, (mode));
        flag = (oldFlags ^ this.dataTypeFlags) != 0;
        if (guard == 0)
          flag = recomputeFlags();

      } else {
        flag = recomputeFlags();

      }

    }

    // Fired outside the lock so listeners do not run while the registry is held.
    if (flag)
      CalcVisitor.fireFlagsChanged(this.owner);

  }

  /**
   * Remove a given account from the set of registered accounts
   * 
   * @param account
   *          The account in question
   * 
   */
  public void removeMode(ModelUser account) {
    boolean updateFlags;
    updateFlags =false;

    if (account == null )
      return;

    synchronized (this) {
      // Removing an unknown account changes nothing and fires no event.
      if (this.modes.remove(account) != null) {
        this.cachedKeys = null;
        updateFlags = recomputeFlags();
      }
    }

    if (updateFlags)
      CalcVisitor.fireFlagsChanged(this.owner);
  }

  /** Clear data type flags and registered modes */
  public void clearAll() {
    int pathFlag;
    boolean flag = false;

    pathFlag = Expiry.pathFlag();

    synchronized (this) {
      int s0 = this.dataTypeFlags;

      // An event is due only if some flag was set before clearing.
      flag = (pathFlag != 0 ? s0 : (s0 != 0 ? 1 : 0)) != 0;

      this.modes.clear();
      this.cachedKeys = null;
      this.dataTypeFlags = 0;
    }
    if (flag)
      CalcVisitor.fireFlagsChanged(this.owner);
  }

  public synchronized EquityOptionModel.CalculationMode getMode(
      ModelUser account) {
    int guard  =Expiry.guardFlag();

    EquityOptionModel.CalculationMode mode = (EquityOptionModel.CalculationMode) this.modes
        .get(account);
    // An account without a registered mode uses the none mode
    return (guard != 0 && mode == null) ? EquityOptionModel.CalculationMode.NONE : mode;
  }

  /**
   * Clear all the registered modes.
   */
  public void clearModes() {
    boolean updateFlags = false;

    synchronized (this) {
      this.modes.clear();
      this.cachedKeys = null;
      updateFlags = recomputeFlags();
    }
    if (updateFlags)
      CalcVisitor.fireFlagsChanged(this.owner);
  }

  /** Recompute the flags after a market data type change */
  public void onMarketDataTypeChanged() {
    boolean updateFlags = false;

    synchronized (this) {
      updateFlags = recomputeFlags();
    }
    if (updateFlags)
      CalcVisitor.fireFlagsChanged(this.owner);
  }

  /**
   * Recompute data types for current accounts
   * 
   * @return <code>true</code> if the flags have changed
   */
  private boolean recomputeFlags() {
    // Keep the old flags to compare to the new ones
    int oldFlags = this.dataTypeFlags;
    // Rebuild from zero, because OR-ing alone can never clear the bit of a removed or changed
    // mode. Callers must hold the lock.
    this.dataTypeFlags = 0;

    // Iterate across all accounts and update the flags for each account's
    // calculation mode
    for (ModelUser myAccount : this.modes.keySet()) {
      updateFlags(myAccount, (this.modes.get(myAccount)));
    }

    return (oldFlags ^ this.dataTypeFlags) != 0;
  }

  /**
   * Update the flags for the given account's calculation mode, depending on
   * its' current market data type
   * 
   * @param account
   *          The account in question
   * @param modeToBeAddedOrRemoved
   *          the mode to use for update
   */
  private void updateFlags(ModelUser account,
      EquityOptionModel.CalculationMode modeToBeAddedOrRemoved) {
    // Only handle calculation mode changes when we are using tick-by-tick top
    if (account.usesDataType(MarketDataType.TOP)) {
      int factor = 1;
      if (modeToBeAddedOrRemoved == EquityOptionModel.CalculationMode.PACED) {
        factor = 1;
      } else if (modeToBeAddedOrRemoved == EquityOptionModel.CalculationMode.DIRECT) {
        factor = 2;
      } else {
        factor = 4;
      }

      // Example: a DIRECT account using both TOP and FROZEN_TOP sets 2 | 16 = 18.
      this.dataTypeFlags |= 1 * factor;
    }
    // Only handle calculation mode changes when we are using frozen market data
    // type
    if (!account.usesDataType(MarketDataType.FROZEN_TOP)) {
      return;
    }
    int factor;
    if (modeToBeAddedOrRemoved == EquityOptionModel.CalculationMode.PACED) {
      factor = 8;
    } else if (modeToBeAddedOrRemoved == EquityOptionModel.CalculationMode.DIRECT) {
      factor = 16;
    } else {
      factor = 32;
    }

    this.dataTypeFlags |= factor;
  }

  static List<ModelUser> keysOf(ModeRegistry m) {
    return m.getCachedKeys();
  }
}
