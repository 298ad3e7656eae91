package pelbetec.order;

import javax.swing.JComboBox;

import jclient.PriceType;

/**
 * The choice of the kind of price a price condition compares with; NONE until one is chosen.
 */
public class PriceTypeComboBox extends JComboBox<PriceType> {

    private static final long serialVersionUID = 1L;

    private static final PriceType[] CHOICES = {
        PriceType.NONE, PriceType.ABSOLUTE, PriceType.MARK_PRICE, PriceType.BID, PriceType.ASK, PriceType.LAST,
        PriceType.VWAP, PriceType.MOVING_VWAP, PriceType.MOVING_AVG, PriceType.EXP_MOVING_AVG,
        PriceType.MY_LAST_TRADE, PriceType.RELATIVE_TO_TRADED, PriceType.RELATIVE_TO_POSITION};

    public PriceTypeComboBox() {
        super(CHOICES);
    }

    public PriceType getPriceType() {
        Object selected = getSelectedItem();
        return selected instanceof PriceType ? (PriceType) selected : PriceType.NONE;
    }
}
