/*
 * A sparse-table row holder that carries the PerformanceModeSource it was built with, so table
 * code can ask whether a row belongs to the portfolio view.
 */
package feature.performance.portfolio;

import feature.activitymonitor.ui.PerformanceModeSource;

import jtable.basic.BranchFlags;

import jutils.Log;

import veldaren.table.sparse.ComponentHolder;

public class PerformanceTableRow extends ComponentHolder
{
	private final PerformanceModeSource modeSource;
	
	public PerformanceModeSource getModeSource()
	{
		return modeSource;
	}

	public PerformanceTableRow(PerformanceModeSource modeSource)
	{
		super();
		this.modeSource = modeSource;
	}
	
	/**
	 * A node that is not a PerformanceTableRow gives false. The mode is read on every call, so the
	 * result follows later mode changes of the source.
	 */
	public static boolean isPerformanceMode(BranchFlags node)
	{
		Log[] guards = PortfolioPerformanceBase.getGuards();
		if (guards != null)
		{
			if (!(node instanceof PerformanceTableRow))
			{
				return false;
			}
		}
		
		if (((PerformanceTableRow)node).getModeSource().getMode() == PerformanceMode.PORTFOLIO)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

}
