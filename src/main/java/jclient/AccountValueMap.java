package jclient;

import java.util.LinkedHashMap;

import jalrotor.def.AccountSpec;

/**
 * The value that the server reports for each account (such as its net liquidation value), in
 * the order the accounts arrived.
 */
public class AccountValueMap extends LinkedHashMap<AccountSpec, Double>
{
	private static final long serialVersionUID = 1L;
}
