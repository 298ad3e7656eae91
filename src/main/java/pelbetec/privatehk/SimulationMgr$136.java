/*
 * Replays a file of FIX messages into the session, one message per line, taking the file path from
 * the hotkey parameter. Each line goes to session.processMessage while the shared Log.lock() is
 * held, and the reader is closed in finally. Without a guard, only a usage hint is printed.
 */
package pelbetec.privatehk;

import java.awt.Component;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import jclient.ClientApp;

import pelbetec.HotkeyException;

import jutils.Log;

class SimulationMgr$136 extends PrivateHotkeyAction {
    final SimulationMgr owner;

    SimulationMgr$136(SimulationMgr owner, String name) {
        this.owner = owner;
        super(name);
    }

    @Override
    public void perform(ClientApp session, Component comp) throws HotkeyException {
        String[] guard = flowGuard();
        String fName = param();
        if (guard == null) {
            output().println("Usially it is attached to test TWIKI");
            return;
        }
        // An empty path prints usage and returns before any file is opened.
        if (!Log.isNotEmpty(fName)) {
            output().println("Enter full path to sec def responce file");
            output().println("Usially it is attached to test TWIKI");
            return;
        }
        BufferedReader br = null;
        try {
            br = new BufferedReader(new FileReader(fName));
            while (true) {
                String fixMessage = br.readLine();
                // readLine returns null at end of file, which ends the loop, so an empty file
                // sends nothing.
                if (fixMessage == null) {
                    break;
                }
                // Holding this lock keeps each message's processing from running alongside other
                // code that synchronizes on the same object.
                synchronized (Log.lock()) {
                    session.processMessage(fixMessage);
                }
            }
        } catch (Exception ex) {
            output().println("Exception occured: " + ex.getMessage());
        } finally {
            // A failure to close is reported on its own and does not hide the earlier outcome.
            try {
                if (br != null) {
                    br.close();
                }
            } catch (IOException io) {
                output().println("Can't close file for reading");
            }
        }
    }
}
