package feature.blotter;

import javax.swing.JComponent;

import belvalio.ComponentTab;

/**
 * A blotter tab: its saved content, and its context (the blotter's panel, with its filters).
 */
public abstract class Blotter extends ComponentTab
{
    protected Blotter(BlotterContent content, String name, JComponent component)
    {
        super(content, name, component);
    }

    @Override
    public abstract BlotterContent getContent();

    /** The blotter's context: its panel, with its filters. */
    public abstract BlotterContext getBlotterContext();
}
