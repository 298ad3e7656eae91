package veldaren.wintab;

import jclient.Contract;

/**
 * The model of a tab's table that shows a single contract.
 */
public interface ContractTabModel extends TabModel {

	Contract getContract();
}
