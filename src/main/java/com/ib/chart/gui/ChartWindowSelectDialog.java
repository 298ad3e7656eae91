/*
 * Lets the user pick one chart window from a given set in a dialog. select builds the dialog,
 * shows it, and returns the window chosen on OK, or null when isConfirmed reports false. The combo
 * lists the windows in the set's iteration order and preselects the first one.
 */
package com.ib.chart.gui;

import com.ib.chart.ChartWindow;

import java.awt.Dimension;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import ji18n.Language;

import jutils.StandardDialog;

public class ChartWindowSelectDialog extends StandardDialog {
   private static final int PREFERRED_WIDTH = 450;

   private static final String TITLE = Language.get("Select_Chart_Window");
   private static final TitledBorder border = BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), null);

   private final JComboBox windowCombo;

   private ChartWindow selectedWindow;

   public static ChartWindow select(JFrame owner, Set<ChartWindow> windows) {
      ChartWindowSelectDialog dialog = new ChartWindowSelectDialog(owner, windows);
      dialog.show();
      if (!dialog.isConfirmed()) {
         return null;
      }

      return dialog.getSelectedWindow();
   }

   private ChartWindowSelectDialog(JFrame owner, Set<ChartWindow> windows) {
      super(owner, true);

      windowCombo = new JComboBox();
      windowCombo.setRenderer(new ChartWindowRenderer(null));
      for (ChartWindow window : windows) {
         windowCombo.addItem(window);
      }

      layoutComponents();
   }

   private void layoutComponents() {
      JPanel panel = new JPanel();

      // Fixes the combo at 450 pixels wide while keeping its natural height.
      Dimension dimension = new Dimension(PREFERRED_WIDTH, (int) windowCombo.getPreferredSize().getHeight());
      windowCombo.setMaximumSize(dimension);
      windowCombo.setPreferredSize(dimension);
      if (windowCombo.getItemCount() > 0) {
         windowCombo.setSelectedIndex(0);
      }
      panel.add(windowCombo);
      panel.setBorder(border);

      setSource(getMainFrame().getContractSource(TITLE));
      setMainPanel(panel);

      pack();
   }

   @Override
   public boolean onOk() {
      // The selection is captured only on OK. With an empty set it is null, so select returns null
      // in that case as well.
      selectedWindow = (ChartWindow) windowCombo.getSelectedItem();
      return true;
   }

   private ChartWindow getSelectedWindow() {
      return selectedWindow;
   }

}
