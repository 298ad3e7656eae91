package feature.pb.data;

import jutils.UniqueNameGenerator;

/**
 * Makes a template name that no other template of the database holds; the template being named
 * may keep its own name.
 */
class TemplateEventBuilder extends UniqueNameGenerator {
    private final BacktestingToolTemplateDatabase database;
    private final BacktestingToolTemplate template;

    TemplateEventBuilder(BacktestingToolTemplateDatabase database, String base, int maxLength, BacktestingToolTemplate template) {
        super(base, maxLength);
        this.database = database;
        this.template = template;
    }

    @Override
    protected boolean isTaken(String name) {
        BacktestingToolTemplate other = database.findByName(name);
        return other != null && !other.equals(template);
    }
}
