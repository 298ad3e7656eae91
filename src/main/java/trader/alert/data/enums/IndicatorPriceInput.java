package trader.alert.data.enums;

import javax.swing.JComboBox;

import com.ib.support.indicator.InputPrice;

import ji18n.Language;

/**
 * The input prices an indicator can read, as the input price lists show them.
 */
public enum IndicatorPriceInput {
    CLOSE(InputPrice.Close, "Close"),
    HIGH(InputPrice.High, "High"),
    LOW(InputPrice.Low, "Low"),
    VOLUME(InputPrice.Volume, "Volume"),
    WAP(InputPrice.Wap, "WAP"),
    HL2(InputPrice.HL2, "HL2");

    private final InputPrice price;
    private final String key;

    IndicatorPriceInput(InputPrice price, String key) {
        this.price = price;
        this.key = key;
    }

    /** Puts every input price in the combo, in this order, with the close selected. */
    @SuppressWarnings("unchecked")
    public static void fillCombo(JComboBox combo) {
        combo.removeAllItems();
        for (IndicatorPriceInput input : values()) {
            combo.addItem(input);
        }
        combo.setSelectedItem(fromInputPrice(InputPrice.SOURCE_CLOSE));
    }

    public static IndicatorPriceInput fromInputPrice(InputPrice price) {
        for (IndicatorPriceInput input : values()) {
            if (input.price == price) {
                return input;
            }
        }
        return CLOSE;
    }

    public static InputPrice toInputPrice(IndicatorPriceInput input) {
        return input != null ? input.price : InputPrice.SOURCE_CLOSE;
    }

    @Override
    public String toString() {
        return Language.get(key);
    }
}
