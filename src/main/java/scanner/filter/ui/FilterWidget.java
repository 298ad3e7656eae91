package scanner.filter.ui;

/**
 * A component that edits one filter in a sidecar section; destroy releases what it holds.
 */
public interface FilterWidget {

	void destroy();
}
