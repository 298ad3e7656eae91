package trader.permticket.flowline;

import java.util.Observable;
import java.util.Observer;

/**
 * Tells the editor's listeners when the edited layout changes.
 */
final class FlowLineLayoutObserver
    implements Observer
{
    final FlowLineOrderEditor editor;

    FlowLineLayoutObserver(FlowLineOrderEditor editor)
    {
        this.editor = editor;
    }

    @Override
    public void update(Observable layout, Object change)
    {
        editor.fireEvent(FlowLineOrderEditorEvent.Type.LAYOUT);
    }
}
