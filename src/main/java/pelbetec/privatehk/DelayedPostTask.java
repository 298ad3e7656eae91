package pelbetec.privatehk;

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
        SimulationMgr.postData(owner.simulationMgr.m_dataFileName, owner.getOutput());
    }
}
