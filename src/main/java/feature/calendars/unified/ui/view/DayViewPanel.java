/*
 * Shows one calendar day's events as a column flow of expandable groups, one per event group.
 * update builds the events for each event type from the metadata and messages and sorts them by
 * date (and also by time for economic events). It hands each type's events to the EventGroupPanel
 * for that type's group, then wraps each group that has events in an ExpandableEventPanel and can
 * add a "showing N of total" notice. Sibling classes read the sizer icons, the show-all flag and
 * the populated flag through static accessors. Most branches depend on ViewBase's shared layout
 * mode; the full rebuild runs when that mode is 0, so the default offset is 25.
 */
package feature.calendars.unified.ui.view;

import feature.calendars.shared.messages.CalendarMessages;
import feature.calendars.shared.meta.CalendarMeta;
import feature.calendars.shared.meta.CalendarMetaList;
import feature.calendars.shared.meta.CalendarMetaProvider;
import feature.calendars.unified.CalendarContentHolder;
import feature.calendars.unified.CalendarContext;
import feature.calendars.unified.CalendarEvent;
import feature.calendars.unified.CalendarEventUtils;
import feature.calendars.unified.CalendarState;
import feature.calendars.unified.UnifiedCalendarContent;
import feature.calendars.unified.ui.CalendarEventPanel;
import feature.font.FontType;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jclient.Instrument2;

import veldaren.ScalableIcon;

import jutils.Log;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import trader.common.ComponentFactory;
import trader.common.ContractModel;
import trader.common.tag.TagFormatter;
import trader.common.tag.TagType;

public class DayViewPanel extends ViewBase implements CalendarContentHolder
{
  private static final Logger LOG = LogManager.getLogger(DayViewPanel.class);
  /**
   * Events of this type are sorted by time after the date sort.
   */
  private static final String ECONOMIC_EVENTS_TYPE = "economic_events";

  private final CalendarEventPanel owner;
  private final JPanel eventsPanel;
  /**
   * The sizer icons are sized from the font in applyFont; the left one also serves as the header
   * icon of an expanded group.
   */
  private final ScalableIcon leftSizer = new LeftVerticalLabelPainter(this);
  private final ScalableIcon rightSizer = new RightVerticalLabelPainter(this);
  private final veldaren.layout.ColumnFlowLayout eventsLayout;
  /**
   * The TreeMap keeps groups in key order, which fixes the order and numbering of the group panels
   * that update adds.
   */
  private final Map<String, EventGroupPanel> panelsByType = new TreeMap<>();
  /**
   * Keyed by event type, while panelsByType is keyed by group, so several types can feed one group
   * panel.
   */
  private Map<String, Map<Integer, List<CalendarEvent>>> eventsByType = new HashMap<>();
  private boolean populated;
  private boolean showAllEvents;

  /**
   * Getter method
   * Returns events grouped by type
   * 
   * @return eventsByType {@link Map}
   */
  public Map<String, Map<Integer, List<CalendarEvent>>> getEventsByType()
  {
    // Returns the live map, which each update clears and refills.
    return eventsByType;
  }

  /**
   * Getter method
   * Returns panelsByEachType
   * 
   * @return panelsByEachType {@link Map<String,EventGroupPanel>}
   */
  public Map<String, EventGroupPanel> getPanelsByType()
  {
    return panelsByType;
  }

  @Override
  public UnifiedCalendarContent getContent()
  {
    return owner.getContext();
  }

  /**
   * Constructor for {@link #DayViewPanel}
   * @param owner panel that provides the calendar content
   */
  public DayViewPanel(CalendarEventPanel owner)
  {
    this.owner = owner;
    this.eventsPanel = new JPanel();
    this.eventsPanel.setOpaque(false);
    this.eventsLayout = new veldaren.layout.ColumnFlowLayout();
    this.eventsPanel.setLayout(this.eventsLayout);
    // The layout must exist before buildLayout adds eventsPanel to it.
    buildLayout();
  }

  /**
   * Method that forms layout used by current class
   * 
   */
  private void buildLayout()
  {
    JPanel stubPanel = new JPanel();
    // The zero-sized stub fills the single header slot of HeaderBodyLayout without taking space,
    // leaving eventsPanel as the only body.
    stubPanel.setPreferredSize(new Dimension(0, 0));
    setLayout(new veldaren.layout.HeaderBodyLayout(Arrays.asList(new JPanel[]{stubPanel}), Arrays.asList(new JPanel[]{eventsPanel})));
    add(eventsPanel);
  }

