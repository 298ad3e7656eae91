package belvalio;

import trader.common.tag.TagDescription;

/**
 * Whether an option exercise instruction may be taken back before the exercise deadline.
 */
public enum RevocableExerciseType {
	IRREVOCABLE("Irrevocable"),
	REVOCABLE("Revocable");

	private final TagDescription description;

	RevocableExerciseType(String key) {
		this.description = new TagDescription(key);
	}

	public TagDescription getDescription() {
		return description;
	}
}
