package feature.company.fundamentals.ui;

import java.util.List;

import jclient.ContractValidator;

import jfix.ArConidExchangePair;
import jfix.ConidExchangePair;

import elrelin.batch.BatchResultListener;

import belvalio.ScannerContent;

import scanner.AdvancedFilter;
import scanner.Contract;
import scanner.Contracts;
import scanner.Instrument;
import scanner.ScanListener;
import scanner.ScanResponse;
import scanner.ScanResultHandler;
import scanner.ScanType;
import scanner.ScannerSubscription;

import trader.common.TraderException;

import twslaunch.jconnection.DisconnectReason;

/**
 * One-shot industry peer scan for the calendar view's instrument, asking for up to 10 stocks. The
 * results are loaded as contracts, then subscribed for company events.
 */
class PeerScanRequest implements ScanListener {

    List<ContractValidator> getContracts() {
        return contracts;
    }

    public void release() {
	    client.release();
    }

    PeerScanRequest(final CompanyCalendarView _cvp) {
	owner = _cvp;
	handler = new PeerScanHandler(this);
	// Request ids take the form prefix:count, e.g. "SCANNER:<session id>:1".
	prefix = "SCANNER:" + CompanyCalendarView.app().session().id();
	final ScannerContent scanner = new FundamentalCompanyCalendarView$ScannerClient$2(this, _cvp);
	scanner.setInstrument(Instrument.STOCK);
	scanner.setScanType(ScanType.INDUSTRY_PEERS);
	scanner.setRowCount(10);
	final AdvancedFilter filter = new AdvancedFilter();
	// Filters on the view instrument's own industry; the location code also comes from that
	// instrument.
	filter.put("industryLike", CompanyCalendarView.instrument(_cvp).contract().industry());
	scanner.setFilter(filter);
	scanner.setLocationKey(CompanyCalendarView.instrument(_cvp).locationCode());
	client = new ScannerSubscription(scanner, this);
	// The scan starts only after the handler, prefix and scanner settings are in place.
	client.start();
    }

    @Override
    public String nextRequestId() {
	// The count is raised before the id is built, so the first id ends in ":1". requestId alone
	// repeats the current id without advancing it.
	count++;
	return requestId();
    }

    @Override
    public ScannerSubscription subscription() {
	return client;
    }

    @Override
    public ScanResultHandler resultHandler() {
	return handler;
    }

    @Override
    public String requestId() {
	return idPrefix() + ":" + requestCount();
    }

    @Override
    public String idPrefix() {
	return prefix;
    }

    @Override
    public int requestCount() {
	return count;
    }

    @Override
    public boolean isOneShot() {
	return true;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onConnected() {
    }

    @Override
    public void onScanError(final String _data) {
	// The subscription is finished first, and then the events table is cleared through the view's
	// listener.
	client.finish();
	CompanyCalendarView.eventsListener(owner).onError();
    }

    @Override
    public void onDisconnected(final DisconnectReason _reason) {
    }

    @Override
    public Contracts onScanResponse(final ScanResponse _response) {
	client.finish();
	final Contracts data = _response.contracts();
	// Null or empty results skip contract loading, so no peer contracts are stored and filtering
	// yields nothing.
	if (data == null) {
	    return data;
	}
	if (data.size() == 0) {
	    return data;
	}
	final ArConidExchangePair values = new ArConidExchangePair();
	for (final Contract contract : data) {
	    // Every conid is paired with the "SMART" exchange for loading.
	    values.add(new ConidExchangePair(contract.conid(), "SMART"));
	}
	final BatchResultListener listener = new BatchResultHandler(this);
	CompanyCalendarView.app().contractRequests().request(values, listener);
	return data;
    }

    @Override
    public void onStop(final boolean _scrollTo) {
    	// Unsubscribes and marks the scanner content done.
    	client.unsubscribe();
    	client.content().state().setDone(true);
    }

    @Override
    public void onContracts(final Contracts _source) {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onStatusChanged(final boolean _started) {
    }

    @Override
    public void onReconnect() throws TraderException {
    }

    @Override
    public void onReset() {
    }

    @Override
    public boolean isPersistent() {
		return false;
	}

    static List<ContractValidator> setContracts(final PeerScanRequest _request, final List<ContractValidator> _contracts) {
	_request.contracts = _contracts;
	return _contracts;
    }

    final CompanyCalendarView owner;
    private final ScannerSubscription client;
    private final ScanResultHandler handler;
    private final String prefix;
    private int count;
    private List<ContractValidator> contracts;
}
