package jclient;

/**
 * Receives the values of a set of accounts that were asked for.
 */
public interface AccountValuesHandler
{
	void execute(AccountValueMap params);
}
