package feature.group;

import jclient.Contract;

import belvalio.WindowGroup;

/**
 * The contract that each linked window group shows: the one its windows last selected.
 */
public class GroupContracts {

    private static final GroupContracts instance = new GroupContracts();

    private GroupContracts () {
    }

    public static GroupContracts getInstance () {
        return instance;
    }

    /**
     * NULL_CONTRACT for a group that has selected nothing yet.
     */
    public Contract getContract ( WindowGroup group ) {
        Contract contract = GroupManager.getInstance().getInstrument( group );
        return contract == null ? Contract.NULL_CONTRACT : contract;
    }

}
