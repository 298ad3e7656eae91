package scanner.sidecar;

/**
 * The free name of a modified template; the database sets its "mod" suffix.
 */
class ContentValue extends NameGenerator {

	ContentValue(SidecarScannerTemplateDatabase database, String templateName, int maxLength) {
		super(database, templateName, maxLength);
	}
}
