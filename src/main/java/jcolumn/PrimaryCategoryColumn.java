package jcolumn;

import jclient.Position;

/**
 * The primary category of the row's instrument: its security type.
 */
public class PrimaryCategoryColumn extends CategoryColumn {

    public PrimaryCategoryColumn() {
        super(4210, 1290, true);
    }

    @Override
    protected Object categoryOf(Position position) {
        return position.getInstrument().getSecurityType();
    }
}
