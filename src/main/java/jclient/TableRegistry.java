package jclient;

import jtable.basic.BranchFlags;

/**
 * Finds the table model that shows a page's rows: a page holds its rows itself.
 */
public class TableRegistry
{
	/** The model of the page; null for no page. */
	public BranchFlags<?> getModelFor(PositionModel page) {
		return page;
	}
}
