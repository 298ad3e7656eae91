/*
 * Swing panel that shows calendar events for the filter's current calendar type inside one
 * vertical container, which holds either a message label or one EventGroupPanel. Events arrive
 * through a DataProviderListener registered on the command context's data provider, which calls
 * dispatchAction; SHOW_EXCHANGE and SHOW_DATE events rebuild the content from the event's
 * CalendarState. A rebuild resolves contracts, fills groupPanels and eventsByType (both keyed by
 * event-type tag and cleared on each fill), then queues a layout refresh. destroy removes the
 * listener once, controlled by the destroyed flag.
 */
package feature.calendars.unified;

import feature.calendars.shared.messages.CalendarEventMessage;
import feature.calendars.shared.messages.CalendarResponse;
import feature.calendars.shared.meta.CalendarMeta;
import feature.calendars.shared.meta.CalendarMetaProvider;
import feature.calendars.shared.meta.CalendarMetaList;
import feature.calendars.unified.UnifiedCalendarContent.UnifiedCalendarType;
import feature.calendars.unified.ui.meta.EventPanel;
import feature.calendars.unified.ui.view.EventGroupPanel;
import feature.font.FontType;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jclient.Instrument2;

import pelbetec.HotkeyOwner;
import pelbetec.selection.SelectionSource;

import veldaren.layout.FillLayout;
import veldaren.plaf.ThemeColors;
import veldaren.wintab.WintabEvent;
import veldaren.wintab.WintabListener;
import veldaren.wintab.grid.WintabViewMode;

import jutils.CalendarWrapper;
import jutils.Log;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import trader.common.ComponentFactory;
import trader.common.hotkey.HotkeyHandler;
import trader.common.tag.TagType;
import trader.order.OrderScope;

import twslaunch.trader.common.AccountSearchListener;

public class UnifiedCalendarPanel extends CalendarPanelBase implements AccountSearchListener, HotkeyOwner {

    private static final Logger log = LogManager.getLogger(UnifiedCalendarPanel.class);

    private static final int TOP_PADDING = 10;

    private final FillLayout layout = new FillLayout();

    /**
     * Set by the first destroy call so that later calls return early; the listener class reads it
     * through destroyedFlag.
     */
    private final AtomicBoolean destroyed = new AtomicBoolean();
    private final CalendarHotkeyHandler hotkeyHandler;
    private final CommandContext registry;

    /**
     * Group panels keyed by meta item tag; populate clears and refills them, and panelFor and
     * refreshContent read them.
     */
    private Map<String, EventGroupPanel> groupPanels = new HashMap<String, EventGroupPanel>();

    private final JPanel container;
    private final CalendarModel model;

    private Map<Integer, Instrument2> contracts;
    /**
     * Only stored by setViewMode; updateGroup reads it when it adds panels, so a change shows up
     * at the next fill.
     */
    private WintabViewMode viewMode;


    @Override
    public HotkeyHandler getHotkeyHandler() {
        return this.hotkeyHandler;
    }

    public WintabViewMode getViewMode() {
        return viewMode;
    }

    @Override
    public void setViewMode(final WintabViewMode mode) {
        viewMode = mode;
    }


    protected UnifiedCalendarPanel(final CalendarModel model, final CommandContext context) {
        super(model, context);
        setLayout(layout);
        this.layout.setFill(true);
        this.model = model;
        this.registry = context;
        this.hotkeyHandler = new CalendarHotkeyHandler(context, OrderScope.CALENDAR);
        this.container = new JPanel();
        this.container.setLayout(new BoxLayout(this.container, BoxLayout.Y_AXIS));
        this.container.setOpaque(true);
        this.container.setBackground(ThemeColors.get("MosaicUIColors.background"));
        // Runs before the container is added and before the listener is registered; with a null
        // guard, the DEFAULT state only puts up the select prompt. The maps and the listener field
        // are already set here, because field initializers run before the constructor body.
        refreshContent(CalendarState.DEFAULT);
        addPanelToLayout();
        registry.getDataProvider().addListener(listener);
    }

    private void addPanelToLayout() {
        add(this.container);
    }

    @Override
    public void applyFont(final Font font) {
        super.applyFont(font);
        ComponentFactory.applyFont(font, this.container);
    }

    @Override
    public SelectionSource getSelectionProvider() {
        int[] A = CalendarState.guard();
        // Looks up the event panel for the filter's current calendar type; when there is no such
        // panel the selection is empty.
        final EventPanel panel = this.panelFor(this.model.getFilter().getCalendarType());
        if(A == null) {
            if(panel == null) {
                return SelectionSource.EMPTY;
            }
        }
        return panel.getView().selectionProvider();
    }

    /**
     * Returns null while no group exists for the type's tag. The type tag is the key both for the
     * group and for the event panel inside that group.
     */
    private EventPanel panelFor(final UnifiedCalendarType type) {
        // Groups are stored under each meta item's tag, so a lookup by type.tag() finds one only
        // when a stored tag is exactly the type's tag.
        if(groupPanels.size() == 0) {
            return null;
        }
        final String key = type.tag();
        final EventGroupPanel group = groupPanels.get(key);
        if(group == null) {
            return null;
        }
        return group.getEventPanels().get(key);
    }

