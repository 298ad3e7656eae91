package jalrotor;

/**
 * A line of an account summary table: the field whose values a row shows, found by its name and
 * described by its key, and the view settings that hide it.
 */
public interface AccountNode
{
	/** The name that the server's updates carry for this line. */
	String getName();

	/** The key that describes the line, as its tooltip tells it. */
	String getKey();

	/** Hidden unless the default account is shown. */
	boolean isSummaryHidden();

	/** Hidden unless empty accounts are shown. */
	boolean isDetailHidden();

	/** Hidden unless zero lines are shown. */
	boolean isEmptyHidden();
}
