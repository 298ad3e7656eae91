package com.ib.jolt.util.log;

import com.ib.jolt.util.DontObfuscate;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.config.Configurator;

/**
 * Maps the loggers of the analytics modules to the short tags LogWriter prints, and lets the user
 * set the log level of each module.
 */
@DontObfuscate
public final class LogModuleConfigurator {

   /** Package (or class) name prefix of a module, to its tag. */
   private static final Map<String, String> MODULES = new TreeMap<>();

   private static final Level[] LEVELS = {Level.OFF, Level.FATAL, Level.ERROR, Level.WARN, Level.INFO, Level.DEBUG, Level.TRACE, Level.ALL};

   static {
      MODULES.put("com.ib.nia", "NIA");
      MODULES.put("com.ib.jolt", "JOLT");
      MODULES.put("com.ib.risknav", "RNAV");
      MODULES.put("com.ib.chart", "CHRT");
      MODULES.put("optionmodel", "OPTM");
      MODULES.put("sollerex", "PSCN");
      MODULES.put("bravania", "ODRS");
      MODULES.put("brokerage", "BRKG");
      MODULES.put("ia.jalvatra", "JALV");
   }

   // suppress instances
   private LogModuleConfigurator() {
      throw new AssertionError("no instances");
   }

   // ==================================================================================================================

   /**
    * @param loggerName   a class name
    *
    * @return   the tag of the module with the longest prefix of loggerName; null if no module holds it
    */
   public static String getAbbreviation(String loggerName) {
      String best = null;
      String tag = null;
      synchronized (MODULES) {
         for (Map.Entry<String, String> e : MODULES.entrySet()) {
            String prefix = e.getKey();
            boolean match = loggerName.equals(prefix) || loggerName.startsWith(prefix + ".");
            if (match && (best == null || prefix.length() > best.length())) {
               best = prefix;
               tag = e.getValue();
            }
         }
      }
      return tag;
   }

   /**
    * Shows one level chooser a module and applies the chosen levels to the modules' loggers.
    *
    * @param owner   the frame the dialog is centered on; may be null
    */
   public static void openConfigDialog(JFrame owner) {
      Map<String, JComboBox<Level>> choosers = new TreeMap<>();
      JPanel grid = new JPanel(new GridLayout(0, 2, 8, 4));
      synchronized (MODULES) {
         for (Map.Entry<String, String> e : MODULES.entrySet()) {
            JComboBox<Level> box = new JComboBox<>(LEVELS);
            box.setSelectedItem(LogManager.getLogger(e.getKey()).getLevel());
            choosers.put(e.getKey(), box);
            grid.add(new JLabel(e.getValue() + "  (" + e.getKey() + ")"));
            grid.add(box);
         }
      }
      JPanel panel = new JPanel(new BorderLayout());
      panel.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
      panel.add(grid, BorderLayout.CENTER);
      int answer = JOptionPane.showConfirmDialog(owner, panel, "Log Levels", JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
      if (answer == JOptionPane.OK_OPTION) {
         for (Map.Entry<String, JComboBox<Level>> e : choosers.entrySet()) {
            Configurator.setLevel(e.getKey(), (Level)e.getValue().getSelectedItem());
         }
      }
   }
}
