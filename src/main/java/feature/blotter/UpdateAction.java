/*
 * Runs the owning panel's UPDATE action through its handler on every document change.
 */
package feature.blotter;

import veldaren.DocumentChangeAdapter;
import trader.common.UICommon;

class UpdateAction extends DocumentChangeAdapter {
	final ActionPanel owner;

	UpdateAction(ActionPanel owner) {
		this.owner = owner;
	}

	@Override
	public void changed() {
		ActionPanel.handlerOf(owner).perform(UICommon.Actions.UPDATE);
	}
}
