package trader.option.combo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import javax.swing.SwingUtilities;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.nia.Nia;
import com.ib.nia.model.data.CalculationResult;
import com.ib.nia.model.data.GreekValues;
import com.ib.nia.model.data.ModelData;
import com.ib.nia.model.data.ModelVolatility;
import com.ib.nia.service.ModelDataRequest;
import com.ib.nia.service.ServiceSubscription;

import elrelin.BatchDefinition;
import elrelin.ColumnIdEnum;
import elrelin.DefinitionList;

import jclient.ClientApp;
import jclient.Instrument2;

import jfix.OrderFormatter;
import jfix.SecurityType;

import org.junit.jupiter.api.Test;

class ComboAdjustTaskTest {

	@Test
	void aSingleLegIsSizedByItsSignedQuantityTimesTheDeltaItsModelGives() throws Exception {
		ClientApp.create();
		OptionComboModel model = new OptionComboModel(new OptionComboLayout("combo", false));
		BatchDefinition definition = new BatchDefinition();
		definition.setValue(ColumnIdEnum.SEC_TYPE, SecurityType.OPT);
		DefinitionList legs = new DefinitionList();
		legs.add(definition);
		model.setLegs(legs, false);
		Instrument2 stock = new Instrument2(9931, "ADJ", SecurityType.STK, "SMART", "USD");
		Instrument2 call = new Instrument2(9932, "ADJ", SecurityType.OPT, "SMART", "USD", "20270115", 100, "C", 100, stock);
		SwingUtilities.invokeAndWait(() -> assertTrue(model.addLegChecked(call, OrderFormatter.SELL, 4, false)));
		ComboAdjustTask task = new ComboAdjustTask(model, null);
		SwingUtilities.invokeAndWait(task::execute);
		LegDeltaReport report = ComboAdjustTask.getPendingLeg(task);
		assertNotNull(report);
		assertSame(call, report.getInstrument());

		// the leg's option model answers with a delta of 0.5
		ContractID cid = new ContractID(call.getConid());
		ModelDataRequest request = null;
		for (ServiceSubscription s : Nia.instance().service().getSubscriptions()) {
			if (s.getRequest() instanceof ModelDataRequest && cid.equals(((ModelDataRequest) s.getRequest()).getConid())) {
				request = (ModelDataRequest) s.getRequest();
			}
		}
		assertNotNull(request);
		request.onSnapshot(Map.of(cid, new ModelData(cid, "model", 2.5, 2.4, 2.6, new GreekValues(0.5, 0.02, 0.1, -0.03, 0.01),
				new ModelVolatility(0.2, ModelVolatility.VolSource.IV), new CalculationResult(100.0))));
		SwingUtilities.invokeAndWait(() -> { });
		assertTrue(OptionComboModel.getQuantityRatio(model) > 0);
		// selling 4 at a delta of 0.5 is -2, times the combo's quantity ratio
		assertEquals((int) (-2 * OptionComboModel.getQuantityRatio(model)), ComboAdjustTask.getTotalQuantity(task));
		assertNull(ComboAdjustTask.getPendingLeg(task));
	}
}
