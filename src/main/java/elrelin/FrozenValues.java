package elrelin;

/**
 * Marks the table models whose values stay as they were built: the security definition tables
 * show the definitions of one reply, which later market data does not change.
 */
public interface FrozenValues {
}
