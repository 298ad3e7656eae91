package pelbetec.privatehk;

import jfix.SessionFixMessage;

import jutils.Log;

/**
 * Hands SimulationMgr$268's message to the application count times, delay milliseconds apart, as
 * if the server had sent it unasked each time.
 */
class Opt implements Runnable {
  final SimulationMgr$268 owner;
  final int count;
  final SessionFixMessage message;
  final int delay;

  Opt(SimulationMgr$268 owner, int count, SessionFixMessage message, int delay) {
        this.owner = owner;
        this.count = count;
        this.message = message;
        this.delay = delay;
    }

  @Override
  public void run()
  {
    try {
      for (int i = 0; i < count; i++) {
        if (i > 0) {
          Thread.sleep(delay);
        }
        SimulationMgr$268.getClientApp().processMessage(message.getRawText());
      }
      owner.messages().show("Batch of unsolicited logons done, count:" + count);
    }
    catch (InterruptedException e) {
      Log.error(e);
    }
  }
}
