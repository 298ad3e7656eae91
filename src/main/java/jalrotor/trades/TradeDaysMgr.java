/*
 * Manages the per-weekday report storages, the registered observers and the day-selection panels
 * of the trade log. Storages are ReportStorageAccessor objects keyed by CommandBase.dayOfWeekKey
 * and created on demand by getOrCreateStorage. Selecting days through updateDays, selectWeekday or
 * setDaySelected calls applyState on the matching accessor. Panels share one selection: a new
 * panel copies it from the first panel, and the sync routines detach the accessor as an item
 * listener while they change an item. Observers get the reports of active storages on the Swing
 * thread. On a day change every accessor gets onOvernight, the EX_REPORT and COMBO_TRANSFER file
 * storages are reset, and today's storage is opened; fillUpAfterReconnect later flushes the
 * accessors and releases any ex-today storage.
 */
package jalrotor.trades;

import feature.filestorage.FileStorages;
import feature.font.FontType;

import iserver.ServerContext;

import norrivio.Attributes;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import jclient.ClientApp;

import talrenex.ExecReportElement;
import talrenex.ExecListener;
import talrenex.TradeDaysObserver;

import jutils.CalendarWrapper;
import jutils.Log;

import trader.common.tag.TagDescription;
import trader.common.tag.TagType;

import twslaunch.jconnection.LogonState;
import twslaunch.jutils.AppContext;
import twslaunch.jutils.CommandBase;
import twslaunch.jutils.MessageWriter;
import twslaunch.jutils.thread.ActivityTimer;

/**
 * Singleton responsible for maintaining daily records for each trading
 * day.<br/>
 * This class serves following purposes:
 * <ol>
 * <li>Maintaining list of ReportStorageAccessors where each one contains the
 * storage for single trading day.</li>
 * <li>It stores list of {@link FontSource} attached days panels, thus stores
 * selection for them.</li>
 * </ol>
 */
public class TradeDaysMgr {
	/**
	 * Fallback instance, used only while ServerContext supplies no manager.
	 */
	private static TradeDaysMgr instance;
	/**
	 * Seven weekday tags starting with Sunday; dumpStorages looks up one EX_REPORT storage per tag
	 * key.
	 */
	public static final TagDescription[] storageTags = {TagType.SUNDAY, TagType.MONDAY, TagType.TUESDAY,
			TagType.WEDNESDAY, TagType.THURSDAY, TagType.FRIDAY, TagType.SATURDAY};
	private static final int RECONNECT_DELAY_MS = 3000;
	/**
	 * Day offsets back from today: 0 is today and 6 is six days ago, so the seven offsets cover
	 * one week.
	 */
	public static final List<Integer> DAY_INDEXES = IntStream.rangeClosed(0, 6).boxed().collect(Collectors.toList());
	public static int DAY_OF_WEEK_FIELD = 7;
	/**
	 * One accessor per weekday key; getOrCreateStorage is the only shown code that adds entries.
	 */
	private final Map<String, ReportStorageAccessor> storagesByKey = new HashMap();
	private final Set<TradeDaysObserver> observers = new HashSet();
	/**
	 * The panel at index 0 serves as the selection reference for createPanel, updateDays,
	 * isAnySelected and refreshPanels.
	 */
	private final List<FontSource> panels = new ArrayList();
	/**
	 * Set when removal of the last panel is requested. That panel stays in the list so its
	 * selection survives until the next createPanel replaces it.
	 */
	private static boolean panelsEmpty;
	private DayExecReportStorage exTodayStorage;

	/**
	 * Stores the value in the user's trade-log execution settings, so it lasts beyond this
	 * manager.
	 */
	public void setReportDay(int cId) {
		getClient().getUserSettings().getTradeLogSettings().getExecutionSettings().setReportDay(cId);
	}

	public int getReportDay() {
		return getClient().getUserSettings().getTradeLogSettings().getExecutionSettings().getReportDay();
	}

	protected Map<String, ReportStorageAccessor> getStorages() {
		return storagesByKey;
	}

	private static ClientApp getClient() {
		return ClientApp.instance();
	}

	/**
	 * A manager from ServerContext takes precedence on every call. Only otherwise is the static
	 * fallback created lazily and reused.
	 */
	private static TradeDaysMgr getInstance() {
		TradeDaysMgr tradeDaysMgr = ServerContext.get().getTradeDaysMgr();
		if (tradeDaysMgr != null) {
			return tradeDaysMgr;
		}
		if (instance == null) {
			instance = new TradeDaysMgr();
		}
		return instance;
	}

