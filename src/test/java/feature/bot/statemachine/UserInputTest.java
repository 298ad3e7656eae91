package feature.bot.statemachine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class UserInputTest {

	@Test
	void onlyTextInputHasText() {
		assertEquals("buy 100", UserInput.textOf(new TextInput("buy 100")));
		assertNull(UserInput.textOf(new UserInput()));
		assertNull(UserInput.textOf(null));
	}
}
