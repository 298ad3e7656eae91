package jalrotor;

/**
 * A column whose amounts can be shown in the base currency: the table menus offer "show in base"
 * for it.
 */
public interface SelectableItem
{
	boolean supportsShowInBase();

	/** Whether the menu item that switches the column to the base currency is enabled. */
	default boolean isSelectable()
	{
		return supportsShowInBase();
	}
}
