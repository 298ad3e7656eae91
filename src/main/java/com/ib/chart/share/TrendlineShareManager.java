/*
 * Coordinates sharing of chart annotations and markers between charts and plots that use the same
 * share key. Plots and charts register through add/remove calls; throttled sync passes (at most
 * one per second) queue the share keys of shared charts, then update the most recently active plot
 * for each key and refresh its peers. Switching the global share mode checks for key collisions,
 * lets caller callbacks choose how to proceed, then copies or moves each settings' annotation and
 * marker lists and keyed share maps into the new mode and fires change events. Marker entries
 * under keys that no chart's default key matches are expired once enough recent ones pile up.
 */
package com.ib.chart.share;

import com.ib.chart.charting.plot.SharingPlot;
import com.ib.chart.charting.plot.ShareableChart;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.naming.NameNotFoundException;

import jclient.ClientApp;

import cybezo.settings.ShareableCharts;

import belvalio.chart.SharedAnnotationMap;
import belvalio.chart.SharedMarkerMap;
import belvalio.chart.TwsChartAnnotation;
import belvalio.chart.TwsChartMarker;
import belvalio.chart.TwsChartSettings;
import belvalio.chart.share.ShareKey;
import belvalio.chart.share.SharedBaseGraphMap;
import belvalio.chart.share.TrendlineShareMode;

import jutils.AccountNumberParser;
import jutils.CollectionUtils;
import jutils.CalendarWrapper;
import jutils.Log;
import jutils.pattern.functor.ContentColumn;
import jutils.pattern.Copies;
import jutils.pattern.Copyable;

import trader.common.factory.AccountSearchHandler;

import twslaunch.jutils.Subscription;

public class TrendlineShareManager implements AccountSearchHandler {
	private ClientApp getClient() { return ClientApp.instance(); }
	public SharedAnnotationMap getAnnotationMap() {
		return getClient().userSettings().sharedAnnotations(); }
	public SharedMarkerMap getMarkerMap() {
		return getClient().userSettings().sharedMarkers(); }

	private TrendlineShareMode getShareMode() {
		return ClientApp.instance().userSettings().chartSettings().preferences().trendlineShareMode(); }

	public static String SERVICE_NAME = "TrendlineShareManager";
	private static TrendlineShareManager instance = null;
	/**
	 * Lazily fetches the single instance from the client registry under SERVICE_NAME. If the
	 * lookup fails the error is logged and null is returned, and the field stays null, so the next
	 * call tries the lookup again.
	 */
	public synchronized static TrendlineShareManager getInstance() {
		if (instance == null) {
			try { instance = (TrendlineShareManager) ClientApp.instance().getRegistry().lookup(SERVICE_NAME); } 
			catch (NameNotFoundException e) { Log.err(e); } } 
		return instance; }

	private static final int MIN_UPDATE_INTERVAL_MS = 1000;
	private static final int MAX_UPDATE_DEPTH = 3;
	/**
	 * Most marker-entry keys with recent markers that pruneMarkers leaves untouched.
	 */
	private static final int MAX_KEPT_MARKERS = 20;
	
	/**
	 * Both hold times from System.currentTimeMillis(): lastUpdateTime throttles updateShares and
	 * lastSyncTime throttles the two schedule methods through isSyncDue.
	 */
	private long lastUpdateTime, lastSyncTime;
	/**
	 * Share keys queued by updateShares and drained by applyChangedShares.
	 */
	private final HashSet<ShareKey> changedShareMaps = new HashSet<ShareKey>();
	private final Subscription<ShareableChart> charts = new Subscription<ShareableChart>();
	/**
	 * Copy-on-write list, so the loops over plots see a snapshot and are not disturbed by plots
	 * being added or removed during the loop.
	 */
	private final CopyOnWriteArrayList<SharingPlot> plots =
			new CopyOnWriteArrayList<SharingPlot>();
	private List<SharedBaseGraphMap<?, ? extends TwsChartMarker>> sharedMaps;
	
	private final Runnable immediateSyncTask = new ImmediateSyncTask(this);
	private final Runnable deferredSyncTask = new ShareUpdateTask(this);
	
	public TrendlineShareManager() { }
	
