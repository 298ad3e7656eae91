package feature.configure.data_holders;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;

/**
 * A time of day setting as stored (H:mm), with the value that stands for it when the stored text
 * is not a time.
 */
public final class StoredTime {

    private static final DateTimeFormatter FORMAT = DateTimeFormatter.ofPattern("H:mm");

    private final String value;

    private StoredTime(String value) {
        this.value = value;
    }

    /** The stored time when it reads as a time of day, else the fallback. */
    public static StoredTime of(String stored, String fallback) {
        if (stored == null) {
            return new StoredTime(fallback);
        }
        try {
            LocalTime.parse(stored, FORMAT);
            return new StoredTime(stored);
        } catch (DateTimeParseException e) {
            return new StoredTime(fallback);
        }
    }

    public String getValue() {
        return value;
    }
}
