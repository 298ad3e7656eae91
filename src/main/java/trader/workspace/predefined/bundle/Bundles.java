package trader.workspace.predefined.bundle;

import trader.workspace.predefined.ExerciseManager;

/**
 * The predefined workspaces of a first login: BASIC and VIEW_ONLY on the simple layout, FULL on
 * the standard one.
 */
public final class Bundles {

	public static final WorkspaceBundle BASIC = new WorkspaceBundle("Basic", ExerciseManager.SIMPLE);

	public static final WorkspaceBundle FULL = new WorkspaceBundle("Full", ExerciseManager.STANDARD);

	public static final WorkspaceBundle VIEW_ONLY = new WorkspaceBundle("View Only", ExerciseManager.SIMPLE);

	private Bundles() {
	}
}
