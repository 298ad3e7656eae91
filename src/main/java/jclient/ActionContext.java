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
	private final CancelSource.CancelTag cancelTag;

	public ActionContext(ActionEvent event) {
		this(event.getSource());
	}

	/**
	 * The context of a command that the event started, tagged with the command's kind.
	 */
	public ActionContext(ActionEvent event, CancelSource.CancelTag cancelTag) {
		this(event.getSource(), cancelTag);
	}

	public ActionContext(MouseEvent event) {
		this(event.getSource());
	}

	private ActionContext(Object source) {
		this(source, null);
	}

	private ActionContext(Object source, CancelSource.CancelTag cancelTag) {
		this.source = source;
		this.cancelTag = cancelTag;
	}

	public Object getSource() {
		return source;
	}

	/**
	 * The kind of command that the context was tagged with; null for none.
	 */
	public CancelSource.CancelTag getCancelTag() {
		return cancelTag;
	}
}
