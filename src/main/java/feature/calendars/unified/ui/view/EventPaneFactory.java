package feature.calendars.unified.ui.view;

import feature.calendars.shared.messages.MessageCatalog;
import feature.calendars.shared.meta.CalendarMeta;
import feature.calendars.unified.CalendarState;

import jutils.CalendarWrapper;
import jutils.ItemFilter;

/**
 * Accepts the messages of one event type that fall on the state's selected day, or on any day
 * while none is selected.
 */
class EventPaneFactory implements ItemFilter<MessageCatalog>
{
  final DayViewPanel view;
  final CalendarMeta eventType;
  final CalendarState state;

  EventPaneFactory(DayViewPanel view, CalendarMeta eventType, CalendarState state)
  {
    this.view = view;
    this.eventType = eventType;
    this.state = state;
  }

  @Override
  public boolean accept(MessageCatalog message)
  {
    if (!eventType.getId().equals(message.getMetaId()))
    {
      return false;
    }
    if (state == null || state.isAllDates())
    {
      return true;
    }
    CalendarWrapper date = message.getTiming().getDate();
    return date != null && state.getSelectedDate().isSameDay(date);
  }
}
