package jclient;

/**
 * The row under an account row of a portfolio table that stands for the account's positions
 * until the account is expanded.
 */
public class ExpandAction extends RowBase
{
	public ExpandAction(Object table) {
		super(table);
	}
}
