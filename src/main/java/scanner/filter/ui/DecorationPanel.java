package scanner.filter.ui;

import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

import ji18n.Language;

import scanner.permission.PermissionChange;
import scanner.permission.PermissionSet;

import trader.common.IconCatalog;

/**
 * The label of a filter field with the mark of a restricted permission beside it. A fixed
 * decoration always shows; a dynamic one shows until a permission change grants the set.
 */
public class DecorationPanel extends JPanel {

	private final PermissionSet m_permissions;
	private final JLabel m_mark = new JLabel(IconCatalog.WARNING.getIcon());

	/**
	 * @param label the text before the mark; null for the mark alone
	 */
	public DecorationPanel(String label, PermissionSet permissions) {
		super(new FlowLayout(FlowLayout.LEFT, 2, 0));
		m_permissions = permissions;
		setOpaque(false);
		if (label != null) {
			add(new JLabel(label));
		}
		m_mark.setToolTipText(Language.translate("Subscription_required"));
		m_mark.setVisible(isDecorated(permissions));
		add(m_mark);
	}

	/** True while the set is restricted and decorated, the state before any change is known. */
	static boolean isDecorated(PermissionSet permissions) {
		return permissions != null
				&& (permissions.getRules().decoration() || permissions.getRules().dynamicDecoration(null));
	}

	/** True when the set stays decorated after the change. */
	static boolean isDecorated(PermissionSet permissions, PermissionChange change) {
		if (permissions == null) {
			return false;
		}
		if (change == null || permissions.getRules().decoration()) {
			return isDecorated(permissions);
		}
		return permissions.getRules().dynamicDecoration(change) && !change.grants(permissions);
	}

	public boolean isMarked() {
		return m_mark.isVisible();
	}

	public void update(PermissionChange change) {
		m_mark.setVisible(isDecorated(m_permissions, change));
		revalidate();
		repaint();
	}

	public void applyPermission(PermissionChange change) {
		update(change);
	}
}
