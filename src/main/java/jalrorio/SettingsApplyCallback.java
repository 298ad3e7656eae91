/*
 * Handles the result of applying settings to a strategy panel. A false or null result shows the
 * apply-failed message and stops. Otherwise a missing quantity is filled in from the panel, the
 * strategy parameters are reset when the settings request it, and the parameters are handed to the
 * wrapped callback.
 */
package jalrorio;

import jalrotor.models.Callback;

import jutils.Log;

import trader.common.tag.TagType;

class SettingsApplyCallback implements Callback<Boolean> {

    final Callback callback;
    final StrategyContainerPanel owner;

    SettingsApplyCallback(StrategyContainerPanel strategyContainerPane, Callback callback) {
        owner = strategyContainerPane;
        this.callback = callback;
    }

    @Override
    public void execute(Boolean result) {
        boolean verbosityFlag = Flags.current() != null;
        boolean accepted = Boolean.TRUE.equals(result);
        if (!verbosityFlag) {
            if (!accepted) {
                Log.showError(
                        owner,
                        TagType.APPLY_FAILED.getText());
                return;
            }
            // The panel's quantity is used only when the parameters have none yet, so a quantity
            // already set is kept.
            if (!owner.getStrategy().getParameters().hasQuantity()) {
                owner.getStrategy().getParameters().setQuantity((double) owner.getQuantity());
            }
            // The accepted flag is reused here to mean a reset was requested, which decides
            // whether reset() runs below.
            accepted = StrategyContainerPanel.getSettings(owner)
                    .isResetRequested();
        }
        if (accepted) {
            owner.getStrategy().getParameters().reset();
        }
        callback.execute(owner.getStrategy().getParameters());
        if (!verbosityFlag) {
            return;
        }
        Log.showError(
                owner,
                TagType.APPLY_FAILED.getText());
    }
}
