/*
 * Runnable that asks the view holder's controller to refresh.
 */
package feature.company.fundamentals.ui;

class RefreshTask implements Runnable
{

    final ViewHolder this$1;


    RefreshTask(ViewHolder holder)
    {
        this$1 = holder;
        
    }

    @Override
    public void run()
    {
        boolean compat = HtmlTable.isNotCompatMode();
        // In compat mode nothing happens while no instrument is selected.
        if(!compat) if(SummaryController.getInstrument(this$1.controller) == null) return;
        SummaryController.refresh(this$1.controller);
    }

}
