package feature.pegtobench.inline;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import norrivio.attribs.StartingPrice;

import org.junit.jupiter.api.Test;

import feature.details.order.AttributeEditor;
import feature.details.order.ui.MarketValueQuoter;
import feature.details.order.ui.MarketValueType;
import feature.details.order.ui.DetailsViewBuilder;
import feature.details.order.ui.DetailSummary;

class PegToBenchInlineTypeTest {

    @Test
    void theSummaryLaysOutTheFieldsOfTheTradeAndAnEntryReachesItsEditor() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            PegToBenchInlineType type = new PegToBenchInlineType();
            PegToBenchOrder order = ((PegToBenchInlineModel) type.getModel()).getOrder();
            DetailsViewBuilder task = new DetailsViewBuilder();
            type.getSupport().layout(task);

            DetailSummary summary = task.getSummary(order);
            assertTrue(summary.update(null, new MarketValueQuoter(), null));
            // three rows with a strut between each two
            assertEquals(5, summary.getContent().getComponentCount());

            MarketValueQuoter none = new MarketValueQuoter();
            none.setTradeFilter(trade -> false);
            assertFalse(summary.update(null, none, null));

            AttributeEditor startingPrice = order.getEditor(StartingPrice.INSTANCE);
            JTextField field = (JTextField) PegToBenchOrder.getStartingPriceField(order).getComponent();
            field.setText("12.5");
            field.postActionEvent();
            assertEquals(12.5, startingPrice.getValue());
            assertTrue(order.isModified());
            field.setText("abc");
            field.postActionEvent();
            assertEquals("12.5", field.getText());

            int[] told = new int[1];
            type.getSupport().addChangeListener(e -> told[0]++);
            List<MarketValueType> added = type.getSupport().collectMarketValues(new MarketValueQuoter(), null);
            assertEquals(1, added.size());
            assertEquals(order, added.get(0).getTrade());
            // the type hears of the support's listeners only after its first update
            assertEquals(0, told[0]);
            added.get(0).update(null, order, new MarketValueQuoter());
            assertEquals(1, told[0]);
            assertTrue(type.getSupport().collectMarketValues(new MarketValueQuoter(), added).isEmpty());
            assertTrue(type.getSupport().accepts(order));
        });
    }
}
