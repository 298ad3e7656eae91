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
}
