/*
 * Runs one aggregated pricescan request from position validation to a combined result. The
 * constructor fixes the domain range, builds price sources over the raw pscan maps and makes a
 * first validation pass, recording each rejected conid with its reason in excluded. start queues a
 * StartAggregation job and a PricescanCollector on the TaskRunner, and the collector is handed
 * onCollected as its callback. onCollected calls aggregate, which revalidates the positions
 * against the collected pscans, aggregates the theoretical price set and the delta, gamma, vega,
 * theta and rho scans, scales the greeks and hands an AggregatedPriceScan to the response. The
 * shared state moves from Init to Constructed, then PscanCollection, Aggregation and Done, and
 * cancel checks between stages stop delivery.
 */
package sollerex;

import com.ib.jolt.ref.contract.Contract;
import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.ref.time.Expiry;
import com.ib.jolt.util.Booleans;
import com.ib.jolt.util.LogWriter;
import com.ib.jolt.util.Maps;

import java.lang.management.ManagementFactory;
import java.lang.management.ThreadMXBean;
import java.util.Arrays;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import sollerex.AggregatedPricescanTask.AggregatedPriceScan;
import sollerex.PricescanControlIf.RequestState;
import sollerex.TPSAggregation.InvalidTPSException;
import sollerex.TPSAggregation.MissingConversionRateException;
import sollerex.TPSAggregation.NotOverlappingException;

import calvarel.ia.PriceScan;
import calvarel.ia.PriceScanIf.PriceScanType;
import calvarel.ia.TheoreticalPriceSet;

import riskpstp.PscanTransporterITF;

/** only package scoped ! */
final class PricescanAggregationTask {

    /**
     * Name of the flag read once, when the class loads, into DEBUG; when it is true, the
     * pscan-checking pass of buildHierarchy prints each derivative's underlying chain and
     * aggregate prints a full dump through debugDump.
     */
    private static final String DEBUG_PROPERTY = "jnlp.debug.pscansrv";
    private static final boolean DEBUG = Booleans.getBoolean(DEBUG_PROPERTY);

    /**
     * Ids are this prefix, a number from the shared counter and a trailing '@', so the first task
     * gets PscanSrv-0@ and the next PscanSrv-1@; getAndIncrement keeps them distinct across
     * threads.
     */
    private static final String ID_PREFIX = "PscanSrv-";
    private static final AtomicLong ID_SEQUENCE = new AtomicLong(0L);
    private final String requestId; // init by the constructor and then never change!

    /** Aggregated request! */
    private final AggregatedPricescanRequestIf request; // init by the constructor and then never change!
    /**
     * Built in the constructor by the first validation pass, without pscan checks, and handed to
     * the collector; aggregate builds its own hierarchies once the pscans are in.
     */
    private final PositionHierarchy<Position> hierarchy; // init by the constructor and then never change!
    /**
     * Either a fixed price grid or a range-change spec, chosen in the constructor and given to the
     * collector and to every ScanAggregator, so all scans share one domain.
     */
    private final PscanTransporterITF.DomainRangeSpec domainRangeSpec; // init by the constructor and then never change!

    /**
     * When true, greeks are aggregated from modelIvPscanSets through greekPriceSource and a
     * separate hierarchy; when false, values and greeks share priceSource and one hierarchy.
     */
    private final boolean modelIvUsed; // init by the constructor and then never change!

    /**
     * Source over pscanSets, used by every validation pass and by value aggregation;
     * greekPriceSource is the same object unless modelIvUsed, in which case it reads
     * modelIvPscanSets.
     */
    private final AggregatedContractSource priceSource;
    private final AggregatedContractSource greekPriceSource;

    /**
     * Shared with the control, the collector and the helper classes; the transitions in aggregate
     * use compareAndSet, so a cancel set by another thread takes precedence over a stage that
     * finishes later.
     */
    private final AtomicReference<RequestState> state = new AtomicReference<>(RequestState.Init);

    /**
     * Raw pscans from reader, before aggregation
     */
    private final Map<ContractID, TheoreticalPriceSet> pscanSets = new HashMap<>();

    /**
     * Raw pscans from reader (using modelIv instead of appliedIv for greek aggregation), before aggregation
     */
    private final Map<ContractID, TheoreticalPriceSet> modelIvPscanSets = new HashMap<>();

    /**
     * Conid to reason for the positions rejected so far. It is filled by the first validation pass
     * and handed to the collector, and whole-aggregation failures are stored under
     * ContractID.INVALID_CONID. The result receives it as an unmodifiable view.
     */
    private final Map<ContractID, String> excluded = new HashMap<>();

    private AggregatedPricescanResponseIf response;

    /**
     * Wall-clock milliseconds at index 0 and thread CPU nanoseconds at index 1, in the layout
     * captureThreadTimes returns; it is set through setStartTimes and dereferenced by aggregate
     * for its timing logs, so it must be set before aggregate runs.
     */
    private long[] startTimes = null;

