package jclient;

/**
 * Told when the market data allowance of the API changes; the application keeps these in allowanceListeners().
 */
public interface AllowanceListener
{
}
