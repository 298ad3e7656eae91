/*
 * Opens a tape test frame for the instrument in the row selected in the main table. The frame
 * class is loaded by name through reflection, constructed with that instrument, and given the
 * hotkey parameter as its configuration string. Any failure is logged rather than thrown.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.Position;

import jutils.Log;

class SimulationMgr$83 extends PrivateHotkeyAction {
	final SimulationMgr simulationMgr;

	SimulationMgr$83(SimulationMgr owner, String name) {
		super(name);
		simulationMgr = owner;
	}

	@Override
	public void execute(ClientApp clientApp, Component component) {
		String[] flags = PrivateHotkeyAction.getFlags();
		try {
			Position position = getClientApp().getTabManager().position();
			if (flags != null && position == null) {
				getOutput().print("Please select a valid row in main table");
				return;
			}
			Instrument2 instrument = position.getInstrument();
			// With no flags, the action ends here, before any validation or frame creation.
			if (flags == null) {
				return;
			}
			if (Instrument2.isInvalid(instrument)) {
				getOutput().print("Please select a valid EC in main table");
				return;
			}
			String configuration = getParameter();
			// The frame is looked up by class name at run time, so if the class is absent the
			// exception is caught below and logged.
			Class frameClass = Class.forName("feature.tape.TapeTestFrame");
			Object object = frameClass
					.getConstructor((new Class[] { Instrument2.class })).newInstance(new Object[] {
							instrument });
			frameClass.getDeclaredMethod
			("setConfigurationString",
					(new Class[] { String.class }))
					.invoke
					(object,
							(new Object[] { configuration }));
		} catch (Exception exception) {
			Log.error(exception);
		}
	}
}