	public static synchronized FontSource createTradeLogPanel() {
		return createPanel(FontType.TRADE_LOG);
	}

	/**
	 * Under a non-zero primaryMode, a new panel copies the selection of the first panel. If the
	 * only panel had been marked removed, that panel is now dropped from the list, and the new
	 * panel is added either way. Example: after removePanel on the sole panel, the next
	 * createPanel copies that panel's selection, removes the panel, adds the new one and resets
	 * panelsEmpty to false.
	 */
	public static synchronized FontSource createPanel(FontType fontType) {
		int mode = ChangeParameters.primaryMode();
		FontSourceAdapter panel = new FontSourceAdapter(fontType);
		boolean shouldSync = getInstance().panels.isEmpty();
		if (mode != 0) {
			if (!shouldSync) {
				copySelection(panel, getInstance().panels.get(0));
				shouldSync = panelsEmpty;
				if (mode != 0) {
					if (shouldSync) {
						getInstance().panels.remove(0);
					}
					getInstance().panels.add(panel);
					shouldSync = false;
				}
			} else {
				getInstance().panels.add(panel);
				shouldSync = false;
			}
		}
		panelsEmpty = shouldSync;
		return panel;
	}

	/**
	 * The last remaining panel is never removed; it is only flagged through panelsEmpty so
	 * createPanel can still copy its selection.
	 */
	public static synchronized void removePanel(JPanel panel) {
		int mode = ChangeParameters.primaryMode();
		int size = getInstance().panels.size();
		if (mode != 0) {
			if (size == 1) {
				panelsEmpty = true;
				if (mode != 0) {
					return;
				}
			}
			getInstance().panels.remove(panel);
		}
	}

	/**
	 * The date is used only when the accessor is created. A later call with another date returns
	 * the existing accessor unchanged.
	 */
	protected static ReportStorageAccessor getOrCreateStorage(String compCode, Date openDate) {
		int mode = ChangeParameters.secondaryMode();
		ReportStorageAccessor tradesFldAccessor = getInstance().storagesByKey.get(compCode);
		if (mode == 0 && tradesFldAccessor == null) {
			tradesFldAccessor = new ReportStorageAccessor(compCode, openDate);
			getInstance().storagesByKey.put(compCode, tradesFldAccessor);
		}
		return tradesFldAccessor;
	}

	/**
	 * Registers a non-null observer at most once; a null or duplicate observer only logs an error.
	 * Registering pushes no reports; notifyObserver does that.
	 */
	public static synchronized void addObserver(TradeDaysObserver observer) {
		int mode = ChangeParameters.primaryMode();
		if (observer != null) {
			boolean contains = getInstance().observers.contains(observer);
			if (mode != 0 && !contains) {
				getInstance().observers.add(observer);
				return;
			}
			Log.error("Duplicated observer cannot be added to TradeDaysMgr.");
			if (mode != 0) {
				return;
			}
		}
		Log.error("Null observer cannot be added to TradeDaysMgr.");
	}

	public static synchronized void removeObserver(TradeDaysObserver observer) {
		int mode = ChangeParameters.primaryMode();
		if (mode != 0) {
			if (observer == null) {
				Log.error("null observer cannot be removed from TradeDaysMgr.");
				return;
			}
			getInstance().observers.remove(observer);
			return;
		}
		Log.error("null observer cannot be removed from TradeDaysMgr.");
	}

	/**
	 * Detaches the given listener from every report in every storage. Accessors without a
	 * DayExecReportStorage or without a report list are skipped.
	 */
	public static void broadcastEvent(ExecListener event) {
		int mode = ChangeParameters.secondaryMode();
		Iterator<ReportStorageAccessor> it = getInstance().storagesByKey.values().iterator();
		outer:
		while (it.hasNext()) {
			DayExecReportStorage storage = ReportStorageAccessor.storageOf(it.next());
			List<ExecReportElement> list = storage == null ? null : storage.getReports();
			if (mode != 0 || list != null) {
				for (ExecReportElement execReport : list) {
					execReport.removeListener(event);
					if (mode != 0) {
						continue outer;
					}
				}
			}
			if (mode != 0) {
				break;
			}
		}
	}

	/**
	 * Unregistered observers are ignored. The push runs later on the Swing event thread through
	 * ObserverNotifier, which calls beginUpdate, then pushes each active storage, then calls
	 * endUpdate.
	 */
	public static synchronized void notifyObserver(TradeDaysObserver observer) {
		if (observer != null && getInstance().observers.contains(observer)) {
			SwingUtilities.invokeLater(new ObserverNotifier(observer));
		}
	}

