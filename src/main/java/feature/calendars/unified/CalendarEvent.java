package feature.calendars.unified;

import feature.calendars.shared.messages.MessageCatalog;
import feature.calendars.shared.meta.CalendarMeta;
import feature.calendars.shared.meta.CalendarMetaField;
import feature.calendars.shared.meta.CalendarMetaProvider;

import java.util.List;

import jclient.Instrument2;

import jutils.Log;

/**
 * One event of a calendar: the message the server sent, its event type, the main contract and the
 * other contracts it links.
 */
public class CalendarEvent {

    private static final String STATUS = "status";

    private final Instrument2 instrument;
    private final List<Instrument2> otherContracts;
    private final MessageCatalog message;
    private final CalendarMeta meta;
    private final CalendarMetaProvider metaProvider;

    public CalendarEvent(Instrument2 instrument, List<Instrument2> otherContracts, MessageCatalog message,
                         CalendarMeta meta, CalendarMetaProvider metaProvider) {
        this.instrument = instrument;
        this.otherContracts = otherContracts;
        this.message = message;
        this.meta = meta;
        this.metaProvider = metaProvider;
    }

    /** @return the main contract, Instrument2.EMPTY when it is not known */
    public Instrument2 getInstrument() {
        return instrument;
    }

    public Instrument2 getContract() {
        return instrument;
    }

    public List<Instrument2> getOtherContracts() {
        return otherContracts;
    }

    public MessageCatalog getMessage() {
        return message;
    }

    public Object getValue(CalendarMetaField field) {
        return message.getValue(meta, field);
    }

    public String getTitle() {
        return CalendarEventUtils.eventName(metaProvider, message);
    }

    public String getSymbol() {
        return instrument.getSymbol();
    }

    public boolean hasSymbol() {
        return Log.isNotEmpty(getSymbol());
    }

    /** @return the value of the event type's status field, or null when it has none */
    public String getStatus() {
        final CalendarMetaField field = meta == null ? null : meta.fields().get(STATUS);
        final Object value = field == null ? null : getValue(field);
        return value == null ? null : value.toString();
    }

    /** @return the name of the event's type, empty when the type is not known */
    public String getCategory() {
        return meta == null ? Log.EMPTY : meta.getName();
    }

    /**
     * @return the place of the event's type in the meta data, which orders the types; types that
     * are not known come last
     */
    public int getPriority() {
        int index = 0;
        for (CalendarMeta type : metaProvider.metas()) {
            if (type == meta) {
                return index;
            }
            index++;
        }
        return Integer.MAX_VALUE;
    }

    /** @return the main contract's expiry as yyyyMMdd, or null when it has none */
    public Integer getExpiry() {
        final String expiry = instrument.getExpiry();
        return Log.isNotEmpty(expiry) && expiry.chars().allMatch(Character::isDigit) ? Integer.valueOf(expiry) : null;
    }

    /** The event is a main event when its main contract is the first contract that the message links. */
    public boolean isMainEvent() {
        final int[] conids = message.getConids();
        return conids.length > 0 && instrument.isValid() && instrument.getConid() == conids[0];
    }

    /** @return where the event's contract comes from, UNDEFINED when the message names no known source */
    public EventContractSource getContractSource() {
        final EventContractSource source = EventContractSource.getByFilterSource(message.getSource());
        return source == null ? EventContractSource.UNDEFINED : source;
    }

    public EventContractSource getSourceSuffix() {
        return getContractSource();
    }

    public String getSourceSuffixString() {
        return getSourceSuffix().code();
    }

    @Override
    public String toString() {
        return message.toString();
    }
}
