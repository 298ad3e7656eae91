package feature.search.local.locator;

import feature.search.SearchListener;

import java.util.function.Consumer;

import javax.swing.JComponent;

/**
 * Attaches the recorder's component search to the container that the recorded path resolved to.
 */
class RecorderAttachCallback implements Consumer<JComponent>
{
    final RecorderLocator owner;
    final SearchListener listener;

    RecorderAttachCallback(RecorderLocator owner,SearchListener listener)
    {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void accept(JComponent container)
    {
        owner.attachRecorder(container,listener);
    }
}