	/**
	 * Finds the target item with the same value as the source item and, if its selection differs,
	 * changes it while its accessor is detached as item listener, so the change does not reach the
	 * accessor and reapply its state.
	 */
	private static void syncItemSelection(FontSource target, DateTagItem sourceItem) {
		int mode = ChangeParameters.primaryMode();
		Iterator<DateTagItem> it = FontSource.itemsOf(target).iterator();
		while (it.hasNext()) {
			DateTagItem item = it.next();
			boolean change = item.getValue().equals(sourceItem.getValue());
			if (mode != 0) {
				if (!change) {
					continue;
				}
				change = sourceItem.isSelected();
			}
			if (change != item.isSelected()) {
				ReportStorageAccessor listener = getOrCreateStorage(item.getValue(), item.getDate());
				item.removeItemListener(listener);
				item.setSelected(sourceItem.isSelected());
				item.addItemListener(listener);
				if (mode != 0) {
					return;
				}
			}
			if (mode == 0) {
				break;
			}
		}
	}

	/**
	 * Works in the other direction from syncItemSelection: the accessor's isActive state is
	 * written into each panel item, again with the listener detached during setSelected and
	 * reattached afterwards.
	 */
	private static void refreshPanelSelection(FontSource target) {
		int mode = ChangeParameters.secondaryMode();
		Iterator<DateTagItem> it = FontSource.itemsOf(target).iterator();
		while (it.hasNext()) {
			DateTagItem item = it.next();
			ReportStorageAccessor listener = getOrCreateStorage(item.getValue(), item.getDate());
			if (mode == 0) {
				if (listener.isActive() != item.isSelected()) {
					item.removeItemListener(listener);
					item.setSelected(listener.isActive());
					item.addItemListener(listener);
				}
			} else {
				item.addItemListener(listener);
			}
			if (mode != 0) {
				break;
			}
		}
	}

	/**
	 * weekDay counts how many of the most recent days, today included, get selected: offsets below
	 * weekDay are activated and the rest deactivated. Example: weekDay 3 activates today,
	 * yesterday and the day before and deactivates the other four. Each panel's trade model then
	 * selects element weekDay - 1, so weekDay is 1-based there.
	 */
	public static void selectWeekday(int weekDay) {
		int mode = ChangeParameters.primaryMode();
		CalendarWrapper today = CalendarWrapper.today(getClient());
		Iterator<?> it = DAY_INDEXES.iterator();
		Object current = null;
		boolean updRequired;
		while (true) {
			if (it.hasNext()) {
				Integer dayIdx = (Integer) it.next();
				current = today.addDays(-dayIdx.intValue(), true);
				if (mode == 0) {
					updRequired = true;
					break;
				}
				updateDay((CalendarWrapper) current, dayIdx.intValue() < weekDay);
				continue;
			}
			it = getInstance().panels.iterator();
			updRequired = false;
			break;
		}
		while (true) {
			if (updRequired) {
				FontSource panel = (FontSource) current;
				FontSource.selectorOf(panel).getTradeModel()
						.setSelectedItem(FontSource.selectorOf(panel).getTradeModel().getElementAt(weekDay - 1));
				FontSource.selectorOf(panel).refreshSelection();
				refreshPanelSelection(panel);
				if (mode != 0) {
					updRequired = false;
					continue;
				}
			} else if (it.hasNext()) {
				current = it.next();
				updRequired = true;
				continue;
			}
			return;
		}
	}

