package scanner.sidecar;

import jutils.UniqueNameGenerator;

/**
 * Makes a template name that no template of the database has yet.
 */
class NameGenerator extends UniqueNameGenerator {
	private final SidecarScannerTemplateDatabase database;

	NameGenerator(SidecarScannerTemplateDatabase database, String templateName, int maxLength) {
		super(templateName, maxLength);
		this.database = database;
	}

	@Override
	protected boolean isTaken(String name) {
		return database.hasTemplate(name);
	}
}
