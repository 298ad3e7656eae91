package rallero;

/**
 * A tick subscriber that may be showing frozen data (the last values of a closed market).
 */
public interface FrozenObserver extends TickSubscriber
{
	boolean isFrozen();
}
