package feature.details.common.itr;

/**
 * Which elements of a details tree features are applied to: ALL applies them to every element.
 */
public enum ApplyMode {
	ALL
}
