/*
 * Static helpers for the unified calendar that turn calendar messages and their meta descriptions
 * into events, table columns, column groups, row keys and display text. resolveContracts and
 * resolveExchanges look up conids in the session's contract store, batch the unresolved ones into
 * one contract request with the exchange "ANYEXCH", and pass maps of conid to instrument on to a
 * callback, either through a queued task or a batch listener. buildCalendarEvents takes maps of
 * that shape and attaches instruments to each message. The date range methods derive windows
 * around the current time from month lengths, and the column builders read each meta field's data
 * type, location, visibility and alignment. Shared state is static: the session reached through
 * ClientApp.instance(), two date formatters, two column order maps and an icon cache.
 */
package feature.calendars.unified;

import feature.calendars.shared.lib.DateRange2;
import feature.calendars.shared.lib.DateUtils;
import feature.calendars.shared.lib.IconKey;
import feature.calendars.shared.messages.MessageCatalog;
import feature.calendars.shared.messages.CalendarMessages;
import feature.calendars.shared.meta.CalendarMeta;
import feature.calendars.shared.meta.CalendarMetaField;
import feature.calendars.shared.meta.CalendarMetaFieldList;
import feature.calendars.shared.meta.CalendarMetaFilter;
import feature.calendars.shared.meta.CalendarMetaProvider;
import feature.calendars.unified.filters.CalendarFilterData;
import feature.calendars.unified.ui.CalendarPopup;
import feature.calendars.unified.ui.UnifiedCalendarPanel;
import feature.calendars.unified.ui.meta.CalendarMetaAlertColumn;
import feature.calendars.unified.ui.meta.CalendarMetaColumn;
import feature.calendars.unified.ui.meta.CalendarMetaTable;
import feature.calendars.unified.ui.meta.CalendarRow;
import feature.calendars.unified.ui.meta.ColumnGroup;
import feature.date.DaysCalendarModel;
import feature.font.FontType;
import feature.lineup.LineupColors;
import veldaren.sidecar.SidecarPlacement;

import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BiConsumer;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import javax.swing.Icon;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.table.JTableHeader;

import jclient.ClientApp;
import jclient.Instrument2;

import jfix.ArConidExchangePair;
import jfix.ConidExchangePair;

import ji18n.Language;

import jtable.basic.TableColumns;

import veldaren.plaf.ThemeColors;
import veldaren.sidecar.SidecarDialog;
import veldaren.wintab.grid.WintabViewMode;

import jutils.CalendarWrapper;
import jutils.DateFormatter;
import jutils.Log;
import jutils.ItemFilter;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import twslaunch.jutils.CollectionHelper;

/**
 * All members are static, so nothing here is tied to one calendar panel; callers pass the meta,
 * messages and maps in on every call.
 */
public class CalendarEventUtils {

    private static final Logger logger = LogManager.getLogger(CalendarEventUtils.class);

    /**
     * Keys and values shared with other calendar classes: FILTER_BY_SYMBOL_DATE keys the extra
     * first column that buildColumns and visibleColumns add, and LEFT is the only alignment value
     * that columnAlignment maps to SwingConstants.LEFT.
     */
    public static final String SYMBOL = "symbol";
    public static final String LEFT = "left";
    public static final String SEARCH = "search";
    public static final String FILTER_BY_SYMBOL_DATE = "filter_by_symbol_date";
    
    /**
     * Field location that, like an empty location, places a field in the table (see
     * isHiddenColumn).
     */
    private static final String TABLE = "table";

    /**
     * Values of a field's dataType that formatEventValue and formatDateTimeValue branch on;
     * EXPIRATION_TYPE_KEY is compared with the data type, not with the field key.
     */
    private static final String DATE = "date";
    private static final String PRICE = "price";
    private static final String EXPIRATION_TYPE_KEY = "expiration_type";
    private static final String DATE_TIME = "date_time";
    /**
     * formatDate returns null for any date that falls in this year instead of formatting it.
     */
    private static final int BASE_YEAR = 1900;
    /**
     * Field format that sends a date field through formatDate, which drops the year for dates in
     * the current year.
     */
    private static final String MMDDYY_FORMAT = "mmddyy";
    /**
     * Shared by every formatDate call: MM/dd is used for the current year and MM/dd/yyyy for any
     * other year.
     */
    private static final SimpleDateFormat SHORT_DATE_FORMAT = new DateFormatter("MM/dd");
    private static final SimpleDateFormat LONG_DATE_FORMAT = new DateFormatter("MM/dd/yyyy");

    /**
     * Tried in this order by eventName; only the first key that the meta defines is ever read.
     */
    private static final List<String> NAME_KEYS = new ArrayList<>(Arrays.asList("name", "desc", "event_description", "description"));

    /**
     * Read by getIcon with IconKey.key() as the key; a key with no entry yields null.
     */
    private static final Map<String, Icon> ICON_CACHE = new HashMap<>();


    
    /**
     * A field with this key marks the earnings layout: it selects EARNINGS_COLUMN_ORDER in
     * buildAllColumnGroups and the width 45 in compact columnWidth.
     */
    private static final String CONTRACT = "contract";
    private static final String EVENT_DESCRIPTION_KEY = "event_description";

    /**
     * Map a column key to the index that buildAllColumnGroups records for it; which map is used
     * depends on whether the fields contain a contract field.
     */
    private static final Map<String, Integer> COLUMN_ORDER = new HashMap<>();
    private static final Map<String, Integer> EARNINGS_COLUMN_ORDER = new HashMap<>();

    static {
        // COLUMN_ORDER holds the economic events column positions and EARNINGS_COLUMN_ORDER the
        // earnings ones, so the shared keys consensus, actual and surprise keep a value in each.
        COLUMN_ORDER.put("start_date", 0);
        COLUMN_ORDER.put(EVENT_DESCRIPTION_KEY, 1);
        COLUMN_ORDER.put("period", 2);
        COLUMN_ORDER.put("consensus", 3);
        COLUMN_ORDER.put("actual", 4);
        COLUMN_ORDER.put("surprise", 5);

        EARNINGS_COLUMN_ORDER.put(CONTRACT, 0);
        EARNINGS_COLUMN_ORDER.put("consensus", 1);
        EARNINGS_COLUMN_ORDER.put("actual", 2);
        EARNINGS_COLUMN_ORDER.put("surprise", 3);

    }



