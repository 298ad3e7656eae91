package feature.calendars.unified;

import java.awt.Color;

import jutils.Log;

/**
 * Where the contract of a calendar event comes from, as the message's source and the boolean
 * filters of the meta data name it: the key of its filter, its text key, its colour and the suffix
 * that keeps its rows apart. The code names no source but the undefined one.
 */
public enum EventContractSource {
    UNDEFINED(Log.EMPTY, "calendar.source.undefined", null, Log.EMPTY);

    private final String filterSource;
    private final String languageTag;
    private final Color fg;
    private final String code;

    EventContractSource(String filterSource, String languageTag, Color fg, String code) {
        this.filterSource = filterSource;
        this.languageTag = languageTag;
        this.fg = fg;
        this.code = code;
    }

    public String filterSource() {
        return filterSource;
    }

    public String languageTag() {
        return languageTag;
    }

    /** @return the colour the source is shown in, or null */
    public Color fg() {
        return fg;
    }

    public String code() {
        return code;
    }

    /**
     * @return the source of the given filter key, or null
     */
    public static EventContractSource getByFilterSource(String filterSource) {
        for (EventContractSource source : values()) {
            if (Log.areEqual(source.filterSource, filterSource)) {
                return source;
            }
        }
        return null;
    }
}
