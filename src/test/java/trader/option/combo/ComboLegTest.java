package trader.option.combo;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class ComboLegTest {

	@Test
	void optionTotalsClampAtZeroAndFollowTheRight() {
		ComboLeg buyCall = new ComboLeg(true, 1.0, false, 2);
		buyCall.setFilled(100);
		assertEquals(8, buyCall.getTotal(105));
		assertEquals(-2, buyCall.getTotal(90));
		ComboLeg sellPut = new ComboLeg(false, 1.0, true, 1);
		sellPut.setFilled(10);
		assertEquals(-5, sellPut.getTotal(4));
	}

	@Test
	void stockTotalsCountFilledAndVolume() {
		ComboLeg buyStock = new ComboLeg(true, 1.0, 1);
		buyStock.setFilled(3);
		assertEquals(7, buyStock.getTotal(10));
		ComboLeg sellStock = new ComboLeg(false, 1.0, 2);
		assertEquals(-20, sellStock.getTotal(10));
	}

	@Test
	void ordersByPrice() {
		ComboLeg high = new ComboLeg(true, 3.0, 1);
		ComboLeg low = new ComboLeg(false, 1.0, true, 1);
		ComboLeg mid = new ComboLeg(true, 2.0, false, 1);
		List<ComboLeg> legs = new ArrayList<>(List.of(high, low, mid));
		legs.sort(null);
		assertEquals(List.of(low, mid, high), legs);
	}
}
