package scanner.sidecar;

/**
 * The free name of a modified template; the database sets its "mod" suffix.
 */
class ModifiedTemplateNameGenerator extends NameGenerator {

	ModifiedTemplateNameGenerator(SidecarScannerTemplateDatabase database, String templateName, int maxLength) {
		super(database, templateName, maxLength);
	}
}