    /**
     * Calendar type tags that rowKey switches on (DIV_EX_DATES is one too), followed by the field
     * keys it reads; DATE_COLUMN is passed with FILTER_BY_SYMBOL_DATE when the extra symbol column
     * is built.
     */
    private static final String DIVIDENDS = "dividends";
    private static final String DIVIDENDS_SPLITS = "dividends_splits";
    private static final String HOLDINGS_EXPIRIES = "holdings_expiries";
    private static final String CORP_EARNINGS = "corp_earnings";
    private static final String CORP_EVENTS = "corp_events";
    private static final String HOLIDAYS = "holidays";
    private static final String ECONOMIC_EVENTS = "economic_events";
    private static final String IPOS = "ipos";
    private static final String SECONDARY_OFFERINGS = "secondary_offerings";
    private static final String EVENT_DESCRIPTION_COLUMN = "event_description";
    private static final String EXPIRATION = "expiration";
    private static final String LAST_TRADE_DATE = "last_trade_date";
    private static final String EXCHANGE = "exchange";
    private static final String SEC_TYPE = "sec_type";
    private static final String EXPIRATION_TYPE_COLUMN = "expiration_type";
    private static final String DIV_EX_DATES = "DivExDates";
    private static final String DATE_COLUMN = "Date";
    private static final String COUNTRY = "country";

    /**
     * Every contract lookup, contract request and working directory read in this class goes
     * through the single ClientApp instance.
     */
    private static ClientApp session() {
        return ClientApp.instance();
    }

    /**
     * Builds one CalendarEvent per message that filter accepts, keeping message order; a null
     * message list gives an empty list, while filter and calendarMeta must be non-null.
     */
    public static List<CalendarEvent> buildCalendarEvents(
            CalendarMetaProvider calendarMeta,
            CalendarMessages calendarMessages,
            Map<Integer, Instrument2> conidMaps,
            Map<Integer, Instrument2> instrumentMaps,
            ItemFilter<MessageCatalog> filter
    ) {
        List<CalendarEvent> events = new ArrayList<>();
        if (calendarMessages == null) {
            return events;
        }
        for (MessageCatalog message : calendarMessages) {
            if (!filter.accept(message)) {
                continue;
            }
            // A message whose main conid is missing from conidMaps, or any message when conidMaps
            // is null, still gets an event, with Instrument2.EMPTY as its instrument.
            Instrument2 main = conidMaps == null ? null : conidMaps.get(message.getConid());
            if (main == null) {
                main = Instrument2.EMPTY;
            }
            // meta is null when the message's meta id is unknown; it is passed to the event as it
            // is.
            CalendarMeta meta = calendarMeta.metas().find(message.getMetaId());
            // Each listed conid is looked up in conidMaps; a contract with an underlying symbol is
            // replaced by its underlying instrument from instrumentMaps, and conids that yield
            // null at either step are dropped. distinct() then removes repeats by equals, so two
            // contracts with the same underlying conid leave a single entry, since the map returns
            // the same instrument for both.
            List<Instrument2> other = message.getConids() == null ? Collections.emptyList() :
                    IntStream.of(message.getConids()).boxed()
                            .map(conid -> lookupContract(conidMaps, conid))
                            .filter(Objects::nonNull)
                            .map(contract -> resolveContract(instrumentMaps, contract))
                            .filter(Objects::nonNull)
                            .distinct()
                            .collect(Collectors.toList());

            events.add(new CalendarEvent(main, other, message, meta, calendarMeta));
        }
        return events;
    }

    /**
     * Returns the display name of a message, or null when the message's meta id is unknown.
     */
    public static String eventName(CalendarMetaProvider calendarMeta,
                                   MessageCatalog message) {
        CalendarMeta meta = calendarMeta.metas().find(message.getMetaId());
        if (meta == null) {
            return null;
        }
        // The first key in NAME_KEYS that the meta defines decides the result: a String value is
        // returned, while any other value, null included, is logged and gives null without trying
        // the later keys.
        for (String key : NAME_KEYS) {
            CalendarMetaField nameField = meta.fields().get(key);
            if (nameField == null) {
                continue;
            }
            Object value = message.readValue(calendarMeta, nameField);
            if (value instanceof String) {
                return (String) value;
            } else {
                logger.error("CalendarEventUtils: invalid type for name field {}", nameField);
            }
            return null;
        }
        return null;
    }

