package trader.workspace;

import java.util.ArrayList;

import mivalia.DontObfuscate;
import mivalia.ListOfXmlables;

/**
 * The workspaces of the settings, in the order the user arranged them.
 */
public class ListOfWorkspaces extends ArrayList<Workspace> implements ListOfXmlables<Workspace>, DontObfuscate {

	private static final long serialVersionUID = 1L;

	@Override
	public Class<Workspace> getElementClass() {
		return Workspace.class;
	}
}
