package lannovio;

import belvalio.WindowGroup;

import feature.group.GroupLinker;
import feature.group.GroupWindow;
import feature.group.GroupableOwner;

/**
 * Keeps a book window in step with its window group: when the panel is linked into another group,
 * the window offers its instrument to that group again, so that a book of the group that shows
 * the same instrument takes it over.
 */
class GroupSelectionWrapper extends SelectionWrapper implements GroupLinker
{
    private final SingleInstrumentWindow book;
    private final GroupWindow window;

    GroupSelectionWrapper(SingleInstrumentWindow book, GroupWindow window)
    {
        this.book = book;
        this.window = window;
        window.setLinker(this);
    }

    @Override
    public void groupChanged(GroupableOwner owner, WindowGroup oldGroup, WindowGroup newGroup)
    {
        if (book.getInstrument() != null)
            book.setInstrument(book.getInstrument(), false, RestrictedWindowController.Reuse.ALLOWED);
    }

    @Override
    public void destroy()
    {
        window.clearLinker(this);
    }
}
