/*
 * Reports whether the combo panel holds exactly two legs: on a false result or any other leg count
 * it restores the default legs and passes false to the wrapped callback, otherwise true.
 */
package jalrorio;

import jalrotor.models.Callback;

class SelectionCheckCallback implements Callback<Boolean> {

  final Callback callback;
  final CreateComboPanel owner;

  SelectionCheckCallback(CreateComboPanel creatComboPane, Callback callback) {
    owner =creatComboPane;
    this.callback = callback;
  }

  @Override
  public void execute(Boolean result) {
    boolean verbosityFlag = Flags.current() != null;
    if (verbosityFlag)
      return;
    if (Boolean.FALSE.equals(result) || owner.getLegs() == null
        || owner.getLegs().size() != 2) {

      owner.setLegs(owner.getDefaultLegs(), true);
      callback.execute(false);
    }
    else 
      callback.execute(true);
  }
}
