package trader.order;

import javax.swing.JComboBox;

import jfix.TimeInForceCodes;

/**
 * The times in force that order panels offer, by name (DAY, GTC ...).
 */
public class TimeInForceConfig {

    /** Fills the combo with the names of the times in force, in place of what it held. */
    @SuppressWarnings("unchecked")
    public void populate(JComboBox combo) {
        combo.removeAllItems();
        for (char code : TimeInForceCodes.codes()) {
            combo.addItem(TimeInForceCodes.toName(code));
        }
    }
}
