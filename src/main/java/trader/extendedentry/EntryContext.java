package trader.extendedentry;

/**
 * The order entry an editor panel is opened from: an order panel factory builds its panel for it.
 */
public interface EntryContext
{
}
