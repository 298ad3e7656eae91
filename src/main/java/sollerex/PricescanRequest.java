package sollerex;

import com.ib.jolt.ref.contract.ContractID;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import sollerex.PricescanControlIf.RequestState;

import calvarel.ia.TheoreticalPriceSet;

import riskpstp.PscanTransporterITF;

/**
 * A request for the price scans of the contracts of a request's positions, without their
 * aggregation: its runner collects them on the task runner, its control cancels it, and its
 * listener is told of the scans or of the cancellation.
 */
final class PricescanRequest
{
    private static final AtomicLong ID_SEQUENCE = new AtomicLong(0L);

    private final AtomicReference<RequestState> state = new AtomicReference<RequestState>(RequestState.Init);
    private final AggregatedPricescanRequestIf request;
    private final PricescanRequestListener listener;
    private final String logName;
    private final Map<ContractID, TheoreticalPriceSet> pscans = new HashMap<ContractID, TheoreticalPriceSet>();
    private final Map<ContractID, String> excluded = new HashMap<ContractID, String>();
    private final PricescanCollector collector;

    PricescanRequest(final AggregatedPricescanRequestIf request, final PricescanRequestListener listener,
            final TaskRunner taskRunner) {
        this.request = request;
        this.listener = listener;
        this.logName = "Pscan-" + ID_SEQUENCE.getAndIncrement() + "@";
        final double[] halfDomainRange = request.getExpectedHalfDomainRange();
        final PscanTransporterITF.DomainRangeSpec spec = halfDomainRange == null
                ? PscanTransporterITF.DomainRangeSpec.forRangeChange(PricescanTools.getRequestedRange(request),
                        request.getHalfGridCount())
                : PscanTransporterITF.DomainRangeSpec.forPriceGrid(halfDomainRange);
        final PositionHierarchy<Position> hierarchy = PricescanAggregationTask.buildHierarchy(request,
                new AggregatedContractSource(request, pscans), logName, excluded);
        this.collector = new PricescanCollector(logName, request, hierarchy, pscans,
                new HashMap<ContractID, TheoreticalPriceSet>(), excluded, taskRunner, this::onCollected, state, spec);
        state.set(RequestState.Constructed);
    }

    /** Starts the collection. */
    PricescanControlIf start(final TaskRunner taskRunner) {
        taskRunner.execute(new RequestRunner(this, collector, null));
        return new PricescanRequestControl(this, null);
    }

    private void onCollected(final PricescanCollector done) {
        if (state.compareAndSet(RequestState.PscanCollection, RequestState.Done)) {
            listener.onPricescansReady(request, Collections.unmodifiableMap(done.getPscans()),
                    Collections.unmodifiableMap(done.getExcluded()));
        }
    }

    static AtomicReference<RequestState> stateOf(final PricescanRequest owner) {
        return owner.state;
    }

    static PricescanRequestListener listenerOf(final PricescanRequest owner) {
        return owner.listener;
    }

    static AggregatedPricescanRequestIf requestOf(final PricescanRequest owner) {
        return owner.request;
    }

    static String logNameOf(final PricescanRequest owner) {
        return owner.logName;
    }
}
