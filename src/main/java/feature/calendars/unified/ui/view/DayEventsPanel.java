package feature.calendars.unified.ui.view;

import feature.calendars.shared.meta.CalendarMeta;
import feature.calendars.shared.meta.CalendarMetaProvider;
import feature.calendars.unified.CalendarEvent;
import feature.calendars.unified.CalendarEventUtils;

import java.awt.Component;
import java.awt.Font;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import veldaren.plaf.ThemeColors;
import veldaren.sidecar.SidecarDialog;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The events of one day cell: a row per event type with the number of its events that day; a click
 * on a row opens the events in a popup.
 */
abstract class DayEventsPanel extends EventRowsPanel
{
  private static final Logger LOG = LogManager.getLogger(DayEventsPanel.class);

  /** The events shown, by event type id and, under it, by day key. */
  private final Map<String, Map<String, List<CalendarEvent>>> events = new LinkedHashMap<>();

  /** The popup of the cells that share it; at most one is open. */
  @SuppressWarnings("rawtypes")
  private final AtomicReference sidecar;

  private boolean active;
  private boolean selected;

  @SuppressWarnings("rawtypes")
  DayEventsPanel(AtomicReference sidecar)
  {
    this.sidecar = sidecar == null ? new AtomicReference() : sidecar;
  }

  /** The key (yyyyMMdd) of the day whose events are shown. */
  protected abstract String dateKey();

  void setEvents(List<CalendarEvent> eventList, CalendarMetaProvider provider)
  {
    setEvents(eventList, provider, eventList.size());
  }

  /**
   * Shows the events by type; total is how many events the day holds, of which those not in the
   * list count in the summary.
   */
  void setEvents(List<CalendarEvent> eventList, CalendarMetaProvider provider, int total)
  {
    removeAll();
    events.clear();
    String dateKey = dateKey();
    for (CalendarEvent event : eventList)
    {
      String type = event.getMessage().getMetaId();
      events.computeIfAbsent(type, key -> new LinkedHashMap<>()).computeIfAbsent(dateKey, key -> new ArrayList<>()).add(event);
    }
    for (Map.Entry<String, Map<String, List<CalendarEvent>>> entry : events.entrySet())
    {
      List<CalendarEvent> typeEvents = entry.getValue().get(dateKey);
      CalendarMeta meta = provider == null ? null : provider.metas().find(entry.getKey());
      EventHeaderPanel row = new EventHeaderPanel(false);
      row.setTitle(meta == null ? entry.getKey() : CalendarEventUtils.translateLabel(meta.getName()));
      row.setDetail(String.valueOf(typeEvents.size()));
      row.setEventColor(typeEvents.get(0).getContractSource().fg());
      row.setTooltip(typeEvents.get(0).getTitle());
      row.addMouseListener(new EventClickListener(this, entry.getKey(), dateKey, provider, row));
      if (getFont() != null)
      {
        row.applyFont(getFont());
      }
      add(row);
    }
    add(getSummary(this));
    setExtraCount(total - eventList.size());
    applyColors();
    revalidate();
    repaint();
  }

  /** The active day's rows take the foreground colour; others the inactive day's. */
  void setActive(boolean active)
  {
    this.active = active;
    applyColors();
  }

  void setSelected(boolean selected)
  {
    this.selected = selected;
    applyColors();
  }

  private void applyColors()
  {
    String key = active || selected ? "MosaicUIColors.foreground" : "MosaicUIColors.calendar.inactiveDay.foreground";
    for (Component component : getComponents())
    {
      if (component instanceof EventHeaderPanel)
      {
        ((EventHeaderPanel) component).setTextColor(ThemeColors.getColor(key));
      }
    }
    getSummary(this).setForeground(ThemeColors.getColor(key));
  }

  void setEventFont(Font font)
  {
    setFont(font);
    getSummary(this).setFont(font);
    for (Component component : getComponents())
    {
      if (component instanceof EventHeaderPanel)
      {
        ((EventHeaderPanel) component).applyFont(font);
      }
    }
    revalidate();
  }

  static Map<String, Map<String, List<CalendarEvent>>> getEvents(DayEventsPanel view)
  {
    return view.events;
  }

  @SuppressWarnings("unchecked")
  static AtomicReference<SidecarDialog> getSidecarReference(DayEventsPanel view)
  {
    return view.sidecar;
  }

  static Logger getLogger()
  {
    return LOG;
  }
}
