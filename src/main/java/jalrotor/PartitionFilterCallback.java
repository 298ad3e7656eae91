package jalrotor;

/**
 * Learns whether a row of the market values passes a partition filter. A match accepts what the
 * filter stands for (a warning is shown), no match dismisses it.
 */
interface PartitionFilterCallback
{
    void onAccept();

    void onDismiss();

    default void onMatch()
    {
        onAccept();
    }

    default void onNoMatch()
    {
        onDismiss();
    }
}
