package feature.spreadscanner;

import java.util.ArrayList;
import java.util.List;

import feature.event.PayloadEvent;
import feature.event.PayloadEventListener;
import feature.probabilitylab.ModelRequest;

import jclient.Instrument2;

/**
 * The spread scanner of a window: it hears the scan events that its window's lab posts (the
 * underlying scanned, each strategy request, a batch of them) and keeps the underlying and the
 * requests still to run, highest priority first. A request without model clears it. Destroyed,
 * it drops them and hears no more.
 */
public class SpreadScanner implements ScannerDataSource, PayloadEventListener {
	private final List<ModelRequest> requests = new ArrayList<>();
	private Instrument2 underlying = Instrument2.EMPTY;
	private boolean destroyed;

	@Override
	public synchronized void handlePayloadEvent(PayloadEvent event) {
		if (destroyed) {
			return;
		}
		if (event instanceof SpreadScanState) {
			underlying = Instrument2.nonNull(((SpreadScanState) event).getInstrument());
			requests.clear();
		} else if (event instanceof SpreadScanRequest) {
			ModelRequest request = ((SpreadScanRequest) event).getRequest();
			if (request == null) {
				requests.clear();
			} else {
				add(request);
			}
		} else if (event instanceof SpreadScanBatch) {
			for (Object request : ((SpreadScanBatch) event).getRequests()) {
				if (request instanceof ModelRequest) {
					add((ModelRequest) request);
				}
			}
		}
	}

	private void add(ModelRequest request) {
		int i = 0;
		while (i < requests.size() && requests.get(i).getPriority() >= request.getPriority()) {
			i++;
		}
		requests.add(i, request);
	}

	/** The underlying the scanner scans; EMPTY before its lab names one. */
	public synchronized Instrument2 getUnderlying() {
		return underlying;
	}

	/** The requests still to run, highest priority first. */
	public synchronized List<ModelRequest> getRequests() {
		return new ArrayList<>(requests);
	}

	public synchronized void destroy() {
		destroyed = true;
		requests.clear();
		underlying = Instrument2.EMPTY;
	}
}
