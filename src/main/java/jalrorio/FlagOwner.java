package jalrorio;

import jalrotor.models.Callback;

/**
 * Owns a flag that stays set while an asynchronous check runs: the check's answer clears it
 * before it reaches the waiting callback.
 */
class FlagOwner {

  private boolean flag;

  /**
   * @return true while a check is running
   */
  boolean isFlagSet() {
    return flag;
  }

  /**
   * Sets the flag for a check that answers the returned callback.
   *
   * @param delegate receives the check's answer once the flag is cleared
   * @return the callback to hand to the check
   */
  Callback<Boolean> track(Callback<Boolean> delegate) {
    flag = true;
    return new ResetFlagCallback(this, delegate);
  }

  static void setFlag(FlagOwner owner, boolean value) {
    owner.flag = value;
  }
}