    /**
     * Turns an event's value for field into display text chosen by the field's data type; a null
     * event, field or value gives null, and an exception inside is logged at debug level and
     * returns whatever text had been built so far, null in the date branches.
     */
    public static String formatEventValue(CalendarMeta meta,
                                          CalendarMetaField field,
                                          CalendarEvent event){
        String value = null;
        if (event == null || field == null) {
            return value;
        }
        Object object = event.getValue(field);
        if (object == null) {
            return value;
        }
        try {
            // Date fields: an unparseable string gives null; the mmddyy format goes through
            // formatDate, so a date in year 1900 also gives null, and any other format uses
            // CalendarWrapper.formatDate.
            if (DATE.equals(field.dataType())) {
                Date date = DateUtils.parseDate(object.toString());
                if (date == null) {
                    return value;
                }
                if (MMDDYY_FORMAT.equals(field.format())) {
                    return formatDate(date);
                } else {
                    return CalendarWrapper.formatDate(date.getTime());
                }

            } else if (DATE_TIME.equals(field.dataType())) {
                // date_time values are parsed as UTC before formatting; an unparseable one gives
                // null.
                Date date = DateUtils.parseUtcDate(object.toString());
                if (date == null) {
                    return value;
                }
                return CalendarWrapper.formatDateTime(date.getTime());
            } else if (EXPIRATION_TYPE_KEY.equals(field.dataType())) {
                // Each known code is compared, ignoring case, with the normalized value; a match
                // shows the translated text, and an unknown code is shown raw and logged as an
                // error.
                for (CalendarEventUtils.ExpirationType type : CalendarEventUtils.ExpirationType.values()) {
                    if (type.code().equalsIgnoreCase(Log.normalize(object.toString()))) {
                        value = type.languageTag().localized();
                        break;
                    }
                }
                if (Log.isEmpty(value)) {
                    value = object.toString();
                    logger.error("CalendarEventUtils: invalid expiration type {}", object.toString());
                }
            }else if (PRICE.equals(field.dataType())) {
                value = object.toString();

                // Price text containing any letter is shown unchanged; otherwise everything from
                // the first % onward is cut before parsing and a % re-appended, so "12.5%" is
                // parsed as "12.5" and shown as the formatted number followed by "%".
                if (Log.isNotEmpty(value) && !containsLetter(value)) {
                    final double NOT_A_NUMBER_WITH_PERCENT = Double.MAX_VALUE;

                    int percentIndex = value.indexOf("%");

                    Double priceAsDouble = Double.MAX_VALUE;
                    if (percentIndex != -1) {
                        value = value.substring(0, percentIndex);
                    }
                    priceAsDouble = Log.parseDouble(value.toString());
                    // A parse result equal to Double.MAX_VALUE is treated as not a number and
                    // blanks the text, though a % that was cut off is still appended.
                    if (priceAsDouble != NOT_A_NUMBER_WITH_PERCENT) {
                        value = Log.formatNumber(priceAsDouble);
                    } else {
                        value = Log.EMPTY;
                    }
                    if (percentIndex != -1){
                        value += "%";
                    }
                }

            } else {
                // Any other data type is shown through toString.
                value = object.toString();
            }
        } catch (Exception e){
            logger.debug("CalendarEventUtils: invalid event data {}",e.getMessage());
        }
        return value;
    }
    
    /**
     * True when any character is alphabetic by Character.isAlphabetic, which also counts letters
     * outside ASCII; an empty string gives false.
     */
    private static boolean containsLetter(String inputString)
    {

        char c;
        char[] chArray = inputString.toCharArray();

        for (int index = 0, dataLength = chArray.length; index < dataLength; index++) {
            c = chArray[index];
            if (Character.isAlphabetic(c)) {

                return true;

            }
        }
        return false;
    }



    /**
     * Formats only date_time fields, parsing the value as UTC and rendering it with
     * CalendarWrapper.toDateTimeString; any other data type, a null event, field or value, or an
     * unparseable date gives null.
     */
    public static String formatDateTimeValue(CalendarMeta meta,
                                             CalendarMetaField field,
                                             CalendarEvent event){
        String value = null;
        if (event == null || field == null) {
            return value;
        }
        Object object = event.getValue(field);
        if (object == null) {
            return value;
        }
        try {
            if (DATE_TIME.equals(field.dataType())) {
                String dateString = object.toString();
                Date date = DateUtils.parseUtcDate(dateString);
                if (date != null) {
                    CalendarWrapper calendar = new CalendarWrapper(date);
                    value = calendar.toDateTimeString();
                }
            }
        } catch (Exception e){
            logger.debug("CalendarEventUtils: invalid event data {}",e.getMessage());
        }
        return value;
    }

    /**
     * Uses MM/dd when the date's year equals the current year in the default time zone and
     * MM/dd/yyyy otherwise, and returns null for year 1900.
     */
    public static String formatDate(Date date) {
        // Built for the current time; only its year is read, to decide whether the year can be
        // dropped.
        GregorianCalendar approxCalendar = new GregorianCalendar();
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        int calendarYear = calendar.get(GregorianCalendar.YEAR);
        if (calendarYear != BASE_YEAR) {
            int currentYear = approxCalendar.get(GregorianCalendar.YEAR);
            if (calendarYear == currentYear) {
                return SHORT_DATE_FORMAT.format(date);
            }else {
                return LONG_DATE_FORMAT.format(date);
            }
        }else {
            return null;
        }
    }

    /**
     * Collects instruments for the conids of every valid message: conids the session store already
     * holds go into initialMap, the rest into one request with exchange "ANYEXCH". With nothing
     * pending, a ContractResolveTask with initialMap and resultFunction is handed to
     * Log.invokeLater; otherwise a DataBatchListener holding both receives the request's reply. A
     * null message list takes the first path with an empty map.
     */
    public static void resolveContracts(
            CalendarMessages calendarMessages,
            BiConsumer<Map<Integer, Instrument2>, Map<Integer, Instrument2>> resultFunction
    ) {
        Map<Integer, Instrument2> initialMap = new HashMap<>();
        ArConidExchangePair exchangePairs = null;
        if (calendarMessages != null) {
            for (MessageCatalog message : calendarMessages) {
                if (!message.isValid()) {
                    continue;
                }
                // A conid listed in several messages is added to the request once per occurrence,
                // while initialMap keeps a single entry for it.
                for (int conid : message.getConids()) {
                    Instrument2 instrument = session().contracts().get(conid);
                    if (Instrument2.isUnresolved(instrument)) {
                        // The request list is created only on the first unresolved conid, so it
                        // stays null when every conid resolves, and that null is what the isEmpty
                        // test below sees.
                        if (exchangePairs == null) {
                            exchangePairs = new ArConidExchangePair();
                        }
                        exchangePairs.add(new ConidExchangePair(conid, "ANYEXCH"));
                    } else {
                        initialMap.put(conid, instrument);
                    }
                }
            }
        }

        if (CollectionHelper.isEmpty(exchangePairs)) {
            Log.invokeLater(new ContractResolveTask(initialMap, resultFunction));
        } else {
            session().connection().contractRequests().request(exchangePairs, new DataBatchListener(initialMap, resultFunction));
        }
    }

