package feature.blotter;

/**
 * A view of blotter rows that shows them again when a row's order changes.
 */
public interface RefreshableView {
	void refreshView();
}
