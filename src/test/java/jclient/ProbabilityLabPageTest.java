package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;
import java.util.Arrays;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import belvalio.ComponentTab;

import jclient.action.ui2menu.ToolMenuItems;

import trader.tab.TabEvent;

/**
 * The option labs item of the tools menu opens a probability lab in a tab book that hosts it: the
 * lab is made ready in its host and shown, under the lab's title, and closing the book destroys the lab.
 */
class ProbabilityLabPageTest extends StandInSupport
{
    @Test
    void theOptionLabsItemOpensAHostedLabThatClosesWithItsBook() throws Exception {
        MainFrame frame = logOn();
        java.util.List<Frame> before = Arrays.asList(Frame.getFrames()); // a book that an earlier test left is not this one
        SwingUtilities.invokeAndWait(() -> ToolMenuItems.optionLabsItem().doClick());
        TabEvent book = waitFor(() -> window(TabEvent.class, f -> f != frame && !before.contains(f) && f.getActiveTab() instanceof ComponentTab));
        JComponent lab = ((ComponentTab) book.getActiveTab()).getComponent();
        assertEquals("Probability Lab", onEdt(book::getTitle)); // the lab's tab title, a tag whose text the language table fills
        // the lab was made ready in its host: its quote subscriber is the book's
        waitFor(() -> book.getSubscribers().size() == 1 ? Boolean.TRUE : null);
        waitFor(() -> lab.isShowing() ? Boolean.TRUE : null);
        assertTrue(lab.getComponentCount() > 0);

        close(book);
        SwingUtilities.invokeAndWait(() -> { });
        assertFalse(book.isDisplayable());
        // the lab was destroyed with its book
        assertEquals(0, lab.getComponentCount());

        close(frame);
        assertEquals(0, ended.get());
    }
}