    /**
     * Fixes every final field and ends in state Constructed; no collection work begins until start
     * is called.
     */
    PricescanAggregationTask(AggregatedPricescanRequestIf request, AggregatedPricescanResponseIf response) {

        // set request id 
        requestId = ID_PREFIX + ID_SEQUENCE.getAndIncrement() + "@";

        this.request = request;

        // init domain range spec
        double[] expectedHalfDomainRange = this.request.getExpectedHalfDomainRange();

        modelIvUsed = request.isModelIvUsedInGreekCalculations();

        PscanTransporterITF.DomainRangeSpec drangeSpec;

        // Without an explicit half domain range, the grid is derived from the requested range
        // change and the half grid count; with one, that exact price grid is used.
        if (expectedHalfDomainRange == null) {
            drangeSpec = PscanTransporterITF.DomainRangeSpec.forRangeChange(PricescanTools.getRequestedRange(request),
                    request.getHalfGridCount());
        } else {
            drangeSpec = PscanTransporterITF.DomainRangeSpec.forPriceGrid(expectedHalfDomainRange);
        }

        // Volatility variation is added to whichever of the two specs was chosen above.
        if (request.isVolatilityVariaitionRequested()) {
            drangeSpec = drangeSpec.withVolatilityVariation(true);
        }

        domainRangeSpec = drangeSpec;

        Expiry baseDate = this.request.getBaseDate();

        LogWriter.Info(this, requestId, "Creating aggregated pricescan task",
                domainRangeSpec,
                // base date could be null
                baseDate == null ? "NOW" : baseDate.toYYYYMMDD(),
                this.request.getBaseCurrency(),
                this.request.getSelectedUnderlyingConid(),
                this.request.getPositions(),
                "Ref.Conid: ", this.request.getReferenceContractId(), "BW:", this.request.isBetaWeighted(),
                "Mult:", this.request.getCommonGreekMultiplier(),
                "Greeks:", modelIvUsed ? "ModelIV" : "InvertedIV",
                "UseOptExMY:", this.request.useOptExModelYield()//
        );

        this.response = response;

        // Calendar days are compared as YYYYMMDD strings, so a base date of today only logs a
        // warning with a stack trace; the request is not rejected.
        if (baseDate != null
                && new Expiry(new GregorianCalendar()).toYYYYMMDD().equals(baseDate.toYYYYMMDD())) {
            LogWriter.Warn(this, "RNS[]", requestId, "Request contains scenario base date for today!",
                    new Exception("Calling stack"));
        }

        // Sources are created before the hierarchy because buildHierarchy needs one to create
        // Position objects; at this point both pscan maps are still empty.
        AggregatedContractSource priceSourceTmp = new AggregatedContractSource(this.request, pscanSets);
        AggregatedContractSource greekSourceTmp = modelIvUsed
                ? new AggregatedContractSource(this.request, modelIvPscanSets)
                // doesn't matter which one!
                : priceSourceTmp;

        // First pass: excluded2 and pscans are null, so only the contract-level checks run and
        // their reasons go straight into excluded.
        PositionHierarchy<Position> hierarchyTmp = buildHierarchy(request, priceSourceTmp, requestId, excluded);

        priceSource = priceSourceTmp;
        greekPriceSource = greekSourceTmp;
        hierarchy = hierarchyTmp;

        // Set last, so Constructed means every field is in place.
        state.set(RequestState.Constructed);
    }

    /**
     * Contract-level pass only: with no second map and no pscans, orDefault routes every reason
     * into excluded, and the pscan, price, currency and beta checks are skipped.
     */
    public static PositionHierarchy<Position> buildHierarchy(AggregatedPricescanRequestIf request,
            AggregatedContractSource contractSource, String logId, Map<ContractID, String> excluded) {
        return buildHierarchy(request, contractSource, logId, excluded, null, null);
    }

