/*
 * DialogCallback that shows one warning dialog and does nothing else: it reports itself never
 * active or busy and always ready and able to proceed, and ignores cancel, instrument, reset,
 * progress and symbol-change notices.
 */
package jalrorio;

import java.awt.Component;

import jutils.Log;

import trader.common.tag.Import;

/**
 * Basic implementation showing a warning message using Log methods.
 */
public final class ComponentDialogCallback implements DialogCallback {
    private final Component component;

    public ComponentDialogCallback(Component component) {
        this.component = component;
    }

    @Override
    public void showWarning(boolean restriction, boolean deltaForWholeComboNeeded) {
        // Both flags are ignored; the MAY_INCORRECTLY_SEND text is filled with the display name of
        // ComboPanel.current() and shown over the stored component.
        Log.showMessage(component, Import.MAY_INCORRECTLY_SEND.format(new String[]{ComboPanel.current().getDisplayName()}));
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onInstrument(jclient.Instrument2 kickstartStatus) {

    }

    @Override
    public void reset() {

    }

    @Override
    public boolean isBusy() {
        return false;
    }

    @Override
    public void setInitializing(boolean initializing) {

    }

    @Override
    public void setCalculating(boolean calculating) {

    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public boolean canProceed() {
        return true;
    }

    @Override
    public void onSymbolChange(String currentATFOrderID, String previousSymbol, String currentSymbol) {

    }
}
