package jclient;

/**
 * The action code of each leg of a combo order, in leg order (see jalrorio.LegActions); null
 * until the legs' actions are set.
 */
public class ComboActions
{
	private int[] actions;

	public synchronized int[] getActions() {
		return actions;
	}

	public synchronized void setActions(int[] actions) {
		this.actions = actions;
	}
}
