package feature.details.order;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import feature.details.common.OrderState;
import feature.details.order.ui.OrderUiFactory;
import feature.details.order.ui.PeggedChangeField;
import feature.details.order.ui.DetailFieldsPanel;
import feature.details.order.ui.DetailsViewBuilder;

import norrivio.pegtobench.PeggedChangeAmount;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.OpenOrder;

import jfix.SecurityType;

import jibtypes.OrderType;

import jutils.Log;

import veldaren.ValueComboBox;

class OrderTypeSectionTest
{
	private static OrderState stateOf(OrderType type)
	{
		Instrument2 ibm = new Instrument2(8314, "IBM", SecurityType.STK, "ISLAND", "USD");
		return new OrderState(new OpenOrder(42, ibm, OpenOrder.BUY, 100, type, null));
	}

	@Test
	void theSectionAppliesToPeggedToBenchmarkOrdersAndItsChangeFieldKeepsTheDirection() throws Exception
	{
		ClientApp.create();
		SwingUtilities.invokeAndWait(() -> {
			OrderTypeSection section = new OrderTypeSection();
			section.updateState(stateOf(OrderType.PEGGED_TO_BENCHMARK));
			assertTrue(section.isApplicable());
			section.updateState(stateOf(OrderType.LIMIT));
			assertFalse(section.isApplicable());

			DetailsViewBuilder task = new DetailsViewBuilder();
			section.bindView(task);
			DetailFieldsPanel view = (DetailFieldsPanel) task.getPanel(section);
			assertEquals(task.getSection(section), view.getComponent(0));
			// selector, starting price, reference contract and the four labelled prices
			assertEquals(7, view.getQueryTask().getForm().getPanel().getComponentCount());

			AttributeEditor amount = section.lookupByAttribute(PeggedChangeAmount.INSTANCE).getEditorModel();
			PeggedChangeField field = (PeggedChangeField) view.getQueryTask().getField(amount);
			@SuppressWarnings("unchecked")
			ValueComboBox<String> direction = (ValueComboBox<String>) field.getComponent(1);
			direction.setSelectedItem(OrderUiFactory.DECREASE);
			((JTextField) field.getComponent()).setText("0.5");
			((JTextField) field.getComponent()).postActionEvent();
			assertEquals(-0.5, amount.getValue());
			assertEquals("0.5", ((JTextField) field.getComponent()).getText());
		});
	}

	@Test
	void bindingTheSectionLeavesTheOrderDetailsInitialized() throws Exception
	{
		ClientApp.create();
		Log[] marks = Log.current();
		Log.set(new Log[1]); // set by other windows of a running session
		try {
			SwingUtilities.invokeAndWait(() -> new OrderTypeSection().bindView(new DetailsViewBuilder()));
			assertTrue(AbstractOrderDetail.isInitialized());
		} finally {
			Log.set(marks);
		}
	}
}
