package feature.cttscan;

import java.awt.Color;

import javax.swing.JPanel;

// Restores the saved background color of the question panel's base panel
class PanelColorUpdater implements Runnable {
   final CttQuestionPanel owner; // Panel whose base panel background is restored

   // Attaches the updater to the parent panel.
   PanelColorUpdater(CttQuestionPanel panel) {
      this.owner = panel;
   }

   // Reapplies the saved background color when the base panel is highlighted green.
   @Override
   public void run() {
      int[] bondTypeCodes = BondTypeManager.BondType.codes();
      JPanel basePanel = CttQuestionPanel.getBasePanelOf(this.owner);
      // Stops when createQuestionPanel has not run yet, since basePanel is only set there.
      if (bondTypeCodes != null) {
         if (basePanel == null) {
            return;
         }

         basePanel = CttQuestionPanel.getBasePanelOf(this.owner);
      }

      Color currentColor = basePanel.getBackground();
      JPanel ownerPanel;
      if (bondTypeCodes != null) {
         // The check is by reference, so only the Color.green constant itself counts as the
         // highlight, not an equal color built elsewhere.
         if (currentColor != Color.green) {
            return;
         }

         ownerPanel = this.owner;
         if (bondTypeCodes == null) {
            ownerPanel.setBackground(CttQuestionPanel.getBackgroundOf(this.owner));
            return;
         }

         currentColor = CttQuestionPanel.getBackgroundOf((CttQuestionPanel) ownerPanel);
      }

      // A null saved background means createQuestionPanel never saved one, so nothing is restored.
      if (currentColor == null) {
         return;
      }

      ownerPanel = CttQuestionPanel.getBasePanelOf(this.owner);
      ownerPanel.setBackground(CttQuestionPanel.getBackgroundOf(this.owner));
   }
}
