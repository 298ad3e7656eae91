package jfix;

/**
 * The contract of an order row, as the order hands it out (created on first use).
 */
public interface ContractHandler extends Contract
{
}
