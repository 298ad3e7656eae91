package jalrotor.portfolio;

/**
 * A portfolio position that can be written to the portfolio export file: one line, the symbol in
 * the IB form or not, quantities with or without decimals; an empty line is skipped.
 */
public interface ExportablePosition {
  String toExportLine(boolean useIb, boolean showDecimals);
}
