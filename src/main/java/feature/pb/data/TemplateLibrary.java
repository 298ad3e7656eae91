package feature.pb.data;

import java.awt.Window;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import feature.common.db.AbstractDatabase$ChangeStateType;
import feature.common.db.ChangeEvent;
import feature.common.db.ObservableDatabase;

import jutils.async.AsyncCallback;

/**
 * The library of templates the user added (library mode of the backtesting tool); its listeners
 * are told of each template added.
 */
public class TemplateLibrary extends ObservableDatabase<BacktestingToolTemplate> {
	private final List<BacktestingToolTemplate> templates = new CopyOnWriteArrayList<BacktestingToolTemplate>();

	@Override
	public BacktestingToolTemplate findById(Integer id) {
		for (BacktestingToolTemplate template : templates) {
			if (id != null && id.equals(template.getId())) {
				return template;
			}
		}
		return null;
	}

	public boolean contains(BacktestingToolTemplate template) {
		return templates.contains(template);
	}

	public void add(BacktestingToolTemplate template, Object source) {
		if (!templates.contains(template)) {
			templates.add(template);
			fireChange(new ChangeEvent<BacktestingToolTemplate>(AbstractDatabase$ChangeStateType.INSERT, template, source));
		}
	}

	/**
	 * Recovers a template that could not be used: recovery data that is a template is added to the
	 * library again and handed on; anything else fails.
	 */
	public Recovery recover(Object recoveryData, Window owner) {
		return new Recovery(recoveryData, owner);
	}

	/** A recovery under way; then() hands its outcome on. */
	public class Recovery {
		private final Object data;
		private final Window owner;

		Recovery(Object data, Window owner) {
			this.data = data;
			this.owner = owner;
		}

		public void then(AsyncCallback<BacktestingToolTemplate> callback) {
			if (data instanceof BacktestingToolTemplate) {
				BacktestingToolTemplate template = (BacktestingToolTemplate) data;
				add(template, owner);
				callback.onValue(template);
			} else {
				callback.onError(new IllegalArgumentException("Nothing to recover from " + data));
			}
		}
	}

	public List<BacktestingToolTemplate> getTemplates() {
		return new java.util.ArrayList<BacktestingToolTemplate>(templates);
	}
}
