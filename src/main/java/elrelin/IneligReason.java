package elrelin;

/**
 * Why a contract is not eligible: a reason key and its text. Two reasons with the same key and
 * text are equal.
 */
public class IneligReason {
    private final String key;
    private final String value;

    public IneligReason(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof IneligReason)) {
            return false;
        }
        IneligReason other = (IneligReason) o;
        return jutils.Log.sameValue(key, other.key) && jutils.Log.sameValue(value, other.value);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(key, value);
    }

    @Override
    public String toString() {
        return key + "=" + value;
    }
}