    /**
     *
     * @param request - request containing positions
     * @param contractSource - aggregated contract source built of pscan list
     * @param logId - for log statements
     * @param excluded - excluded conids and their reasons
     * @param excluded2 - map to fill excluded contracts with missing pscan or underlying pscan
     * @param pscans - map with pscans, will be used to check it carefully
     * @return hierarchy of the accepted positions
     */
    private static PositionHierarchy<Position> buildHierarchy(AggregatedPricescanRequestIf request,
            AggregatedContractSource contractSource, String logId, Map<ContractID, String> excluded,
            Map<ContractID, String> excluded2, Map<ContractID, TheoreticalPriceSet> pscans) {

        // Every accepted Position is built on the source given here, so the same request checked
        // against different sources can give different hierarchies.
        PositionHierarchy<Position> result = new PositionHierarchy<>(logId, contractSource);

        Expiry baseDate = request.getBaseDate();

        // Checks run in a fixed order. The first failure excludes the position with a single
        // reason and moves on with continue, so only positions that pass every applicable check
        // reach addPosition.
        for (BasicPositionIf bpi : request.getPositions()) {

            ContractID conId = bpi.getConid();
            ContractParameterIf contractParameter = request.getContractParam(conId);

            // already excluded positions are carried over
            if (excluded2 != null && excluded.containsKey(bpi.getConid())) {
                // Only in the later passes: a position rejected in the first pass keeps its first
                // reason and is copied into excluded2 without being checked again.
                excluded2.put(conId, excluded.get(conId));
                continue;
            }

            // contract parameter can't be null!!!
            if (contractParameter == null) {
                // orDefault writes to excluded2 when one is given, otherwise to excluded.
                orDefault(excluded2, excluded).put(conId, "Missing ContractParameter for position");
                continue;
            }

            // cash settle excluded
            if (contractParameter.hasEconomicValueRule()) {
                orDefault(excluded2, excluded).put(conId, "Positions are not supported with EconomicValue rule");
                continue;
            }

            Contract.AssetType bpiat = bpi.getAssetType();

            // fixed income like excluded
            if (isFixedIncomeLike(bpiat)) {
                // isFixedIncomeLike treats a null asset type as fixed income, so such a position
                // is excluded here with the reason 'Not supported Asset type: null' before any
                // method is called on bpiat below.
                orDefault(excluded2, excluded).put(conId, "Not supported Asset type: " + bpiat);
                continue;
            }

            // asset type not matched
            Contract.AssetType paramAssetType = contractParameter.getAssetType();
            // Enum identity comparison: the asset type on the position must be the same as the one
            // in its contract parameter.
            if (bpiat != paramAssetType) {
                orDefault(excluded2, excluded).put(conId,
                        "Asset type mismatch: " + bpiat + " vs " + paramAssetType);
                continue;
            }

            boolean option = bpiat.isLikeOption();

            // Options and futures need an expiry and a real expiration time, and they must not be
            // expired against the base date; options also need a valid optexmy when the request
            // uses it.
            if (option || bpiat == Contract.AssetType.FUT) {
                Expiry bpiExp = contractParameter.getExpiry();
                if (bpiExp == null) {
                    orDefault(excluded2, excluded).put(conId, "Derivative contract without expiry " + conId);
                    continue;
                }

                Expiry realExp = contractParameter.getRealExpirationTime();
                if (realExp == null) {
                    orDefault(excluded2, excluded).put(conId,
                            "Derivative contract without real expiration time " + conId);
                    continue;
                }

                // A null base date is passed through here and appears as realTime in the reason.
                if (PricescanTools.isExpired(baseDate, bpiExp)) {
                    orDefault(excluded2, excluded).put(conId, "Expired contract " + conId
                            + " " + bpiExp + " (base: " + (baseDate == null ? "realTime" : baseDate.toYYYYMMDD()) + ")");
                    continue;
                }

                if (request.useOptExModelYield() && option) {
                    // Looked up by the generic underlying conid together with this position's
                    // expiry.
                    boolean validOptexmy = PricescanTools.isValidRaw(
                            request.getOptExModelYield(contractParameter.getUnderlyingConid(), bpiExp));

                    if (!validOptexmy) {
                        orDefault(excluded2, excluded).put(conId, "Missing optexmy! " + conId + " gen.underlying: "
                                + contractParameter.getUnderlyingConid());
                        continue;
                    }
                }
            }

            if (option) {
                // An option whose currency differs from that of its generic ultimate underlying
                // counts as cross-currency and is excluded; for example, an option quoted in EUR
                // on a USD underlying.
                final boolean crossccuOpt = !contractParameter.getCurrency()
                        .equals(contractParameter.getGenericUltimateUnderlying().getCurrency());
                if (crossccuOpt) {
                    orDefault(excluded2, excluded).put(conId, "Not supported Asset type: cross currency options");
                    continue;
                }
            }

            boolean derivative = bpiat.isDerivative();

            if (derivative) {
                Contract.AssetType genUnderAssetType = contractParameter.getGenericUltimateUnderlying().getAssetType();

                // The generic ultimate underlying of a derivative must itself be a non-derivative,
                // otherwise the contract hierarchy in the request is rejected.
                if (genUnderAssetType.isDerivative()) {
                    orDefault(excluded2, excluded).put(conId, "Invalid contract hierarchy in request! "
                            + contractParameter.getLabel() + " gen.underlying: "
                            + contractParameter.getGenericUltimateUnderlying().getLabel());
                    continue;
                }
            }

            // The pscan-dependent checks run only in the passes started from aggregate, where both
            // the pscan map and excluded2 are supplied.
            if (pscans != null && excluded2 != null) {
                // a missing pscan is only reported
                if (!pscans.containsKey(conId)) {
                    // No continue here: the reason is recorded, but the position is still added
                    // unless a later check overwrites this reason and skips it.
                    excluded2.put(conId, "Missing pscan");
                }

                if (derivative) {
                    ContractID underlyingConid = contractParameter.getUnderlyingConid();
                    ContractParameterIf underlyingParam = request.getContractParam(underlyingConid);

                    if (underlyingParam == null) {
                        excluded2.put(conId, "Missing underlying ContractParameter for position");
                        continue;
                    }

                    // Exclusion needs both of the last two conditions: the underlying's source
                    // price is not a valid positive number while the underlying is outside the
                    // invalid-price category, and the position is not the selected underlying. For
                    // example, an underlying priced 0 outside that category excludes the position,
                    // while an underlying in the category passes whatever its price.
                    boolean ucpNoPrice = request.isPriceInvalidCategory(underlyingConid);
                    boolean noUcpPrice = !ucpNoPrice
                            && !PricescanTools.isNonNegativeNonZeroValid(contractSource.getPrice(underlyingConid, null));
                    boolean noFutPrice = noUcpPrice && !conId.equals(request.getSelectedUnderlyingConid());

                    if (noFutPrice) {
                        excluded2.put(conId, "Missing valid underlying price: " + underlyingConid);
                        continue;
                    }

                    // fop underlying shall have pscan
                    if (underlyingParam.getAssetType() == Contract.AssetType.FUT
                            && !pscans.containsKey(underlyingConid)) {
                        excluded2.put(conId, "Missing underscan for fop: " + underlyingParam);
                        continue;
                    }

                    // check price of position
                    if (!PricescanTools.isValid(contractSource.getPrice(conId, null))) {
                        // The reason reports the position's own price from the request, while the
                        // check above reads the price from the contract source.
                        excluded2.put(conId, "Invalid price: " + bpi.getPrice());
                        continue;
                    }
                } else if (!PricescanTools.isNonNegativeNonZeroValid(contractSource.getPrice(conId, "NONZERO"))) {
                    excluded2.put(conId, "Invalid price: " + bpi.getPrice());
                    continue;
                }

                ContractID selectedUnderlying = request.getSelectedUnderlyingConid();

                // Without a selected underlying, each position needs a base currency, a non-empty
                // currency of its own and, when the two differ, a valid conversion rate for its
                // currency.
                if (selectedUnderlying == null || ContractID.INVALID_CONID.equals(selectedUnderlying)) {
                    final Currency baseCurrency = request.getBaseCurrency();

                    if (baseCurrency == null) {
                        excluded2.put(conId, "Missing base currency!");
                        continue;
                    }

                    final Currency posCurrency = contractParameter.getCurrency();

                    if (posCurrency == null || posCurrency.toString().length() == 0) {
                        excluded2.put(conId, "Missing currency for position");
                        continue;
                    }

                    // clear curr conversion rate
                    if (!baseCurrency.equals(posCurrency)
                            && !PricescanTools.isValidRaw(request.getConversionRate(posCurrency))) {
                        excluded2.put(conId, "Missing valid conversion rate for " + posCurrency);
                        continue;
                    }
                }

                // beta weighted
                if (request.isBetaWeighted()) {
                    // For beta weighting, the beta of the generic ultimate underlying against the
                    // reference contract must be valid and non-zero.
                    final double beta = contractParameter.getGenericUltimateUnderlying()
                            .getBeta(request.getReferenceContractId());

                    if (!PricescanTools.isValidRaw(beta) || beta == 0.0) {
                        excluded2.put(conId,
                                "Inavlid beta! beta(" + contractParameter.getGenericUltimateUnderlying().getConid()
                                + ";" + request.getReferenceContractId() + ") = " + beta);
                        continue;
                    }
                }

                // With DEBUG on, the loop below reassigns contractParameter to each underlying in
                // turn until one has no underlying conid, so the generic ultimate underlying check
                // that follows reads the last parameter in that chain instead of the position's
                // own.
                if (DEBUG && derivative) {
                    System.out.println("> + " + contractParameter.getLabel() + " " + contractParameter.getConid() + " <-- "
                            + contractParameter.getGenericUltimateUnderlying().getConid() //
                            + "/" + contractParameter.getGenericUltimateUnderlying().getLabel());

                    ContractID tmpUnderId = null;

                    // walks down the underlying chain
                    while ((tmpUnderId = contractParameter.getUnderlyingConid()) != null) {
                        contractParameter = request.getContractParam(tmpUnderId);

                        System.out.println("> \t * " + contractParameter.getAssetType() + " "
                                + contractParameter.getConid() + "/" + contractParameter.getLabel() + " <-- "
                                + contractParameter.getGenericUltimateUnderlying().getConid() //
                                + "/" + contractParameter.getGenericUltimateUnderlying().getLabel());
                    }
                }

                // the generic ultimate underlying has to resolve to a valid contract
                ContractID genericUltimateUnderId = contractParameter.getGenericUltimateUnderlying()
                        .getGenericUltimateUnderlying().getConid();

                // The check reads the generic ultimate underlying of the generic ultimate
                // underlying; a conid number of 0 excludes the position.
                if (genericUltimateUnderId.getConid() == 0) {
                    excluded2.put(conId, "Invalid generic ultimate underlying contract hierarchy!");
                    continue;
                }
            }

            // okay we can proceed!
            result.addPosition(new Position(bpi, logId, contractSource));
        }

        // The result may be empty; aggregate checks for that case and skips aggregation.
        return result;

    }

