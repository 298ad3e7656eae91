package feature.bot;

/**
 * A value of the answer that differs from the expected one: where it stands and both values.
 */
class MismatchReport {
    private final KeyPath path;
    private final String actual;
    private final String expected;
    /** What more the report says about the difference; null for none. */
    private final String note;

    MismatchReport(KeyPath path, String actual, String expected, String note) {
        this.path = path;
        this.actual = actual;
        this.expected = expected;
        this.note = note;
    }

    KeyPath getPath() {
        return path;
    }

    @Override
    public String toString() {
        return "   Mismatch at " + path + ": received [" + actual + "], expected [" + expected + "]"
                + (note == null ? "" : " (" + note + ")");
    }
}
