package jclient;

/**
 * The descriptive data of a contract that market data batches carry beside the quotes.
 */
public class ContractMeta
{
}