    /**
     * Always returns a control. With no positions, the task moves to Failed at once, the response
     * gets onRequestCanceled and nothing is queued.
     */
    PricescanControlIf start(TaskRunner taskRunner) {

        PricescanControl control = new PricescanControl(this);

        LogWriter.Info(this, "Start pscan aggregation", requestId);

        if (request.getPositions().isEmpty()) {
            LogWriter.Warn(this, "Request doesn't contain any positions!");
            state.set(RequestState.Failed);
            response.onRequestCanceled(request);
            return control;
        }

        // The start job is handed to the runner before the collection job.
        scheduleStart(taskRunner);

        launch(taskRunner);

        return control;
    }

    private void scheduleStart(TaskRunner taskRunner) {
        taskRunner.execute(new StartAggregation(this));
    }

    /**
     * The collector receives the shared pscan maps, excluded, the state and the domain spec, and
     * onCollected as its callback.
     */
    private void launch(TaskRunner taskRunner) {
        // start collection
        PricescanCollector collector = new PricescanCollector(requestId, request, hierarchy, pscanSets, modelIvPscanSets,
                excluded, taskRunner, this::onCollected, state, domainRangeSpec);
        taskRunner.execute(new CollectionCallback(this, collector));
    }

    /**
     * Runs only if the state is still PscanCollection. It rebuilds the hierarchies against the
     * collected pscans, aggregates values and greeks, and delivers a result only if no cancel
     * intervenes.
     */
    private void aggregate(PricescanCollector collector) {

        // set the state to Aggregation 
        if (!state.compareAndSet(RequestState.PscanCollection, RequestState.Aggregation)) {
            // we have been probably canceled in the meantime!
            return;
        }

        // capture cpu timing

        long[] beforeAgg = captureThreadTimes();
        // Times are relative to startTimes: wall clock in milliseconds, and CPU nanoseconds
        // divided by 1_000_000, so 250_000_000 ns of CPU time is logged as 250 ms.
        LogWriter.Info(this, requestId, "Doing pricescan aggregations...",
                "ellapsed real time: " + (beforeAgg[0] - startTimes[0]) + " ms",
                "cpu time: " + (beforeAgg[1] - startTimes[1]) / 1_000_000L + " ms");

        // create hierarchy for pscan aggregation (with model pscans in case of modelIv is used)
        Map<ContractID, String> tmpExcl2 = Maps.newHashMap(request.getPositions().size() + 1);
        // Second pass over pscanSets: first-pass reasons are carried over into tmpExcl2 and new
        // pscan-based reasons are added there, while excluded itself is left unchanged.
        PositionHierarchy<Position> unscaledHierarchy = buildHierarchy(request, priceSource, requestId, excluded, tmpExcl2,
                pscanSets);

        // With model IV, the greeks get a third pass over modelIvPscanSets that writes into the
        // same tmpExcl2, so for a conid rejected in both passes the later reason remains.
        PositionHierarchy<Position> hierarchy = modelIvUsed ? buildHierarchy(request, greekPriceSource, requestId,
                excluded, tmpExcl2, modelIvPscanSets) : unscaledHierarchy;

        // check again for excluded positions while aggregating pscans!
        if (!tmpExcl2.isEmpty()) {
            LogWriter.Info(this, requestId, "Excluded positions", tmpExcl2.keySet());
        }

        // Values always aggregate from the unscaled hierarchy and priceSource; greeks use
        // scaledAggregator, which is the same object unless modelIvUsed.
        ScanAggregator unscaledAggregator = new ScanAggregator(requestId, unscaledHierarchy, request, priceSource,
                domainRangeSpec);

        ScanAggregator scaledAggregator = //
                modelIvUsed //
                        ? new ScanAggregator(requestId, hierarchy, request, greekPriceSource, domainRangeSpec)//
                        : unscaledAggregator;

        // A null selection becomes INVALID_CONID, which leads to aggregation without an
        // underlying.
        final ContractID selectedUnderlying = selectedUnderlying(request);

        TheoreticalPriceSet aggrTPS = null;

        // The negation of the request's contract-multiplier flag, passed into every greek
        // aggregation.
        final boolean excludeCsh = !request.isContractMultiplierExcludedInGreekAggregations();

        Map<PriceScanType, PriceScan> aggrGreeks = new HashMap<>();

        // hierarchy may be empty if all positions are excluded
        if (!unscaledHierarchy.isEmpty()) {
            if (!ContractID.INVALID_CONID.equals(selectedUnderlying)) {
                aggrTPS = aggregateWithUnderlying(unscaledAggregator, scaledAggregator, selectedUnderlying,
                        excludeCsh, aggrGreeks);
                // After a cancel the aggregation helpers return null, and that value is dropped by
                // returning here.
                if (isCanceled()) {
                    return;
                }
            } else {
                aggrTPS = aggregateWithoutUnderlying(unscaledAggregator, scaledAggregator,
                        excludeCsh, aggrGreeks);
                if (isCanceled()) {
                    return;
                }
            }
        } else {
            LogWriter.Warn(this, requestId, "All positions are excluded!");
        }

        scaleGreeks(aggrGreeks);

        if (isCanceled()) {
            return;
        }

        // Built once, so the delivered result and the debug dump carry the same description.
        String descr = describeRequest(request, requestId, selectedUnderlying, modelIvUsed);

        if (DEBUG) {
            ContractID refConid = request.isBetaWeighted() ? request.getReferenceContractId() : null;

            debugDump(descr, selectedUnderlying, refConid, aggrTPS, aggrGreeks, pscanSets, modelIvPscanSets, excluded,
                    tmpExcl2, request);
        }

        long[] afterAgg = captureThreadTimes();

        // This last compareAndSet ensures that a cancel arriving during aggregation suppresses the
        // response.
        if (!state.compareAndSet(RequestState.Aggregation, RequestState.Done)) {
            // we have been probably canceled in the meantime!
            LogWriter.Info(this, requestId, "already cancelled or failed!");
            return;
        }

        LogWriter.Info(this, requestId, "Pricescan Aggregation is done!",
                "ellapsed real time: " + (afterAgg[0] - startTimes[0]) + " ms",
                "cpu time: " + (afterAgg[1] - startTimes[1]) / 1_000_000L + " ms");

        // excluded is passed as an unmodifiable view, and the reference contract is included only
        // for beta-weighted requests.
        response.onAggregatedPricescanReady(request, new AggregatedPriceScan(Collections.unmodifiableMap(excluded),
                aggrTPS, aggrGreeks, pscanSets, modelIvPscanSets, tmpExcl2, request.isBetaWeighted()
                        ? request.getReferenceContractId() : null, descr, selectedUnderlying,
                request.getCommonGreekMultiplier(), collector.getCollectionInfo()));
    }

