package feature.blotter.entry;

import java.util.ArrayList;
import java.util.List;

import trader.order.TextLines;

/**
 * The ticket's lines of an order placed as a cross of the RFQ: the lines given, then a line that
 * says it is a cross.
 */
class CrossOrderLines extends TextLines {

  CrossOrderLines(TextLines lines) {
    super(withCross(lines));
  }

  private static String[] withCross(TextLines lines) {
    List<String> all = new ArrayList<String>(lines.getLines());
    all.add("Cross");
    return all.toArray(new String[0]);
  }
}
