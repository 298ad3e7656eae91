package jalrorio;

import static jalrorio.ComboDataCenter.getLegHandler;

/**
 * Runs a pending leg update, optionally after a mismatch check.
 * 
 */
class DeferredUpdateRunner implements Runnable {

  final LegSecdefProcessor owner;

  DeferredUpdateRunner(LegSecdefProcessor legOwner) {
    owner = legOwner;
  }

  @Override
  public void run() {

    // execute pending update
    boolean valid = true;
    // The mismatch check runs only when the flag is set. A failed check skips applying the legs
    // and leaves loading unchanged.
    if (owner.flagValue) {
      valid = LegSecdefProcessor.runMismatchCheck(owner, owner.spec, owner.secdef,
          owner.legs);
    }

    // start if valid
    if (valid) {
      getLegHandler(owner.owner).apply(owner.legs, false);
      owner.owner.setLoading(false);
    }
  }
}
