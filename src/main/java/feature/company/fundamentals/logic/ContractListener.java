package feature.company.fundamentals.logic;

import java.awt.event.ActionListener;

/**
 * Told through the contract combo's action events when the trader picks a contract.
 */
public interface ContractListener extends ActionListener
{
}
