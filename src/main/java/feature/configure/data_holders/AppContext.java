package feature.configure.data_holders;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;

/**
 * A time of day setting as stored (H:mm), with the value that stands for it when the stored text
 * is not a time.
 */
public final class AppContext {

    private static final DateTimeFormatter FORMAT = DateTimeFormatter.ofPattern("H:mm");

    private final String value;

    private AppContext(String value) {
        this.value = value;
    }

    /** The stored time when it reads as a time of day, else the fallback. */
    public static AppContext of(String stored, String fallback) {
        if (stored == null) {
            return new AppContext(fallback);
        }
        try {
            LocalTime.parse(stored, FORMAT);
            return new AppContext(stored);
        } catch (DateTimeParseException e) {
            return new AppContext(fallback);
        }
    }

    public String getValue() {
        return value;
    }
}
