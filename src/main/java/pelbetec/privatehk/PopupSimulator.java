package pelbetec.privatehk;

import jfix.FixNewsType;

import jutils.Log;

/**
 * The popup simulator of its action: pops up bulletins on the main frame one after another, as
 * the server would send them, a second apart. The action's argument tells how many (one when it
 * is not a number).
 */
class PopupSimulator implements Runnable {
    private static final long PAUSE_MS = 1000;

    final SimulationMgr$164 owner;

    PopupSimulator(SimulationMgr$164 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        int parsed = Log.parseInt(owner.getArgument());
        int count = parsed == Integer.MAX_VALUE || parsed < 1 ? 1 : parsed;
        for (int i = 1; i <= count; i++) {
            SimulationMgr.sendNews(SimulationMgr$164.getMainFrame(), "Simulated popup " + i + " of " + count, FixNewsType.POPUP_TEXT, i);
            if (i < count) {
                try {
                    Thread.sleep(PAUSE_MS);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
        owner.getOutput().writeLine(count + " popups simulated");
    }
}