    /**
     * Same scheme as resolveContracts, applied to the underlying conid of each instrument in
     * instrumentMap; an instrument reporting -1 is skipped. The task and the listener both receive
     * instrumentMap along with initialMap and resultFunction.
     */
    private static void resolveExchanges(Map<Integer, Instrument2> instrumentMap, BiConsumer<Map<Integer, Instrument2>, Map<Integer, Instrument2>> resultFunction) {
        Map<Integer, Instrument2> initialMap = new HashMap<>();
        ArConidExchangePair exchangePairs = null;

        for (Map.Entry<Integer, Instrument2> entry : instrumentMap.entrySet()) {
            int conid = entry.getValue().underlyingConid();
            if (conid == -1) {
                continue;
            }
            Instrument2 instrument = session().contracts().get(conid);
            if (Instrument2.isUnresolved(instrument)) {
                if (exchangePairs == null) {
                    exchangePairs = new ArConidExchangePair();
                }

                exchangePairs.add(new ConidExchangePair(conid, "ANYEXCH"));
            } else {
                initialMap.put(conid, instrument);
            }
        }
        if (CollectionHelper.isEmpty(exchangePairs)) {
            Log.invokeLater(new ExchangeResolveTask(resultFunction, instrumentMap, initialMap));
        } else {
            session().connection().contractRequests().request(exchangePairs, new DataBatchListenerWithMap(initialMap, resultFunction, instrumentMap));
        }
    }

    /**
     * The start subtracts the day count of the current month from now, and the end adds the day
     * counts of the current and the next month to now; in a 30-day month followed by a 31-day
     * month, the range runs from 30 days back to 61 days ahead.
     */
    public static DateRange2 currentMonthRange() {
        CalendarWrapper currentDate = CalendarWrapper.now();
        CalendarWrapper startDate = shiftBackOneMonth(currentDate);
        CalendarWrapper endDate = shiftMonths(currentDate, 2);
        return new DateRange2(
                startDate.getTime(),
                endDate.getTime());
    }

    /**
     * Builds the date window for a view mode around selectedData.
     */
    public static DateRange2 dateRange(CalendarWrapper selectedData, CalendarDateMode mode) {
        CalendarWrapper startDate = selectedData.copy();
        CalendarWrapper endDate = null;
        if (mode == CalendarDateMode.MONTH) {
            // MONTH is handled entirely by monthRange.
            return monthRange(selectedData);
        } else if (mode == CalendarDateMode.CURRENT_MONTH) {
            // CURRENT_MONTH gives a window that starts and ends on the aligned date.
            startDate = alignToCurrentMonth(startDate);
            endDate = startDate.copy();
        } else if (mode == CalendarDateMode.WEEK) {

            // Moves back to the Sunday of the selected week, since DAY_OF_WEEK counts Sunday as 1;
            // a Wednesday (4) gives an offset of -3.
            int weekOffset = weekOffset(selectedData);
            CalendarWrapper weekStart = selectedData.copy().addDays(weekOffset);
            // When that Sunday lies more than a month back, alignToCurrentMonth moves the start
            // forward and the end becomes the Saturday of the week holding the new start, 6 days
            // plus the new start's offset back to its Sunday; an unchanged start simply ends 6
            // days after the Sunday.
            startDate = alignToCurrentMonth(weekStart);
            weekOffset = weekOffset(startDate);

            CalendarWrapper weekEnd;
            if (weekStart.isSameDay(startDate)) {
                weekEnd = startDate.copy().addDays(6);
            } else {
                weekEnd = startDate.copy().addDays(6 + weekOffset);
            }
            endDate = weekEnd.copy();
        }

        return new DateRange2(startDate.getTime(), endDate.getTime());
    }

    /**
     * Returns the days from date back to the Sunday of its week as zero or a negative number:
     * Sunday gives 0 and Saturday (7) gives -6.
     */
    private static int weekOffset(CalendarWrapper date) {
        return (date.get(GregorianCalendar.DAY_OF_WEEK) - 1) * -1;
    }

    /**
     * Starts at the Sunday on or before the first of date's month and spans
     * DaysCalendarModel.Type.MONTH.numberOfDays() days from it; only the start is clamped by
     * alignToCurrentMonth, the end stays at the last day counted from that Sunday.
     */
    public static DateRange2 monthRange(CalendarWrapper date) {
        CalendarWrapper firstDay = date.copy();
        firstDay.set(GregorianCalendar.DATE, 1);
        // DAY_OF_WEEK 1 is Sunday, so subtracting DAY_OF_WEEK - 1 days lands on it; a first that
        // falls on a Thursday (5) moves back 4 days.
        firstDay.add(GregorianCalendar.DATE, -firstDay.get(GregorianCalendar.DAY_OF_WEEK) + 1);

        CalendarWrapper startDate = alignToCurrentMonth(firstDay.copy());

        CalendarWrapper endDate = firstDay.addDays(DaysCalendarModel.Type.MONTH.numberOfDays() - 1);

        return new DateRange2(startDate.getTime(), endDate.getTime());

    }

    /**
     * Dates after now are kept, dates between one month back and now are kept, and older dates
     * return the month-back point. The month index is compared without the year, so a past date
     * whose month index is above the current one also returns the month-back point.
     */
    public static CalendarWrapper alignToCurrentMonth(CalendarWrapper date) {
        CalendarWrapper currentDate = CalendarWrapper.now();
        if (date.after(currentDate)) {
            return date;
        }
        CalendarWrapper monthAgo = shiftBackOneMonth(currentDate);
        boolean month = date.get(GregorianCalendar.MONTH) > currentDate.get(GregorianCalendar.MONTH) ? false :
                date.isBetween(monthAgo, currentDate);

        return month ? date : monthAgo;
    }

    /**
     * Moves back by the length of the given day's own month: 31 days from a day in a 31-day month,
     * 28 days from a day in a 28-day February.
     */
    public static CalendarWrapper shiftBackOneMonth(CalendarWrapper calendar) {
        return calendar.copy().addDays(-daysInMonth(calendar));
    }

    /**
     * GregorianCalendar.MONTH counts from 0 while YearMonth counts from 1, hence the + 1.
     */
    static int daysInMonth(CalendarWrapper date) {
        return YearMonth.of(date.get(GregorianCalendar.YEAR), date.get(GregorianCalendar.MONTH) + 1).lengthOfMonth();
    }

