package scanner.sidecar;

/**
 * The free name made of a prefix, the template's name and a postfix.
 */
class CompositeNameGenerator extends NameGenerator {

	CompositeNameGenerator(SidecarScannerTemplateDatabase database, String prefix, String postfix, String templateName) {
		super(database, (prefix == null ? "" : prefix) + templateName + (postfix == null ? "" : postfix),
		        SidecarScannerTemplateDatabase.DEFAULT_LENGTH);
	}
}
