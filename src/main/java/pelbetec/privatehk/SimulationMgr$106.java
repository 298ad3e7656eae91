/*
 * Loads a routing table from a text file into the app's routing manager, or saves the current
 * table to that file. The argument has the form "<L|S>:<type>". The type picks both the file,
 * workDir + type + ".routing.txt", and the service: types starting with "md" use market data, all
 * others historical data. Outcomes and errors are reported through the message writer.
 */
package pelbetec.privatehk;

import java.awt.Component;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import jclient.ClientApp;

import jconnection.service.ServiceType;

import jutils.Log;

//======================================================================================================================
//	Loading and saving routing tables
//======================================================================================================================

class SimulationMgr$106 extends PrivateHotkeyAction {
//======================================================================================================================
//	constructor
//======================================================================================================================
	final SimulationMgr outer;

	SimulationMgr$106(SimulationMgr outer, String name) {
		super(name);
		this.outer = outer;
	}

//======================================================================================================================
//	Interface HotkeyAction
//======================================================================================================================
@Override
public void takeAction(ClientApp app, Component component) {
	// The argument is trimmed and normalized before it is parsed, so surrounding blanks do not
	// shift the colon.
	String command = Log.normalize(this.getArgument().trim());
	String[] flags = PrivateHotkeyAction.getFlags();
	int colon = command.indexOf(58);
	// expected form is "<command>:<type>"
	boolean valid = flags != null ? colon == 1 && command.length() > 3 : colon > 1;
	if(valid) {
		String action = command.substring(0, 1).toUpperCase();
		// For "L:HMDS1", action is "L", type is "hmds1", and the path ends in "hmds1.routing.txt".
		String type = command.substring(2).toLowerCase();
		String path = this.getApp().getConfig().getWorkDir() + type + ".routing.txt";
		ServiceType serviceType = type.startsWith("md") ? ServiceType.MARKET_DATA : ServiceType.HISTORICAL_DATA;
		routing: {
			if(flags != null) {
				// With non-null flags, only types starting with md or hmds are accepted.
				if(!type.startsWith("md") && !type.startsWith("hmds")) {
					this.getMessageWriter().write("Unknown type " + type + ". Please use MD or HMDS");
					break routing;
				}

				if(action.equals("L")) {
					this.getMessageWriter().write("Loading from " + path);
					try {
						FileReader reader = new FileReader(path);
						StringBuilder content = new StringBuilder();
						// The file is read in chunks of up to 20000 characters until read returns
						// -1, so a file of any length is taken in full.
						char[] buffer = new char[20000];
						int count;
						while((count = reader.read(buffer)) != -1)
							content.append(buffer, 0, count);
						String routing = content.toString().trim();
						// The trimmed text, the service type and 30000 are passed to loadRouting.
						this.getApp().getRoutingMgr().loadRouting(routing, serviceType, 30000);
						reader.close();
						this.getMessageWriter().write(routing.length() + " bytes loaded");
					} catch(IOException e) {
						this.getMessageWriter().write("Error: " + e.getClass() + " " + e.getMessage());
					}
					break routing;
				}
			}

			// With non-null flags only "S" saves, and any other action falls through to the
			// unknown-command message.
			boolean save = flags != null ? action.equals("S") : type.startsWith("md");
			if(save) {
				this.getMessageWriter().write("Saving to " + path);
				try {
					FileWriter writer = new FileWriter(path);
					String routing = this.getApp().getRoutingMgr().getRouting(serviceType);
					writer.write(routing);
					writer.close();
					this.getMessageWriter().write(routing.length() + " bytes saved");
					// A successful save leaves the labelled block, skipping the unknown-command
					// message.
					break routing;
				} catch(IOException e) {
					this.getMessageWriter().write("Error: " + e.getClass() + " " + e.getMessage());
					if(flags != null)
						break routing;
				}
			}

			this.getMessageWriter().write("Unknown command " + action + ". Please use L for loading, S for saving");
		}

		// With non-null flags, a well-formed command never reaches the usage example.
		if(flags != null)
			return;
	}

	// Written when the argument lacks the expected "<command>:<type>" shape.
	this.getMessageWriter().write("Example: 'L:HMDS1' load HMDS routing from file 'c:/jts/hmds1.routing.txt'");
}


}
