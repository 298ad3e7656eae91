package scanner.sidecar;

import javax.swing.JSplitPane;

/**
 * The split view of a sidecar scanner page: its split pane, which lays its sides out again when
 * the page's column header is resized.
 */
public interface PaneState {

	JSplitPane getSplitPane();

	void relayout();
}
