package trader.tab;

import java.awt.event.ActionEvent;

import belvalio.AbstractContent;

import trader.action.Action;
import trader.action.ActionItem;

/**
 * A tab that keeps the read-only and pinned state its book sets, and whose actions, named by its
 * title, run their task.
 */
public abstract class BasicTabable extends Tabable {

	private boolean readOnly;
	private boolean pinned;

	protected BasicTabable(AbstractContent content) {
		super(content);
	}

	@Override
	public void setReadOnly(boolean lock) {
		readOnly = lock;
	}

	@Override
	public boolean isReadOnly() {
		return readOnly;
	}

	@Override
	public void setPinned(boolean locked) {
		pinned = locked;
	}

	public boolean isPinned() {
		return pinned;
	}

	@Override
	public Action createAction(TabEvent owner, final Runnable r) {
		return new ActionItem(getTitle(), null) {
			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent e) {
				r.run();
			}
		};
	}
}
