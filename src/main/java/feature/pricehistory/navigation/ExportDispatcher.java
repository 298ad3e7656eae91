package feature.pricehistory.navigation;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Collection;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import feature.pricehistory.PriceBar;

import jclient.Instrument2;

import jutils.Log;

import solleza.xml.Bar;

/**
 * Writes the prints of an export session to the file the user chose: one line a print (time,
 * price, size, exchange), appended as each result of the session comes. An error of the session
 * is shown over the window that asked for the export.
 */
final class ExportDispatcher {

  private final Instrument2 contract;
  private final long from;
  private final long till;
  private final String path;
  private final JFrame window;
  private final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyyMMdd HH:mm:ss");

  ExportDispatcher(Instrument2 contract, long from, long till, String path, JFrame window) {
    this.contract = contract;
    this.from = from;
    this.till = till;
    this.path = path;
    this.window = window;
  }

  /**
   * Appends the prints of the requested span to the file.
   */
  public void onBars(Collection<Bar> bars) {
    try (PrintWriter out = new PrintWriter(new FileWriter(path, true))) {
      for (Bar bar : bars) {
        if (bar.getTime() < from || bar.getTime() > till) {
          continue;
        }
        PriceBar row = PriceBar.of(bar, contract);
        out.println(timeFormat.format(row.time()) + "," + row.price() + "," + row.size() + "," + row.exchange());
      }
    } catch (IOException ex) {
      onError(ex.getMessage());
    }
  }

  public void onError(String message) {
    Log.warn("Price history export to " + path + " failed: " + message);
    Log.runLater(() -> JOptionPane.showMessageDialog(window, message, path, JOptionPane.ERROR_MESSAGE));
  }
}
