package feature.bot;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.json.JSONObject;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class NlpSampleComparisonTest {

	private static final String SAMPLES = "<samples>"
			+ "<reportParameters><keysToIgnore>session</keysToIgnore><commonKeysToCheck>ticker</commonKeysToCheck><ignoreCase>ticker</ignoreCase></reportParameters>"
			+ "<sample><request>quote ibm</request>"
			+ "<response>{\"intent\":\"quote\",\"ticker\":[\"IBM\"],\"session\":1}</response></sample>"
			+ "<sample><request>broken</request><response>not json</response></sample>"
			+ "</samples>";

	@Test
	void anAnswerIsComparedWithTheSampleByIntentAndCommonKeys(@TempDir Path dir) throws Exception {
		File file = dir.resolve("quote_samples.xml").toFile();
		Files.writeString(file.toPath(), SAMPLES);
		BotNLPTestsHotkeyAction action = new BotNLPTestsHotkeyAction("Bot NLP tests");
		action.execute((jclient.ClientApp) null, (java.awt.Component) null); // sets up the action's log; the default test folder is not there
		TestFileReport report = new TestFileReport(action, file);
		TestParams params = TestFileReport.getParams(report);
		List<NlpTestCase> tests = TestFileReport.getTests(report);
		assertEquals(1, tests.size(), "the sample that is no JSON is left out");

		NlpTestCase test = tests.get(0);
		NlpTestCase.setResult(test, new JSONObject("{\"intent\":\"quote\",\"ticker\":\"ibm\",\"session\":2}"));
		assertEquals("", test.getResultError(params), "a one-element array matches its element, in any case for an ignoreCase key");

		NlpTestCase.setResult(test, new JSONObject("{\"intent\":\"quote\",\"ticker\":\"MSFT\"}"));
		assertTrue(test.getResultError(params).contains("Mismatch at intent:quote > ticker"));

		NlpTestCase.setResult(test, new JSONObject("{\"intent\":\"chart\"}"));
		assertTrue(test.getResultError(params).contains("Intent mismatch"));

		NlpTestCase.setError(test, new BotException(BotException.Reason.NLP, "no server"));
		assertTrue(test.getResultError(params).contains("no server"));
	}
}
