package jcolumn;

/**
 * A row that shows icons beside its contract: which of them, and whether they stand out.
 */
public interface ContractIconProvider {

    ContractIconLevel getContractIconLevel();

    boolean isIconEmphasized();
}
