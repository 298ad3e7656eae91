package trader.workspace.ui;

import javax.swing.JLabel;

import trader.workspace.Workspace;

/**
 * How a workspace shows in the user interface: by its name.
 */
public class WorkspaceView extends JLabel {

	private static final long serialVersionUID = 1L;

	public WorkspaceView(Workspace workspace) {
		super(workspace.getName());
	}
}
