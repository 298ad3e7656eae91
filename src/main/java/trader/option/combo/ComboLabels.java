package trader.option.combo;

import javax.swing.JComponent;

import jclient.OpenOrder;

import trader.common.tag.Tag;
import trader.common.tag.Tags;

/**
 * Whether a combo order at a price pays (a debit) or is paid (a credit): buying at a positive
 * price or selling at a negative one is a debit, the other way round a credit.
 */
public enum ComboLabels {
    DEBIT(Tags.DEBIT),
    CREDIT(Tags.CREDIT);

    /** The label a combo shows when no price tells debit from credit. */
    public static final ComboLabels defaultLabel = DEBIT;

    private final Tag tag;

    ComboLabels(Tag tag) {
        this.tag = tag;
    }

    public static ComboLabels of(OpenOrder order, double price) {
        return order.isBuy() == (price >= 0.0) ? DEBIT : CREDIT;
    }

    public String text() {
        return tag.getText();
    }

    /** Whether a price cell's tooltip is a combo's: it tells a debit or a credit. */
    public static boolean isComboTip(String tip) {
        return tip != null && (tip.contains(DEBIT.text()) || tip.contains(CREDIT.text()));
    }

    /**
     * The tooltip of a combo's bid or ask cell: the price's name before the tip, which tells the
     * debit or credit. The component is marked with the price whose tip it shows.
     */
    public static String decorateTip(JComponent component, Tag price, String tip) {
        component.putClientProperty("UseDebitOrCreditTip", price);
        return ComboFormatter.tooltip(component, price.getText(), tip.replaceAll("</?html>", ""), null);
    }
}
