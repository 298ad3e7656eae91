/*
 * Collects option exercise orders and holds them back until the data each one needs has arrived,
 * then turns them into rows in a single pass. Two collections track what is still awaited:
 * liquid-hours callbacks in instructionsPending, and contract keys or conids in
 * subscribedContractIds. Removals from both are posted through Log.invokeLater, and those tasks
 * call back through the static accessors at the bottom. processInstructions runs only once
 * onComplete is set and both collections are empty, unless it is forced. The loading flag lets it
 * add rows at most once.
 */
package feature.optionexercise.data;

import feature.optionexercise.OptionExerciseContent;

import torlerel.NextDividend;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import jclient.Contract;
import jclient.MomentaryObserver;
import jclient.ContractValidator;
import jclient.Instrument2;
import jclient.MomentaryRequest;
import jclient.OpenOrder;
import jclient.record.KeepAlivePreference;

import jutils.CalendarWrapper;
import jutils.Log;
import jutils.OrderedSet;

import feature.lh.LiquidHours;
import feature.lh.LiquidHoursCallback;
import feature.lh.LiquidHoursRegistry;
import feature.optionexercise.instruction.OptionExerciseOrder;
import feature.optionexercise.suggestion.ExerciseSuggestion;

import twslaunch.jutils.thread.ActivityTimer;

class PendingExerciseLoader {
	/**
	 * Set once in the constructor, unlike the package's other accessors which go through static
	 * helpers.
	 */
	final ExerciseManager manager;
	private final List<LiquidHoursCallback> instructionsPending;
	private final Set<Integer> subscribedContractIds;
	private final boolean allowPartial;
	private final List<OptionExerciseOrder> instructions;
	private final OptionExerciseContent.FilterType filterType;
	private final CalendarWrapper minValue;
	private final CalendarWrapper maxValue;

	private Runnable onComplete;
	private final AtomicBoolean loading;

	PendingExerciseLoader(
		ExerciseManager manager,
		OptionExerciseContent.FilterType filterType,
		CalendarWrapper minValue,
		CalendarWrapper maxValue) {

		this.manager = manager;
		instructionsPending = new ArrayList<>();
		// A Set, so a second instruction on the same derivative key neither re-adds the key nor
		// attaches a second details listener.
		subscribedContractIds = new OrderedSet<>();
		// Read once per loader, so a settings change during loading does not alter rows already
		// being built.
		allowPartial = ExerciseManager.getSettings().isPartialExerciseAllowed();
		instructions = new ArrayList<>();
		loading = new AtomicBoolean();

		this.filterType = filterType;
		this.minValue = minValue;
		this.maxValue = maxValue;

		// The task is handed this loader and the manager; it is scheduled at construction, before
		// any instruction is added.
		ActivityTimer.schedule(5000, new PendingRowsTask(this, manager));
	}

	/**
	 * Both branches store the callback; only when nothing is awaited does it start processing at
	 * once. Otherwise the last removal is left to trigger it.
	 */
	void setOnComplete(final Runnable onComplete) {
        if (
            instructionsPending.isEmpty() &&
            subscribedContractIds.isEmpty()) {
                this.onComplete = onComplete;

				processInstructions(false);
		} else {
			this.onComplete = onComplete;
		}
	}

	/**
	 * Every instruction is kept for the final pass, whatever happens to its lookups below.
	 */
	void addInstruction(OptionExerciseOrder instruction) {
		instructions.add(instruction);

        Instrument2 ic = instruction.getContract();
        // Underlying data is fetched only when no portfolio is available yet; an order with a
        // portfolio skips straight to the liquid-hours step.
        if (findPortfolio(instruction) == null) {
            if (ic.isDerivative() && ContractValidator.hasUnderlying(ic.getSubscriptionKey())) {
                Instrument2 ul = instruction.getContract().getUnderlying();

                if (Instrument2.isUnresolved(ul)) {
                    // wait for the contract details before loading the underlying
                    int key = instruction.getContract().getSubscriptionKey();

                    // Set.add returns false for a key already present, so only the first
                    // instruction on that key subscribes to the details.
                    if (subscribedContractIds.add(key))
                        ic.getDetails().addListener(
                            new IndexedValueListener(this, key));
                } else if (NextDividend.isSupported(ul))
                    loadDividends(ul);
            } else
                Log.error("Unexpected non-derivative contract or no underlying:" + ic + "|" + ic.getSubscriptionKey());
        }

		// LiquidHours

        LiquidHoursRegistry lhr = ExerciseManager.getClient().getFeatures().getLiquidHoursRegistry();
        // A cached entry is assigned at once and adds nothing to instructionsPending, so it never
        // delays processing.
        LiquidHours lh = lhr.get(ic);

        if (lh == null) {
            LiquidHoursQueryCallback callback =
                new LiquidHoursQueryCallback(this, instruction, ic);
            // Added before request is called, so a callback that answers immediately still finds
            // itself in the list when its removal is posted.
            instructionsPending.add(callback);
            lhr.request(ic, callback);
        } else
            instruction.setLhEntry(lh);
	}

    /**
     * Removal is posted rather than done inline, keeping list changes on the thread
     * Log.invokeLater targets.
     */
    private void scheduleRemoveCallback(LiquidHoursCallback auto) {
        Log.invokeLater(new RemoveCallbackTask(this, auto));
    }