    private void handleAction(final WintabEvent action) {
        int[] A = CalendarState.guard();
        // Every event reaching here must be a CalendarActionEvent, or the cast throws
        // ClassCastException.
        final CalendarActionEvent event = (CalendarActionEvent)action;
        if(A == null) {
            switch(event.getKind()) {

            case SHOW_EXCHANGE:
            case SHOW_DATE:
                // Both kinds rebuild from the state carried by the event; any other kind replaces
                // the content with the select prompt.
                refreshContent(event.getState());
                break;
            default:
                showMessage(container, TagType.SELECT_PROMPT.text());
                break;
            }
            if(A == null) {
                return;
            }
        }
        showMessage(container, TagType.SELECT_PROMPT.text());
    }

    private void refreshContent(final CalendarState state) {
        int[] A = CalendarState.guard();
        if(A == null) {
            // The DEFAULT state shows only the select prompt and skips the rebuild.
            if(state == CalendarState.DEFAULT) {
                showMessage(container, TagType.SELECT_PROMPT.text());
                if(A == null) {
                    return;
                }
            }
        }

        final UnifiedCalendarType type = model.getFilter().getCalendarType();
        buildCalendar(state, type);
        // This check reads groupPanels as buildCalendar leaves it when it returns.
        if(A == null) {
            // No group for the type's tag shows the no-events message instead of a group.
            if(groupPanels.get(type.tag()) == null) {
                showMessage(container, TagType.NO_EVENTS.text());
            } else {
                showGroup(groupPanels, type);
            }
        } else {
            showGroup(groupPanels, type);
        }

        // Removing all children and re-adding the container leaves the container as this panel's
        // only child; invalidate then marks the layout as needing validation.
        removeAll();
        addPanelToLayout();
        invalidate();
    }


    private void buildCalendar(final CalendarState state, final UnifiedCalendarType type) {
        final CalendarResponse catalog = state.getCalendarData();
        final CalendarMetaProvider metaProvider = state.getMetaProvider();
        // populateWith runs as the callback of contract resolution and receives the resolved and
        // the BBO contract maps.
        CalendarEventUtils.resolveContracts(catalog, (resolved, bbo) -> populateWith(state, catalog, metaProvider, type, resolved, bbo));
    }

    private void populateWith(final CalendarState state, final CalendarResponse catalog, final CalendarMetaProvider metaProvider, final UnifiedCalendarType type, final Map<Integer, Instrument2> resolved, final Map<Integer, Instrument2> bbo) {
        contracts = resolved;
        populate(state, catalog, metaProvider, contracts, bbo, type);
    }

    private void populate(final CalendarState state, final CalendarResponse catalog, final CalendarMetaProvider metaProvider, final Map<Integer, Instrument2> contracts, final Map<Integer, Instrument2> bboContracts, final UnifiedCalendarType type) {
        int[] A = CalendarState.guard();
        if(A == null) {
            // A missing meta provider or a missing event type list returns before the maps are
            // cleared, so the groups from the previous fill stay in place.
            if(metaProvider == null) {
                log.debug("DailyLineup: meta data is empty");
                return;
            }
        }
        final CalendarMetaList calendarMetaData = metaProvider.getEventTypes();
        if(A == null) {
            if(calendarMetaData == null) {
                log.debug("DailyLineup: list of event types is empty");
                return;
            }
            // Clearing here drops every group and event map from the previous fill before the
            // matching types are rebuilt.
            this.groupPanels.clear();
            this.eventsByType.clear();
        }
        final Iterator<CalendarMeta> iterator = calendarMetaData.iterator();
        while(true) {
            if(!iterator.hasNext()) {
                break;
            }

            final CalendarMeta metaItem = iterator.next();
            final String value = metaItem.getTag();
            if(A != null) {
                return;
            }
            boolean match = false;
            if(A == null) {
                // Only meta items whose tag matches the type's tag, as decided by Log.matchesTag,
                // are built.
                match = Log.matchesTag(value, type.tag());
            }
            if(A == null) {
                if(!match) {
                    continue;
                }
            }
            // Events are built from the catalog with the resolved and BBO contracts. An empty list
            // skips the type, so that type gets neither an event map nor a group.
            final List<CalendarEvent> events = CalendarEventUtils.buildCalendarEvents(metaProvider, catalog, contracts, bboContracts, new EventFilter(this, metaItem, state));
            boolean containsKey = false;
            if(A == null) {
                if(events.isEmpty()) {
                    continue;
                }
            }
            if(A == null) {
                containsKey = eventsByType.containsKey(value);
            }
            if(A == null) {
                if(!containsKey) {
                    final Map<Integer, List<CalendarEvent>> map = new HashMap<Integer, List<CalendarEvent>>();
                    this.eventsByType.put(value, map);
                }
                // The events are sorted by date first and then by time, in that order, before the
                // list goes to the group.
                CalendarEventUtils.sortEventsByDate(events);
                CalendarEventUtils.sortEventsByTime(events);
            }
            // The event map passed here is the one stored under this tag, created above on the
            // tag's first match.
            updateGroup(metaItem, events, metaProvider, this.eventsByType.get(value));
            if(A == null) {
                continue;
            }
            break;
        }

        // The layout refresh is queued through Log.invokeLater after all groups are filled, rather
        // than run inline.
        Log.invokeLater(this::refreshLayout);
    }