    /**
     * Sums the lengths of monthsOffset successive months starting at date's month, then adds that
     * many days to CalendarWrapper.now(); an offset of zero or less adds nothing.
     */
    public static CalendarWrapper shiftMonths(CalendarWrapper date, int monthsOffset) {
        int days = 0;
        CalendarWrapper currentDate = date.copy();
        for (int i = 0; i < monthsOffset; i++) {
            days += daysInMonth(currentDate);
            // Advancing one month per pass makes the next length come from the following month;
            // starting in January of a leap year with an offset of 2, days is 31 + 29 = 60.
            currentDate.add(GregorianCalendar.MONTH, 1);
        }
        currentDate = CalendarWrapper.now();

        return currentDate.addDays(days);
    }

    /**
     * Sorts in place with PriorityComparator; a null list is ignored.
     */
    public static void sortEventsByDate(List<CalendarEvent> list) {
        if (list == null) {
            return;
        }
        Collections.sort(list, new PriorityComparator());
    }

    /**
     * Sorts in place with DateComparator; a null list is ignored.
     */
    public static void sortEventsByTime(List<CalendarEvent> list) {
        if (list == null) {
            return;
        }
        Collections.sort(list, new DateComparator());
    }

    /**
     * Returns the translated title of the first event whose title is not empty, or null when no
     * event has one; the list itself must not be null.
     */
    public static String firstEventDate(List<CalendarEvent> listEvents) {
        String label = null;
        for (CalendarEvent event : listEvents) {
            String title = event.getTitle();
            if (!Log.isNotEmpty(title)) {
                continue;
            }
            label = translateLabel(event.getTitle());
            break;
        }
        return label;
    }

    /**
     * Clears the filter value for filterKey and for each filter whose parentKey equals its key;
     * only direct children are cleared, not the children of those children.
     */
    public static void resolveContractsFilter(CalendarMetaProvider calendarMeta, CalendarFilterData filterData, CalendarMetaFilter<?> filterKey) {
        filterData.reset(filterKey.key());
        for (CalendarMetaFilter alertFilter : calendarMeta.filters()) {
            if (alertFilter.parentKey() == null) {
                continue;
            }
            if (alertFilter.parentKey().equals(filterKey.key())) {
                filterData.reset(alertFilter.key());
            }
        }
    }

    /**
     * For each group-type field, lists the positions in visibleColumns of the columns whose group
     * equals that field's key, and adds a ColumnGroup with the translated label when any match.
     * Positions count the extra symbol column, so with addSymbolColumn true, grouped columns in
     * the second and third visible places give [1, 2]; groups without visible members are left
     * out.
     */
    public static ColumnGroup[] buildColumnGroups(CalendarMetaFieldList fields, boolean addSymbolColumn){
        List<ColumnGroup> columnGroups = new ArrayList<>();
        if (fields != null) {
            List<CalendarMetaField> visibleFields = CalendarEventUtils.visibleColumns(fields, addSymbolColumn);
            for (CalendarMetaField field: fields){
                String value = ColumnType.GROUP.code();
                if (value.equals(field.dataType())){
                    value = field.key();
                    ArrayList<Integer> columns = new ArrayList<>();
                    for (int i = 0; i < visibleFields.size(); i++) {
                        boolean isIncludes = value.equals(visibleFields.get(i).group());
                        if (isIncludes) {
                            columns.add(i);
                        }
                    }
                    if (!columns.isEmpty()){
                        // Arrays.copyOf with Integer[].class turns the Object[] from toArray into
                        // the Integer[] the group takes.
                        columnGroups.add(new ColumnGroup(translateLabel(field.label()), Arrays.copyOf(columns.toArray(),columns.size(), Integer[].class)));
                    }
                }
            }
        }
        return columnGroups.toArray(new ColumnGroup[columnGroups.size()]);
    }

    /**
     * Unlike buildColumnGroups, every field's key is tested as a possible group key, and group
     * members are taken from allVisibleColumns.
     */
    public static ColumnGroup[] buildAllColumnGroups(CalendarMetaFieldList fields) {
        List<ColumnGroup> contentRows = new ArrayList<>();
        if (fields != null) {
            List<CalendarMetaField> visibleFields = CalendarEventUtils.allVisibleColumns(fields);
            // A contract field selects the earnings order, so consensus and actual under one group
            // give [1, 2] in the earnings layout and [3, 4] in the other.
            Map<String, Integer> columnOrder = fields.get(CONTRACT) != null ? EARNINGS_COLUMN_ORDER : COLUMN_ORDER;
            for (CalendarMetaField field: fields){
                String value = field.key();
                ArrayList<Integer> columns = new ArrayList<>();
                for (int i = 0; i < visibleFields.size(); i++) {
                    boolean isIncludes = value.equals(visibleFields.get(i).group());
                    if (isIncludes) {
                        String columnKey = visibleFields.get(i).key();
                        // Indices here come from the column order map by column key, not from the column's
                        // position in visibleFields as in buildColumnGroups.
                        columns.add(columnOrder.get(columnKey));
                    }
                }
                if (!columns.isEmpty()){
                    contentRows.add(new ColumnGroup(translateLabel(field.label()), Arrays.copyOf(columns.toArray(),columns.size(), Integer[].class)));
                }
            }
        }
        return contentRows.toArray(new ColumnGroup[contentRows.size()]);
    }

    /**
     * Builds the table columns: an optional left-aligned first column keyed FILTER_BY_SYMBOL_DATE
     * with width text "70", then each non-group field placed in the table and not flagged hidden,
     * in meta order; null meta fields give no columns.
     */
    public static TableColumns buildColumns(CalendarMeta calendarMeta,
                                           WintabViewMode viewMode,
                                           boolean addSymbol) {
        TableColumns columns = new TableColumns();
        CalendarMetaField metaField = null;

        CalendarMetaFieldList metaFieldList = calendarMeta.fields();

        if (metaFieldList == null) {
            return columns;
        }

        if (addSymbol) {
            CalendarMetaField field = new CalendarMetaField(
                    FILTER_BY_SYMBOL_DATE,
                    DATE_COLUMN,
                    Log.EMPTY,
                    ColumnType.STRING.code(),
                    LEFT,
                    "70",
                    Log.EMPTY,
                    false,
                    false,
                    false,
                    Log.EMPTY,
                    false,
                    false,
                    Log.EMPTY);
            // The extra column is not recorded as the previous field, so the first meta column
            // never gets the start-from-space flag from it.
            columns.add(createColumn(calendarMeta, field, viewMode));
        }

        for (CalendarMetaField field : metaFieldList) {
            if (ColumnType.GROUP.code().equals(field.dataType())) {
                continue;
            }
            // Skips fields placed outside the table (isHiddenColumn false) and fields flagged
            // hidden.
            if (!isHiddenColumn(field) || field.isHidden()) {
                continue;
            }
            CalendarMetaColumn column = createColumn(calendarMeta, field, viewMode);

            if (metaField != null) {
                // a left aligned column that follows a right aligned one
                boolean floatPoint = columnAlignment(field) == SwingConstants.LEFT
                        && columnAlignment(metaField) == SwingConstants.RIGHT;
                column.setStartFromSpace(floatPoint);
            }
            columns.add(column);
            // Remembers the last added field so the next column's alignment can be compared with
            // it.
            metaField = field;
        }
        return columns;

    }

