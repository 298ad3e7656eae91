package pelbetec.privatehk;

import twslaunch.jutils.MessageWriter;

/**
 * Runs a simulation command line some time after it was typed, with the input and writer that were
 * captured at the key press.
 */
class DelayedSimulationTask implements Runnable {
    final SimulationMgr$245 owner;
    final MessageWriter writer;
    final String input;

    DelayedSimulationTask(SimulationMgr$245 owner, MessageWriter writer, String input) {
        this.owner = owner;
        this.writer = writer;
        this.input = input;
    }

    @Override
    public void run() {
        SimulationMgr.executeCommand(owner.mgr, writer, input);
    }
}