    /**
     * Per-tag event maps. The map for a tag is created on that tag's first match in populate, and
     * it is handed to the group panel together with the whole map.
     */
    private Map<String, Map<Integer, List<CalendarEvent>>> eventsByType = new HashMap<String, Map<Integer, List<CalendarEvent>>>();

    /**
     * Reuses the group panel stored under the meta item's tag, or creates one with the DEFAULT
     * layout, then adds a panel for these events in the current view mode.
     */
    private void updateGroup(final CalendarMeta metaData, final List<CalendarEvent> events, final CalendarMetaProvider metaProvider, final Map<Integer, List<CalendarEvent>> groupedEvents) {
        int[] A = CalendarState.guard();
        final String tag = metaData.getTag();
        EventGroupPanel groupPanel = this.groupPanels.get(tag);
        if(A == null) {
            if(groupPanel == null) {
                groupPanel = new EventGroupPanel(EventLayout.DEFAULT);
                this.groupPanels.put(tag, groupPanel);
            }
        }
        groupPanel.addPanel(metaData, events, this.getViewMode(), metaProvider, groupedEvents, eventsByType, false);
    }

    private void showGroup(final Map<String, EventGroupPanel> groupPanels, final UnifiedCalendarType type) {
        this.container.removeAll();

        this.container.add(groupPanels.get(type.tag()));
    }

    private void showMessage(final JPanel panel, final String message) {
        // Clears the target panel first, so the label replaces whatever was shown before.
        panel.removeAll();
        int[] A = CalendarState.guard();
        final JLabel messageLabel = new JLabel(message);
        messageLabel.setBorder(BorderFactory.createEmptyBorder(TOP_PADDING, 0, 0, 0));
        messageLabel.setFont(FontType.DAILY_LINEUP.font());

        if(A == null) {
            // Only the no-events message is gray; the select prompt keeps the default foreground.
            if(Log.sameText(message, TagType.NO_EVENTS.text())) {
                messageLabel.setForeground(Color.GRAY);
            }
            panel.add(messageLabel);
        }
    }

    /**
     * With a null guard, decides whether a message belongs to a meta item's event type under the
     * state's date setting. With all dates on, only the type must match; otherwise the message
     * date must fall on the selected day, and the type must then match as well. For example, a
     * message of the right type dated the day after the selected date yields false when all dates
     * is off and true when it is on.
     */
    public static boolean matchesFilter(final CalendarEventMessage catalog, final CalendarMeta metaData, final CalendarState state) {
        final String categoryName = metaData.getTag();
        int[] A = CalendarState.guard();
        final CalendarWrapper today = state.getSelectedDate();
        final CalendarWrapper calendarDate = catalog.getTiming().getDate();
        boolean result = state.isAllDates();
        if(A == null) {
            if(!result) {
                result = today.isSameDay(calendarDate);
                if(A == null) {
                    if(!result) {
                        return false;
                    }
                    // Type matching is exact, case-sensitive string equality between the meta tag
                    // and the message's event type.
                    result = categoryName.equals(catalog.getEventType());
                }
            }
            else {
                result = categoryName.equals(catalog.getEventType());
            }
        }
        if(A == null) {
            if(result) {
                return true;
            }

            result = false;
        }
        return result;
    }


    private final WintabListener listener = new DataProviderListener(this);

    @Override
    public void destroy() {
        int[] A = CalendarState.guard();
        if(A == null) {
            // compareAndSet lets only the first call get past this point, so the listener is
            // removed once even if destroy is called again.
            if(!destroyed.compareAndSet(false, true)) {
                return;
            }
        }
        CalendarDataProvider provider = registry.getDataProvider();
        if(A == null) {
            if(provider == null) {
                return;
            }
            provider = registry.getDataProvider();
        }
        provider.removeListener(listener);
    }


    private void refreshLayout() {
        // Lays out the container again and repaints this panel; populate queues this call after it
        // has filled the groups.
        ComponentFactory.refreshLayout((Component) container);
        repaint();
    }

    // Accessors used by the listener class of this panel
    static AtomicBoolean destroyedFlag(final UnifiedCalendarPanel panel) {
        return panel.destroyed;
    }

    static void dispatchAction(final UnifiedCalendarPanel panel, final WintabEvent action) {
        panel.handleAction(action);
    }
}
