package jclient;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

/**
 * Where a user action started (the component it came from), handed along with commands such as
 * order cancels. DEFAULT stands for an action that no event started.
 */
public class ActionContext
{
	public static final ActionContext DEFAULT = new ActionContext((Object) null);

	private final Object source;

	public ActionContext(ActionEvent event) {
		this(event.getSource());
	}

	public ActionContext(MouseEvent event) {
		this(event.getSource());
	}

	private ActionContext(Object source) {
		this.source = source;
	}

	public Object getSource() {
		return source;
	}
}
