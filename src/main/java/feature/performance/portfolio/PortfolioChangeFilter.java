/*
 * Decides which queued portfolio changes a performance source reacts to: modifications, removals
 * and additions pass, and every other event type is rejected.
 */
package feature.performance.portfolio;

import feature.performance.PerformanceFilterBase;

import jutils.Log;

import portfolio.PortfolioChangeEvent;
import portfolio.QueuedPortfolioChange;

class PortfolioChangeFilter extends PerformanceFilterBase
{
	final PortfolioOwner owner;
	
	PortfolioChangeFilter(PortfolioOwner owner, PerformanceSource source)
	{
		super(source);
		this.owner = owner;
	}
	
	@Override
	protected boolean accepts(QueuedPortfolioChange result)
	{
		PortfolioChangeEvent.EventType eventType = result.getEventType();
		Log[] guards = PortfolioPerformanceBase.getGuards();
		if (eventType == PortfolioChangeEvent.EventType.s_MODIFY) {
			return true;
		}
		// Removals and additions pass only while guards are set; with guards null, only
		// modifications are accepted.
		if ((guards != null) && (eventType == PortfolioChangeEvent.EventType.s_REMOVE)) {
			return true;
		}
		if ((guards != null) && (eventType == PortfolioChangeEvent.EventType.s_ADD)) {
			return true;
		}
		return false;
	}
}
