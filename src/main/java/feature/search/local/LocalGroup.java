package feature.search.local;

import javax.swing.Icon;

import feature.search.ResultGroup;
import feature.search.SearchSource;

import ji18n.Language;

/**
 * A group of results found in the application itself, with the source they came from. PRIMARY
 * holds the application's own windows and commands.
 */
public class LocalGroup extends ResultGroup {
    public static final LocalGroup PRIMARY = new LocalGroup(Language.get("Application"), null,
            new SearchSource("Application", Language.get("Application")));

    private final SearchSource source;

    public LocalGroup(String title, Icon icon, SearchSource source) {
        super(title, icon);
        this.source = source;
    }

    public SearchSource getSource() {
        return source;
    }
}
