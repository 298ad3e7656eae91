package feature.optionexercise.ui;

import feature.optionexercise.OptionExerciseContent;

/**
 * The content of the option exercise window that its configuration creates, under the name of
 * that configuration.
 */
public class MessageSink extends OptionExerciseContent {
	private final String configName;

	public MessageSink(String configName) {
		this.configName = configName;
	}

	/** The name of the configuration whose window shows this content. */
	public String getConfigName() {
		return configName;
	}
}
