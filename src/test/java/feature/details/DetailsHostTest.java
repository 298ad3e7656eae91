package feature.details;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class DetailsHostTest {

  @Test
  void theTabTitleFollowsThePageAndTheSettingsAreAppliedOnceShown() throws Exception {
    JTabbedPane tabs = new JTabbedPane();
    int[] applied = new int[1];
    DetailsHost host = new DetailsHost(tabs, () -> applied[0]++);
    DetailsPage page = new DetailsPage("Order");

    SwingUtilities.invokeAndWait(() -> {
      host.show(null, page);
      page.setTitle("Order 42");
    });
    SwingUtilities.invokeAndWait(() -> { });

    assertEquals("Order 42", tabs.getTitleAt(tabs.indexOfComponent(page)));
    assertEquals(1, applied[0]);
  }
}
