package scanner.filter.ui;

import javax.swing.JLabel;

import trader.common.IconCatalog;

import scanner.permission.PermissionChange;
import scanner.permission.PermissionSet;

/**
 * The title of a filter row whose permission is restricted: the name, with the mark of the
 * restriction after it while the permission is not granted.
 */
public class DecoratedTitle extends JLabel {

	private final PermissionSet m_permissions;

	public DecoratedTitle(String name, String tooltip, PermissionSet permissions) {
		super(name);
		m_permissions = permissions;
		setToolTipText(tooltip);
		setHorizontalTextPosition(LEADING);
		showMark(DecorationPanel.isDecorated(permissions));
	}

	public boolean isMarked() {
		return getIcon() != null;
	}

	public void applyPermission(PermissionChange change) {
		showMark(DecorationPanel.isDecorated(m_permissions, change));
	}

	private void showMark(boolean marked) {
		setIcon(marked ? IconCatalog.WARNING.getIcon() : null);
	}
}
