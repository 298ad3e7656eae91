package veldaren.contract;

import jcolumn.TextContext;

/**
 * The fields a contract list cell shows: each source's own fields, as TextContext gives them.
 */
class ContractCellStyle implements TextContext {
}
