package veldaren.scroll;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.junit.jupiter.api.Test;

class ScrollPaneStateTrackerTest {

  @Test
  void barsArePinnedAsShownUntilTheLastTrackerLeaves() {
    JPanel content = new JPanel();
    content.setPreferredSize(new Dimension(50, 500));
    JScrollPane pane = new JScrollPane(content);
    JPanel container = new JPanel();
    JPanel inner = new JPanel();
    inner.add(pane);
    container.add(inner);
    pane.setSize(100, 100);
    pane.doLayout();

    ScrollPaneStateTracker first = new ScrollPaneStateTracker(container);
    ScrollPaneStateTracker second = new ScrollPaneStateTracker(container);
    first.install();
    assertEquals(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, pane.getVerticalScrollBarPolicy());
    assertEquals(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER, pane.getHorizontalScrollBarPolicy());

    second.install();
    second.uninstall();
    assertEquals(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, pane.getVerticalScrollBarPolicy());

    first.uninstall();
    assertEquals(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, pane.getVerticalScrollBarPolicy());
    assertEquals(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED, pane.getHorizontalScrollBarPolicy());
  }
}