    /**
     * Divides each aggregated greek scan by the common greek multiplier when it is valid and above
     * 1: a multiplier of 100 gives a scale of 0.01, while 1, 0.5 or an invalid value leave the
     * scans unscaled. The loop stops early on cancel.
     */
    private void scaleGreeks(Map<PriceScanType, PriceScan> unscaledGreeks) {
        final double scaleLimit = 1d;
        final double greekMultiplier = request.getCommonGreekMultiplier();

        if (!PricescanTools.isValidRaw(greekMultiplier) || !(greekMultiplier > scaleLimit)) {
            return;
        }

        LogWriter.Info(this, requestId, "common greek multiplier", greekMultiplier);

        final double scale = scaleLimit / greekMultiplier;
        for (PriceScan ps : unscaledGreeks.values()) {
            PriceScan.scale(scale, ps);

            if (isCanceled()) {
                return;
            }
        }
    }

    /**
     * Aggregates the TPS and then the five greeks around the selected underlying, each step in its
     * own try, so one failure only leaves that entry out. A failed TPS leaves null plus an
     * INVALID_CONID reason in excluded. A cancel between steps returns null, and aggregate then
     * stops.
     */
    private TheoreticalPriceSet aggregateWithUnderlying(ScanAggregator unscaledAggregator, ScanAggregator scaledAggregator,
            ContractID selectedUnderlying, boolean excludeContractMultiplierWhileAggregationGreeks,
            Map<PriceScanType, PriceScan> aggrGreeks) {
        TheoreticalPriceSet aggrTPS = null;
        try {
            aggrTPS = unscaledAggregator.aggregateTps(selectedUnderlying);
        } catch (Exception e) {
            LogWriter.Warn(this, "Can't read underlying family tps", e);
            excluded.put(ContractID.INVALID_CONID, "Unexpected error: " + e.getLocalizedMessage());
        }

        if (isCanceled()) {
            return null;
        }

        // delta
        try {
            PriceScan scan = scaledAggregator.aggregateGreek(selectedUnderlying, PriceScanType.PS_TYPE_DELTA,
                    excludeContractMultiplierWhileAggregationGreeks);
            aggrGreeks.put(PriceScanType.PS_TYPE_DELTA, scan);
        } catch (Exception e) {
            LogWriter.Warn(this, "Can't aggregate delta scan", e);
        }

        if (isCanceled()) {
            return null;
        }

        // gamma
        try {
            aggrGreeks.put(PriceScanType.PS_TYPE_GAMMA, scaledAggregator.aggregateGreek(selectedUnderlying,
                    PriceScanType.PS_TYPE_GAMMA, excludeContractMultiplierWhileAggregationGreeks));
        } catch (Exception e) {
            LogWriter.Warn(this, "Can't aggregate gamma scan", e);
        }

        if (isCanceled()) {
            return null;
        }

        // vega
        try {
            aggrGreeks.put(PriceScanType.PS_TYPE_VEGA, scaledAggregator.aggregateGreek(selectedUnderlying,
                    PriceScanType.PS_TYPE_VEGA, excludeContractMultiplierWhileAggregationGreeks));
        } catch (Exception e) {
            LogWriter.Warn(this, "Can't aggregate vega scan", e);
        }

        if (isCanceled()) {
            return null;
        }

        // theta
        try {
            aggrGreeks.put(PriceScanType.PS_TYPE_THETA, scaledAggregator.aggregateGreek(selectedUnderlying,
                    PriceScanType.PS_TYPE_THETA, excludeContractMultiplierWhileAggregationGreeks));
        } catch (Exception e) {
            LogWriter.Warn(this, "Can't aggregate theta scan", e);
        }

        if (isCanceled()) {
            return null;
        }

        // rho
        try {
            aggrGreeks.put(PriceScanType.PS_TYPE_RHO, scaledAggregator.aggregateGreek(selectedUnderlying,
                    PriceScanType.PS_TYPE_RHO, excludeContractMultiplierWhileAggregationGreeks));
        } catch (Exception e) {
            LogWriter.Warn(this, "Can't aggregate rho scan", e);
        }

        return aggrTPS;
    }

