package feature.bot;

/**
 * An enum whose constants are read from and written as a key.
 */
public interface EnumParser {
    /** The key that stands for the constant. */
    String key();

    /**
     * The constant whose key is the given text, or the default when none is.
     */
    static <T extends EnumParser> T parse(String text, T[] values, T defaultValue) {
        for (T value : values) {
            if (value.key().equals(text)) {
                return value;
            }
        }
        return defaultValue;
    }
}
