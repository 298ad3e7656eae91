package feature.optionexercise.instruction;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;
import java.util.TimeZone;

import feature.lh.DaySchedule;
import feature.lh.HoursInterval;
import feature.lh.LiquidHours;
import feature.optionexercise.clearing.ClearingEntry;
import feature.optionexercise.clearing.ClearingHouseMgr;
import feature.optionexercise.data.OptionExerciseMode;

import jalrotor.def.AccountSpec;

import jclient.ClientApp;
import jclient.Instrument2;

import jfix.OrderFormatter;
import jfix.SecurityType;

import jutils.CalendarWrapper;

import org.junit.jupiter.api.Test;

class OptionExerciseOrderTest {
	private static final long HOUR = 60 * 60 * 1000L;

	@Test
	void clearingDeadlineMustFollowTheExpirationWithinADay() {
		ClientApp.create();
		Instrument2 option = new Instrument2(1001, "XYZ", SecurityType.OPTION, "SMART", "USD", "20270115", 100, "C", 100, null);
		CalendarWrapper day = CalendarWrapper.parse("20270115");
		long close = day.getTimeInMillis() + 16 * HOUR;
		DaySchedule schedule = new DaySchedule(day);
		schedule.add(new HoursInterval(close - 6 * HOUR, close));
		OptionExerciseOrder order = new OptionExerciseOrder(OptionExerciseMode.NONE, AccountSpec.EMPTY, option,
				OrderFormatter.NONE, new InstructionOrderTracker());
		order.setLhEntry(new LiquidHours(TimeZone.getDefault(), Collections.singletonList(schedule), Collections.singletonList(schedule)));
		ClearingHouseMgr clearing = (ClearingHouseMgr) ClientApp.getInstance().getServices().getService("ClearingHouseMgr");

		clearing.setEntry(option, new ClearingEntry(close + 2 * HOUR));
		assertTrue(order.isWithinExerciseWindow());

		clearing.setEntry(option, new ClearingEntry(close + 30 * HOUR));
		assertFalse(order.isWithinExerciseWindow());

		clearing.setEntry(option, new ClearingEntry(close - HOUR));
		assertFalse(order.isWithinExerciseWindow());
	}

	@Test
	void theTimeToExerciseIsWhatIsLeftUntilTheClearingDeadline() {
		ClientApp.create();
		Instrument2 option = new Instrument2(1002, "XYZ", SecurityType.OPTION, "SMART", "USD", "20270115", 100, "C", 100, null);
		OptionExerciseOrder order = new OptionExerciseOrder(OptionExerciseMode.NONE, AccountSpec.EMPTY, option,
				OrderFormatter.NONE, new InstructionOrderTracker());
		ClearingHouseMgr clearing = (ClearingHouseMgr) ClientApp.getInstance().getServices().getService("ClearingHouseMgr");

		clearing.setEntry(option, new ClearingEntry(System.currentTimeMillis() + 2 * HOUR + 30000L));
		String text = order.getTimeToExerciseText();
		assertTrue(text != null && text.startsWith("2:00:"), text);
	}
}