  @Override
  public void update(CalendarState filter, CalendarMessages typeMap, CalendarMetaProvider providedMetadata, Map<Integer, Instrument2> contractsByMessageId, Map<Integer, Instrument2> marketDataByMessageId)
  {
    int offset = ViewBase.getDefaultOffset();
    var metaProvider = providedMetadata;
    if (offset != 0)
    {
      // A null provider or type list returns before anything is cleared, so the previous panels
      // stay on screen.
      if (metaProvider == null)
      {
        LOG.debug("DayViewPanel: meta data is empty");
        return;
      }
    }
    CalendarMetaList listOfTypes = metaProvider.getEventTypes();
    if (offset != 0)
    {
      if (listOfTypes == null)
      {
        LOG.debug("DayViewPanel: list of event types is empty");
        return;
      }
      // Every rebuild starts empty, so group panels are recreated on each update.
      eventsPanel.removeAll();
      panelsByType.clear();
      eventsByType.clear();
    }
    int index = 0;
    // A null filter counts as not showing all events.
    showAllEvents = filter != null && filter.isShowAllEvents();
    for (CalendarMeta eventType : listOfTypes)
    {
      List<CalendarEvent> eventList = CalendarEventUtils.buildCalendarEvents(providedMetadata, typeMap, contractsByMessageId, marketDataByMessageId, new EventPaneFactory(this, eventType, filter));
      var type = eventType.getType();
      boolean emptyEvents = eventList.isEmpty();
      if (offset == 0)
      {
        index = emptyEvents ? 1 : 0;
        break;
      }
      // Empty types get no map entry and no group panel.
      if (emptyEvents)
      {
        continue;
      }
      // The inner map is created only once per type, so duplicate types in the list share it.
      if (!eventsByType.containsKey(type))
      {
        Map<Integer, List<CalendarEvent>> mapWithEvents = new HashMap<>();
        eventsByType.put(type, mapWithEvents);
      }
      CalendarEventUtils.sortEventsByDate(eventList);
      if (Log.isEqual(type, ECONOMIC_EVENTS_TYPE))
      {
        CalendarEventUtils.sortEventsByTime(eventList);
      }
      // The filter's own meta provider takes precedence over the one passed in.
      updateTypePanel(eventType, eventList, filter != null ? filter.getMetaProvider() : metaProvider, eventsByType.get(type), showAllEvents);
    }
    int index2 = index;
    int sum = 0;
    boolean showNotice = false;
    boolean stoppedEarly = false;
    for (String eventTypeKey : panelsByType.keySet())
    {
      // The number is consumed even when the group is skipped: with groups counting 3, 0 and 2,
      // the added panels get numbers 0 and 2, and sum is 5.
      var typePanel = new ExpandableEventPanel(this, index2++);
      EventGroupPanel eventPanel = panelsByType.get(eventTypeKey);
      int number = eventPanel.getIndex();
      if (offset == 0)
      {
        showNotice = number != 0;
        stoppedEarly = true;
        break;
      }
      if (number != 0)
      {
        typePanel.setEventPanel(eventTypeKey, eventPanel, filter);
        eventsPanel.add(typePanel);
        sum += eventPanel.getIndex();
      }
    }
    if (!stoppedEarly)
    {
      if (offset == 0)
      {
        if (filter == null)
        {
          return;
        }
        getContent().refreshView();
        populated = true;
        return;
      }
      // With a filter, the notice appears only if the filter enables the limit notice.
      if (filter != null)
      {
        showNotice = filter.isLimitNoticeEnabled();
      }
    }
    if (showNotice)
    {
      // Shows how many of the available events are displayed
      int total = 0;
      if (offset != 0)
      {
        if (typeMap != null && typeMap.getEventCounts() != null)
        {
          // The total comes from the counts stored under the current calendar settings' key.
          Map counts = (Map) typeMap.getEventCounts().get(getContent().getCalendarSettings().getKey());
          if (counts != null)
          {
            total = CalendarEventUtils.sumCounts(counts);
          }
        }
      }
      else
      {
        total = CalendarEventUtils.sumCounts(typeMap.getEventCounts());
      }
      // The notice is added only when both sum and total are nonzero and sum is below total; for
      // example, sum 5 with total 12 gives a label built from 5 and 12.
      if (offset == 0 || (sum != 0 && total != 0))
      {
        if (sum < total)
        {
          JLabel noticeMessageLabel = new JLabel(TagFormatter.format(TagType.SHOWING_EVENTS_OF_TOTAL, String.valueOf(sum), String.valueOf(total)).getText());
          noticeMessageLabel.setIcon(ContractModel.NOTICE_ICON.getIcon());
          noticeMessageLabel.setFont(ComponentFactory.deriveFont(FontType.UNIFIED_CALENDAR.font(), -2));
          JPanel noticeMessagePanel = ComponentFactory.createPanel(new Component[]{noticeMessageLabel});
          noticeMessagePanel.setBorder(BorderFactory.createEmptyBorder(2, 0, 0, 0));
          eventsPanel.add(noticeMessagePanel, "South");
        }
      }
    }
    // The style refresh is deferred until the group panels and the notice have been added.
    Log.runLater(this::refreshStyle);

    if (offset != 0)
    {
      var selection2 = filter;
      if (selection2 == null)
      {
        // A null filter returns before populated is set, so the flag keeps its previous value.
        return;
      }
      getContent().refreshView();
    }
    populated = true;
  }

