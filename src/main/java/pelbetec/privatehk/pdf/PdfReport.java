package pelbetec.privatehk.pdf;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.swing.JFrame;
import javax.swing.JRootPane;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.graphics.image.LosslessFactory;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;

import jutils.Log;

/**
 * A PDF document of a frame: the frame's contents as they are painted, on one page of their size,
 * saved as "title.pdf" in the working directory.
 */
public class PdfReport
{
	public PdfReport(JFrame frame) throws IOException
	{
		JRootPane root = frame.getRootPane();
		if (root.getWidth() <= 0 || root.getHeight() <= 0) {
			frame.pack();
		}
		BufferedImage image = new BufferedImage(root.getWidth(), root.getHeight(), BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		try {
			root.paint(g);
		}
		finally {
			g.dispose();
		}
		String title = Log.isNotEmpty(frame.getTitle()) ? frame.getTitle() : "frame"; // $NON-NLS-1$
		File file = new File(title.replaceAll("[^\\w.-]", "_") + ".pdf"); // $NON-NLS-1$ // $NON-NLS-2$ // $NON-NLS-3$
		try (PDDocument document = new PDDocument()) {
			PDPage page = new PDPage(new PDRectangle(image.getWidth(), image.getHeight()));
			document.addPage(page);
			PDImageXObject picture = LosslessFactory.createFromImage(document, image);
			try (PDPageContentStream content = new PDPageContentStream(document, page)) {
				content.drawImage(picture, 0, 0, image.getWidth(), image.getHeight());
			}
			document.save(file);
		}
		Log.info("PDF report of " + title + " saved to " + file.getAbsolutePath()); // $NON-NLS-1$ // $NON-NLS-2$
	}
}
