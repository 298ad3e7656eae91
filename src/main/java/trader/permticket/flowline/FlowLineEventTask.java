package trader.permticket.flowline;

/**
 * Delivers an event of the editor to its listeners, later on the event thread.
 */
final class FlowLineEventTask
    implements Runnable
{
    final FlowLineOrderEditor editor;
    final FlowLineOrderEditorEvent.Type type;

    FlowLineEventTask(FlowLineOrderEditor editor, FlowLineOrderEditorEvent.Type type)
    {
        this.editor = editor;
        this.type = type;
    }

    @Override
    public void run()
    {
        FlowLineOrderEditor.wrapAccess$notifyListeners(editor, type);
    }
}
