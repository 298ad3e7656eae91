package feature.company.fundamentals.ui;

/**
 * How a line of a financial statement is set: totals (SUMMARY) are bold with space after them,
 * HEADING lines are bold with space before them, SPACED lines have space before them, and the
 * other lines (PLAIN) are striped.
 */
enum FieldType {
    SUMMARY(true, false, true),
    HEADING(true, true, false),
    SPACED(false, true, false),
    PLAIN(false, false, false);

    private final boolean bold;
    private final boolean spaceBefore;
    private final boolean spaceAfter;

    FieldType(boolean bold, boolean spaceBefore, boolean spaceAfter) {
        this.bold = bold;
        this.spaceBefore = spaceBefore;
        this.spaceAfter = spaceAfter;
    }

    boolean isBold() {
        return bold;
    }

    boolean hasSpaceBefore() {
        return spaceBefore;
    }

    boolean hasSpaceAfter() {
        return spaceAfter;
    }
}