	/**
	 * Only the weekday of each given date counts. Example: passing any Monday activates whichever
	 * of the last seven days is a Monday, and an empty array deactivates all seven days. The new
	 * items go to the first panel through setDateItems, and then into every panel's trade model.
	 */
	public static void updateDays(CalendarWrapper... obtainedSelection) {
		int mode = ChangeParameters.secondaryMode();
		Set<String> obtainedDays = new HashSet<>();
		CalendarWrapper today;
		int index = 0;
		while (true) {
			if (index < obtainedSelection.length) {
				CalendarWrapper selectedDay = obtainedSelection[index];
				if (mode != 0) {
					today = selectedDay;
					break;
				}
				obtainedDays.add(CommandBase.dayOfWeekKey(selectedDay.get(7)));
				index++;
				continue;
			}
			today = CalendarWrapper.today(getClient());
			break;
		}
		List<DateMenuItem> dateItems = new ArrayList<>();
		for (Integer dayIdx : DAY_INDEXES) {
			CalendarWrapper date = today.addDays(-dayIdx.intValue(), true);
			boolean isSelected = obtainedDays.contains(CommandBase.dayOfWeekKey(date.get(7)));
			DateMenuItem item = new DateMenuItem(date);
			dateItems.add(item);
			item.setSelected(isSelected);
			updateDay(date, isSelected);
			if (mode != 0) {
				return;
			}
		}
		List<FontSource> list = getInstance().panels;
		if (mode == 0) {
			if (list.isEmpty()) {
				return;
			}
			getInstance().panels.get(0).setDateItems(dateItems, true);
			list = getInstance().panels;
		}
		for (FontSource panel : list) {
			FontSource.selectorOf(panel).getTradeModel().setItems(dateItems);
			FontSource.selectorOf(panel).refreshSelection();
			if (mode != 0) {
				break;
			}
		}
	}

	/**
	 * Maps the date to its weekday key, so storages are shared by all dates that fall on the same
	 * weekday.
	 */
	private static void updateDay(CalendarWrapper date, boolean isSelected) {
		setDaySelected(CommandBase.dayOfWeekKey(date.get(7)), date.getTime(), isSelected);
	}

	public static void setDaySelected(String compCode, Date openDate, boolean isSelected) {
		ReportStorageAccessor storage = getOrCreateStorage(compCode, openDate);
		int mode = ChangeParameters.secondaryMode();
		// applyState runs only when the requested state differs from the accessor's current one.
		if (mode == 0 && storage.isActive() == isSelected) {
			return;
		}
		storage.applyState(isSelected);
	}

	/**
	 * Copies days selection from source panel to target.
	 *
	 * @param target the panel to change selection.
	 * @param source the panel to copy selection from.
	 */
	private static void copySelection(FontSource target, FontSource source) {
		// Item states are synced first, and only then is the source's selector applied to the
		// target.
		int mode = ChangeParameters.secondaryMode();
		Iterator<DateTagItem> it = FontSource.itemsOf(source).iterator();
		while (it.hasNext()) {
			DateTagItem item = it.next();
			syncItemSelection(target, item);
			if (mode != 0) {
				return;
			}
		}
		target.applySelector(FontSource.selectorOf(source));
	}