	public void addPlot(SharingPlot plot) {
		// addIfAbsent keeps a plot from being registered twice, so it is never refreshed twice in
		// one pass.
		plots.addIfAbsent(plot); }
	
	public void removePlot(SharingPlot plot) {
		plots.remove(plot); }
	
	/**
	 * Does nothing unless the parent plot is in a shared mode and has a share key. Each other plot
	 * that is not disposed and whose key matches by Log.equal has its chart panel refreshed.
	 */
	public void refreshSharedPlots(SharingPlot parentPlot) {
		final TwsChartSettings parentSettings = parentPlot.settings();
		if (!parentSettings.shareMode().shared()) return;
		final ShareKey key = parentPlot.settings().shareKey();
		if (key == null) return;
		for (SharingPlot plot : plots) {
			if (plot.isDisposed()) continue;
			if (plot == parentPlot) continue;
			if (!Log.equal(key, plot.settings().shareKey())) continue;
			plot.chartPanel().refresh(); } }
	
	/**
	 * The set is cloned and cleared before the loop, so keys queued while plots update are kept
	 * for the next pass rather than lost. For each key the plot with the greatest lastActivityTime
	 * wins. The comparison is strict and starts from 0, so ties keep the earlier plot and a plot
	 * whose time is not above 0 is never chosen. With times 5, 9, 9 the first plot at 9 is
	 * updated. Its peers are refreshed afterwards only if its own settings are in a shared mode.
	 */
	private void applyChangedShares(boolean bar2Sync) {
		if (changedShareMaps.isEmpty()) return;
		final Set<ShareKey> shareMaps = (Set<ShareKey>) changedShareMaps.clone();
		changedShareMaps.clear();
		for (ShareKey key : shareMaps) {
			SharingPlot topPlot = null;
			double topTime = 0;
			for (SharingPlot plot : plots) {
				// once the newest possible time is reached, later plots cannot replace the top one
				if (Log.equal(key, plot.settings().shareKey()) && topTime != Long.MAX_VALUE) {
					final double plotTime = plot.lastActivityTime();
					if (plotTime > topTime) {
						topTime = plotTime;
						topPlot = plot; } } }
			if (topPlot != null) {
				topPlot.chartPanel().update(bar2Sync);
				refreshSharedPlots(topPlot); } } }
	
	private boolean isShareEnabled(ShareableChart chart) {
		return chart.config().sharingEnabled(); }
	
	public void addChart(ShareableChart chart) {
		charts.subscribe(chart); }
	
	public void removeChart(ShareableChart chart) {
		charts.unsubscribe(chart); }
	
	/**
	 * lastSyncTime is set before the task is posted, so further calls within the next second are
	 * dropped instead of posting the task again.
	 */
	public void scheduleSync() {
		long deferredTime = System.currentTimeMillis();
		if (!isSyncDue(deferredTime)) return; 
		lastSyncTime = deferredTime;
		Log.runLater(deferredSyncTask); }
	
	public void scheduleImmediateSync() {
		long immediateTime = System.currentTimeMillis();
		if (!isSyncDue(immediateTime)) return; 
		lastSyncTime = immediateTime;
		Log.runLater(immediateSyncTask); }
	
	/**
	 * Throttled on lastUpdateTime: after an update at 10 000 ms, a call at 10 500 returns early
	 * and a call at 11 000 runs. Raising lastSyncTime to at least this time also holds back
	 * scheduled syncs for another interval. Charts with sharing disabled are skipped. A shared
	 * chart only queues its key for applyChangedShares. An unshared chart is synced once, as soon
	 * as one annotation's later endpoint is at or before the chart's visible start for that
	 * annotation's time frame.
	 */
	void updateShares(boolean bar2Sync) {
		long curUpdateTime = System.currentTimeMillis();
		if (lastUpdateTime + MIN_UPDATE_INTERVAL_MS > curUpdateTime) return; 
		lastUpdateTime = curUpdateTime;
		lastSyncTime = Math.max(lastUpdateTime, lastSyncTime);
		
		for (ShareableChart chart : charts) {
			if (isShareEnabled(chart)) {
				final TwsChartSettings chartSettings = chart.settings();
				if (chartSettings.shareMode().shared()) {
					changedShareMaps.add(chart.settings().shareKey());
					continue; }
				final List<TwsChartAnnotation> allAnnotations = chartSettings.annotations();
				for (TwsChartAnnotation annotation : allAnnotations) {
					final long beginTime = chart.visibleStart(annotation.timeFrame());
					if (Math.max(annotation.startTime(), annotation.endTime()) > beginTime) continue; 
					chart.sync(bar2Sync);
					break; } } }
		applyChangedShares(bar2Sync); }
	