    /**
     * Same as buildColumns without the symbol column and without the location test: each non-group
     * field with isVisible true is added, wherever it is placed.
     */
    public static TableColumns buildUnfilteredColumns(CalendarMeta calendarMeta,
                                                     WintabViewMode viewMode) {
        TableColumns columns = new TableColumns();
        CalendarMetaField metaField = null;

        CalendarMetaFieldList metaFieldList = calendarMeta.fields();

        if (metaFieldList == null) {
            return columns;
        }


        for (CalendarMetaField field : metaFieldList) {
            if (ColumnType.GROUP.code().equals(field.dataType())) {
                continue;
            }
            if (!field.isVisible()) {
                continue;
            }
            CalendarMetaColumn column = createColumn(calendarMeta, field, viewMode);

            if (metaField != null) {
                // a left aligned column that follows a right aligned one
                boolean floatPoint = columnAlignment(field) == SwingConstants.LEFT
                        && columnAlignment(metaField) == SwingConstants.RIGHT;
                column.setStartFromSpace(floatPoint);
            }
            columns.add(column);
            metaField = field;
        }
        return columns;

    }

    /**
     * Fields whose data type is alert get a CalendarMetaAlertColumn; all others a plain
     * CalendarMetaColumn.
     */
    private static CalendarMetaColumn<CalendarRow> createColumn(CalendarMeta calendarMeta,
                                                                  CalendarMetaField field,
                                                                  WintabViewMode viewMode) {
        return CalendarEventUtils.ColumnType.ALERT.code().equals(field.dataType()) ?
                new CalendarMetaAlertColumn(calendarMeta, field, viewMode) :
                new CalendarMetaColumn<>(calendarMeta, field, viewMode);
    }

    /**
     * Lists the fields that buildColumnGroups indexes into, in the same order as buildColumns: the
     * same extra symbol field when addSymbol is true, then each non-group field placed in the
     * table. Fields flagged hidden stay in this list, whereas buildColumns leaves them out.
     */
    public static List<CalendarMetaField> visibleColumns(CalendarMetaFieldList metaFieldList, boolean addSymbol) {
        List<CalendarMetaField> columns = new ArrayList<>();
        if (metaFieldList == null) {
            return columns;
        }
        if (addSymbol) {
            CalendarMetaField field = new CalendarMetaField(
                    FILTER_BY_SYMBOL_DATE,
                    DATE_COLUMN,
                    Log.EMPTY,
                    ColumnType.STRING.code(),
                    LEFT,
                    "70",
                    Log.EMPTY,
                    false,
                    false,
                    false,
                    Log.EMPTY,
                    false,
                    false,
                    Log.EMPTY);
            columns.add(field);
        }
        for (CalendarMetaField field : metaFieldList) {
            if (ColumnType.GROUP.code().equals(field.dataType())) {
                continue;
            }
            if (isHiddenColumn(field)) {
                columns.add(field);
            }
        }
        return columns;
    }

    /**
     * Lists non-group fields placed in the table whose isVisible is true; buildAllColumnGroups
     * looks up group members in this list.
     */
    public static List<CalendarMetaField> allVisibleColumns(CalendarMetaFieldList metaFieldList) {
        List<CalendarMetaField> columns = new ArrayList<>();
        if (metaFieldList == null) {
            return columns;
        }
        for (CalendarMetaField field : metaFieldList) {
            if (ColumnType.GROUP.code().equals(field.dataType())) {
                continue;
            }
            if (isHiddenColumn(field) && field.isVisible()) {
                columns.add(field);
            }
        }
        return columns;
    }

    // true when the field has no location or is placed in the table
    private static boolean isHiddenColumn(CalendarMetaField field) {
        if (field == null) {
            return false;
        }
        return Log.isEmpty(field.location())
                || TABLE.equals(field.location());
    }

    /**
     * Only the exact value "left" gives LEFT; an empty, null or any other alignment gives RIGHT.
     */
    public static int columnAlignment(CalendarMetaField field) {
        String alignment = field.alignment();
        int direction = Log.isNotEmpty(alignment) ?
                alignment.equals(LEFT) ? SwingConstants.LEFT : SwingConstants.RIGHT : SwingConstants.RIGHT;
        return direction;
    }

    /**
     * Compact mode ignores the meta width: earnings calendars use 45 for the contract column and
     * 60 otherwise, other calendars 220 for the event description and 50 otherwise. Other modes
     * parse the field's width text; an empty one gives 0 and non-numeric text throws
     * NumberFormatException.
     */
    public static int columnWidth(CalendarMetaField field, CalendarMeta calendarMeta, WintabViewMode viewMode) {
        int columnWidth = 0;
        if (viewMode == WintabViewMode.COMPACT) {
            if (Log.areEqual(calendarMeta.type(), UnifiedCalendarContent.UnifiedCalendarType.EARNINGS.tag())) {
                columnWidth = Log.areEqual(field.key(), CONTRACT) ? 45 : 60;
            } else {
                columnWidth = Log.areEqual(field.key(), EVENT_DESCRIPTION_KEY) ? 220 : 50;
            }
        } else {
            String widthString = field.width();
            columnWidth = Log.isNotEmpty(widthString) ? Integer.parseInt(widthString) : columnWidth;
        }
        return columnWidth;
    }

