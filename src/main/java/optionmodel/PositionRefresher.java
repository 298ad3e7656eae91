/*
 * A task that recalculates one held position when it is run, so it can be handed to an executor.
 */
package optionmodel;

import jclient.Position;

class PositionRefresher implements Runnable{
  final Position target;
  final OptionPricer owner;
  PositionRefresher(OptionPricer owner,Position position){
    this.owner=owner;
    target=position;
  }

  @Override
  public void run(){
    this.target.recalculate();
  }
}
