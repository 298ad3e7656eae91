package trader.order.confirm;

import static jclient.StandInSupport.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import feature.selector.menu.MenuSelection;

import jalrotor.def.AccountSpec;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.OpenOrder;
import jclient.order.OcoScope;

import jfix.SecurityType;

import jibtypes.OrderType;

import ji18n.Language;

class OrderConfirmDialogTest {

	private static JButton button(Container root, String text) {
		return find(root, JButton.class, b -> text.equals(b.getText()));
	}

	@SuppressWarnings("unchecked")
	private static <T extends Component> T first(Container root, Class<T> type) {
		for (Component c : root.getComponents()) {
			if (type.isInstance(c)) {
				return (T) c;
			}
			if (c instanceof Container) {
				T t = first((Container) c, type);
				if (t != null) {
					return t;
				}
			}
		}
		return null;
	}

	private static OpenOrder orderAboveLimit() {
		Instrument2 ibm = new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD");
		OpenOrder order = new OpenOrder(42, ibm, OpenOrder.BUY, 500, OrderType.LIMIT, null);
		order.setAccount(new AccountSpec("DU1"));
		order.getSettings().setMaxSize(100);
		return order;
	}

	@Test
	void aNewSizeLimitTypedInTheWarningRowGoesToThePresetsAndTheRowGoes() throws Exception {
		ClientApp app = ClientApp.create();
		app.register(belvalio.Settings.class, new belvalio.Settings());
		app.register(belvalio.OrderDefaultSet.class, belvalio.OrderDefaultSet.createDefaultSet());
		try {
			OpenOrder order = orderAboveLimit();
			OrderConfirmDialog[] dialog = new OrderConfirmDialog[1];
			SwingUtilities.invokeAndWait(() -> dialog[0] = OrderConfirmDialog.show(null, order, order,
					OcoScope.MANUAL_OCO_INDEPENDENT, null));
			try {
				PresetsPanel presets = dialog[0].getPresets();
				CheckerRow row = first(presets, CheckerRow.class);
				assertNotNull(row);
				SwingUtilities.invokeAndWait(() -> {
					first(row, javax.swing.JCheckBox.class).doClick();
					first(row, javax.swing.JTextField.class).setText("1000");
					first(row, JButton.class).doClick();
				});
				assertEquals(1000, order.getSettings().getMaxSize());
				assertFalse(presets.hasVisiblePresets());
				assertEquals(null, first(presets, CheckerRow.class));
			} finally {
				SwingUtilities.invokeAndWait(() -> dialog[0].dispose());
			}
		} finally {
			app.shutdown();
		}
	}

	@Test
	void anOrderWithoutPresetsConflictsIsAllowed() throws Exception {
		ClientApp app = ClientApp.create();
		app.register(belvalio.Settings.class, new belvalio.Settings());
		app.register(belvalio.OrderDefaultSet.class, belvalio.OrderDefaultSet.createDefaultSet());
		try {
			OpenOrder order = orderAboveLimit();
			order.getSettings().setMaxSize(1000);
			OrderConfirmDialog[] dialog = new OrderConfirmDialog[1];
			SwingUtilities.invokeAndWait(() -> dialog[0] = OrderConfirmDialog.show(null, order, order,
					OcoScope.MANUAL_OCO_INDEPENDENT, null));
			try {
				assertEquals(null, dialog[0].getPresets().getMessage(), "no conflict message is kept");
				assertTrue(dialog[0].getPresets().isAllowed());
			} finally {
				SwingUtilities.invokeAndWait(() -> dialog[0].dispose());
			}
		} finally {
			app.shutdown();
		}
	}

	@Test
	void anOrderAboveItsPresetsSizeLimitIsHeldUntilTheBlockingConflictIsConfirmed() throws Exception {
		ClientApp app = ClientApp.create();
		app.register(belvalio.Settings.class, new belvalio.Settings());
		app.register(belvalio.OrderDefaultSet.class, belvalio.OrderDefaultSet.createDefaultSet());
		try {
			OpenOrder order = orderAboveLimit();
			List<Boolean> answers = new ArrayList<Boolean>();
			OrderConfirmDialog[] dialog = new OrderConfirmDialog[1];

			SwingUtilities.invokeAndWait(() -> dialog[0] = OrderConfirmDialog.show(null, order, order,
					OcoScope.MANUAL_OCO_INDEPENDENT, new MenuSelection() {
						@Override
						public void onOK() {
							answers.add(Boolean.TRUE);
						}

						@Override
						public void onCancel() {
							answers.add(Boolean.FALSE);
						}
					}));
			try {
				PresetsPanel presets = dialog[0].getPresets();
				JButton ok = button(dialog[0].getContentPane(), Language.getString("OK"));
				assertTrue(presets.hasVisiblePresets(), "the size limit warning row is shown");
				assertTrue(order.hasConflicts(norrivio.attribs.orderdef.IPresetsConflictAwareAttribute.ConflictSeverity.ANY_BLOCKING));
				assertFalse(ok.isEnabled(), "a blocking conflict holds the order");

				SwingUtilities.invokeAndWait(() -> PresetsPanel.getWarningCheckBox(presets).doClick());
				assertTrue(ok.isEnabled(), "the ticked box confirms the conflict");

				SwingUtilities.invokeAndWait(ok::doClick);
				assertEquals(List.of(Boolean.TRUE), answers);
				assertFalse(dialog[0].isDisplayable());
			} finally {
				SwingUtilities.invokeAndWait(() -> dialog[0].dispose());
			}
		} finally {
			app.shutdown();
		}
	}
}
