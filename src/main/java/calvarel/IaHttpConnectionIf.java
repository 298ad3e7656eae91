package calvarel;

/**
 * An HTTP exchange with a risk server that is under way; interrupting it ends it at once.
 */
public interface IaHttpConnectionIf {
	void interrupt();
}
