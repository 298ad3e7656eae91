package rallero;

/**
 * A subscriber of a generic tick (DeepLimits): the tick keeps it among its subscribers and
 * subscribes to the server while it has any.
 */
public interface TickSubscriber
{
}
