package jfa;

import jfa.groups.ListOfAccts;

/**
 * A named set of accounts that orders can be allocated to.
 */
public interface GroupItem
{
	String getName();

	ListOfAccts getAccounts();
}
