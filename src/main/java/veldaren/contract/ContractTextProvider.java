package veldaren.contract;

import jcolumn.TextContext;

/**
 * The fields a contract list shows for each contract: the contract's own, as TextContext gives
 * them.
 */
public class ContractTextProvider implements TextContext {
}
