package feature.optionexercise.clearing;

/**
 * What the clearing house tells of one contract: the time (in milliseconds) by which an exercise
 * instruction must reach it, if it set one.
 */
public class ClearingEntry {
    private final long deadline;

    public ClearingEntry(long deadline) {
        this.deadline = deadline;
    }

    public boolean hasDeadline() {
        return this.deadline > 0L;
    }

    public long getDeadline() {
        return this.deadline;
    }
}
