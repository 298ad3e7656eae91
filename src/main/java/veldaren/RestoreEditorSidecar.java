package veldaren;

/**
 * A sidecar that restores a cell editor.
 */
public interface RestoreEditorSidecar {
	// Name used to refer to this sidecar.
	public static String SIDECAR_NAME = "RestoreCellEditor_Sidecar";
	/**
	 * Restores the given editor; SIDECAR_NAME is the name this sidecar is known by.
	 */
	public void restoreEditor(RestorableEditor editor);
}