	private void loadDividends(final Instrument2 ul) {
        // When dividend data is already present, the underlying's conid is released straight away
        // without a request.
        if (NextDividend.hasDividendData(ul)) {
            postContractId(Integer.valueOf(ul.getConid()));

            return;
		}

        // A one-off dividends request; QuantityUpdateListener receives the loader and the
        // underlying to report back.
        new MomentaryRequest(
            ul.getRecord().withKeepAlive(KeepAlivePreference.AS_IS),
            MomentaryObserver.DataType.IB_DIVIDENDS,
            2000,
            new QuantityUpdateListener(this, ul),
            null
        );
	}

    private void postContractId(Integer value) {
        Log.invokeLater(new RemoveValueTask(this, value));
    }

    /**
     * The forced flag bypasses only the two waiting checks; a missing onComplete or an earlier run
     * still stops it.
     */
    private void processInstructions(boolean forced)  {
        if (!forced && !instructionsPending.isEmpty())
            return;

        if (!forced && !subscribedContractIds.isEmpty())
            return;

        // Checking onComplete first means a call made before setOnComplete leaves loading false,
        // so a later call can still run.
        if ((onComplete == null) ||
            !loading.compareAndSet(false, true))
            return;

		final SuggestionSource source =
            ExerciseManager.getContent(manager).getModel().getSuggestionSource();

		// Null when the model has no suggestion source; rows are then added with null settings.
		final ExerciseSuggestion settings = (source == null)
                ? null
                : source.getSuggestion();

        for(OptionExerciseOrder o : instructions)
            switch(filterType) {
				case ALL: {
                    ExerciseManager.addRow(
                        manager, o, settings, allowPartial);

                    break;
                }

				// Keeps only orders whose expiration lies between minValue and maxValue.
				case EXERCISE_DATE: {
                    if (!o.isExpirationInRange(minValue, maxValue))
                        break;

                    ExerciseManager.addRow(
                        manager, o, settings, allowPartial);

                    break;
                }

				// An order out of the date range still qualifies when its symbol is held in the
				// underlying's portfolio and the session's portfolio filter accepts it.
				case EXERCISE_DATE_OR_PORTFOLIO: {
					if (o.isExpirationInRange(minValue, maxValue)) {

						ExerciseManager.addRow(
                            manager,
							o,
							settings,
							allowPartial);

                        break;
					}

					Instrument2 ic = o.getContract();
                    NextDividend pv = findPortfolio(o);

					// Any missing piece drops the order: an empty portfolio, a blank symbol, no
					// positions, or a symbol not among them.
					if (NextDividend.isEmpty(pv) ||
                        !Log.isNotEmpty(ic.getSymbol()) ||
                        pv.getPositions() == null ||
                        !pv.contains(ic.getSymbol())) {

                        break;
					}

                    if (ExerciseManager.getSession()
							.getFeatures().getPortfolioFilter()
							.accepts(ic, pv)) {
                        ExerciseManager.addRow(
                            manager,
							o,
							settings,
							allowPartial);
					}

					break;
                }

				// An unknown filter adds no row for that order but still lets onComplete run after
				// the loop.
				default: {
                    Log.error("Unexpected filter:" + filterType);
                }
            }

        // Runs even when no row was added.
        onComplete.run();
	}

	/**
	 * Returns null for an unresolved, invalid or unsupported underlying, and for combinations,
	 * which have no single underlying portfolio.
	 */
	private NextDividend findPortfolio(OpenOrder order) {
		Instrument2 ic = order.getContract();
		Instrument2 ul = ic.getUnderlying();

        if (Instrument2.isUnresolved(ul))
            return null;

        if (Instrument2.isInvalid(ul))
			return null;

        if (!NextDividend.isSupported(ul))
            return null;

        return !ic.isCombination()
                ? ul.getDetails().getPortfolio()
                : null;
	}

    /**
     * The details of a derivative arrived: the dividends of its resolved underlying are loaded,
     * and its key no longer holds processing back.
     */
    private void contractReceived(Contract contract) {
        // The details listener delivers a plain Contract; the cast assumes it is the derivative
        // that was subscribed.
        Instrument2 ic = (Instrument2) contract;
        Instrument2 ul = ic.getUnderlying();
        if (NextDividend.isSupported(ul))
            loadDividends(ul);
        postContractId(Integer.valueOf(ic.getSubscriptionKey()));
    }

    /**
     * Package-level bridges that let the helper tasks and listeners reach this loader's private
     * state and methods.
     */
    static List<LiquidHoursCallback> getCallbacks(PendingExerciseLoader loader) {
        return loader.instructionsPending;
    }

    static Set<Integer> getSubscribedContractIds(PendingExerciseLoader loader) {
        return loader.subscribedContractIds;
    }

    static void invokeProcessInstructions(PendingExerciseLoader loader, boolean forced) {
        loader.processInstructions(forced);
    }

    static void invokePostContractId(PendingExerciseLoader loader, Integer value) {
        loader.postContractId(value);
    }

    static void invokeCallbackDone(PendingExerciseLoader loader, LiquidHoursCallback callback) {
        loader.scheduleRemoveCallback(callback);
    }

    static void invokeContractReceived(PendingExerciseLoader loader, Contract contract) {
        loader.contractReceived(contract);
    }
}
