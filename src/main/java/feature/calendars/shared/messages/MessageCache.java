package feature.calendars.shared.messages;

/**
 * The calendar messages a calendar shows, kept as they were loaded: a new load is a new cache.
 */
public class MessageCache extends CalendarMessage {

    public MessageCache(CalendarMessages messages) {
        super(messages.getEventCounts());
        int i = 0;
        for (MessageCatalog message : messages) {
            // messages without an id are kept by their position, as the answer keeps them
            put(message.getId().isEmpty() ? Integer.toString(i) : message.getId(), message);
            i++;
        }
    }
}
