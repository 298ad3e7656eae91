/*
 * Orders components by their noPermission client property. A component that is not a JComponent
 * counts as having none.
 */
package jclient.selectmenu;

import java.awt.Component;
import java.util.Comparator;

import javax.swing.JComponent;

import jutils.Log;

/**
 * Sorts components without a "noPermission" client property first.
 */
final class NoPermissionComparator implements Comparator<Component> {
	
	@Override
	public int compare(Component first,Component second) {
		JComponent firstComponent=first instanceof JComponent ? (JComponent) first : null;
		JComponent secondComponent=second instanceof JComponent ? (JComponent) second : null;
		Object firstPermission=firstComponent==null ? null : firstComponent.getClientProperty("noPermission");
		Object secondPermission=secondComponent==null ? null : secondComponent.getClientProperty("noPermission");
		// Equal values, including both null, tie; otherwise the component whose value is null
		// sorts first.
		if (Log.equal(firstPermission, secondPermission)) {
			return 0;
		} else if (firstPermission==null) {
			return -1;
		} else {
			return 1;
		}
	}
	
}
