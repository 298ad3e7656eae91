package trader.workspace;

import javax.swing.SwingUtilities;

/**
 * Opens a workspace: restores its windows, then lets the component factory refresh what they
 * show (StartupTask, queued on the event thread).
 */
public class WorkspaceOpener implements Runnable {

	private final Workspace workspace;

	private final int flags;

	/**
	 * @param flags what the window manager restores, as Workspace.restore takes them
	 */
	public WorkspaceOpener(Workspace workspace, int flags) {
		this.workspace = workspace;
		this.flags = flags;
	}

	public Workspace getWorkspace() {
		return workspace;
	}

	@Override
	public void run() {
		workspace.restore(flags);
		SwingUtilities.invokeLater(new StartupTask(this));
	}
}
