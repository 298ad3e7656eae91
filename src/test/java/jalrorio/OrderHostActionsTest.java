package jalrorio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.ActionEvent;

import org.junit.jupiter.api.Test;

import elrelin.BatchDefinition;

import jutils.ValidationResult;

import trader.common.tag.TagDescription;

class OrderHostActionsTest {

  private static LegEntry leg(int id, int conid) {
    BatchDefinition definition = new BatchDefinition();
    definition.setConid(conid);
    return new LegEntry(id, new ComboLeg(1.0, '1', definition));
  }

  @Test
  void resetClearsOnlyTheSelectedLegsAndRefreshKeepsThem() {
    OrderHost host = new OrderHost(null, null);
    host.addLegEntry(leg(7, 100));
    host.addLegEntry(leg(8, 200));
    assertEquals(8, host.getLegId(host.getLegEntries().get(1).getDefinition()));

    host.getLegTable().setRowSelectionInterval(1, 1);
    new RefreshAction(host, new TagDescription("Refresh"), null).perform(new ActionEvent(host, 0, "refresh"));
    assertNotNull(host.getLegEntries().get(1).getDefinition());

    new ResetAction(host, new TagDescription("Reset"), null).perform(new ActionEvent(host, 0, "reset"));
    assertNotNull(host.getLegEntries().get(0).getDefinition());
    assertNull(host.getLegEntries().get(1).getDefinition());
    assertTrue(host.validate(new ValidationResult()));

    host.getLegTable().setRowSelectionInterval(0, 0);
    new ResetAction(host, new TagDescription("Reset"), null).perform(new ActionEvent(host, 0, "reset"));
    ValidationResult result = new ValidationResult();
    assertFalse(host.validate(result));
    assertEquals(-1, result.getCode());
  }
}
