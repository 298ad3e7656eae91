package feature.bot;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import feature.bot.nlp.NlpInput;

/** The samples read from a test file, in file order, and the errors met while reading them. */
public class NlpRequestSet {
    private final Map<NlpInput, ParsedTest> tests = new LinkedHashMap<>();
    private final List<Exception> errors = new ArrayList<>();

    void add(NlpInput input, ParsedTest test) {
        tests.put(input, test);
    }

    void addError(Exception error) {
        errors.add(error);
    }

    /** The inputs of the samples, each with its expected answer. */
    public Map<NlpInput, ParsedTest> getRequests() {
        return tests;
    }

    Map<NlpInput, ParsedTest> getTestsByInput() {
        return tests;
    }

    public List<Exception> getErrors() {
        return errors;
    }
}
