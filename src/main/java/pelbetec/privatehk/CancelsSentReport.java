package pelbetec.privatehk;

/**
 * Told when the batch deactivation of SimulationMgr$139 has sent its cancels: writes so to the
 * action's output.
 */
class CancelsSentReport implements Runnable {
    final PrivateHotkeyAction owner;

    CancelsSentReport(PrivateHotkeyAction owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.getOutput().writeLine("Batch deactivate sent");
    }
}
