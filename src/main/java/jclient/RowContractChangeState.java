package jclient;

/**
 * Whether the contract of a row is being changed: NONE normally, CHANGE_STARTED from when a new
 * contract was asked for until the row shows it.
 */
public enum RowContractChangeState
{
	NONE,
	CHANGE_STARTED
}
