/*
 * Shows chart tooltip text in a separate managed window that the user cannot resize and that is
 * not persisted. showTooltip puts either a plain label or an HTML pane in the window, depending on
 * the text, and tints the background for news. It then sets the title, shows the window and fits
 * its height to the content. hideTooltip hides the window only for a matching data type. The
 * current data type and news item are kept in fields and read back through getDataType and the
 * static accessors.
 */
package com.ib.chart.gui;

import com.ib.chart.ChartView;
import com.ib.chart.charting.gui.ToolTipTexts;
import com.ib.chart.charting.tooltip.IToolTipAcceptor$TooltipDataType;
import com.ib.chart.charting.tooltip.ToolTipTarget;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.event.HyperlinkListener;

import feature.description.DescriptionEditorKit;
import feature.rss.RssItem;

import jclient.ClientApp;
import jclient.ManagedWindow;

import ji18n.Language;

import veldaren.plaf.LookAndFeelSettings;
import veldaren.plaf.dark.DarkTheme;

import jutils.Log;

import trader.common.IconCatalog;

import twslaunch.desktop.DesktopComponent;
import twslaunch.veldaren.plaf.Theme;

public class ChartToolTipWindow extends ManagedWindow implements ToolTipTarget, DesktopComponent {
   public static final double BORDER_RATIO_SMALL = 0.025;
   public static final double BORDER_RATIO_LARGE = 0.15;

   private static final String TOOL_TIPS_KEY = "Tool_tips";
   private static final String WINDOW_TITLE = "Chart ToolTip Window";

   private static final Dimension DEFAULT_SIZE = new Dimension(300, 280);

   private ChartView chartWindow;
   private final JPanel contentPanel;
   private final JLabel plainLabel = new JLabel();
   private final JTextPane htmlPane = new JTextPane();
   private IToolTipAcceptor$TooltipDataType dataType;

   private Color normalBackground;
   private Color newsBackground;
   private RssItem newsItem;
   /**
    * True until the window first becomes visible, when it is placed at the chart frame's location;
    * later shows keep the window wherever it was.
    */
   private boolean centerOnFirstShow = true;

   @Override
   public boolean isUserResizable() {
      return false;
   }

   @Override
   public boolean isPersistable() {
      return false;
   }

   public ChartToolTipWindow(ClientApp parent, String appName, ChartView chartWindow) {
      super(parent, WINDOW_TITLE, appName, IconCatalog.CHART_TOOLTIP);

      this.chartWindow = chartWindow;

      contentPanel = new JPanel(new BorderLayout());
      contentPanel.add(plainLabel, BorderLayout.NORTH);
      getContentPane().setLayout(new BorderLayout());
      getContentPane().add(contentPanel, BorderLayout.CENTER);

      // News tooltips get the theme's alternate background only under the dark theme; otherwise
      // both backgrounds are the same colour.
      normalBackground = LookAndFeelSettings.current().getToolTipBackground();
      Theme theme = LookAndFeelSettings.current();
      if (theme instanceof DarkTheme) {
         newsBackground = theme.getAlternateBackground();
      } else {
         newsBackground = normalBackground;
      }
      applyBackground(normalBackground);

      htmlPane.setEditorKit(new DescriptionEditorKit(new LinkHoverListener(this)));
      htmlPane.setEditable(false);
      htmlPane.setBorder(null);
      htmlPane.setOpaque(false);
      htmlPane.addHyperlinkListener(hyperlinkListener);
      htmlPane.putClientProperty("JEditorPane.honorDisplayProperties", Boolean.TRUE);

      addWindowListener(new ToolTipCloseListener(this));

      setSize(DEFAULT_SIZE);
   }

   /**
    * Both the content panel and the window are painted, because the HTML pane is non-opaque and
    * shows the panel colour through.
    */
   public void applyBackground(Color color) {
      contentPanel.setBackground(color);
      setBackground(color);
   }