	/**
	 * Built on first call and cached, annotation map first and marker map second. Later calls
	 * return the same list without reading the user settings again.
	 */
	private List<SharedBaseGraphMap<?, ? extends TwsChartMarker>> getSharedMaps() {
		if (sharedMaps == null) {
			sharedMaps = new ArrayList<SharedBaseGraphMap<?, ? extends TwsChartMarker>>();
			synchronized (sharedMaps) {
				sharedMaps.add(getAnnotationMap());
				sharedMaps.add(getMarkerMap()); } }
		return sharedMaps; }
	
	/**
	 * Fills a fresh list through a SettingsCollector visitor over every shareable chart, so the
	 * caller gets its own list.
	 */
	private static List<TwsChartSettings> getAllSettings() {
		final List<TwsChartSettings> result = new ArrayList<TwsChartSettings>();
		ShareableCharts.visitAll(new SettingsCollector(result));
		return result; }
	
	/**
	 * No conflict when the mode is unchanged, when the target mode is not shared, or when going
	 * from shared to shared with the same bar-size binding. Otherwise only settings with
	 * annotations, markers or share entries in the old mode are checked. Each one's share key is
	 * re-derived for the new mode, and it conflicts if an earlier settings already produced that
	 * key. A settings' own default key is added only after its checks, so its keys are compared
	 * only with those of earlier settings. The loop stops after the first conflict.
	 */
	public boolean hasSharingConflict(final TrendlineShareMode mergeBegin, final TrendlineShareMode mergeEnd) {
		if (mergeBegin == mergeEnd) return false;
		if (!mergeEnd.shared()) return false;
		//we can transform to sharing if upgrading to same bar size; otherwise check for conflicts
		if (mergeBegin.shared() && mergeBegin.barSizeBound() == mergeEnd.barSizeBound()) return false;
		final Set<ShareKey> distinctKeys = new HashSet<ShareKey>();
		boolean conflict = false;
		for (TwsChartSettings parentSettings : getAllSettings()) {
			if (conflict) break;
			if (parentSettings == null) continue;
			if (parentSettings.annotationList(mergeBegin).isEmpty() &&
				parentSettings.markerList(mergeBegin).isEmpty() &&
				parentSettings.annotationShares(mergeBegin).isEmpty() &&
				parentSettings.markerShares(mergeBegin).isEmpty()) continue;
			
			final ShareKey defaultShareKey = makeDefaultShareKey(parentSettings, mergeEnd);
			conflict |= distinctKeys.contains(defaultShareKey);
			// Leaving DISTINCT, every key under which this settings holds distinct annotation or
			// marker shares is re-derived too, and overlap with keys seen so far counts as a
			// conflict.
			if (mergeBegin == TrendlineShareMode.DISTINCT) {
				final Set<ShareKey> sourceDistinct = collectDistinctKeys(parentSettings);
				final Set<ShareKey> convertedDistinct = new HashSet<ShareKey>();
				for (ShareKey distinctKey : sourceDistinct)
					convertedDistinct.add(makeShareKey(parentSettings, distinctKey, mergeEnd));
				conflict |= CollectionUtils.containsAny(convertedDistinct, distinctKeys); 
				distinctKeys.addAll(convertedDistinct); }
			distinctKeys.add(defaultShareKey); }
		return conflict; }
	
	/**
	 * The new key carries the settings' bar size only when the new mode is bar-size bound;
	 * otherwise null is passed to deriveKey.
	 */
	private static ShareKey makeShareKey(
			TwsChartSettings parentSettings, ShareKey parentKey,
			final TrendlineShareMode newMode) {
		return SharedBaseGraphMap.deriveKey(parentKey,
				newMode.barSizeBound() ? parentSettings.barSize() : null); }
	
