package jclient;

import jalrotor.def.AccountSpec;

/**
 * The row of a portfolio page that sums up all its positions; its share columns show its value as
 * a part of the portfolio's gross value.
 */
public class PortfolioTotalRow extends GroupRow
{
	public PortfolioTotalRow(Object owner, String label, AccountSpec spec) {
		super(owner, label, spec, label, false);
	}
}
