/*
 * Turns one scanner content into scan criteria for BotScanDataFetcher. resolveFilters first
 * accepts the permitted filters whose codes apply to the content's advanced filter. It then takes
 * the codes the content's filter list leaves unhandled, keeping each as a filter when the factory
 * can build one and as a name otherwise. start or startNamed then publishes a ScanCriteria
 * carrying those results under this content and asks the owner to check completion, so
 * resolveFilters must run first for the criteria to hold them.
 */
package feature.bot.statemachine;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import belvalio.ScannerContent;

import jutils.Log;

import scanner.AdvancedFilter;
import scanner.ScanHandler;
import scanner.ScanParameterResponse;
import scanner.ScanResult;
import scanner.filter.AbstractFilter;
import scanner.filter.FilterList;
import scanner.permission.ScanPermissions;

import trader.common.TraderException;

class ScanFilterStage extends ScanHandler {
    /**
     * Shared guard, so only the first start or startNamed call for this stage publishes.
     */
    private AtomicBoolean started = new AtomicBoolean();
    private ScanPermissions permissionFilter;
    /**
     * Insertion-ordered sets, so filters and names keep the order in which they were found.
     */
    private Set<AbstractFilter> acceptedFilters = new LinkedHashSet<>();
    private Set<String> acceptedNames = new LinkedHashSet<>();
    final ScannerContent content;
    final ScanParameterResponse response;
    final BotScanDataFetcher owner;

    ScanFilterStage(BotScanDataFetcher owner, ScannerContent baseContent, ScannerContent content, ScanParameterResponse response) {
        super(baseContent);
        this.owner = owner;
        this.content = content;
        this.response = response;
    }

    @Override
    public void resolveFilters() throws TraderException {
        // Permissions come from getScannerContent(), while the codes are applied to the advanced
        // filter of this.content.
        this.permissionFilter = new ScanPermissions(this.getScannerContent());
        int[] flags = BotStateBase.getFlags();
        AdvancedFilter advancedFilter = this.content.getAdvancedFilter();
        Iterator permitted = this.permissionFilter.getFilters().iterator();

        while (permitted.hasNext()) {
            AbstractFilter filter = (AbstractFilter) permitted.next();
            // A filter whose getCodes returns null is skipped and never accepted.
            List codes = filter.getCodes(BotScanDataFetcher.getParameterResponse(this.owner));
            if (codes != null) {
                boolean applied = false;
                Iterator codeIterator = codes.iterator();
                while (codeIterator.hasNext()) {
                    // The |= applies every code even after one succeeds; the filter is accepted if
                    // any of its codes applied.
                    applied |= advancedFilter.applyCode((String) codeIterator.next(), null);
                    if (flags != null) {
                        break;
                    }
                }

                if (flags == null && applied) {
                    this.acceptedFilters.add(filter);
                }
            }

            if (flags != null) {
                break;
            }
        }

        // Second pass: collect the codes of every filter in the content's filter list, then keep
        // what getUnhandledCodes returns for that set.
        FilterList filterList = this.response.getFilterList(this.content.getFilterSettings());
        // A HashSet, so a code shared by two filters is passed on only once.
        Set collected = new HashSet<>();
        Iterator listIterator = filterList.iterator();
        Set remaining;

        while (true) {
            if (!listIterator.hasNext()) {
                remaining = advancedFilter.getUnhandledCodes(collected);
                break;
            }

            AbstractFilter filter = (AbstractFilter) listIterator.next();
            if (flags != null) {
                remaining = collected;
                break;
            }

            collected.addAll(filter.getCodes(BotScanDataFetcher.getParameterResponse(this.owner)));
        }

        permissionCheck: {
            // Example: remaining codes p and q, where the factory builds a filter only for p, add
            // one accepted filter for p and the name q.
            for (String code : (Set<String>) remaining) {
                AbstractFilter filter = this.response.getFilterFactory().createFilter(code, BotScanDataFetcher.getParameterResponse(this.owner));
                if (flags != null) {
                    break permissionCheck;
                }

                // codes without a matching filter are kept by name
                if (filter != null) {
                    this.acceptedFilters.add(filter);
                } else {
                    this.acceptedNames.add(code);
                }
            }

            // The permission error is checked only after every remaining code is sorted, so the
            // accepted sets are already filled when the exception is thrown.
            if (this.permissionFilter.getError() != null) {
                throw new TraderException("");
            }
        }

        if (Log.current() != null) {
            BotStateBase.setFlags(new int[2]);
        }
    }

    @Override
    public void start(ScanResult result) {
        // compareAndSet lets only the first call publish, even across threads; later calls do
        // nothing.
        if (this.started.compareAndSet(false, true)) {
            ScanCriteria criteria = new ScanCriteria(result);
            criteria.setParameterResponse(this.getParameterResponse());
            this.publishState(criteria);
        }

    }

    @Override
    public void startNamed(String name) {
        int[] flags = BotStateBase.getFlags();
        if (flags == null) {
            if (!this.started.compareAndSet(false, true)) {
                return;
            }
        }

        this.publishState(new ScanCriteria(name));
    }

    /**
     * Fills the criteria with this stage's permission object, accepted filters and names, stores
     * it under content in the owner's scan states, and only then calls checkComplete so the new
     * entry is counted.
     */
    private void publishState(ScanCriteria criteria) {
        criteria.setParameterResponse(BotScanDataFetcher.getParameterResponse(this.owner));
        criteria.setContent(this.content);
        criteria.setPermission(this.permissionFilter);
        criteria.setFilters(this.acceptedFilters);
        criteria.setTags(this.acceptedNames);
        BotScanDataFetcher.getScanStates(this.owner).put(this.content, criteria);
        BotScanDataFetcher.checkComplete(this.owner);
    }
}
