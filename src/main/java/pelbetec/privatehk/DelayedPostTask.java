package pelbetec.privatehk;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import jclient.ClientApp;

import jfix.FixMessageBase;

import jutils.Log;

/**
 * Posts the simulation data of SimulationMgr$39 once its delay is over: each line of the
 * manager's data file is a message in tag=value pairs (separated by the FIX separator or '|'),
 * handled as if the server had sent it.
 */
class DelayedPostTask implements Runnable {
    final SimulationMgr$39 owner;

    DelayedPostTask(SimulationMgr$39 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        String fileName = owner.simulationMgr.m_dataFileName;
        List<String> lines;
        try {
            lines = Files.readAllLines(Paths.get(fileName), StandardCharsets.ISO_8859_1);
        } catch (IOException e) {
            Log.error("Can't read simulation data " + fileName, e);
            owner.getOutput().println("Can't read simulation data " + fileName + ": " + e.getMessage());
            return;
        }
        int posted = 0;
        for (String line : lines) {
            if (!line.trim().isEmpty()) {
                ClientApp.getInstance().processMessage(line.trim().replace('|', FixMessageBase.SOH));
                posted++;
            }
        }
        owner.getOutput().println(posted + " simulation messages of " + fileName + " posted");
    }
}
