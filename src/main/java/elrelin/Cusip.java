package elrelin;

/**
 * The CUSIP of a security (a bond's nine-character identifier); null stands for none.
 */
public final class Cusip {
    private final String value;

    public Cusip(String value) {
        this.value = value;
    }

    /** A code as the settings reader makes it, before it reads the value. */
    private Cusip() {
        this(null);
    }

    public String asString() {
        return value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
