package norrivio.attribs.orderdef;

/**
 * An order attribute whose value may conflict with the order presets (order defaults) the user
 * configured; the order dialog asks about such conflicts before an order is placed.
 */
public interface IPresetsConflictAwareAttribute
{
    /**
     * Which conflicts a check looks for: any conflict, any conflict that blocks the order until
     * the user confirms it, or only one that blocks the order outright.
     */
    enum ConflictSeverity
    {
        ANY,
        ANY_BLOCKING,
        BLOCKING
    }
}
