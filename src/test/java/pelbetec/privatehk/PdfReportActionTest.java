package pelbetec.privatehk;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import jclient.ClientApp;

/**
 * Simulation 66: the simulation frame is saved as a one-page PDF document of its painted size.
 */
class PdfReportActionTest
{
	private final File file = new File("Simulation.pdf");
	private SimulationMgr mgr;

	@AfterEach
	void tearDown() throws Exception
	{
		file.delete();
		SwingUtilities.invokeAndWait(() -> {
			for (java.awt.Frame frame : java.awt.Frame.getFrames()) {
				if ("Simulation".equals(frame.getTitle())) {
					frame.dispose();
				}
			}
		});
		ClientApp.getInstance().shutdown();
	}

	@Test
	void theSimulationFrameIsSavedAsAPdfPage() throws Exception
	{
		ClientApp app = ClientApp.create();
		mgr = new SimulationMgr();
		SwingUtilities.invokeAndWait(() -> mgr.start(null));
		PrivateHotkeyAction action = mgr.getAction("Simulation 66");
		assertTrue(action instanceof SimulationMgr$66);
		file.delete();

		SwingUtilities.invokeAndWait(() -> action.takeAction(app, null));

		assertTrue(file.isFile());
		JFrame frame = null;
		for (java.awt.Frame f : java.awt.Frame.getFrames()) {
			if ("Simulation".equals(f.getTitle())) {
				frame = (JFrame) f;
			}
		}
		try (PDDocument document = Loader.loadPDF(file)) {
			assertEquals(1, document.getNumberOfPages());
			PDPage page = document.getPage(0);
			assertEquals(frame.getRootPane().getWidth(), page.getMediaBox().getWidth(), 0.5);
			assertEquals(frame.getRootPane().getHeight(), page.getMediaBox().getHeight(), 0.5);
		}
	}
}
