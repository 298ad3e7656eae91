package rallero;

/**
 * A tick subscriber that needs to know whether the user is permitted the data: the first one
 * changes the tick's subscription.
 */
public interface PermissionAware extends TickSubscriber
{
}
