/*
 * Clears the owner's flag before passing the value on, so the flag is already false when the
 * delegate runs and stays false if the delegate throws.
 */
package jalrorio;

import jalrotor.models.Callback;

class ResetFlagCallback implements Callback<Boolean> {
    final FlagOwner owner;
    final Callback delegate;

    ResetFlagCallback(FlagOwner owner, Callback delegate) {
        this.owner = owner;
        this.delegate = delegate;
    }

    @Override
    public void execute(Boolean value) {
        FlagOwner.setFlag(owner, false);
        delegate.execute(value);
    }
}
