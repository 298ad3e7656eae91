package jcolumn;

import jclient.Position;

/**
 * The secondary category of the row's instrument: its exchange.
 */
public class SecondaryCategoryColumn extends CategoryColumn {

    public SecondaryCategoryColumn() {
        super(4211, 1291, false);
    }

    @Override
    protected Object categoryOf(Position position) {
        return position.getInstrument().getExchange();
    }
}
