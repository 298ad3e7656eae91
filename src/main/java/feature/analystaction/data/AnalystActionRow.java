package feature.analystaction.data;

import jclient.Instrument2;

/**
 * Rows that know the analyst actions on their contracts: the contract column marks their cells
 * with the latest one.
 */
public interface AnalystActionRow {

    /** The latest analyst action on the contract, or null when there is none. */
    ContractIndicationType getIndicationType(Instrument2 instrument);

    ContractIndicationType.Style getIndicationStyle();
}