    /**
     * Same sequence without a selected underlying. For the TPS, only the three TPSAggregation
     * exceptions are caught, each leaving null and a reason under INVALID_CONID; any other
     * exception leaves aggregate and is logged by onCollected, so no result is delivered.
     */
    private TheoreticalPriceSet aggregateWithoutUnderlying(ScanAggregator unscaledAggregator, ScanAggregator scaledAggregator,
            boolean excludeContractMultiplierWhileAggregationGreeks, Map<PriceScanType, PriceScan> aggrGreeks) {
        TheoreticalPriceSet aggrTPS = null;
        try {
            aggrTPS = unscaledAggregator.aggregateTps();
        } catch (NotOverlappingException nue) {
            LogWriter.Warn(this, requestId, nue);
            excluded.put(ContractID.INVALID_CONID, "Inconsistent underlying ranges: " + nue.getLocalizedMessage());

        } catch (MissingConversionRateException mcrt) {
            LogWriter.Warn(this, requestId, mcrt);
            excluded.put(ContractID.INVALID_CONID, "Missing conversion rate: " + mcrt.getLocalizedMessage());
        } catch (InvalidTPSException ite) {
            LogWriter.Warn(this, requestId, ite);
            excluded.put(ContractID.INVALID_CONID, "Invalid TPS: " + ite.getLocalizedMessage());
        }

        if (isCanceled()) {
            return null;
        }

        // delta
        try {
            aggrGreeks.put(PriceScanType.PS_TYPE_DELTA, scaledAggregator.aggregateGreek(PriceScanType.PS_TYPE_DELTA,
                    excludeContractMultiplierWhileAggregationGreeks));
        } catch (Exception e) {
            LogWriter.Warn(this, "Can't aggregate delta scan", e);
        }

        if (isCanceled()) {
            return null;
        }

        // gamma
        try {
            aggrGreeks.put(PriceScanType.PS_TYPE_GAMMA, scaledAggregator.aggregateGreek(PriceScanType.PS_TYPE_GAMMA,
                    excludeContractMultiplierWhileAggregationGreeks));
        } catch (Exception e) {
            LogWriter.Warn(this, "Can't aggregate gamma scan", e);
        }

        if (isCanceled()) {
            return null;
        }

        // vega
        try {
            aggrGreeks.put(PriceScanType.PS_TYPE_VEGA, scaledAggregator.aggregateGreek(PriceScanType.PS_TYPE_VEGA,
                    excludeContractMultiplierWhileAggregationGreeks));
        } catch (Exception e) {
            LogWriter.Warn(this, "Can't aggregate vega scan", e);
        }

        if (isCanceled()) {
            return null;
        }

        // theta
        try {
            aggrGreeks.put(PriceScanType.PS_TYPE_THETA, scaledAggregator.aggregateGreek(PriceScanType.PS_TYPE_THETA,
                    excludeContractMultiplierWhileAggregationGreeks));
        } catch (Exception e) {
            LogWriter.Warn(this, "Can't aggregate theta scan", e);
        }

        if (isCanceled()) {
            return null;
        }

        // rho
        try {
            aggrGreeks.put(PriceScanType.PS_TYPE_RHO, scaledAggregator.aggregateGreek(PriceScanType.PS_TYPE_RHO,
                    excludeContractMultiplierWhileAggregationGreeks));
        } catch (Exception e) {
            LogWriter.Warn(this, "Can't aggregate rho scan", e);
        }

        return aggrTPS;
    }

    /**
     * Builds the one-line summary used in the result and in the debug dump. A request without base
     * date, equally weighted, with half domain range [0.1, 0.2] and no volatility variation gives
     * '@ --[RequestId PscanSrv-0@]---(invertedIv)--[NOW]--(EW / [0.1, 0.2]/
     * variableVol=false)------------< Selected Underlying: ' followed by the underlying, its price
     * when its conid number is positive, and '>--'. selectedUnderlying must not be null.
     */
    private static String describeRequest(AggregatedPricescanRequestIf request, String requestId,
            final ContractID selectedUnderlying, boolean modelIvUsed) {

        StringBuilder sb = new StringBuilder();

        sb.append("@ ") // open prefix
        .append("--[RequestId ") //
        .append(requestId) //
        .append("]---(") //
        .append(modelIvUsed ? "modelIv" : "invertedIv") //
        .append(")--[") //
        .append(request.getBaseDate() == null ? "NOW" : request.getBaseDate().toYYYYMMDD())
        .append("]--(") //
        .append(request.isBetaWeighted() ? "BW / " : "EW / ")//
        .append(request.getExpectedHalfDomainRange() == null ? //
                (request.getExpectedDomainRangeChange() + "/" + request.getHalfGridCount()) //
                : Arrays.toString(request.getExpectedHalfDomainRange())) //
        .append('/')//
        .append(" variableVol=")//
        .append(request.isVolatilityVariaitionRequested())//
        .append(")------------")// postfix
        .append("< Selected Underlying: ")//
        .append(selectedUnderlying)
        .append(selectedUnderlying.getConid() > 0 ? " / price: " + request.getPrice(selectedUnderlying) : "")
        .append(">--");

        return sb.toString();
    }

