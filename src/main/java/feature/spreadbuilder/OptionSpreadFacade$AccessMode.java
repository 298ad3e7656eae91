package feature.spreadbuilder;

/**
 * How a view of option legs may treat them: READ_WRITE lets the user edit the legs.
 */
public enum OptionSpreadFacade$AccessMode {
	READ_WRITE
}
