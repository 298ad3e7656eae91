package scanner.permission;

import java.awt.Window;

import javax.swing.JOptionPane;

import feature.selector.menu.PermissionDialog;

import scanner.ScanParametersContext;
import scanner.filter.SimpleFilter;

import trader.common.tag.TagType;

/**
 * The permission that the scanner parameters give a filter or a combo value: its access level,
 * and whether a restricted item is marked with a decoration, either fixed or one that the
 * context updates.
 */
public class PermissionSet {

	private final ScannerAccessLevel m_level;
	private final boolean m_dynamic;
	private final ScanParametersContext m_context;
	private final Rules m_rules = new Rules();

	private PermissionSet(ScannerAccessLevel level, boolean dynamic, ScanParametersContext context) {
		m_level = level;
		m_dynamic = dynamic;
		m_context = context;
	}

	/** The permission of an "access" attribute; dynamic when the decoration follows the context. */
	public static PermissionSet create(String access, boolean dynamic, ScanParametersContext context) {
		return new PermissionSet(ScannerAccessLevel.parse(access), dynamic, ScanParametersContext.notNull(context));
	}

	public ScannerAccessLevel getAccessLevel() {
		return m_level;
	}

	public ScanParametersContext getContext() {
		return m_context;
	}

	public boolean isRestricted() {
		return m_level == ScannerAccessLevel.RESTRICTED;
	}

	/**
	 * Tells the user that the named filter needs a permission the user lacks; with an action, asks
	 * to switch the permission on and runs the action once the user agrees.
	 */
	public void requestPermission(Window owner, String name, Runnable action) {
		if (action != null) {
			PermissionDialog.requestPermission(owner, action, name);
		} else {
			JOptionPane.showMessageDialog(owner, name, TagType.ACCESS_PERMISSION.getText(), JOptionPane.INFORMATION_MESSAGE);
		}
	}

	/** True when the filter may be used without a restriction. */
	public boolean allows(SimpleFilter filter) {
		return !isRestricted();
	}

	public Rules getRules() {
		return m_rules;
	}

	public Rules getFeatures() {
		return m_rules;
	}

	/** How a restricted item is marked in the filter panel. */
	public class Rules {

		/** True when the item carries a fixed decoration. */
		public boolean decoration() {
			return isRestricted() && !m_dynamic;
		}

		/** True when the item carries a decoration that the given source updates. */
		public boolean dynamicDecoration(Object source) {
			return isRestricted() && m_dynamic;
		}
	}
}
