package toolkit.print;

import java.awt.print.PageFormat;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import jclient.installer.InstallerPaths;

/**
 * Prints a report document, after the user chose the printer.
 */
public class PrintManager {
	/** The file that the file printer writes. */
	public static final String REPORT_FILE = "report.ps";

	private final PrintDocument document = new PrintDocument();

	public PrintDocument getDocument() {
		return document;
	}

	/**
	 * Asks for the printer and prints the document; false when the user cancelled. A machine without
	 * a printer offers the file printer: PostScript into REPORT_FILE of the installation folder.
	 */
	public boolean print(boolean landscape) throws PrinterException {
		PrinterJob job = PrinterJob.getPrinterJob();
		try (OutputStream file = job.getPrintService() != null ? OutputStream.nullOutputStream()
				: new FileOutputStream(InstallerPaths.getFile(REPORT_FILE))) {
			if (job.getPrintService() == null) {
				job.setPrintService(PrinterJob.lookupStreamPrintServices("application/postscript")[0].getPrintService(file));
			}
			PageFormat pf = job.defaultPage();
			pf.setOrientation(landscape ? PageFormat.LANDSCAPE : PageFormat.PORTRAIT);
			job.setPrintable(document, pf);
			if (!job.printDialog()) {
				return false;
			}
			job.print();
			return true;
		}
		catch (IOException e) {
			throw new PrinterException(e.toString());
		}
	}
}
