package feature.pb.data;

import jutils.UniqueNameGenerator;

/**
 * Makes the name of a template copy that no template of the database holds yet.
 */
class BrowserLinkListener extends UniqueNameGenerator {
    private final BacktestingToolTemplateDatabase database;

    BrowserLinkListener(BacktestingToolTemplateDatabase database, String base, int maxLength) {
        super(base, maxLength);
        this.database = database;
    }

    @Override
    protected boolean isTaken(String name) {
        return database.existsByName(name);
    }
}
