/*
 * Runs a one-shot scan for a bot command. start checks that the command names at least one scan
 * type, location and instrument, then registers a parameter listener with the scan manager under a
 * task name, arms a timeout and asks for scan parameters. The first non-empty parameter response,
 * returned directly or forwarded later by the listener, builds one scanner content per scan type
 * and starts a filter stage subscription for each. Per-content criteria collect in scanStates
 * through the package accessors. Once there is one entry per scan type, or on an error or timeout,
 * a single outcome reaches the callback and everything is torn down.
 */
package feature.bot.statemachine;

import com.ib.jolt.util.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Collectors;

import feature.bot.statemachine.commands.ScanCommand;

import jclient.ClientApp;

import belvalio.ScannerContent;

import jutils.Log;
import jutils.thread.TimerRunnable;

import scanner.Instrument;
import scanner.InstrumentList;
import scanner.Location;
import scanner.ScanListener;
import scanner.ScanManager;
import scanner.ScanParameterProcessor;
import scanner.ScanParameterResponse;
import scanner.ScanType;
import scanner.ScannerListItem;
import scanner.ScannerMarketDataScope;
import scanner.ScannerSubscription;

import twslaunch.jutils.thread.ActivityTimer;
import twslaunch.trader.common.AccountSearchListener;

public class BotScanDataFetcher implements AccountSearchListener{
	private final ScanCommand	commands;
	private final ScanListener		listener							= new ScanParameterListener(this);
	/**
	 * Filled by other classes of the package through getScanStates; checkComplete treats the scan
	 * as finished when its size equals the number of requested scan types.
	 */
	private Map<ScannerContent, ScanCriteria>	scanStates						= new HashMap<ScannerContent, ScanCriteria>();
	private Consumer<ScanOutcome>					callback;
	private final String							taskName;
	private ScanParameterResponse								parameterResponse;
	/**
	 * Set by the first non-empty parameter response, so any later response, direct or forwarded,
	 * is ignored.
	 */
	private AtomicBoolean							parameterReceived				= new AtomicBoolean();
	private AtomicBoolean							destroyed						= new AtomicBoolean();
	private List<ScannerSubscription>							scanners						= new ArrayList<ScannerSubscription>();
	private ActivityTimer							timeoutTask;
	/**
	 * Guards deliver so the callback runs at most once, whether completion, a content error or the
	 * timeout triggers it.
	 */
	private AtomicBoolean							resultDelivered					= new AtomicBoolean();

public static ClientApp getApp() {
	return ClientApp.getInstance();
}

public static ScanManager getScanManager() {
	return getApp().getScannerModule().getScanManager();
}

public BotScanDataFetcher(ScanCommand commands) {
	this.commands = commands;
	// Appends the scan manager's next id to the name; the same name later registers the listener
	// in start and removes it in destroy.
	taskName = "BotScanDataFether" + getScanManager().nextId();
}

@Override
public void destroy() {
	// Marks the fetcher destroyed first, so a timeout firing during teardown returns without
	// delivering; then it unregisters the listener, stops every started subscription and cancels
	// the timer.
	destroyed.set(true);
	getScanManager().remove(taskName);
	for (ScannerSubscription scanner : scanners) {
		scanner.destroy();
	}
	if (timeoutTask != null) {
		timeoutTask.cancel();
	}
}

public void start(Consumer<ScanOutcome> callback, int timeoutSeconds) {
	// Rejects the command before anything is registered, so no listener or timer exists to clean
	// up on this early return, and the callback field stays unset.
	if (commands.getScanTypes().isEmpty() || commands.getLocations().isEmpty() || commands.getInstruments().isEmpty()) {
		callback.consume(new ScanOutcome("parameters do not have required scan type + location + instrument"));
		return;
	}
	this.callback = callback;
	getScanManager().put(taskName, listener);
	// The timer is armed before parameters are requested, so a request that never answers still
	// ends in a timed-out outcome.
	timeoutTask = TimerRunnable.createImmediate(timeoutSeconds, this::onTimeout);
	// The call may return the parameters at once; an empty response is ignored by
	// onScanParameters, and the registered listener can forward the real one later.
	ScanParameterResponse response = getScanManager().getScanParameters(listener.getContext(), null);
	onScanParameters(response);
}

private void onScanParameters(ScanParameterResponse resp) {
	if (ScanParameterResponse.isEmpty(resp)) {
		return;
	}
	if (!parameterReceived.compareAndSet(false, true)) {
		return;
	}
	this.parameterResponse = resp;
	// Without full access the response is narrowed by applyRestrictions before prepare runs on it.
	boolean aibBoolean = getApp().getFeatureSettings().isFullAccess();
	if (!aibBoolean) {
		ScanParameterProcessor.applyRestrictions(resp);
	}
	ScanParameterProcessor.prepare(resp);
	for (ScanType scanType : commands.getScanTypes()) {
		ScannerContent content;
		try {
			content = createScanContent(scanType, resp);
		}catch (ScanException se) {
			deliver(new ScanOutcome(se.getMessage()));
			// One failing scan type ends the loop; the error outcome has already been delivered,
			// and that delivery also destroys subscriptions started for earlier types.
			break;
		}
		ScannerSubscription scanner = new ScanFilterStage(this, content, content, resp);
		scanners.add(scanner);
		scanner.setContext(listener.getContext());
		scanner.start();
	}
	// Delivers here only if the subscriptions already filled scanStates while starting; otherwise
	// a later call to the static checkComplete must finish the scan.
	checkComplete();
}

private ScannerContent createScanContent(ScanType scanType, ScanParameterResponse resp) throws ScanException {
	ScannerContent scannerContent = new ScannerContent();
	// Maps the requested scan type to the server's definition by code across all market data
	// scopes; no match raises ScanException, which onScanParameters turns into an error outcome.
	ScanType scanTypeMapping = resp.getScanTypes(ScannerMarketDataScope.ALL).findByCode(scanType.getCode());
	if (scanTypeMapping == null) {
		throw new ScanException("unable to find scan type by " + scanType.getCode(), null);
	}
	scannerContent.setScanType(scanTypeMapping);
	List<Instrument> instruments = commands.getInstruments();
	if (instruments.size() == 1) {
		Instrument instrument = instruments.get(0);
		Instrument instrumenMapping = resp.getInstruments().findByType(instrument.getType());
		if (instrumenMapping == null) {
			throw new ScanException("unable to find instrument by " + instrument.getType(), null);
		}
		scannerContent.setInstrument(instrumenMapping);
	}else if (instruments.size() > 1) {
		// several instruments: look for a global instrument made of exactly these types
		boolean found = false;
		// Types are collected in a set, so a repeated type counts once: requesting types A, A and
		// B gives {A, B}.
		Set<String> instrumentTypes = new LinkedHashSet<String>();
		instruments.forEach(instr -> collectInstrumentKey(instrumentTypes, instr));
		InstrumentList globalInstruments = resp.getInstruments();
		for (ScannerListItem item : globalInstruments) {
			if ( ((Instrument)item).getComponents().isEmpty()) {
				continue;
			}
			Set<String> itemTypes = new LinkedHashSet<String>();
			((Instrument)item).getComponents().forEach(instr -> addInstrumentKey(itemTypes, instr));
			// Equal size plus containsAll means the two type sets are equal: components {B, A}
			// match a request for A and B, while {A, B, C} or {A} do not.
			if (itemTypes.containsAll(instrumentTypes) && itemTypes.size() == instrumentTypes.size()) {
				scannerContent.setInstrument((Instrument)item);
				found = true;
				break;
			}
		}
		if (!found) {
			throw new ScanException("unable to find global instrument by types " + instrumentTypes, null);
		}
	}else {
		throw new ScanException("no instrument defined", null);
	}
	if (scannerContent.getInstrument() == null) {
		return null;
	}
	// Location codes are joined with commas, so locations coded X and Y give "X,Y".
	String locationsString = commands.getLocations().stream()
		.map(BotScanDataFetcher::getLocationKey)
		.collect(Collectors.joining(","));
	scannerContent.setLocations(locationsString);
	int numberOfRows = commands.getOptions().getNumberOfRows();
	if (!Log.isValid(numberOfRows)) {
		// fall back to 10 rows
		numberOfRows = 10;
	}
	scannerContent.setFilter(commands.getFilter());
	scannerContent.setPersistent(false);
	scannerContent.setNumberOfRows(numberOfRows);
	scannerContent.setAutoRefresh(true);
	return scannerContent;
}

private void checkComplete() {
	// Complete only with one state per requested scan type: with two scan types, the first entry
	// returns here and the second delivers.
	if (commands.getScanTypes().size() != scanStates.size()) {
		return;
	}
	deliver(new ScanOutcome(scanStates.values()));
}

/**
 * Synchronized, and the flag also turns away a second caller, so completion and timeout paths on
 * different threads cannot both reach the callback; destroy runs right after the one delivery.
 */
synchronized private void deliver(ScanOutcome scanOutcome) {
	if (!resultDelivered.compareAndSet(false, true))
		return;
	callback.consume(scanOutcome);
	destroy();
}

private static String getLocationKey(Location location) {
	return location.getCode();
}

private static void addInstrumentKey(Set<String> set, Instrument i) {
	set.add(i.getType());
}

private static void collectInstrumentKey(Set<String> set, Instrument i) {
	set.add(i.getType());
}

private void onTimeout() {
	if (destroyed.get()) {
		return;
	}
	// The message tells which phase stalled: no parameters yet, or parameters received but states
	// for the scan types not all in.
	ScanOutcome scanOutcome = new ScanOutcome((parameterResponse == null) ? "Timeout waiting for scan parameters"
		: "Timeout waiting for scan results");
	scanOutcome.setTimedOut(true);
	deliver(scanOutcome);
}

/**
 * These package-level static accessors let other classes in the package, such as the parameter
 * listener, reach the fetcher's private state and methods.
 */
static void forwardParameters(BotScanDataFetcher fetcher, ScanParameterResponse resp) {
	fetcher.onScanParameters(resp);
}

static ScanParameterResponse getParameterResponse(BotScanDataFetcher fetcher) {
	return fetcher.parameterResponse;
}

static Map<ScannerContent, ScanCriteria> getScanStates(BotScanDataFetcher fetcher) {
	return fetcher.scanStates;
}

static void checkComplete(BotScanDataFetcher fetcher) {
	fetcher.checkComplete();
}

}