    /**
     * Prints the description, each position with its underlying price, optional beta and raw
     * pscans, the exclusion reasons and the aggregated scans to standard output; any exception is
     * caught and printed, so a failing dump never reaches aggregate.
     */
    private static void debugDump(String descr, ContractID selectedUnderlying, ContractID beta, TheoreticalPriceSet tps,
            Map<PriceScanType, PriceScan> greeks, Map<ContractID, TheoreticalPriceSet> psrcsValue,
            Map<ContractID, TheoreticalPriceSet> psrcsGreeks, Map<ContractID, String> excluded,
            Map<ContractID, String> excluded2, AggregatedPricescanRequestIf request) {

        try {
            System.out.println(descr);

            // beta & underlying
            if (beta != null) {
                System.out.println("@ --> Reference contract for beta weighted aggregation: " + beta);

                // no underlying selected in case of BW
                if (!ContractID.INVALID_CONID.equals(selectedUnderlying)) {
                    System.out.println("@ WARN! Underlying selected besides the reference contract selection... ");
                }
            }

            // positions
            if (request == null) {
                System.out.println("@  ! Missing request!");
            }

            // Betas are printed only when a reference contract was passed and the request is beta
            // weighted.
            boolean beW = beta != null && request != null && request.isBetaWeighted();

            if (request != null) {
                for (BasicPositionIf p : request.getPositions()) {
                    ContractID pConId = p.getConid();
                    System.out.println("@ * " + p.getPositionSize() + " " + pConId + "[" + p.toString() + "]");

                    boolean derivative = p.getAssetType().isDerivative();

                    // A non-derivative is listed as its own underlying.
                    ContractID underid = derivative ? request.getContractParam(p.getConid()).getUnderlyingConid() : pConId;

                    System.out.print("@ \t underid: " + underid + " under price: " + request.getPrice(underid)
                            + (request.isPriceInvalidCategory(underid) ? "/ noPriceCategory;" : ";"));

                    if (beW) {

                        ContractParameterIf contractParam = request.getContractParam(p.getGenericUltimateUnderid());

                        double beta1 = contractParam.getBeta(beta);

                        System.out.print(" | beta = " + beta1);
                    }

                    System.out.println();

                    TheoreticalPriceSet pTps = psrcsValue.get(pConId);
                    // Greeks are printed alongside the value scans only when they come from the
                    // same pscans, that is, when model IV is not used.
                    debugSet(pTps, true, !request.isModelIvUsedInGreekCalculations());

                    if (request.isModelIvUsedInGreekCalculations()) {
                        System.out.println("@ \t ---- greeks:");
                        debugSet(psrcsGreeks.get(pConId), false, true);
                    }

                    // excluded2 is checked first, so a conid present in both maps is shown once,
                    // as EXCLUDED.
                    if (excluded2.containsKey(pConId)) {
                        System.out.println("@ \tEXCLUDED: " + excluded2.get(pConId));
                    } else if (excluded.containsKey(pConId)) {
                        System.out.println("@ \tREJECTED: " + excluded.get(pConId));
                    }
                }
            } else {
                // Without a request, only the raw pscan maps are dumped.
                debugPscans(psrcsValue, "value");
                debugPscans(psrcsGreeks, "greeks");
            }

            boolean skipExcluded = excluded2 == null || excluded2.isEmpty();
            if (!skipExcluded) {
                System.out.println("@ ---{excluded positions}-----------------------------");
                for (Map.Entry<ContractID, String> e : excluded2.entrySet()) {
                    System.out.println("@ \t - " + e.getKey() + ": " + e.getValue());
                }
            }
            skipExcluded = excluded == null || excluded.isEmpty();

            if (!skipExcluded) {
                System.out.println("@ ---{rejected pscans}-----------------------------");
                for (Map.Entry<ContractID, String> e : excluded.entrySet()) {
                    // Conids already listed among the excluded positions are not repeated among
                    // the rejected pscans.
                    if (excluded2 == null || !excluded2.containsKey(e.getKey())) {
                        System.out.println("@ \t - " + e.getKey() + ": " + e.getValue());
                    }
                }
            }

            // aggregated
            if (tps != null) {
                // Rho is aggregated but not printed in this section.
                System.out.println("@ ---(" + tps.undDomainType() + ")-----------------------------");
                System.out.println("@ p&l  " + tps.getPriceScan(PriceScanType.PS_TYPE_PS));
                System.out.println("@ delta" + greeks.get(PriceScanType.PS_TYPE_DELTA));
                System.out.println("@ gamma" + greeks.get(PriceScanType.PS_TYPE_GAMMA));
                System.out.println("@ vega" + greeks.get(PriceScanType.PS_TYPE_VEGA));
            } else {
                System.out.println("@ ---{missing aggregation}-----------------------------");
            }

            System.out.println("@ ==========================================================");

        } catch (Exception e) {
            System.out.println("> Can't debug request, unexpected error occured...");
            e.printStackTrace();
        }

    }

