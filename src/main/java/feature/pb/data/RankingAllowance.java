/*
 * Decides whether a template's ranking selection is allowed under scanner permissions.
 * getMatchingCombos reads the template's parameter for the ranking code and splits it on "|". It
 * collects the ComboValues matching those names by visiting the ranking filter or the sub filter.
 * getRestrictedCombos keeps the RESTRICTED ones. isAllowed accepts restricted values only when
 * enough values are selected.
 */
package feature.pb.data;

import feature.pb.ui.sidecar.ComboCodeMapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jutils.Log;

import scanner.ScanParameterResponse;
import scanner.filter.AbstractFilter;
import scanner.filter.ComboValue;
import scanner.permission.ScannerAccessLevel;

import trader.common.tag.TagDescription;

public class RankingAllowance {
    /**
     * The single code of the ranking filter, or null when there was no filter or it yielded zero
     * or several codes. A null code makes getMatchingCombos return an empty list when getFlags()
     * is null.
     */
    private final String code;
    private final int rank;
    private final TagDescription criteria;
    private final AbstractFilter filter;
    /**
     * Optional second filter. When set, it is the filter visited for matches, and if it is
     * grouped, the selected values are first mapped through ComboCodeMapper.
     */
    private AbstractFilter subFilter;

    public int getRank() {
        return this.rank;
    }

    public TagDescription getCriteria() {
        return this.criteria;
    }

    public void setSubFilter(AbstractFilter f) {
        this.subFilter = f;
    }

    public RankingAllowance(AbstractFilter filter, int rank, TagDescription criteria) {
        List<String> codes = Collections.emptyList();
        this.filter = filter;
        this.rank = rank;
        this.criteria = criteria;
        if (this.filter == null) {
            Log.warn("BTT: Ranking filter not defined for ranking allowance");
        } else {
            codes = this.filter.getCodes((ScanParameterResponse) null);
            if (codes.size() != 1) {
                Log.warnFormat("BTT: Invalid ranking filter %s : codes size is not 1: %s", new Object[]{filter.getName(), codes});
            }
        }
        // Example: codes ["X"] gives code "X"; an empty list or two codes gives null.
        this.code = codes.size() == 1 ? codes.get(0) : null;
    }

    public boolean isAllowed(BacktestingToolTemplate model) {
        int[] flags = BacktestingToolTemplate.getFlags();
        List<ComboValue> matchingFilters = getRestrictedCombos(model);
        boolean allowed = matchingFilters.isEmpty();
        if (flags == null && !allowed) {
            // With getFlags() null and at least one restricted match, a rank of zero or less
            // rejects outright. Otherwise rank 3 is allowed with 3 matching combos but not with 2.
            if (this.rank <= 0) {
                return false;
            }
            // Restricted values are allowed once enough values are selected for ranking
            allowed = getMatchingCombos(model).size() >= this.rank;
        }
        return allowed;
    }

    public List<ComboValue> getRestrictedCombos(BacktestingToolTemplate model) {
        int[] flags = BacktestingToolTemplate.getFlags();
        List<ComboValue> matchingFilters = getMatchingCombos(model);
        List<ComboValue> restrictedFilters = new ArrayList<>();
        for (ComboValue filter : matchingFilters) {
            if (filter.getPermission().getAccessLevel() == ScannerAccessLevel.RESTRICTED) {
                restrictedFilters.add(filter);
            }
            if (flags != null) {
                break;
            }
        }
        return restrictedFilters;
    }

    private List<ComboValue> getMatchingCombos(BacktestingToolTemplate model) {
        int[] flags = BacktestingToolTemplate.getFlags();
        List<ComboValue> matchingFilters = new ArrayList<>();
        if (model == null) {
            return matchingFilters;
        }
        if (flags == null && this.filter == null) {
            return matchingFilters;
        }
        if (flags == null && this.code == null) {
            return matchingFilters;
        }
        // With getFlags() null, the selection is the template parameter stored under code; for
        // example, "A|B" splits into the names A and B.
        String rankingFilterText = flags == null ? model.getParameters().getValue(this.code) : this.code;
        List<String> tickers = new ArrayList<>();
        boolean hasText = Log.isNotEmpty(rankingFilterText);
        boolean skipLookup = hasText;
        if (flags == null) {
            if (hasText) {
                List<String> rankingFilters = Log.splitToList(rankingFilterText, "|");
                if (this.subFilter == null) {
                    tickers.addAll(rankingFilters);
                } else if (this.subFilter.isGrouped()) {
                    // For a grouped sub filter, the names to match are the keys of the map
                    // ComboCodeMapper builds from the selected values.
                    tickers.addAll(ComboCodeMapper.map(rankingFilters).keySet());
                    if (flags != null) {
                        tickers.addAll(rankingFilters);
                    }
                } else {
                    tickers.addAll(rankingFilters);
                }
            }
            // The lookup is skipped when nothing was selected, so an empty or missing parameter
            // gives an empty list.
            skipLookup = tickers.isEmpty();
        }
        if (!skipLookup) {
            AbstractFilter target = flags == null && this.subFilter == null ? this.filter : this.subFilter;
            target.accept(new MatchingValueCollector(tickers, matchingFilters));
        }
        return matchingFilters;
    }
}
