package feature.combo.roll;

import feature.combo.position.ComboPosition;
import feature.optionchain.OptionChainSettings;
import feature.spreadbuilder.SpreadBuilder;

import jclient.Instrument2;

/**
 * The settings of a rollover option chain: the position's instrument, the spread builder that
 * builds the rollover order, and for a partial close of a combo, the combo position.
 */
public class ComboSettings extends OptionChainSettings {

    private final SpreadBuilder spreadBuilder;
    private final Instrument2 instrument;
    private final ComboPosition comboPosition;

    public ComboSettings(final SpreadBuilder spreadBuilder, final Instrument2 instrument,
                         final ComboPosition comboPosition) {
        this.spreadBuilder = spreadBuilder;
        this.instrument = instrument;
        this.comboPosition = comboPosition;
    }

    public SpreadBuilder getSpreadBuilder() {
        return spreadBuilder;
    }

    public Instrument2 getInstrument() {
        return instrument;
    }

    public ComboPosition getComboPosition() {
        return comboPosition;
    }

    /** A position aggregated into a combo is closed in part rather than rolled. */
    public boolean isPartialCloseMode() {
        return comboPosition != null;
    }
}
