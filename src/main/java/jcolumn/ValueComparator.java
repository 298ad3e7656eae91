package jcolumn;

import java.util.Comparator;

import jclient.Position;

import jcolumn.model.ValueModel;

/**
 * Orders rows by their position, read through a value model; rows without one go last.
 */
class ValueComparator implements Comparator<Position> {

    private final ValueModel model;

    ValueComparator(ValueModel model) {
        this.model = model;
    }

    @Override
    public int compare(Position a, Position b) {
        return Double.compare(valueOf(a), valueOf(b));
    }

    private double valueOf(Position position) {
        double value = position == null ? Double.NaN : PositionColumn.calcModelPosition(position, false, model);
        return Double.isNaN(value) ? Double.MAX_VALUE : value;
    }
}
