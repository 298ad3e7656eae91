package scanner;

import java.util.List;

/**
 * Takes in what a scan delivers: its start and end, the contracts it found and the response for
 * each, and keeps the rows that show them.
 */
public interface ScanConsumer
{
  ScannerRow getRow(Contract contract);

  List<? extends ScannerRow> getRows();

  void updateRow(ScannerRow row);

  void clearRows();

  void onScanStarted();

  void onScanFinished();

  boolean isPaused();

  void setContracts(Contracts contracts);

  void onScanResponse(Contract contract, ScanResponse scanResponse);
}
