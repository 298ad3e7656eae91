package jcolumn;

/**
 * Which icons a row's contract cell shows: none, only the contract's own, or all of them.
 */
public enum ContractIconLevel {
    NONE,
    CONTRACT,
    ALL
}
