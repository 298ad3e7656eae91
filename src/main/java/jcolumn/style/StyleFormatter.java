package jcolumn.style;

import java.util.Arrays;
import java.util.List;

import javax.swing.JLabel;

import jclient.ContractFieldTag;
import jclient.Instrument2;

import jfix.FieldLayout;

import jcolumn.TextContext;

/**
 * Writes an instrument's description from the fields a text context chooses.
 */
public final class StyleFormatter {

    /**
     * The fields of an instrument's description, in order, sized to its content; a short form
     * (the contract combo's) drops the exchange.
     */
    private static final FieldLayout DESCRIPTION = new FieldLayout(Arrays.asList(ContractFieldTag.TICKER,
            ContractFieldTag.ASSET_CLASS, ContractFieldTag.EXPIRATION_DATE, ContractFieldTag.LISTING_EXCHANGE), true);

    private StyleFormatter() {
    }

    /** The description, also set as the label's tooltip when asked. */
    public static String format(TextContext context, Instrument2 instrument, JLabel label, boolean withTooltip) {
        if (instrument == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        List<ContractFieldTag> fields = context.getFieldTags(DESCRIPTION);
        for (ContractFieldTag field : fields) {
            Object value = field.styleDecoratedValue(instrument.getContract());
            String text = value == null ? null : value.toString();
            if (text != null && !text.isEmpty()) {
                if (sb.length() > 0) {
                    sb.append(' ');
                }
                sb.append(text);
            }
        }
        String text = sb.toString();
        if (withTooltip && label != null) {
            label.setToolTipText(text);
        }
        return text;
    }

    /**
     * The text of a plain value, also set as the label's tooltip when asked. A number gets the
     * given count of decimals; with none (0 or less) it is shown as it stands.
     */
    public static String formatValue(Object value, JLabel label, boolean withTooltip, int decimals) {
        String text;
        if (value == null) {
            text = "";
        } else if (value instanceof Number && decimals > 0) {
            text = String.format("%." + decimals + "f", ((Number) value).doubleValue());
        } else {
            text = String.valueOf(value);
        }
        if (withTooltip && label != null) {
            label.setToolTipText(text);
        }
        return text;
    }

    public static String formatInstrument(TextContext context, Instrument2 instrument, JLabel label, boolean withTooltip) {
        return format(context, instrument, label, withTooltip);
    }
}
