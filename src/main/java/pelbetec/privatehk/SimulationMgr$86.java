/*
 * Sets a daily lineup date on the client's login context by writing the hotkey parameter, through
 * reflection, into a field of that context and then applying it. Input that is empty, not eight
 * characters long, or given without flags only prints the expected yyyyMMdd format.
 */
package pelbetec.privatehk;

import java.awt.Component;
import java.lang.reflect.Field;

import jclient.ClientApp;
import jclient.login.LoginContext;

import jutils.Log;

class SimulationMgr$86 extends PrivateHotkeyAction {
	final SimulationMgr simulationMgr;

	SimulationMgr$86(SimulationMgr owner, String name) {
		super(name);
		simulationMgr = owner;
	}

	@Override
	public void execute(ClientApp clientApp, Component component) {
		if ((PrivateHotkeyAction.getFlags()) != null) {
			if (!Log.isEmpty(getParameter())) {
				// Only the length is checked, not the digits, so any eight-character text is
				// written as the date.
				if (getParameter().length() == 8) {
					try {
						getOutput().print("Daily Lineup date -> " + getParameter().toUpperCase());
						String date = getParameter();
						LoginContext login = getClientApp().getModules().getLoginContext();
						Field[] fields = login.getClass().getDeclaredFields();
						int count = fields.length;
						for (int index = 0; index < count; index++) {
							Field field = fields[index];
							if (!field.getType().equals(String.class))
								continue;
							field.setAccessible(true);
							field.set(login, date);
							getOutput().print("Updated field:"
									+ field.getName());
							// only the first String field receives the date
							break;
						}
						// apply runs even when the class has no String field, in which case
						// nothing was changed.
						login.apply();
					} catch (Exception exception) {
						Log.error(exception);
					}
					return;
				}
			}
		}
		getOutput().print("Please enter yyyyMMdd (20120612)");
	}
}
