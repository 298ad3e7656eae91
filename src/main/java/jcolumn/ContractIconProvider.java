package jcolumn;

/**
 * A row that shows icons beside its contract: which of them, and whether they stand out.
 */
public interface ContractIconProvider {

    ContractIconLevel getContractIconLevel();

    boolean isIconEmphasized();

    /** The contract the icons are for. */
    jclient.Instrument2 getInstrument();

    /** Whether the icons are not shown at all. */
    boolean isIconHidden();

    /** Whether the icons are shown greyed out. */
    boolean isIconMuted();
}
