package trader.workspace;

/**
 * A workspace could not be made or opened.
 */
public class WorkspaceException extends Exception {

	private static final long serialVersionUID = 1L;

	public WorkspaceException(String message) {
		super(message);
	}
}
