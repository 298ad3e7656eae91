package feature.company.fundamentals.ui;

import java.util.ArrayList;
import java.util.List;

import feature.company.CompanyEventsListener;
import feature.company.events.data.CompanyEvent;

import jclient.ContractValidator;

import jutils.Log;

/**
 * Receives company events for the calendar view. Delivery is deferred through EventsUpdater, and
 * an error empties the events table.
 */
class CalendarEventsListener implements CompanyEventsListener {

    private final int threshold;
    CalendarEventsListener(final CompanyCalendarView _cvp) {
        owner = _cvp;
        threshold = 2;
    }

    @Override
    public void onEvents(final List<CompanyEvent> _events) {
    		Log.invokeLater(new EventsUpdater(this, _events));
    }

    @Override
    public void onError() {
    		CompanyCalendarView.eventsTable(owner).setEvents(new ArrayList<CompanyEvent>());
    }

    // Keeps at most two matching events per contract: date-only ones and those still ahead.
    private List<CompanyEvent> filterEvents(final List<CompanyEvent> _events) {
	final long now = System.currentTimeMillis();
	final List<CompanyEvent> result = new ArrayList<CompanyEvent>();
	// Returns an empty list until a scanner request exists and has contracts.
	if (CompanyCalendarView.scannerRequest(owner) == null) {
	    return result;
	}
	final List<ContractValidator> contracts = CompanyCalendarView.scannerRequest(owner).getContracts();
	if (contracts == null) {
	    return result;
	}
	// Results are grouped by contract in scanner order, not in the order events arrived.
	for (final ContractValidator contract : contracts) {
	    int count = 0;
	    for (final CompanyEvent evt : _events) {
	        if (evt.contract().conid() == contract.conid()) {
	            // Date-only events are kept whatever their time. Timed events are kept only if
	            // strictly after the instant read once at the start.
	            if (evt.date().isDateOnly() || evt.date().getTimeInMillis() > now) {
	                result.add(evt);
	                count++;
	            }
	        }
	        // Checked after every event, so once two matches are kept for a contract, its later
	        // events are skipped.
	        if (count >= threshold) {
	        	break;
	        }
	    }
	}
	return result;
    }

    static List<CompanyEvent> filterEvents(final CalendarEventsListener _base, final List<CompanyEvent> _events) {
	return _base.filterEvents(_events);
    }

    final CompanyCalendarView owner;
}
