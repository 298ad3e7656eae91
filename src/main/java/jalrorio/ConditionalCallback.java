/*
 * When flowMarkers() is null, runs the wrapped callback with true if param is not FALSE and the
 * owner panel holds exactly two selections. Otherwise it resets the panel to its default selection
 * and runs the callback with false.
 */
package jalrorio;

import jalrotor.models.Callback;

class ConditionalCallback implements Callback<Boolean> {
    final Callback callback;
    final ComboPanel owner;

    ConditionalCallback(ComboPanel owner, Callback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void execute(Boolean param) {
        String[] markers = Flags.flowMarkers();
        if (markers == null) {
            if (!Boolean.FALSE.equals(param) && this.owner.getSelections() != null && this.owner.getSelections().size() == 2) {
                this.callback.execute(true);
                return;
            }
            this.owner.select(this.owner.getDefaultSelection(), true);
            this.callback.execute(false);
        }
    }
}
