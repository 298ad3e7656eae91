package pelbetec.privatehk;

import javax.swing.SwingUtilities;

import jalrotor.models.Callback;
import elrelin.DefinitionList;

class ResultDispatchCallback implements Callback<DefinitionList> {
    final DerivativeCallbackTask task;

    ResultDispatchCallback(DerivativeCallbackTask task) {
        this.task = task;
    }

    @Override
    public void execute(DefinitionList list)
    {
      // The result list is handed to the Swing event dispatch thread, where QueryResultTask runs.
      SwingUtilities.invokeLater(new QueryResultTask(this, list));
    }
}
