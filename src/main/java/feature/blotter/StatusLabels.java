package feature.blotter;

/**
 * The keys of the labels of the blotter's status bars.
 */
public final class StatusLabels
{
    /** The summary bar under the tickets. */
    public static final String SUMMARY = "Summary";

    private StatusLabels()
    {
    }
}
