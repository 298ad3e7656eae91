package toolkit.print;

import java.awt.print.PageFormat;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

/**
 * Prints a report document, after the user chose the printer.
 */
public class PrintManager {
	private final PrintDocument document = new PrintDocument();

	public PrintDocument getDocument() {
		return document;
	}

	/** Asks for the printer and prints the document; false when the user cancelled. */
	public boolean print(boolean landscape) throws PrinterException {
		PrinterJob job = PrinterJob.getPrinterJob();
		PageFormat pf = job.defaultPage();
		pf.setOrientation(landscape ? PageFormat.LANDSCAPE : PageFormat.PORTRAIT);
		job.setPrintable(document, pf);
		if (!job.printDialog()) {
			return false;
		}
		job.print();
		return true;
	}
}
