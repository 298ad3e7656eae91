/*
 * Switches a trial permission on or off. It replaces the permission manager's list through a
 * method reached by reflection, then reports to the permission tracker if the resulting
 * permissions differ. With flags set, the parameter must be 'on' or 'off' in any letter case;
 * other values end with an "Unknown param" message.
 */
package pelbetec.privatehk;

import java.awt.Component;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import jclient.ClientApp;

import jfix.Permissions;

import jutils.Log;

class SimulationMgr$87 extends PrivateHotkeyAction {
	final SimulationMgr simulationMgr;

	SimulationMgr$87(SimulationMgr owner, String name) {
		super(name);
		simulationMgr = owner;
	}

	@Override
	public void execute(ClientApp clientApp, Component component) {
		String[] flags = PrivateHotkeyAction.getFlags();
		boolean known;
		if (flags != null) {
			if (Log.isEmpty(getParameter())) {
				getOutput().print("Please enter 'on' or 'off'");
				return;
			}
			// The comparison ignores case, so "ON" and "Off" are both accepted.
			known = "on".equalsIgnoreCase(getParameter());
			if (!known)
				known = "off".equalsIgnoreCase(getParameter());
		} else
			known = Log.isEmpty(getParameter());
		if (known) {
			try {
				getOutput().print("IBIS Trial -> " + getParameter().toUpperCase());
				// The permissions are captured before the call so the tracker can be given both
				// the old and the new set.
				Permissions before = getClientApp().getPermissionManager().getPermissions();
				// the permission list setter is private, so it is called by reflection
				Method method = getClientApp().getPermissionManager().getClass()
						.getDeclaredMethod("c", (new Class[] { List.class }));
				method.setAccessible(true);
				List list = new ArrayList();
				boolean on = "on".equalsIgnoreCase(getParameter());
				if (flags != null) {
					if (on) {
						list.add("IBIS:575;576");
						list.add("IBISTRIAL");
					} else
						list.add("IBIS");
				}
				method.invoke(getClientApp().getPermissionManager(), (new Object[] { list }));
				Permissions after = getClientApp().getPermissionManager().getPermissions();
				// The tracker is notified only when Log.areEqual finds the before and after
				// permissions unequal.
				if (!(Log.areEqual(before, after)))
					getClientApp().getPermissionTracker()
							.onChange("IBISTRIAL", before, after);
				return;
			} catch (Exception exception) {
				Log.error(exception);
				// With flags set, a failure is logged and the unknown-parameter message is
				// skipped.
				if (flags != null)
					return;
			}
		}
		getOutput().print("Unknown param:" + getParameter());
	}
}
