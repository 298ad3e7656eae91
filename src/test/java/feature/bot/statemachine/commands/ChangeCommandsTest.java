package feature.bot.statemachine.commands;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

import feature.bot.nlp.BotParsingUtilities;
import feature.bot.nlp.QuantityChange;
import feature.bot.statemachine.commands.BotChangeCommandParameters.ChangeType;

import solleza.data.PeriodUnit;
import solleza.settings.BarIntervals;
import solleza.settings.TimePeriod;

class ChangeCommandsTest {

	@Test
	void anAddedOrDeletedQuantityShiftsTheIntervalFromThePeriod() throws Exception {
		BotChangeSettings settings = new BotChangeSettings();
		settings.setPeriod(TimePeriod.of(2, PeriodUnit.MINUTE));
		BotChangeCommandParser parsed = new BotChangeCommandParser();
		parsed.getSizes().put(ChangeType.ADD, new QuantityChange(3, BotParsingUtilities.OrderSizeType.UNIT));
		ChangeCommands.applyValueChanges(settings, parsed);
		assertSame(BarIntervals.FIVE_MINUTES, settings.getInterval());

		parsed.getSizes().clear();
		parsed.getSizes().put(ChangeType.DELETE, new QuantityChange(5, BotParsingUtilities.OrderSizeType.UNIT));
		ChangeCommands.applyValueChanges(settings, parsed);
		assertEquals(BarIntervals.ONE_MINUTE, settings.getInterval(), "never less than one unit");
	}
}
