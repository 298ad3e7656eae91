package feature.chainbuilder;

/**
 * Controls the option chain builder ui: holds the model whose settings say whether the builder is
 * on.
 */
class ChainBuilderController {

	private final Model model = new Model();

	static Model getModelOf(final ChainBuilderController controller) {
		return controller.model;
	}

	/** The builder's state. */
	static class Model {
		private final Settings settings = new Settings();

		Settings getSettings() {
			return settings;
		}
	}

	/** The builder's settings: whether the user turned the builder on. */
	static class Settings {
		private boolean builderEnabled;

		boolean isBuilderEnabled() {
			return builderEnabled;
		}

		void setBuilderEnabled(final boolean enabled) {
			builderEnabled = enabled;
		}
	}
}
