package sollerex;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.util.LogWriter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import sollerex.PricescanControlIf.RequestState;

import calvarel.ia.PriceScanIf.PriceScanType;
import calvarel.ia.TheoreticalPriceSet;

import iserver.IServerProvider;

import riskpstp.PscanTransporterITF;

/**
 * Collects the price scans of every contract of a hierarchy from the risk server's transport, one
 * task a contract on the task runner; the model-IV scans too when the greeks are calculated with
 * the model's volatility. A scan without a value scan is rejected (with its reason in excluded); a
 * contract the server has none for stays without one. Once the last contract is answered the
 * collector is handed on, unless the request was canceled meanwhile.
 */
final class PricescanCollector
{
    private final String requestId;
    private final AggregatedPricescanRequestIf request;
    private final PositionHierarchy<Position> hierarchy;
    private final Map<ContractID, TheoreticalPriceSet> pscanSets;
    private final Map<ContractID, TheoreticalPriceSet> modelIvPscanSets;
    private final Map<ContractID, String> excluded;
    private final TaskRunner taskRunner;
    private final Consumer<PricescanCollector> onCollected;
    private final AtomicReference<RequestState> state;
    private final PscanTransporterITF.DomainRangeSpec domainRangeSpec;
    private final AtomicInteger pending = new AtomicInteger();
    private volatile long startTime;
    private volatile String collectionInfo;

    PricescanCollector(final String requestId, final AggregatedPricescanRequestIf request,
            final PositionHierarchy<Position> hierarchy, final Map<ContractID, TheoreticalPriceSet> pscanSets,
            final Map<ContractID, TheoreticalPriceSet> modelIvPscanSets, final Map<ContractID, String> excluded,
            final TaskRunner taskRunner, final Consumer<PricescanCollector> onCollected,
            final AtomicReference<RequestState> state, final PscanTransporterITF.DomainRangeSpec domainRangeSpec) {
        this.requestId = requestId;
        this.request = request;
        this.hierarchy = hierarchy;
        this.pscanSets = pscanSets;
        this.modelIvPscanSets = modelIvPscanSets;
        this.excluded = excluded;
        this.taskRunner = taskRunner;
        this.onCollected = onCollected;
        this.state = state;
        this.domainRangeSpec = domainRangeSpec;
    }

    /** Starts a fetch for each contract of the hierarchy; with none the collector is handed on at once. */
    void collect() {
        startTime = System.currentTimeMillis();
        final PscanTransporterITF transporter = IServerProvider.getInstance() == null ? null
                : IServerProvider.getInstance().getPscanTransporter();
        final List<ContractID> conids = new ArrayList<ContractID>();
        for (final ContractID conid : hierarchy.getAllHierachyConids()) {
            if (!excluded.containsKey(conid)) {
                conids.add(conid);
            }
        }
        pending.set(conids.size() + 1);
        for (final ContractID conid : conids) {
            taskRunner.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        fetch(transporter, conid);
                    } catch (RuntimeException e) {
                        LogWriter.Warn(PricescanCollector.this, requestId, "Pscan fetch failed", conid, e);
                    } finally {
                        done(conids.size());
                    }
                }
            });
        }
        done(conids.size());
    }

    private void fetch(final PscanTransporterITF transporter, final ContractID conid) {
        if (transporter == null || state.get() == RequestState.Canceled) {
            return;
        }
        final TheoreticalPriceSet tps = transporter.requestPriceScan(conid, request.getBaseDate(), domainRangeSpec, false);
        if (tps != null && tps.getPriceScan(PriceScanType.PS_TYPE_PS) == null) {
            synchronized (excluded) {
                excluded.put(conid, "Pscan without value scan");
            }
            return;
        }
        if (tps != null) {
            synchronized (pscanSets) {
                pscanSets.put(conid, tps);
            }
        }
        if (request.isModelIvUsedInGreekCalculations()) {
            final TheoreticalPriceSet modelIvTps = transporter.requestPriceScan(conid, request.getBaseDate(), domainRangeSpec, true);
            if (modelIvTps != null) {
                synchronized (modelIvPscanSets) {
                    modelIvPscanSets.put(conid, modelIvTps);
                }
            }
        }
    }

    private void done(final int requested) {
        if (pending.decrementAndGet() != 0) {
            return;
        }
        collectionInfo = pscanSets.size() + " of " + requested + " pscans in "
                + (System.currentTimeMillis() - startTime) + " ms";
        if (state.get() != RequestState.Canceled) {
            onCollected.accept(this);
        }
    }

    /** How many scans were collected of how many asked, and in what time; null before the end. */
    Object getCollectionInfo() {
        return collectionInfo;
    }

    /** The scans collected, by contract. */
    Map<ContractID, TheoreticalPriceSet> getPscans() {
        return pscanSets;
    }

    /** The contracts left out, with the reason. */
    Map<ContractID, String> getExcluded() {
        return excluded;
    }
}
