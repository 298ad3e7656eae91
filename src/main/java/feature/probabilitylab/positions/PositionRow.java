package feature.probabilitylab.positions;

import brokerage.PriceUtils;

import jclient.Instrument2;
import jclient.Position;

/**
 * A held option position in a lab's position view: the contract, its portfolio record and whether
 * the user picked it.
 */
public class PositionRow extends Position {
    private final PriceUtils data;
    private boolean selected;

    public PositionRow(Instrument2 contract, PriceUtils data) {
        super(contract, null);
        this.data = data;
    }

    public PriceUtils getData() {
        return data;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
