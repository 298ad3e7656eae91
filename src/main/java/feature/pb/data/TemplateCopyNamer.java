package feature.pb.data;

import jutils.UniqueNameGenerator;

/**
 * Makes the name of a template copy that no template of the database holds yet.
 */
class TemplateCopyNamer extends UniqueNameGenerator {
    private final BacktestingToolTemplateDatabase database;

    TemplateCopyNamer(BacktestingToolTemplateDatabase database, String base, int maxLength) {
        super(base, maxLength);
        this.database = database;
    }

    @Override
    protected boolean isTaken(String name) {
        return database.existsByName(name);
    }
}