    /**
     * Prints nothing for a null or empty map; otherwise prints a header line per pscan with conid,
     * underlying, timestamp, derivative flag and domain type, followed by its scans.
     */
    private static void debugPscans(Map<ContractID, TheoreticalPriceSet> psrcs, String type) {
        if (psrcs == null) {
            return;
        }

        if (!psrcs.isEmpty()) {
            System.out.println("@ ---{pscans|" + type + "}-----------------------------");

            for (Map.Entry<ContractID, TheoreticalPriceSet> e : psrcs.entrySet()) {
                ContractID conid = e.getKey();
                TheoreticalPriceSet tps = e.getValue();
                System.out.println("@ * " + conid + " / " + tps.getUnderlyingConid() + " / " + tps.getTimeStamp() + " / "
                        + tps.isDerivativeTPS() + " / " + tps.undDomainType());

                debugSet(tps, true, true);
            }
        }
    }

    /**
     * values selects the P&L scan and greeks selects the delta, gamma, theta and vega scans; the
     * price grid and applied IV scans print when either flag is set. Rho is never printed here,
     * and a null set prints nothing.
     */
    public static void debugSet(TheoreticalPriceSet tps, boolean values, boolean greeks) {
        if (tps != null) {
            if (values) {
                debugScan("@ \tvalue", tps.getPriceScan(PriceScanType.PS_TYPE_PS));
            }

            if (values || greeks) {
                debugScan("@ \tpriceGrid", tps.getPriceScan(PriceScanType.PS_TYPE_PRICE_GRID));
                debugScan("@ \tappliedIV", tps.getPriceScan(PriceScanType.PS_TYPE_APPLIED_IV));
            }

            if (greeks) {
                debugScan("@ \tdelta", tps.getPriceScan(PriceScanType.PS_TYPE_DELTA));
                debugScan("@ \tgamma", tps.getPriceScan(PriceScanType.PS_TYPE_GAMMA));
                debugScan("@ \ttheta", tps.getPriceScan(PriceScanType.PS_TYPE_THETA));
                debugScan("@ \tvega", tps.getPriceScan(PriceScanType.PS_TYPE_VEGA));
            }

        }

    }

    /**
     * Prints 'm[midX;midY]' before the scan, or 'm[]' for an empty scan; a null scan prints
     * nothing.
     */
    private static void debugScan(String label, PriceScan ps) {
        if (ps != null) {
            String b = "m[";

            if (!ps.isEmpty()) {
                b += ps.getMidX() + ";" + ps.getMidY();
            }

            b += "]";

            System.out.println(label + " " + b + " " + ps);
        }
    }

    /**
     * Only Canceled counts here; the final compareAndSet in aggregate handles the other states.
     */
    private boolean isCanceled() {
        return state.get() == RequestState.Canceled;
    }

    /**
     * A null asset type counts as fixed-income-like, so buildHierarchy rejects it before calling
     * anything on it; IOPT is grouped with fixed income.
     */
    private static boolean isFixedIncomeLike(Contract.AssetType at) {
        if (at == null) {
            return true;
        }

        return at.isFixedIncome() || Contract.AssetType.IOPT.equals(at);
    }

    /**
     * Never returns null, so describeRequest and the INVALID_CONID comparisons in aggregate always
     * get a value.
     */
    private static ContractID selectedUnderlying(AggregatedPricescanRequestIf request) {
        ContractID result = request.getSelectedUnderlyingConid();

        result = result == null ? ContractID.INVALID_CONID : result;

        return result;
    }

    /**
     * Returns {wall-clock ms, current-thread CPU ns}; the CPU part is 0 where the JVM doesn't
     * support thread CPU time.
     */
    private static long[] captureThreadTimes() {
        long timeStamp = System.currentTimeMillis();

        ThreadMXBean ltimeBean = ManagementFactory.getThreadMXBean();
        long theCpuTime = !ltimeBean.isCurrentThreadCpuTimeSupported() ? 0L //
                : ltimeBean.getCurrentThreadCpuTime();

        return new long[]{timeStamp, theCpuTime};
    }

    /**
     * Lets buildHierarchy write to excluded2 in the later passes and fall back to excluded in the
     * first pass.
     */
    private static Map<ContractID, String> orDefault(Map<ContractID, String> map, Map<ContractID, String> defaul) {
        return map == null ? defaul : map;
    }

    /**
     * Collector callback: a cancel stops aggregation before it starts, and any exception from
     * aggregate is logged here and not rethrown, leaving the state wherever aggregate left it.
     */
    private void onCollected(PricescanCollector collector) {
        try {

            if (isCanceled()) {
                return;
            }

            aggregate(collector);

        } catch (Exception e) {
            LogWriter.Error(this, requestId, e);
        }
    }

    // accessors used by the helper classes of the task

    static String getRequestId(PricescanAggregationTask task) {
        return task.requestId;
    }

    static AtomicReference<RequestState> getState(PricescanAggregationTask task) {
        return task.state;
    }

    static AggregatedPricescanRequestIf getRequest(PricescanAggregationTask task) {
        return task.request;
    }

    static AggregatedPricescanResponseIf getResponse(PricescanAggregationTask task) {
        return task.response;
    }

    /**
     * Stores the array that aggregate reads as its timing baseline and returns that same array.
     */
    static long[] setStartTimes(PricescanAggregationTask task, long[] startTimes) {
        task.startTimes = startTimes;
        return startTimes;
    }

    static long[] currentThreadTimes() {
        return captureThreadTimes();
    }

    /**
     * Takes raw Map parameters and passes them to debugDump unchecked, so callers must supply maps
     * keyed by ContractID with the value types debugDump reads.
     */
    static void debugDumpRequest(String descr, ContractID selectedUnderlying, ContractID beta, TheoreticalPriceSet tps,
            Map greeks, Map psrcsValue, Map psrcsGreeks, Map excluded, Map excluded2,
            AggregatedPricescanRequestIf request) {
        debugDump(descr, selectedUnderlying, beta, tps, greeks, psrcsValue, psrcsGreeks, excluded, excluded2, request);
    }

}
