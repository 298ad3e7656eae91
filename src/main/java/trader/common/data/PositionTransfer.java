package trader.common.data;

import java.awt.datatransfer.DataFlavor;

import jclient.Position;

/**
 * The form in which rows of positions are dragged between tables: an array of positions.
 */
public final class PositionTransfer {

    public static final DataFlavor FLAVOR = new DataFlavor(Position[].class, "Positions");

    private PositionTransfer() {
    }
}
