/*
 * Grid content for the lineup window that swaps in the lineup default grid settings when needed
 * and is never copied.
 */
package feature.lineup;

import belvalio.ContentCopySettings;

import veldaren.wintab.grid.GridSettings;
import veldaren.wintab.grid.WintabGridContent;

@SuppressWarnings("serial")
public class DailyLineupContent extends WintabGridContent {

    @Override
    public void refreshGridSettings() {
        super.refreshGridSettings();
        // A default set is built on each call only to compare ids; it replaces the current
        // settings when they are outdated or carry another id.
        GridSettings testSettings = LineupGridDefaults.create();
        if(!isOutdated() && getGridSettings().getId() == testSettings.getId())
            return;
        setGridSettings(testSettings);
    }

    @Override
    public ContentCopySettings getCopySettings() {
        return ContentCopySettings.DO_NOT_COPY;
    }
}
