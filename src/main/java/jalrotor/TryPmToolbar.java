/*
 * A toolbar item with the TRY_PM_ICON icon and the "Try_PM" key, whose button is created as an
 * ActionToolTipButton for its action.
 */
package jalrotor;

import javax.swing.Action;

import jtoolbar.ToolbarItem;
import veldaren.ToolbarButton;
import trader.action.ActionContext;
import trader.common.IconCatalog;

class TryPmToolbar extends ToolbarItem {
	public TryPmToolbar(ActionContext toolbarRoleAction) {
		super(toolbarRoleAction, IconCatalog.TRY_PM_ICON, "Try_PM");
	}

	@Override
	protected ToolbarButton createButton(Action action) {
		return new ActionToolTipButton(action);
	}

}