  /**
   * Updates panel with event panels for specified event type
   * 
   * @param eventType {@link CalendarMeta}
   * @param calendarEvents {@link List}
   * @param metaProvider {@link CalendarMetaProvider}
   * @param eachEventByCategory {@link Map}
   * @param showAllEvents boolean
   */
  private void updateTypePanel(CalendarMeta eventType, List<CalendarEvent> calendarEvents, CalendarMetaProvider metaProvider, Map<Integer, List<CalendarEvent>> eachEventByCategory, boolean showAllEvents)
  {
    int layoutMode = ViewBase.getDefaultOffset();
    String type = eventType.getGroup();
    // Group panels are created lazily by group key, so every type in a group fills the same panel.
    EventGroupPanel eventPanelForType = panelsByType.get(type);
    if (layoutMode != 0)
    {
      if (eventPanelForType == null)
      {
        eventPanelForType = new EventGroupPanel(this);
        panelsByType.put(type, eventPanelForType);
      }
    }
    eventPanelForType.setEvents(eventType, calendarEvents, metaProvider, eachEventByCategory, getEventsByType(), showAllEvents);
  }

  /**
   * Applies the font to the layout, the sizer icons and the event panels
   * 
   * @param font {@link Font}
   */
  public void applyFont(Font font)
  {
    int layoutMode = ViewBase.getLayoutMode();
    setFont(font);
    // For a 12-point font, the gap is 6, the column width is 180 and both sizer icons are 17.
    eventsLayout.setGap((int) (font.getSize() * 0.5));
    eventsLayout.setColumnWidth(font.getSize() * 15);
    leftSizer.setIconSize(font.getSize() + 5);
    rightSizer.setIconSize(font.getSize() + 5);
    Component[] components = eventsPanel.getComponents();
    for (Component component : components)
    {
      // The notice panel is skipped; only group panels take the font.
      if (component instanceof ExpandableEventPanel)
      {
        ((ExpandableEventPanel) component).applyFont(font);
      }
      if (layoutMode != 0)
      {
        break;
      }
    }
  }

  /**
   * Refreshes all event group panels
   */
  public void refreshPanels()
  {
    int layoutMode = ViewBase.getLayoutMode();
    // Each group panel is refreshed when the layout mode is 0; any other mode refreshes only the
    // first.
    for (EventGroupPanel eventGroup : panelsByType.values())
    {
      eventGroup.refresh();
      if (layoutMode != 0)
      {
        break;
      }
    }
  }

  /**
   * Refreshes styles of header
   */
  private void refreshStyle()
  {
    ComponentFactory.refreshUI((Component) this);
    repaint();
  }

  /** The settings that keep the groups' expanded states: the calendar's content. */
  UnifiedCalendarContent getModel()
  {
    return getContent();
  }

  CalendarContext getCalendarContext()
  {
    // The calendar context comes from the owner panel.
    return owner.getCalendarContext();
  }

  /** A group header starts with the sizer of an expanded group. */
  static ScalableIcon getHeaderIcon(DayViewPanel view)
  {
    return view.leftSizer;
  }

  /** Groups stay expanded while every event is shown. */
  static boolean keepsExpanded(DayViewPanel view)
  {
    return view.showAllEvents;
  }

  /**
   * Returns value of private field - leftSizer
   *
   * @param view DayViewPanel
   * @return ScalableIcon
   */
  static ScalableIcon getLeftSizer(DayViewPanel view)
  {
    return view.leftSizer;
  }

  /**
   * Returns value of private field - rightSizer
   *
   * @param view DayViewPanel
   * @return ScalableIcon
   */
  static ScalableIcon getRightSizer(DayViewPanel view)
  {
    return view.rightSizer;
  }

  /**
   * Returns value of private field - populated
   *
   * @param view DayViewPanel
   * @return boolean
   */
  static boolean isPopulated(DayViewPanel view)
  {
    // True once an update has run to the end with a non-null filter.
    return view.populated;
  }
}
