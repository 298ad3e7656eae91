package jclient.selectmenu;

import elrelin.DefinitionList;
import elrelin.DialogView;

import jclient.Messenger;
import jclient.ResultSink;

/**
 * Defers the showing of definitions to the event thread: the view it wraps is shown there.
 */
class EventThreadForwarder {

    /**
     * @param view the view to show definitions in
     * @return a view that shows them in the given one on the event thread
     */
    DialogView wrap(DialogView view) {
        return new ForwardingListener(this, view);
    }

    /**
     * Shows the definitions in the wrapped view; runs on the event thread.
     */
    static void forward(EventThreadForwarder wrapper, DialogView delegate, Messenger request, DefinitionList result, ResultSink statusSink) {
        delegate.show(request, result, statusSink);
    }
}
