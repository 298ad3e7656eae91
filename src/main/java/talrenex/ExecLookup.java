package talrenex;

import jfix.ComboKey;

/**
 * What an execution's contract is looked up by: its conid, the combo key of a combo, and whether
 * the lookup takes the contract's details, its legs and its market rules.
 */
public final class ExecLookup {
    private final int conid;
    private final ComboKey comboKey;
    private final boolean withDetails;
    private final boolean withLegs;
    private final boolean withRules;

    public ExecLookup(int conid, ComboKey comboKey, boolean withDetails, boolean withLegs, boolean withRules) {
        this.conid = conid;
        this.comboKey = comboKey;
        this.withDetails = withDetails;
        this.withLegs = withLegs;
        this.withRules = withRules;
    }

    public int getConid() {
        return conid;
    }

    public ComboKey getComboKey() {
        return comboKey;
    }

    public boolean isWithDetails() {
        return withDetails;
    }

    public boolean isWithLegs() {
        return withLegs;
    }

    public boolean isWithRules() {
        return withRules;
    }
}