	private static ShareKey makeDefaultShareKey(
			final TwsChartSettings parentSettings, final TrendlineShareMode newMode) {
		return makeShareKey(parentSettings, parentSettings.shareKey(), newMode); }
	
	/**
	 * The steps below read getShareMode() as the mode being left, and nothing in this class
	 * changes it. The caller's callbacks are asked only when there is something to decide:
	 * shareBeginConflict only when hasSharingConflict finds a collision, and distinctBeginConflict
	 * only when bound charts exist. Otherwise MERGE or DETACH is used. CANCEL resets newMode to
	 * the current mode, so notifyShareModeChanged returns early and nothing fires. A final
	 * refreshAll runs only when both flags are set, which happens on MERGE and on DETACH with
	 * bound charts.
	 */
	public synchronized void setShareMode(
			TrendlineShareMode newMode,
			ContentColumn<Void, TrendlineShareManager$ToShareChoices> shareBeginConflict,
			ContentColumn<Void, TrendlineShareManager$ToDistinctChoices> distinctBeginConflict,
			ContentColumn<TrendlineShareMode, Void> shareEndCheckpoint) {
		
		Boolean doRepaint = null;
		Boolean doSync = null;
		if (getShareMode() != newMode) {
			if (!newMode.narrower(getShareMode())) {
				final TrendlineShareManager$ToShareChoices shareOption =
						hasSharingConflict(getShareMode(), newMode) ?
								shareBeginConflict.call(null) : TrendlineShareManager$ToShareChoices.MERGE;
				switch (shareOption) {
					case CANCEL: {
						newMode = getShareMode();
						break; }
					// Discarding empties both global share maps and, for each settings, its
					// distinct share maps and its lists for the current mode. It does not move
					// anything into the new mode.
					case DISCARD: {
						getAnnotationMap().clear();
						getMarkerMap().clear();
						for (TwsChartSettings parentSettings : getAllSettings()) {
							parentSettings.annotationShares(TrendlineShareMode.DISTINCT).clear();
							parentSettings.markerShares(TrendlineShareMode.DISTINCT).clear();
							parentSettings.annotationList(getShareMode()).clear();
							parentSettings.markerList(getShareMode()).clear(); }
						break; }
					case MERGE: {
						// Charts are refreshed before the data moves. detachShareMode moves the
						// entries, leaving the old mode's lists and maps empty, and
						// applySettingsShare with isShared false releases each settings and fires
						// its change events.
						ShareableCharts.refreshAll(false, true);
						for (TwsChartSettings parentSettings : getAllSettings()) {
							detachShareMode(parentSettings, getShareMode(), newMode);
							applySettingsShare(parentSettings, false, false); }
						doRepaint = true;
						doSync = true;
						break; }
					default:
						break; }
			} else {
				final boolean parentBinding = ShareableCharts.hasBoundCharts();
				
				final TrendlineShareManager$ToDistinctChoices shareOption = parentBinding ?
						distinctBeginConflict.call(null) : TrendlineShareManager$ToDistinctChoices.DETACH;
				switch (shareOption) {
					case CANCEL: {
						newMode = getShareMode();
						break; }
					case DETACH: {
						if (parentBinding) ShareableCharts.refreshAll(false, false);
						for (TwsChartSettings parentSettings : getAllSettings()) {
							// changeShareMode copies rather than moves, so the old mode's lists
							// still hold their contents until the cleanup below.
							changeShareMode(parentSettings, getShareMode(), newMode);
							applySettingsShare(parentSettings, false, false); }
						
						// Collects every settings' new-mode list. An old-mode list found in this
						// set is left alone by clearUnsharedEntry. Membership uses the lists'
						// equals and hashCode.
						final Set<List<?>> targetList = new HashSet<List<?>>();
						for (TwsChartSettings parentSettings : getAllSettings()) {
							targetList.add(parentSettings.annotationList(newMode));
							targetList.add(parentSettings.markerList(newMode)); }
						for (final TwsChartSettings parentSettings : getAllSettings()) {
							final ShareKey defaultKey = parentSettings.defaultShareKey();
							clearUnsharedEntry(getAnnotationMap(), defaultKey, targetList, parentSettings.annotationList(getShareMode()));
							clearUnsharedEntry(getMarkerMap(), defaultKey, targetList, parentSettings.markerList(getShareMode())); }
						// In DISTINCT mode the global keyed maps are emptied entirely.
						if (newMode == TrendlineShareMode.DISTINCT) {
							getAnnotationMap().clear();
							getMarkerMap().clear(); }

						if (parentBinding) {
							doRepaint = true;
							doSync = false; }
						break; }
					default:
						break; } } }
			
		notifyShareModeChanged(newMode, shareEndCheckpoint);
		if (doRepaint != null && doSync != null) ShareableCharts.refreshAll(doRepaint, doSync); }
	
