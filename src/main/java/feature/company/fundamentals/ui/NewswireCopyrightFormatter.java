package feature.company.fundamentals.ui;

import feature.rss.newswire.NewswirePanel;
import feature.rss.newswire.NewswireSource;
import feature.rss.research.CopyrightFormat;

import trader.common.tag.TagType;

class NewswireCopyrightFormatter implements CopyrightFormat {

    NewswireCopyrightFormatter(final NewswirePanel _newswirePanel) {
        newswirePanel = _newswirePanel;
    }

    @Override
    public String notice(final NewswireSource _ns) {
        String value = _ns.copyright().text();
        // Compared by identity, so only the exact source object registered under that id gets the
        // dedicated notice.
        if (_ns != NewswirePanel.app().getNewswire().findSource("REUTERS")) {
            value = TagType.NEWSWIRE_COPYRIGHT.text(_ns.copyright().holder());
        } else {
            value = TagType.REUTERS_COPYRIGHT.text(_ns.copyright().holder());
        }
        return value;
    }

    @Override
    public String holder(final NewswireSource _ns) {
        return _ns.copyright().holder();
    }

    final NewswirePanel newswirePanel;

}
