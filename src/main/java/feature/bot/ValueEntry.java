package feature.bot;

import org.json.JSONObject;

/** A value of a key that no test checks, with the input and the answer it came in. */
class ValueEntry {
    private final String value;
    private final String input;
    private final JSONObject json;

    ValueEntry(String value, String input, JSONObject json) {
        this.value = value;
        this.input = input;
        this.json = json;
    }

    static String getValue(ValueEntry entry) {
        return entry.value;
    }

    static String getInput(ValueEntry entry) {
        return entry.input;
    }

    static JSONObject getJson(ValueEntry entry) {
        return entry.json;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof ValueEntry && value.equals(((ValueEntry) obj).value)
                && input.equals(((ValueEntry) obj).input);
    }

    @Override
    public int hashCode() {
        return value.hashCode() * 31 + input.hashCode();
    }
}
