/*
 * Turns a batch lookup's instruments into event subscriptions for a calendar view. It drops the
 * view's own instrument, stores the remaining contracts on the request, then subscribes the events
 * service to them with the view's listener and event range and keeps the returned subscription on
 * the view.
 */
package feature.company.fundamentals.ui;

import java.util.ArrayList;
import java.util.List;

import jclient.ContractValidator;
import jclient.Instrument2;

import elrelin.batch.BatchResultListener;

class BatchResultHandler implements BatchResultListener {

    BatchResultHandler(final PeerScanRequest _request) {
        request = _request;
    }

    @Override
    public void onResults(final Instrument2[] _contracts) {
	final List<ContractValidator> contracts = new ArrayList<ContractValidator>();
	for (final Instrument2 contract : _contracts) {
		// This is an identity comparison, so only the very instrument object the view holds is
		// skipped; an equal but distinct instance stays in the list.
		if (contract == CompanyCalendarView.instrument(request.owner)) {
		    continue;
		}
	    contracts.add(contract.contract());
	}
	PeerScanRequest.setContracts(request, contracts);
	CompanyCalendarView.setSubscription(request.owner, CompanyCalendarView.eventsService().subscribe(contracts, CompanyCalendarView.eventsListener(request.owner), CompanyCalendarView.eventRange(request.owner)));
    }

    final PeerScanRequest request;
}
