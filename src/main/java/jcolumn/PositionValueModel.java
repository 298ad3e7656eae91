package jcolumn;

import jclient.Instrument2;
import jclient.Position;

import jcolumn.model.ValueModel;

/**
 * Gives a position's own instrument.
 */
class PositionValueModel implements ValueModel {

    @Override
    public Instrument2 getSource(Position position) {
        return position == null ? null : position.getInstrument();
    }
}
