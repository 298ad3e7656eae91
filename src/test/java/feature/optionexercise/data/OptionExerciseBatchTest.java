package feature.optionexercise.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import feature.optionexercise.OptionExerciseContent;
import feature.optionexercise.OptionExerciseModel;
import feature.optionexercise.instruction.InstructionOrderTracker;
import feature.optionexercise.instruction.OptionExerciseOrder;

import belvalio.Settings;

import jalrotor.def.AccountSpec;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.SwingUtilities;

import jclient.ClientApp;
import jclient.Instrument2;

import jfix.OrderFormatter;
import jfix.SecurityType;

import jutils.CalendarWrapper;

import org.junit.jupiter.api.Test;

class OptionExerciseBatchTest {

	@Test
	void rowsOfTheBatchComeInOnceTheLoaderIsDone() throws Exception {
		ClientApp.create().register(Settings.class, new Settings());
		OptionExerciseContent content = new OptionExerciseContent();
		content.setFilterType(OptionExerciseContent.FilterType.ALL);
		OptionExerciseModel model = new OptionExerciseModel(content, null, null);
		OptionExerciseTable[] table = new OptionExerciseTable[1];
		SwingUtilities.invokeAndWait(() -> table[0] = new OptionExerciseTable(model));
		Instrument2 call = new Instrument2(2001, "XYZ", SecurityType.OPTION, "SMART", "USD", "20270115", 100, "C", 100, null);
		Instrument2 put = new Instrument2(2002, "XYZ", SecurityType.OPTION, "SMART", "USD", "20270115", 90, "P", 100, null);
		CountDownLatch done = new CountDownLatch(1);
		AtomicInteger runs = new AtomicInteger();

		SwingUtilities.invokeAndWait(() -> {
			OptionExerciseBatch batch = new OptionExerciseBatch(table[0], OptionExerciseContent.FilterType.ALL,
					new CalendarWrapper(), new CalendarWrapper(), null);
			OptionExerciseBatch.addOrder(batch, order(call, OrderFormatter.LONG));
			OptionExerciseBatch.addOrder(batch, order(put, OrderFormatter.SHORT));
			OptionExerciseBatch.onComplete(batch, () -> {
				runs.incrementAndGet();
				done.countDown();
			});
		});

		assertTrue(done.await(10, TimeUnit.SECONDS));
		SwingUtilities.invokeAndWait(() -> {
			assertEquals(1, table[0].countPositions(call));
			assertEquals(1, table[0].countPositions(put));
		});
		assertEquals(1, runs.get());
	}

	private static OptionExerciseOrder order(Instrument2 option, OrderFormatter state) {
		return new OptionExerciseOrder(OptionExerciseMode.NONE, AccountSpec.EMPTY, option, state, new InstructionOrderTracker());
	}
}
