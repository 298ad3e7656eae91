package feature.ui;

/**
 * Receives the value that a {@link TextEditorBase} edited, when the user commits it.
 */
public interface EditorOwner {
	void onValueEdited(TextEditorBase editor, String value);
}
