package feature.company.fundamentals.logic;

import trader.common.ContractHolder;

/**
 * Gives a contract editor the contract that its view has chosen.
 */
public interface ContractProvider extends ContractHolder {
}