    /**
     * Every label, title and filter name shown here goes through Language.translate.
     */
    public static String translateLabel(String label) {
        return Language.translate(label);
    }

    /**
     * Seeds filter data with each filter's default: the first entry of a String array (an empty
     * array sets nothing), "true" or "false" for a Boolean, and a String as it is; other types are
     * logged and skipped.
     */
    public static CalendarFilterData buildFilterData(CalendarMetaProvider calendarMeta) {
        CalendarFilterData filterData = new CalendarFilterData();
        for (CalendarMetaFilter filter : calendarMeta.filters()) {
            if (filter.value() instanceof String[]) {
                String[] values = (String[]) filter.value();
                if (values.length > 0) {
                    filterData.setValue(filter.key(), values[0]);
                }
            } else if (filter.value() instanceof Boolean) {
                filterData.setValue(filter.key(), Boolean.toString((Boolean) filter.value()));
            } else if (filter.value() instanceof String) {
                filterData.setValue(filter.key(), (String) filter.value());
            } else {
                logger.error("CalendarMetaDataUtils: invalid filter {}", filter);
            }
        }
        return filterData;
    }

    /**
     * Returns the first filter whose key matches field, or null when none does.
     */
    public static CalendarMetaFilter<?> findMetaField(CalendarMetaProvider calendarMeta, String field) {
        for (CalendarMetaFilter filter : calendarMeta.filters()) {
            if (Log.areEqual(filter.key(), field)) {
                return filter;
            }
        }
        return null;
    }

    /**
     * Returns the translated label of the matching filter, or null when no filter matches.
     */
    public static String findMetaFieldValue(CalendarMetaProvider calendarMeta, String field) {
        final CalendarMetaFilter<?> filter = findMetaField(calendarMeta, field);
        return filter == null ? null : translateLabel(filter.label());
    }

    /**
     * Non-compact mode applies the theme's table colors, with the grid drawn in the background
     * color, plus both header colors; compact mode sets only the header background and returns
     * early, so the header foreground is left unchanged.
     */
    public static void styleTable(CalendarMetaTable<CalendarRow> table, WintabViewMode aViewMode){
        JTableHeader tableHeader = table.getTableHeader();

        if (aViewMode != WintabViewMode.COMPACT) {
            table.setBackground(ThemeColors.color("MosaicUIColors.calendarTable.background"));
            table.setForeground(ThemeColors.color("MosaicUIColors.calendarTable.foreground"));


            table.setSelectionBackground(ThemeColors.color("MosaicUIColors.calendarTable.selection.background"));
            table.setSelectionForeground(ThemeColors.color("MosaicUIColors.calendarTable.selection.foreground"));
            table.setGridColor(ThemeColors.color("MosaicUIColors.calendarTable.background"));
            tableHeader.setBackground(ThemeColors.color("MosaicUIColors.calendarTableHeader.background"));
        }else {
            tableHeader.setBackground(LineupColors.BACKGROUND);
            return;
        }
        tableHeader.setForeground(ThemeColors.color("MosaicUIColors.calendarTableHeader.foreground"));
    }

    /**
     * Compact mode also switches to the daily lineup font; the foreground comes from the theme in
     * both modes.
     */
    public static void styleComponent(Component component, WintabViewMode viewMode) {
        if (viewMode != WintabViewMode.COMPACT) {
            component.setBackground(ThemeColors.color("MosaicUIColors.calendarTable.background"));
        }else {
            component.setFont(FontType.DAILY_LINEUP.font());
            component.setBackground(LineupColors.BACKGROUND);
        }
        component.setForeground(ThemeColors.color("MosaicUIColors.calendarTable.foreground"));
    }

    /**
     * Returns null for a null key or for a key with no cached icon.
     */
    public static Icon getIcon(IconKey aKey) {
        Icon icon = null;
        if (aKey != null) {
            icon = ICON_CACHE.get(aKey.key());
        }
        return icon;
    }

    /**
     * Same lookup as getIcon.
     */
    public static Icon iconFor(IconKey aKey) {
        return getIcon(aKey);
    }

    /**
     * Builds the key that identifies an event's row for the calendar type; types not listed use
     * the first conid of the message.
     */
    public static String rowKey(CalendarMeta calendarMeta,
                                CalendarEvent event) {
        String rowKey = Log.EMPTY;
        MessageCatalog message =  event.getMessage();
        int conid;
        switch (calendarMeta.type()){
            case DIVIDENDS:
            case DIVIDENDS_SPLITS:
            case HOLDINGS_EXPIRIES:
            case CORP_EARNINGS:
            case CORP_EVENTS:
                // For these types, only the main event of a valid message with a valid instrument
                // gets a key, made of the first conid plus the source suffix code; any other event
                // keeps the empty key.
                if (!message.isValid()) {
                    break;
                }
                if (!event.isMainEvent() || !event.getInstrument().isValid()) {
                    break;
                }
                conid = message.getConids()[0];
                rowKey = Integer.toString(conid) + event.getSourceSuffix().code();
                break;
            case DIV_EX_DATES:
                // Keys by the main instrument's symbol plus the suffix text, so two conids with
                // the same symbol and suffix share a row; an unknown or invalid instrument gives
                // an empty key.
                Integer conidWrapper = message.getConid();
                Instrument2 mainInstrument = session().contracts().get(conidWrapper.intValue());

                rowKey = (mainInstrument != null && mainInstrument.isValid()) ?
                        mainInstrument.symbol() + event.getSourceSuffixString() :
                        Log.EMPTY;
                break;
            case EXPIRATION:
            case LAST_TRADE_DATE:
                // The three values are joined without a separator; a field the meta lacks
                // contributes an empty string.
                rowKey = eventField(calendarMeta, message, EXCHANGE) +
                        eventField(calendarMeta, message, SEC_TYPE) +
                        eventField(calendarMeta, message, EXPIRATION_TYPE_COLUMN);
                break;
            case HOLIDAYS:
            case IPOS:
            case SECONDARY_OFFERINGS:
                rowKey = eventField(calendarMeta, message, EVENT_DESCRIPTION_COLUMN);
                break;
            case ECONOMIC_EVENTS:
                rowKey = eventField(calendarMeta, message, EVENT_DESCRIPTION_COLUMN) +
                        eventField(calendarMeta, message, COUNTRY);
                break;
            default:
                rowKey = Integer.toString(message.getConids()[0]);
                break;
        }
        return rowKey;
    }


