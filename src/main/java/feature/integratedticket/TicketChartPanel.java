package feature.integratedticket;

import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

import com.ib.chart.ChartPage;
import com.ib.chart.Charts;

import feature.pricehistory.PriceBar;
import feature.pricehistory.navigation.PriceHistoryNavigator;
import feature.tape.navigation.NavigationEvent;
import feature.tape.navigation.NavigationListener;

import jclient.Instrument2;

import veldaren.PanelMenu;

/**
 * The right-hand panel of an integrated ticket: the price chart of the ticket's contract, drawn
 * from the bars the price history service answers. The ticket attaches it to its right panel,
 * starts its queries, feeds it the contract and destroys it; its menu is the ticket's edit menu.
 */
public class TicketChartPanel
{
   private final IntegratedTicketWindow window;
   private final XYSeries prices = new XYSeries("", true, true);
   private final JFreeChart chart = ChartFactory.createTimeSeriesChart(null, null, null, new XYSeriesCollection(prices), false, true, false);
   private final ChartPanel panel = new ChartPanel(chart);
   private final PanelMenu menu = new PanelMenu("Edit");
   private PriceHistoryNavigator navigator;
   private Instrument2 contract = Instrument2.EMPTY;

   public TicketChartPanel(IntegratedTicketWindow window)
   {
      this.window = window;
      Charts.turnOffScaling(panel);
      JMenuItem reset = new JMenuItem("Reset Zoom");
      reset.addActionListener(e -> panel.restoreAutoBounds());
      menu.add(reset);
   }

   public PanelMenu getMenu()
   {
      return menu;
   }

   /** Puts the chart into the ticket's right panel. */
   public void attach()
   {
      window.addPanel(panel);
   }

   /** Takes the chart out of the ticket. */
   public void detach()
   {
      if (panel.getParent() != null)
      {
         panel.getParent().remove(panel);
      }
   }

   /** Whether the chart's queries run. */
   public boolean isActive()
   {
      return navigator != null;
   }

   /** Starts the queries of the contract's price history; the chart follows their bars. */
   public void start()
   {
      if (navigator != null)
      {
         return;
      }
      final PriceHistoryNavigator started = new PriceHistoryNavigator();
      started.attach(null, ChartPage.LIVE);
      started.addListener(new NavigationListener()
      {
         @Override
         public void update(NavigationEvent event)
         {
            final List<PriceBar> bars = started.getBarsFor(contract);
            if (bars != null)
            {
               SwingUtilities.invokeLater(() -> show(bars));
            }
         }
      });
      navigator = started;
      started.setContract(contract);
   }

   private void show(List<PriceBar> bars)
   {
      prices.clear();
      for (PriceBar bar : bars)
      {
         if (bar.price() != PriceBar.UNSET)
         {
            prices.add(bar.time(), bar.price(), false);
         }
      }
      prices.fireSeriesChanged();
   }

   public void setContract(Instrument2 newContract)
   {
      contract = Instrument2.nonNull(newContract);
      chart.setTitle(Instrument2.isEmpty(contract) ? null : contract.getSymbol());
      prices.clear();
      if (navigator != null)
      {
         navigator.setContract(contract);
      }
   }

   /** Ends the queries and takes the chart out. */
   public void destroy()
   {
      if (navigator != null)
      {
         navigator.destroy();
         navigator = null;
      }
      detach();
   }
}
