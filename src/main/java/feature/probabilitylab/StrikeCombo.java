package feature.probabilitylab;

import optionmodel.SmartExpiry;

import veldaren.BladeCombo;

/**
 * The combo of the lab's tab that picks the expiry whose strikes the lab shows.
 */
class StrikeCombo extends BladeCombo<SmartExpiry> {

    private static final long serialVersionUID = 1L;

    /** The selected expiry, or null. */
    @Override
    public SmartExpiry getValue() {
        return (SmartExpiry) getSelectedItem();
    }
}