    /**
     * Returns an empty string when the meta lacks the field; otherwise the message value cast to
     * String.
     */
    private static String eventField(CalendarMeta calendarMeta,
                                     MessageCatalog message,
                                     String fieldKey) {
        String value = Log.EMPTY;
        CalendarMetaField field = calendarMeta.fields().get(fieldKey);
        if (field == null) {
            return value;
        }
        value = (String) message.getValue(calendarMeta, field);
        return value;
    }

    /**
     * Opens a fresh CalendarPopup owned by the window that holds parentWindow on every call,
     * disposing the previous popup first unless it is already disposed, and stores it in windowRef
     * so the next call can close it.
     */
    public static void showWindow(Component parentWindow,
                                  UnifiedCalendarPanel panel,
                                  SidecarPlacement secPricePrefs,
                                  AtomicReference<SidecarDialog> windowRef) {
        if (windowRef.get() == null) {
            windowRef.set(new CalendarPopup(SwingUtilities.getWindowAncestor(parentWindow), secPricePrefs));
        } else {
            if (!windowRef.get().isDisposed()) {
                windowRef.get().dispose();
            }
            windowRef.set(new CalendarPopup(SwingUtilities.getWindowAncestor(parentWindow), secPricePrefs));
        }
        panel.doLayout();
        SidecarDialog wi = windowRef.get();
        wi.content().setComponent(panel);
        wi.setUndecorated(true);
        wi.pack();
        wi.setVisible(true);
    }

    /**
     * Adds the values as int, so a sum beyond Integer.MAX_VALUE wraps; {a: 2, b: 3} gives 5.
     */
    public static int sumValues(Map<String,Integer> eventValues) {
        int sum = 0;
        for(int value : eventValues.values())
        {
            sum += value;
        }
        return sum;
    }

    /** Sums the counts of a map whose values are counts or maps of counts. */
    public static int sumCounts(Map<?, ?> counts) {
        int sum = 0;
        for (Object value : counts.values()) {
            // Nested maps are summed recursively and values that are neither maps nor numbers are
            // ignored; intValue truncates, so {a: 1, b: {c: 2.9}} gives 3.
            if (value instanceof Map) {
                sum += sumCounts((Map<?, ?>) value);
            } else if (value instanceof Number) {
                sum += ((Number) value).intValue();
            }
        }
        return sum;
    }

    /**
     * Reads meta_data.json from the session's working directory and parses it; an unreadable file
     * is logged and gives null. The bytes are decoded with the platform default charset.
     */
    public static CalendarMetaProvider loadMetaData() {
        CalendarMetaProvider metaProvider = null;
        try {
            String text = new String ( Files.readAllBytes( Paths.get(session().environment().workingDirectory() + File.separator + "meta_data.json") ) );
            metaProvider = CalendarMetaProvider.parse(text);
            logger.debug("Test JSON meta data is loaded {}", text);
        } catch (IOException e) {
            logger.error("CalendarMetaData: error {}", e);
        }
        return metaProvider;
    }
    /**
     * Reads and parses events.json the same way; an unreadable file is logged and gives null.
     */
    public static CalendarMessages loadEvents() {
        CalendarMessages events = null;
        try {
            String text = new String ( Files.readAllBytes( Paths.get(session().environment().workingDirectory() + File.separator + "events.json") ) );
            events = CalendarMessages.parse(text);
            logger.debug("Test events is loaded {}", text);
        } catch (IOException e) {
            logger.error("CalendarMetaData: error {}", e);
        }
        return events;
    }

    /**
     * A contract with an underlying symbol is replaced by the instrument under its underlying
     * conid, which is null when the map lacks it; buildCalendarEvents drops such nulls.
     */
    private static Instrument2 resolveContract(Map instrumentMaps, Instrument2 contract) {
        return Log.hasText(contract.underlyingSymbol()) ?
                (Instrument2) instrumentMaps.get(contract.underlyingConid()) :
                contract;
    }

    /**
     * Returns null when the map is null or has no entry for conid.
     */
    private static Instrument2 lookupContract(Map conidMaps, Integer conid) {
        return conidMaps == null ? null : (Instrument2) conidMaps.get(conid);
    }

    /**
     * Package-level entry to resolveExchanges, taking raw types that are passed on unchecked.
     */
    static void runExchangeResolution(Map instrumentMap, BiConsumer resultFunction) {
        resolveExchanges(instrumentMap, resultFunction);
    }


    /**
     * The data types of the meta fields that decide how a column is built: a group heading over
     * other columns, plain text, or an alert.
     */
    public enum ColumnType {
        /**
         * Each code is compared with a meta field's dataType string.
         */
        GROUP("group"),
        STRING("string"),
        ALERT("alert");

        private final String code;

        ColumnType(String code) {
            this.code = code;
        }

        public String code() {
            return code;
        }
    }

    /**
     * The expiration types that an expiration_type field holds, each with its text key.
     */
    public enum ExpirationType {
        WEEKLY("weekly", "calendar.expiration.weekly"),
        MONTHLY("monthly", "calendar.expiration.monthly"),
        QUARTERLY("quarterly", "calendar.expiration.quarterly");

        private final String code;
        private final LanguageTag languageTag;

        /**
         * The tag is created once per constant; its text is translated only when localized is
         * called.
         */
        ExpirationType(String code, String languageKey) {
            this.code = code;
            this.languageTag = new LanguageTag(languageKey);
        }

        public String code() {
            return code;
        }

        public LanguageTag languageTag() {
            return languageTag;
        }
    }

    /** A text key, shown in the user's language. */
    public static final class LanguageTag {
        private final String key;

        LanguageTag(String key) {
            this.key = key;
        }

        /**
         * Translates on every call, so the text follows the language in effect at that moment.
         */
        public String localized() {
            return translateLabel(key);
        }
    }
}
