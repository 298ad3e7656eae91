package jfa.ui;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Container;

import javax.swing.JCheckBox;
import javax.swing.SwingUtilities;

import jclient.ClientApp;
import jclient.StandInSupport;

import jfa.AllocationSource;
import jfa.allocations.AllocationParams;

import org.junit.jupiter.api.Test;

/**
 * The allocations panel: the accounts section shows the loaded params' settings and writes what
 * the user changed back to the params on commit.
 */
class AllocationsPanelTest
{
   @Test
   void theAccountsSectionWritesItsSettingsOnCommit() throws Exception
   {
      ClientApp app = ClientApp.create();
      app.register(belvalio.Settings.class, new belvalio.Settings());
      AllocationParams params = new AllocationParams();
      params.setStrictCreditCheck(true);
      SwingUtilities.invokeAndWait(() -> {
         try
         {
            AllocationsPanel panel = new AllocationsPanel();
            panel.load(new AllocationSource(params), params, source -> { }, true);
            JCheckBox strict = find(panel, "Strict Credit Check");
            JCheckBox autoClose = find(panel, "Auto Close Positions");
            assertNotNull(strict);
            assertTrue(strict.isSelected());
            assertFalse(autoClose.isSelected());

            strict.setSelected(false);
            autoClose.setSelected(true);
            assertTrue(panel.commitChanges());
         }
         catch(Exception e)
         {
            throw new IllegalStateException(e);
         }
      });
      assertFalse(params.getStrictCreditCheck());
      assertTrue(params.getAutoClosePositions());
   }

   @Test
   void theAccountsSectionReachesTheRegistryWhenEditingACopy() throws Exception
   {
      ClientApp app = ClientApp.create();
      app.register(belvalio.Settings.class, new belvalio.Settings());
      AllocationSource registry = new AllocationSource(new AllocationParams());
      SwingUtilities.invokeAndWait(() -> {
         try
         {
            AllocationsPanel panel = new AllocationsPanel();
            panel.load(registry, new AllocationParams(), source -> { }, true);
            find(panel, "Auto Close Positions").setSelected(true);
            assertTrue(panel.commitChanges());
         }
         catch(Exception e)
         {
            throw new IllegalStateException(e);
         }
      });
      assertTrue(registry.getParams().getAutoClosePositions());
   }

   private static JCheckBox find(Container container, String text)
   {
      return StandInSupport.find(container, JCheckBox.class, b -> text.equals(b.getText()));
   }
}
