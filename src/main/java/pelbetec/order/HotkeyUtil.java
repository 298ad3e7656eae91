package pelbetec.order;

import javax.swing.JTextField;

import jclient.PriceType;

/**
 * What the order hotkeys and presets share: the price types an order price can be taken from,
 * and the link between a unit choice and its value field.
 */
public final class HotkeyUtil {

    /** Every price type an order price can be taken from. */
    public static final PriceType[] ALL_PRICE_TYPES = {
        PriceType.LIMIT, PriceType.STOP, PriceType.BID, PriceType.ASK, PriceType.LAST, PriceType.BIDASK_MIDPOINT
    };

    private HotkeyUtil() {
    }

    /** The field names the chosen unit in its tip, now and after each new choice. */
    public static void linkUnitField(UnitCombo units, JTextField field) {
        field.setToolTipText(String.valueOf(units.unit()));
        units.addActionListener(e -> field.setToolTipText(String.valueOf(units.unit())));
    }
}
