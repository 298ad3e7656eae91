package feature.company;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.StringTokenizer;

import jclient.selectmenu.ActionFactory;

import jfix.FixMessage;
import jfix.FixSection;
import jfix.FixTag;
import jfix.SecurityType;

import ji18n.Language;

/**
 * The ticker table of the company search: a row for each symbol that the search's answer lists,
 * with the security types it is listed under. The rows pass the filter in the order they came,
 * until the table sorts them by symbol.
 */
class CompanyTickerModel extends SearchRowsModel<CompanyTickerRow> {

    private FixMessage security;

    private CompanyTickerModel(ActionFactory actionFactory) {
        super(actionFactory);
    }

    static CompanyTickerModel create(ActionFactory actionFactory) {
        return new CompanyTickerModel(actionFactory);
    }

    /** The answer of the search, null while none came; reload shows its rows. */
    void setSecurity(FixMessage security) {
        this.security = security;
    }

    /** The search has answered. */
    boolean isFinished() {
        return security != null;
    }

    /** Builds the rows from the answer's sections. */
    void reload() {
        allRows.clear();
        if (security != null) {
            for (int i = 0; i < security.size(); i++) {
                FixSection section = security.getSection(i);
                List<SecurityType> types = new ArrayList<SecurityType>();
                if (section.getTypeTag() != null) {
                    for (StringTokenizer st = new StringTokenizer(section.getTypeTag(), ";"); st.hasMoreTokens();) {
                        SecurityType type = SecurityType.fromTag(st.nextToken());
                        if (type != SecurityType.UNKNOWN && !types.contains(type)) {
                            types.add(type);
                        }
                    }
                }
                allRows.add(new CompanyTickerRow(section.getValue(), types));
            }
        }
        applyFilter();
    }

    /** Drops the rows and the answer: a new search runs. */
    void clear() {
        security = null;
        allRows.clear();
        applyFilter();
    }

    /** The symbols of the answer under each of their types. */
    Collection<FixTag> resultTags() {
        return security == null ? Collections.<FixTag>emptyList() : Arrays.asList(security.getTags());
    }

    /** Sorts the rows shown by symbol. */
    void sort() {
        sort(new Comparator<CompanyTickerRow>() {
            @Override
            public int compare(CompanyTickerRow first, CompanyTickerRow second) {
                return first.symbol().compareToIgnoreCase(second.symbol());
            }
        });
    }

    @Override
    boolean accepts(TypeFilter filter, CompanyTickerRow row) {
        return filter.acceptsAny(row.types());
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public String getColumnName(int column) {
        return column == 0 ? Language.get("Symbol") : Language.get("Type");
    }

    @Override
    public Object getValueAt(int row, int column) {
        CompanyTickerRow tickerRow = rows.get(row);
        return column == 0 ? tickerRow.symbol() : tickerRow.typeNames();
    }
}
