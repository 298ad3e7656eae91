package trader.permticket.flowline;

/**
 * Run by the editor's scheduler, on the event thread, after the edited order changed: tells the
 * listeners that the order's data changed.
 */
final class FlowLineSchedulerTask
    implements Runnable
{
    final FlowLineOrderEditor editor;

    FlowLineSchedulerTask(FlowLineOrderEditor editor)
    {
        this.editor = editor;
    }

    @Override
    public void run()
    {
        FlowLineOrderEditor.wrapAccess$notifyListeners(editor, FlowLineOrderEditorEvent.Type.DATA_CHANGE);
    }
}