	/**
	 * Checks whether any day has active state.
	 *
	 * @return true if at least one day is active
	 */
	public static boolean isAnySelected() {
		// Needs at least one panel, because get(0) throws IndexOutOfBoundsException on an empty
		// list. Under a non-zero primaryMode, locked items do not count as selected.
		FontSource firstPanel = getInstance().panels.get(0);
		int mode = ChangeParameters.primaryMode();
		Iterator<DateTagItem> it = FontSource.itemsOf(firstPanel).iterator();
		while (it.hasNext()) {
			DateTagItem item = it.next();
			boolean selected = item.isSelected();
			if (mode == 0) {
				return selected;
			}
			if (selected && !item.isLocked()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Gathers the DayExecReportStorage of each accessor that is currently active; inactive days
	 * are left out.
	 */
	private static List<DayExecReportStorage> collectStorages() {
		List<DayExecReportStorage> storages = new ArrayList<>();
		int mode = ChangeParameters.secondaryMode();
		Iterator<ReportStorageAccessor> it = getInstance().storagesByKey.values().iterator();
		while (it.hasNext()) {
			ReportStorageAccessor accessor = it.next();
			boolean active = ReportStorageAccessor.isActiveOf(accessor);
			if (mode == 0 && active) {
				storages.add(ReportStorageAccessor.storageOf(accessor));
			}
			if (mode != 0) {
				break;
			}
		}
		return storages;
	}

	/**
	 * Concatenates the reports of the active storages into a new list, skipping storages without a
	 * list. The order follows HashMap iteration, not the calendar.
	 */
	public static List<ExecReportElement> getAllReports() {
		int mode = ChangeParameters.primaryMode();
		List<ExecReportElement> allReports = new ArrayList<>();
		for (DayExecReportStorage storage : collectStorages()) {
			if (storage.getReports() != null) {
				allReports.addAll(storage.getReports());
			}
			if (mode == 0) {
				break;
			}
		}
		return allReports;
	}

	/**
	 * Searches all storages, active or not, and stops at the first one that has the key.
	 */
	public static boolean hasTradeReport(long execKey) {
		int mode = ChangeParameters.secondaryMode();
		boolean hasReport = false;
		for (ReportStorageAccessor accessor : getInstance().storagesByKey.values()) {
			DayExecReportStorage storage = ReportStorageAccessor.storageOf(accessor);
			if (mode != 0 || storage != null) {
				boolean found = storage.hasReport(execKey);
				if (mode != 0 || found) {
					hasReport = found;
					if (mode == 0) {
						return hasReport;
					}
				}
			}
			if (mode != 0) {
				break;
			}
		}
		return hasReport;
	}

	/**
	 * Returns the first non-null attributes found, or null. When several storages hold the key,
	 * HashMap iteration order decides which one wins.
	 */
	public static Attributes getAttributesFor(long execKey) {
		Attributes attributes = null;
		for (ReportStorageAccessor accessor : getInstance().storagesByKey.values()) {
			DayExecReportStorage storage = ReportStorageAccessor.storageOf(accessor);
			if (storage == null) {
				continue;
			}
			attributes = storage.getAttributes(execKey);
			if (attributes != null) {
				break;
			}
		}
		return attributes;
	}

	/**
	 * Only active storages are compared by name.
	 */
	public static boolean hasStorage(String username) {
		boolean found = false;
		int mode = ChangeParameters.secondaryMode();
		for (DayExecReportStorage storage : collectStorages()) {
			boolean equals = username.equals(storage.getName());
			if (mode != 0) {
				return equals;
			}
			if (equals) {
				found = true;
				break;
			}
		}
		return found;
	}

	public static int getObserverCount() {
		return getInstance().observers.size();
	}

	public static void onDayChanged(CalendarWrapper curDate) {
		getInstance().handleCrossingDay(curDate);
	}

	/**
	 * When not logged on, exDay becomes -1 if daysBetween gives less than 6, 0 if it gives exactly
	 * 6, and 1 otherwise. A result of 3 therefore leads to remembering today's weekday EX_REPORT
	 * storage as exTodayStorage, while 7 leads to remembering nothing. Any remembered storage is
	 * kept until fillUpAfterReconnect.
	 */
	private void handleCrossingDay(CalendarWrapper newDate) {
		int mode = ChangeParameters.secondaryMode();
		if (getClient().getConnection().getLogonState() != LogonState.LOGGEDON) {
			CalendarWrapper today = CalendarWrapper.from(AppContext.currentTime());
			long weekDay = CalendarWrapper.daysBetween(today, CalendarWrapper.now());
			int exDay = weekDay < 6L ? -1 : weekDay == 6L ? 0 : 1;
			if (mode != 0 || exDay <= 0) {
				if (mode == 0) {
					// exDay only acts as a gate above; the storage looked up is the one for the
					// current weekday.
					exDay = today.get(7);
				}
				String compCode = CommandBase.dayOfWeekKey(exDay);
				this.exTodayStorage = (DayExecReportStorage) FileStorages.get(compCode, "EX_REPORT");
				Log.info("Crossing day in suspended state detected. Ex-today storage is " + compCode);
			}
		}
		Iterator<ReportStorageAccessor> it = this.storagesByKey.values().iterator();
		while (true) {
			if (it.hasNext()) {
				// Every accessor runs onOvernight before the EX_REPORT and COMBO_TRANSFER file
				// storages are reset.
				it.next().onOvernight();
				if (mode != 0) {
					break;
				}
				continue;
			}
			FileStorages.resetAll("EX_REPORT");
			FileStorages.resetAll("COMBO_TRANSFER");
			break;
		}
		String execNumSuffix = AppContext.getTodayKey();
		// Today's storage is opened under the new today key, and a combo-transfer storage for the
		// same key and date is attached to it.
		DayExecReportStorage storage = DayExecReportStorage.openStorage(execNumSuffix, newDate.getTime(), true);
		storage.setComboTransfer(ComboTransferStorage.open(execNumSuffix, newDate.getTime()));
		// Panels are told about the new day last, once the storages are ready.
		for (FontSource panel : this.panels) {
			panel.onDayChanged(newDate);
			if (mode != 0) {
				return;
			}
		}
	}

	public static void resetPanels() {
		int mode = ChangeParameters.secondaryMode();
		Iterator<FontSource> it = getInstance().panels.iterator();
		while (it.hasNext()) {
			FontSource panel = it.next();
			FontSource.resetPanel(panel);
			if (mode != 0) {
				break;
			}
		}
	}

	/**
	 * Each observer gets beginUpdate, and then only the first panel, if any, calls update.
	 */
	public static void refreshPanels() {
		int mode = ChangeParameters.secondaryMode();
		Iterator<TradeDaysObserver> it = getInstance().observers.iterator();
		while (it.hasNext()) {
			it.next().beginUpdate();
			if (mode != 0) {
				return;
			}
		}
		Object panel = getInstance().panels;
		if (mode == 0) {
			if (((List) panel).isEmpty()) {
				return;
			}
			panel = getInstance().panels.get(0);
		}
		((FontSource) panel).update();
	}

	public static void fillUpAfterReconnect() {
		int mode = ChangeParameters.secondaryMode();
		// During an overnight procedure the fill-up does not run now. A ReconnectFillUpTask task is
		// scheduled 3000 ms later instead.
		int reconnectDelay = AppContext.forClient(getClient().clientId()).isOvernightInProgress() ? 1 : 0;
		// When an overnight procedure is running, the whole fill-up is moved into a
		// ReconnectFillUpTask and this call returns without flushing.
		if (mode != 0 || reconnectDelay != 0) {
			if (mode == 0) {
				Log.info("TradeDaysMgr - reconnect fillups are postponed for 3000 ms to complete overnight procedure.");
				reconnectDelay = 3000;
			}
			ActivityTimer.schedule(reconnectDelay, new ReconnectFillUpTask());
			if (mode == 0) {
				return;
			}
		}
		Log.info("TradeDaysMgr - reconnect fillups started.");
		Iterator<ReportStorageAccessor> it = getInstance().storagesByKey.values().iterator();
		while (it.hasNext()) {
			ReportStorageAccessor storage = it.next();
			// After each flush, an ex-today storage that is the same as this accessor's storage is
			// only forgotten, not released.
			storage.flush();
			TradeDaysMgr manager = getInstance();
			if (mode == 0) {
				if (Log.areEqual(manager.exTodayStorage, ReportStorageAccessor.storageOf(storage))) {
					getInstance().exTodayStorage = null;
				}
			} else {
				manager.exTodayStorage = null;
				break;
			}
		}
		// Only an ex-today storage that no accessor holds reaches here; it is released and the
		// field is cleared.
		DayExecReportStorage exportablePosition = getInstance().exTodayStorage;
		if (mode == 0 && exportablePosition == null) {
			return;
		}
		exportablePosition.release();
		getInstance().exTodayStorage = null;
	}

	/**
	 * Writes a header, then the toString of each weekday EX_REPORT storage that exists, then the
	 * client's storage diagnostics.
	 */
	public static void dumpStorages(MessageWriter writer) {
		int mode = ChangeParameters.secondaryMode();
		writer.write("Storages:");
		TagDescription[] tagArr = storageTags;
		int length = tagArr.length;
		for (int i = 0; i < length; i++) {
			TagDescription storageTag = tagArr[i];
			DayExecReportStorage storage = (DayExecReportStorage) FileStorages.get(storageTag.getKey(), "EX_REPORT");
			if (mode != 0) {
				return;
			}
			if (storage != null) {
				writer.write(storage.toString());
			}
		}
		getClient().getDiagnostics().getStorageInfo().dump(writer);
	}

	/**
	 * Package-level accessors used by helpers such as ObserverNotifier. They return the live map
	 * and lists, not copies.
	 */
	static TradeDaysMgr getSingleton() {
		return getInstance();
	}

	static Map storagesOf(TradeDaysMgr manager) {
		return manager.storagesByKey;
	}

	static ClientApp currentClient() {
		return getClient();
	}

	static List panelsOf(TradeDaysMgr manager) {
		return manager.panels;
	}

	static void copyPanelSelection(FontSource target, FontSource source) {
		copySelection(target, source);
	}

	/**
	 * The observer set is returned through a raw Set cast, so callers see it typed as
	 * ExecObserver.
	 */
	static Set<talrenex.ExecObserver> observersOf(TradeDaysMgr manager) {
		return (Set) manager.observers;
	}

	static void syncPanelItem(FontSource target, DateTagItem sourceItem) {
		syncItemSelection(target, sourceItem);
	}

	/**
	 * Hands the subscriber the reports of every active day, as a newly registered observer gets
	 * them; the caller refreshes it.
	 */
	static void initSubscriber(talrenex.ExecObserver subscriber) {
		for (ReportStorageAccessor accessor : getInstance().storagesByKey.values()) {
			if (ReportStorageAccessor.isActiveOf(accessor)) {
				ReportStorageAccessor.pushTo(accessor, subscriber, false);
			}
		}
	}
}
