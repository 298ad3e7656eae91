package feature.bot.nlp;

import org.json.JSONObject;

/** Reads values of the language server's answers. */
public final class JsonUtils {
    private JsonUtils() {
    }

    /**
     * @param key a key of the json, or a key nested under a parent key, joined by a dot
     * @return the constant named at the key, the default when the key is absent or names none
     */
    public static <T extends Enum<T>> T parseEnum(String key, T[] values, JSONObject json, T defaultValue) {
        T value = TimeJsonParsers.parseEnum(key, values, json);
        return value == null ? defaultValue : value;
    }
}
