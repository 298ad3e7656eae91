/*
 * Holds backtesting templates as a list that the XML layer can read and write, with
 * getElementClass telling it which class to build for each element. findById scans the list in
 * order and returns the first template whose id matches, or null.
 */
package feature.pb.data;

import java.util.ArrayList;

import jutils.Log;

import mivalia.ListOfXmlables;

/**
 * List of backtesting tool templates
 */
public class BacktestingToolTemplateList extends ArrayList<BacktestingToolTemplate> implements ListOfXmlables<BacktestingToolTemplate> {

    public static final BacktestingToolTemplateList instance = new BacktestingToolTemplateList();

    @Override
    public Class<BacktestingToolTemplate> getElementClass() {
        return BacktestingToolTemplate.class;
    }

    @Override
    public String getTagName() {
        return null;
    }

    public BacktestingToolTemplate findById(Integer xmlableId) {
        for (BacktestingToolTemplate scanTemplate : this) {
            if (Log.areEqual((Object) scanTemplate.getId(), (Object) xmlableId)) {
                return scanTemplate;
            }
        }
        return null;
    }
}
