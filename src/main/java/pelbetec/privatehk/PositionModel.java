package pelbetec.privatehk;

/**
 * Told when the batch deactivation of SimulationMgr$139 has sent its cancels: writes so to the
 * action's output.
 */
class PositionModel implements Runnable {
    final SimulationMgr$139 owner;

    PositionModel(SimulationMgr$139 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.getOutput().writeLine("Batch deactivate sent");
    }
}
