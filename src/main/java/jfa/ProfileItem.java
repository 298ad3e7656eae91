package jfa;

import jfa.groups.ListOfAccts;

/**
 * An allocation profile: a named set of accounts with their shares.
 */
public interface ProfileItem
{
	String getName();

	ListOfAccts getAccounts();
}
