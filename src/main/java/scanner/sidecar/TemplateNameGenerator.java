package scanner.sidecar;

/**
 * The free name of a template derived from another one: the source's name, numbered when taken.
 */
class TemplateNameGenerator extends NameGenerator {

	TemplateNameGenerator(SidecarScannerTemplateDatabase database, String templateName) {
		super(database, templateName, SidecarScannerTemplateDatabase.DEFAULT_LENGTH);
	}
}
