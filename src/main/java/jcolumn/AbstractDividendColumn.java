package jcolumn;

import java.awt.event.MouseEvent;

import jclient.Position;

import jcolumn.style.StyleDecoratedRenderer;

/**
 * What the dividend columns share: the tooltip a row has when no dividend is shown.
 */
public final class AbstractDividendColumn {

    private AbstractDividendColumn() {
    }

    /** The description of the row's contract, or null for a row without one. */
    public static String getBaseToolTip(Position position, MouseEvent event) {
        if (!Column.isDataRow(position) || position.getContract() == null) {
            return null;
        }
        return StyleDecoratedRenderer.getTextContractDesc(position.getContract());
    }
}
