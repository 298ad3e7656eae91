/*
 * Second step of ResultUpdateTask: it stores the task's value and key on the controller and
 * notifies listeners if the refresh reports a change.
 */
package feature.company.fundamentals.ui;

class ResultApplyTask implements Runnable
{

    final ResultUpdateTask this$1;


    ResultApplyTask(ResultUpdateTask task)
    {
        this$1 = task;
       
    }

@Override
public void run()
{
    final boolean compat = HtmlTable.isNotCompatMode();
    if(!compat)
    {
        // The instrument is checked again here because it may have changed between queuing and
        // running.
        if(this$1.expected != SummaryController.getInstrument(this$1.owner)) return;
        SummaryController.setValue(this$1.owner, this$1.value);
        SummaryController.setKey(this$1.owner, this$1.key);
    }
    // Listeners are notified only when refresh returns true.
    if(SummaryController.refresh(this$1.owner))
    
    SummaryController.notifyChanged(this$1.owner);
}
}
