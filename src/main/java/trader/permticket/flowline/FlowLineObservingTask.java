package trader.permticket.flowline;

/**
 * Applies the editor's observing mode later, on the event thread.
 */
final class FlowLineObservingTask
    implements Runnable
{
    final FlowLineOrderEditor editor;
    final boolean observing;

    FlowLineObservingTask(FlowLineOrderEditor editor, boolean observing)
    {
        this.editor = editor;
        this.observing = observing;
    }

    @Override
    public void run()
    {
        FlowLineOrderEditor.wrapAccess$applyObserving(editor, observing);
    }
}