	/**
	 * Removes the key from the map (when the map is not null) and empties the source list, unless
	 * the source list is one of the target lists.
	 */
	private static void clearUnsharedEntry(
			Map<ShareKey, ?> shareMap,
			ShareKey key,
			Set<List<?>> targetList, List<?> sourceList) {
		if (targetList.contains(sourceList)) return;
		if (shareMap != null) shareMap.remove(key);
		sourceList.clear(); }
	
	/**
	 * Fires a change event on each global share map and then hands the new mode to the checkpoint
	 * callback. Does nothing when the mode has not changed.
	 */
	private void notifyShareModeChanged(
			final TrendlineShareMode newMode,
			final ContentColumn<TrendlineShareMode, Void> shareEndCheckpoint) {
		if (newMode == getShareMode()) return;
		
		for (SharedBaseGraphMap<?, ? extends TwsChartMarker> shareMap : getSharedMaps()) {
			shareMap.fireChanged(); }
		if (shareEndCheckpoint != null) shareEndCheckpoint.call(newMode); }
	
	/**
	 * Moves elements: the target gains the source's contents and the source is emptied. The
	 * identity check stops a list from being emptied after being added to itself.
	 */
	private <TList extends List<TListElement> & Copyable<TList>, TListElement>
	void mergeInto(final TList source, final TList target) {
		if (source == target) return;
		target.addAll(source);
		source.clear(); }
	
	/**
	 * Copies elements with Copies.copyOf, leaving the source intact. The identity check keeps a
	 * list from doubling its own contents.
	 */
	private <TList extends List<TListElement> & Copyable<TList>, TListElement>
	void appendAll(final TList source, final TList target) {
		if (source == target) return;
		target.addAll(Copies.copyOf(source)); }
	
	/**
	 * Copy-based switch: lists are appended as copies, and when leaving DISTINCT for a shared mode
	 * the keyed shares are copied with merge set to true. Only the new mode's change events are
	 * fired, since the old mode keeps its data.
	 */
	public void changeShareMode(
			final TwsChartSettings parentSettings,
			final TrendlineShareMode oldMode, final TrendlineShareMode newMode) {
		if (oldMode == newMode) return;
		
		appendAll(parentSettings.annotationList(oldMode), parentSettings.annotationList(newMode));
		appendAll(parentSettings.markerList(oldMode), parentSettings.markerList(newMode));
		
		if (oldMode == TrendlineShareMode.DISTINCT && newMode.shared()) {
			transferEntries(parentSettings, newMode, 
					parentSettings.annotationShares(oldMode), parentSettings.annotationShares(newMode), true);
			transferEntries(parentSettings, newMode, 
					parentSettings.markerShares(oldMode), parentSettings.markerShares(newMode), true); }

		clearShareMaps(parentSettings, newMode); }
	
	/**
	 * Move-based counterpart of changeShareMode. The old mode's lists and distinct shares end up
	 * empty, so change events fire for both modes.
	 */
	public void detachShareMode(
			final TwsChartSettings parentSettings,
			final TrendlineShareMode oldMode, final TrendlineShareMode newMode) {
		if (oldMode == newMode) return;
		
		mergeInto(parentSettings.annotationList(oldMode), parentSettings.annotationList(newMode));
		mergeInto(parentSettings.markerList(oldMode), parentSettings.markerList(newMode));

		if (oldMode == TrendlineShareMode.DISTINCT && newMode.shared()) {
			transferEntries(parentSettings, newMode, 
					parentSettings.annotationShares(oldMode), parentSettings.annotationShares(newMode), false);
			transferEntries(parentSettings, newMode, 
					parentSettings.markerShares(oldMode), parentSettings.markerShares(newMode), false); }

		clearShareMaps(parentSettings, oldMode);
		clearShareMaps(parentSettings, newMode);
	}
	
