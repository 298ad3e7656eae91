package feature.cttscan;

import java.awt.Graphics;

import javax.swing.JPanel;

// Lightweight panel that paints a separator line unless the question is the last one.
class SeparatorPanel extends JPanel {
   final CttQuestionPanel owner;

   SeparatorPanel(CttQuestionPanel panel) {
      this.owner = panel;
   }

   @Override
   public void paintComponent(Graphics graphics) {
      int[] bondTypeCodes = BondTypeManager.BondType.codes();
      // The last question in the parent list draws no separator; every other question draws a
      // line.
      int width = BondTypePanel.getPanelList(this.owner.parentPanel).isLast(this.owner) ? 1 : 0;
      if (bondTypeCodes != null) {
         if (width != 0) {
            return;
         }

         width = this.getWidth();
      }

      graphics.drawLine(width - 250, 0, 250, 0);
   }
}
