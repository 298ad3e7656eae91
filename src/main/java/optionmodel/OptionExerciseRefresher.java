/*
 * Looks up the option exercise manager service and tells it that reference data was edited
 * manually.
 */
package optionmodel;

import jutils.Log;

import trader.exercise.OptionExerciseManager;

class OptionExerciseRefresher implements Runnable{
  final OptionPricer owner;

  OptionExerciseRefresher(OptionPricer owner){
    this.owner = owner;
  }

  @Override
  public void run(){
    // Any failure, including a cast failure on the service lookup, is logged and not thrown to the
    // running thread.
    try{
      ((OptionExerciseManager)OptionPricer.getContext().getServices().getService("OptionExerciseMgr")).onManualEditReferenceData();
    }catch(Exception e){
      Log.error(e);
    }
  }
}