	/**
	 * Each source key is re-derived for the new mode, and its elements are appended to the target
	 * list for that key, which is created if missing. Several source keys can derive the same key,
	 * and then their elements all land in one list. With merge false the element objects are moved
	 * as they are and the source map is cleared afterwards.
	 */
	private <TElement, TList extends List<TElement> & Copyable<TList>>
	void transferEntries(
			final TwsChartSettings parentSettings,
			final TrendlineShareMode newMode,
			SharedBaseGraphMap<TList, TElement> source,
			final SharedBaseGraphMap<TList, TElement> target,
			final boolean merge) {
		if (source == null) return;
		for (Map.Entry<ShareKey, TList> sourceChair : source.backingMap().entrySet()) {
			final ShareKey chairKey = sourceChair.getKey();
			final ShareKey forwardKey = makeShareKey(parentSettings, chairKey, newMode);
			final TList destList = target.getOrCreate(forwardKey);
			destList.addAll(merge ?
					Copies.copyOf(sourceChair.getValue()) :
					sourceChair.getValue()); }
		target.fireChanged();
		// merged entries were copied, so the source keeps them
		if (!merge) source.clear(); }
	
	/**
	 * Only fires change notifications on the mode's annotation and marker shares, plus the
	 * distinct shares for DISTINCT; nothing is removed.
	 */
	private void clearShareMaps(
			final TwsChartSettings parentSettings,
			final TrendlineShareMode mode) {
		parentSettings.annotationShares(mode).fireChanged();
		parentSettings.markerShares(mode).fireChanged();
		if (mode == TrendlineShareMode.DISTINCT) parentSettings.distinctShares().fireChanged(); }
	
	/**
	 * An unshared settings is released from its plot. In a shared mode a chart has markers under
	 * its default key expired, while a plot registers its key. In an unshared mode a chart is
	 * released. Change events fire in every case.
	 */
	public void applySettingsShare(
			final TwsChartSettings plotSettings,
			final boolean isShared, final boolean isChart) {
		if (!isShared) {
			SharingPlot.releaseSettings(plotSettings);
			clearShareMaps(plotSettings, getShareMode()); 
			return; }

		if (getShareMode().shared()) {
			if (isChart) {
				expireMarkers(plotSettings.defaultShareKey(), SharingPlot.expiryThreshold()); }
			else {
				registerSettingsKey(plotSettings); } }
		else if (isChart) {
			SharingPlot.releaseSettings(plotSettings); }
		clearShareMaps(plotSettings, getShareMode()); }
	
	/**
	 * True when no other settings has the same default key. The loop always checks every settings
	 * without stopping early.
	 */
	private synchronized boolean hasUniqueKey(final TwsChartSettings target) {
		boolean result = true;
		for (final TwsChartSettings parentSettings : getAllSettings())
			result &= (target == parentSettings || !target.defaultShareKey().equals(parentSettings.defaultShareKey()));
		return result; }
	
	private Set<ShareKey> collectDistinctKeys(final TwsChartSettings parentSettings) {
		final Set<ShareKey> result = new HashSet<ShareKey>();
		result.addAll(parentSettings.annotationShares(TrendlineShareMode.DISTINCT).backingMap().keySet());
		result.addAll(parentSettings.markerShares(TrendlineShareMode.DISTINCT).backingMap().keySet());
		return result; }
	
	private boolean containsDistinctKey(final TwsChartSettings parentSettings, final ShareKey key) {
		if (parentSettings.annotationShares(TrendlineShareMode.DISTINCT).backingMap().keySet().contains(key)) return true;
		if (parentSettings.markerShares(TrendlineShareMode.DISTINCT).backingMap().keySet().contains(key)) return true;
		return false; }
	
	/**
	 * True unless some other settings holds the key among its distinct annotation or marker
	 * shares. The check stops on the first settings found with it.
	 */
	public synchronized boolean isKeyUnique(final TwsChartSettings childSettings, final ShareKey key) {
		boolean result = true;
		for (final TwsChartSettings parentSettings : getAllSettings()) {
			if (!result) return result;
			if (childSettings != parentSettings) result &= !containsDistinctKey(parentSettings, key); }
		return result; }
	
