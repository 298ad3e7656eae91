package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;
import java.util.Arrays;

import javax.swing.JComponent;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

import belvalio.ComponentTab;

import feature.probabilitylab.ProbabilityLabContent;
import feature.probabilitylab.model.PdfFeedback;
import feature.probabilitylab.model.PdfQuote;
import feature.probabilitylab.model.ProbabilityModel;

import jclient.action.ui2menu.ToolMenuItems;

import trader.tab.TabEvent;

import veldaren.contract.QuoteElementCombo;

/**
 * A symbol typed into the option lab's quote combo, or the one docked in its window, becomes the
 * lab's contract, which both combos show: the lab asks for its options, picks the first expiry and
 * draws the distribution with the implied volatility of the option nearest the price; a contract
 * without options gets no expiry and tells so.
 */
class ProbabilityLabDistributionTest extends StandInSupport
{
    @Test
    void aTypedSymbolGetsItsExpiriesAndTheDistribution() throws Exception {
        MainFrame frame = logOn();
        java.util.List<Frame> before = Arrays.asList(Frame.getFrames());
        runOnEdt(() -> ToolMenuItems.optionLabsItem().doClick());
        TabEvent book = waitFor(() -> window(TabEvent.class, f -> f != frame && !before.contains(f) && f.getActiveTab() instanceof ComponentTab));
        ComponentTab tab = (ComponentTab) book.getActiveTab();
        ProbabilityLabContent content = (ProbabilityLabContent) tab.getContent();
        JComponent lab = tab.getComponent();
        QuoteElementCombo combo = waitOnEdt(() -> find(lab, QuoteElementCombo.class));
        // the combo docked in the lab's window takes a symbol too, and both show the lab's contract
        QuoteElementCombo docked = waitOnEdt(() -> find(book, QuoteElementCombo.class, c -> c != combo));

        enter(combo, "ACME");
        PdfQuote quote = distribution(content, "ACME");
        assertTrue(quote.getVolatility() > 0 && quote.getYears() > 0);
        assertTrue(quote.getProbability() > 0 && quote.getProbability() < 1);
        assertEquals("ACME", onEdt(() -> docked.getCurrentElement().getInstrument().getSymbol()));
        // a name that is no contract is told in the combo until a contract is found
        java.lang.reflect.Field watermark = trader.common.document.JtsTextField.class.getDeclaredField("watermark");
        watermark.setAccessible(true);
        enter(docked, "XYZ");
        waitOnEdt(() -> "No contract found for XYZ".equals(get(watermark, docked)) ? Boolean.TRUE : null);
        enter(docked, "CRUX");
        assertTrue(distribution(content, "CRUX").getProbability() > 0);
        assertEquals("CRUX", onEdt(() -> combo.getCurrentElement().getInstrument().getSymbol()));
        assertEquals(null, onEdt(() -> get(watermark, docked)));

        enter(combo, "BOLT");
        waitOnEdt(() -> {
            ProbabilityModel model = content.getSession().getModel();
            return model != null && "BOLT".equals(model.getInstrument().getSymbol()) && model.getQuote() != null ? model : null;
        });
        assertTrue(content.getSession().getChain().isEmpty());
        assertEquals(PdfFeedback.NO_OPTIONS.name(), onEdt(() -> content.getSession().getModel().getQuote().getFeedbackKey()));

        close(book);
        close(frame);
    }

    /** The lab's distribution, once it is drawn for the symbol. */
    private static PdfQuote distribution(ProbabilityLabContent content, String symbol) throws InterruptedException {
        return waitOnEdt(() -> {
            ProbabilityModel model = content.getSession().getModel();
            return model != null && symbol.equals(model.getInstrument().getSymbol()) && model.getQuote() != null
                    && PdfFeedback.OK.name().equals(model.getQuote().getFeedbackKey()) ? model.getQuote() : null;
        });
    }

    private static Object get(java.lang.reflect.Field field, QuoteElementCombo combo) {
        try {
            return field.get(combo.getEditor().getEditorComponent());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void enter(QuoteElementCombo combo, String symbol) {
        runOnEdt(() -> {
            JTextField field = (JTextField) combo.getEditor().getEditorComponent();
            field.setText(symbol);
            field.postActionEvent();
        });
    }
}
