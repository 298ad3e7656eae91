package jcolumn;

import jclient.Instrument2;

/**
 * The contract a column shows, with how it may change: fixed, chosen interactively or linked to
 * another window's contract.
 */
public interface ContractColumnSource {

    Instrument2 getInstrument();

    boolean isFixed();

    boolean isInteractive();

    boolean isLinked();

    /** Which icons the contract cell shows. */
    ContractIconLevel getIconLevel();

    /** The order the cell belongs to, or null. */
    jclient.OpenOrder getOpenOrder();

    /** The market data view the contract is shown with. */
    default jclient.TopView getTopView() {
        return jclient.TopView.REGULAR;
    }
}
