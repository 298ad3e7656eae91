package feature.combo.position;

import jclient.Instrument2;

import portfolio.PortfolioPosition;

/**
 * A position of the portfolio model in a combo. It may be held in the reverse of the combo that
 * a row shows (the same legs with the sides swapped); such a row shows it with the opposite sign.
 */
public class ComboPortfolioPosition extends PortfolioPosition {

    private final boolean inverted;

    public ComboPortfolioPosition(Instrument2 instrument, double quantity, boolean inverted) {
        super(instrument, quantity);
        this.inverted = inverted;
    }

    /** Whether the position is held in the reverse of the given combo. */
    public boolean isInverted(Instrument2 combo) {
        return inverted && combo != null && combo.isCombo();
    }

    @Override
    public boolean isReversed(Instrument2 contract) {
        return isInverted(contract);
    }
}