	/**
	 * Only a settings whose default key no other settings has triggers releasing the key's alerts
	 * and pruning.
	 */
	private void registerSettingsKey(final TwsChartSettings plotSettings) {
		if (hasUniqueKey(plotSettings)) {
			final ShareKey defaultKey = plotSettings.defaultShareKey();
			com.ib.chart.charting.alert.ChartAlerts.releaseShareKey(defaultKey);
			pruneMarkers(defaultKey); } }
	
	/**
	 * For every map entry whose key is not the default key of any current settings, the day of its
	 * last marker is recorded, keeping the smaller day when both maps have the key. Empty entries
	 * are skipped. The entries are sorted with the reversed comparator, and markerBefore ends as
	 * the index of the last entry in the leading run whose day is after staleBefore, or -1 if
	 * there is none.
	 */
	private void pruneMarkers(final ShareKey defaultKey) {
		final Set<ShareKey> validKeys = new HashSet<ShareKey>();
		for (final TwsChartSettings parentSettings : getAllSettings())
			validKeys.add(parentSettings.defaultShareKey());
		final Map<ShareKey, Integer> markerSets = new HashMap<ShareKey, Integer>();
		for (final SharedBaseGraphMap<?, ? extends TwsChartMarker> shareMap : getSharedMaps()) {
			for (final Map.Entry<ShareKey, ? extends List<?>> chairEntry : shareMap.backingMap().entrySet()) {
				if (validKeys.contains(chairEntry.getKey())) continue;
				final TwsChartMarker lastMarker = (TwsChartMarker) CollectionUtils.
						last((Iterable<?>) chairEntry.getValue(), null);
				if (lastMarker == null) continue;
				final Integer knwonThresh = markerSets.get(chairEntry.getKey());
				if (knwonThresh == null || lastMarker.day() < knwonThresh)
					markerSets.put(chairEntry.getKey(), lastMarker.day()); } }
		// three days before now
		final int staleBefore =
				AccountNumberParser.dayNumber(
						new CalendarWrapper(System.currentTimeMillis() - 259200000L).date());
		int markerBefore = -1;
		final MarkerEntryComparator respComparator = new MarkerEntryComparator(this, 2);
		final List<Map.Entry<ShareKey, Integer>> markerList =
				new ArrayList<Map.Entry<ShareKey, Integer>>(markerSets.entrySet());
		Collections.sort(markerList, Collections.reverseOrder(respComparator));
		for (final ListIterator<Map.Entry<ShareKey, Integer>> iterator = markerList.listIterator();
			iterator.hasNext();) {
			final Map.Entry<ShareKey, Integer> markerSet = iterator.next();
			if (markerSet.getValue() > staleBefore) markerBefore++;
			else break; }
		// Entries from index MAX_KEPT_MARKERS up to markerBefore are expired. With 25 recent
		// entries markerBefore is 24, so indices 20 to 24 (five keys) are expired and the first 20
		// are kept.
		if (markerBefore >= MAX_KEPT_MARKERS) {
			for (final ListIterator<Map.Entry<ShareKey, Integer>> iterator =
					markerList.listIterator(markerBefore + 1);
				iterator.hasPrevious();) {
				if (iterator.previousIndex() < MAX_KEPT_MARKERS) break;
				final Map.Entry<ShareKey, Integer> lowSet = iterator.previous();
				expireMarkers(lowSet.getKey(), staleBefore); } }
		// The key just registered is always expired against the plot threshold, whether or not any
		// pruning happened.
		expireMarkers(defaultKey, SharingPlot.expiryThreshold()); }
	
	private void expireMarkers(final ShareKey staleKey, final int staleBefore) {
		for (final SharedBaseGraphMap<?, ? extends TwsChartMarker> shareMap : getSharedMaps()) {
			final List<? extends TwsChartMarker> markerList = shareMap.get(staleKey);
			SharingPlot.expire(staleBefore, markerList); } }

	/**
	 * Due once a full interval has passed since the last sync: with lastSyncTime 5 000, it is due
	 * from 6 000 on.
	 */
	public boolean isSyncDue(long asOfTime) { 
		return lastSyncTime + MIN_UPDATE_INTERVAL_MS <= asOfTime; }
}
