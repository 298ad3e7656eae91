package feature.probabilitylab;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.SwingUtilities;

import belvalio.Settings;

import feature.font.FontManager;
import feature.probabilitylab.model.PdfModel;

import jclient.ClientApp;
import jclient.Instrument2;

import jfix.SecurityType;

import org.junit.jupiter.api.Test;

import pelbetec.privatehk.pdf.PDFAdjustment;

class ProbabilityLabPanelTest {
    private ProbabilityLabPanel panel;

    @Test
    void theLabPanelFollowsItsModelAndANewContractDropsTheReshapedDensity() throws Exception {
        ClientApp app = ClientApp.create();
        app.register(Settings.class, new Settings());
        app.register(FontManager.class, new FontManager());
        ProbabilityLabSelectorContent content = new ProbabilityLabSelectorContent();
        SwingUtilities.invokeAndWait(() -> panel = new ProbabilityLabTabContext(content).getPanel());
        assertSame(content.getSession(), panel.getLabModel());
        assertEquals(0, panel.model().distribution().length);

        double[] curve = { 1, 1, 1, 1, 1, 1, 1, 1 };
        PdfModel pdf = panel.model();
        pdf.setDistribution(PDFAdjustment.LEFT_QUATER_UP.adjust(curve));
        double[] shaped = pdf.distribution();
        assertTrue(shaped[0] > shaped[7]);
        assertEquals(8.0, java.util.Arrays.stream(shaped).sum(), 1e-9);
        assertArrayEquals(new double[] { 1, 1, 1, 1, 1, 1, 1, 1 }, curve);

        SwingUtilities.invokeAndWait(() -> panel.setInstrument(new Instrument2(9301, "PLB", SecurityType.OPTION, "SMART", "USD")));
        assertFalse(pdf.isAdjusted());
        assertFalse(ProbabilityLabPanel.getRollCheckBox(panel).isEnabled());
        assertNull(pdf.priceModel());
        SwingUtilities.invokeAndWait(panel::destroy);
    }
}
