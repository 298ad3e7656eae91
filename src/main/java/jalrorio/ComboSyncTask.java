/*
 * A Runnable that, when run, passes the key of the instrument's combo to update on the
 * controller's client session.
 */
package jalrorio;

import jclient.Instrument2;

class ComboSyncTask
  implements Runnable
{
  final Instrument2 account;
  final NewswireSsoListener controller;
  
  ComboSyncTask(NewswireSsoListener controller, Instrument2 account) {
    this.controller = controller;
    this.account = account;
  }

  @Override
  public void run()
  {
    NewswireSsoListener.getClient(controller).getSession().update(account.getCombo().getKey());
  }
}