   @Override
   public void setTitle(String title) {
      String toolTip = Language.get(TOOL_TIPS_KEY);
      // For example, a title of "Chart 1" gives "Chart 1 - " followed by the localised Tool_tips
      // text, while a title that Log.hasText rejects gives just that text.
      super.setTitle(Log.hasText(title) ? title + " - " + toolTip : toolTip);
   }

   @Override
   public synchronized void setExtendedState(int state) {
      // State changes are ignored while onTop() is true.
      if (onTop()) {
         return;
      }
      super.setExtendedState(state);
   }

   private void resizeToContent() {
      // Keeps the current width and takes only the preferred height, so the window grows or
      // shrinks vertically to fit its content.
      setSize(new Dimension(getWidth(), getPreferredSize().height));
   }

   @Override
   public void internalSetVisible(boolean isVisible) {
      if (isVisible) {
         resizeToContent();
         if (centerOnFirstShow) {
            centerOnFirstShow = false;
            setLocation(chartWindow.getFrame().getLocation());
         }
      }
      super.internalSetVisible(isVisible);
   }

   @Override
   public IToolTipAcceptor$TooltipDataType getDataType() {
      return dataType;
   }

   @Override
   public void showTooltip(RssItem item, String text, String title, boolean allowChanges, IToolTipAcceptor$TooltipDataType dataType) {
      // When allowChanges is false, a hidden window is left alone and a visible one is updated
      // without toFront. When it is true, the window is shown if needed and then raised.
      if (!allowChanges) {
         if (!isVisible()) {
            return;
         }
      }
      newsItem = item;
      this.dataType = dataType;
      applyBackground((dataType != null && IToolTipAcceptor$TooltipDataType.NEWS == dataType) ? newsBackground : normalBackground);

      // Only one of the two views is in the panel at a time. Text starting with the exact,
      // case-sensitive prefix <html> goes to the HTML pane in the centre; anything else, including
      // null, goes to the label at the top.
      contentPanel.removeAll();
      if ((text != null) && text.startsWith("<html>")) {
         htmlPane.setText(text);
         contentPanel.add(htmlPane, BorderLayout.CENTER);
      } else {
         plainLabel.setText(text);
         contentPanel.add(plainLabel, BorderLayout.NORTH);
      }
      contentPanel.repaint();
      contentPanel.revalidate();

      setTitle(title);
      if (!isVisible()) {
         setVisible(true);
      }

      // identity check against the shared placeholder text
      if (text != ToolTipTexts.PLACEHOLDER) {
         resizeToContent();
      }

      if (allowChanges) {
         toFront();
      }
   }

   @Override
   public void hideTooltip(IToolTipAcceptor$TooltipDataType dataType) {
      // A null type hides the window unconditionally. Otherwise it hides only when no type is
      // recorded or the recorded type is the same, so hiding NEWS while another type is shown does
      // nothing.
      if (dataType == null) {
         setVisible(false);
         return;
      }
      if (this.dataType != null) {
         if (this.dataType != dataType) {
            return;
         }
      }
      setVisible(false);
   }

   public void closeTooltip() {
      // Hides with a null type so the hide is unconditional, then disposes and releases the chart
      // reference, the hyperlink listener and the root pane UI.
      hideTooltip((IToolTipAcceptor$TooltipDataType) null);
      dispose();
      chartWindow = null;
      htmlPane.removeHyperlinkListener(hyperlinkListener);
      getRootPane().getUI().uninstallUI(getRootPane());
   }

   static RssItem getNewsItem(ChartToolTipWindow window) {
      return window.newsItem;
   }

   static ChartView getChartWindow(ChartToolTipWindow window) {
      return window.chartWindow;
   }

   /**
    * Field initialisers run before the constructor body, so this listener already exists when the
    * constructor registers it, even though it is declared last.
    */
   private final HyperlinkListener hyperlinkListener = new TooltipHyperlinkListener(this);
}
