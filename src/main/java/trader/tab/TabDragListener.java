/*
 * Passes each mouse-drag event from the component it listens to on to the tab book's
 * onMouseDragged.
 */
package trader.tab;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class TabDragListener extends MouseMotionAdapter
{
    final TabEvent tabBook;

    TabDragListener(TabEvent tabBook)
    {
        super();
        this.tabBook = tabBook;
    }

    @Override
    public void mouseDragged(MouseEvent e)
    {
        tabBook.onMouseDragged(e);
    }
}
