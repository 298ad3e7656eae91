/*
 * Option chain filter whose candidates are the derivatives of a Neighbors snapshot and whose picks
 * collect in a separate list. The constructor copies the snapshot's DerivativeSet into the source
 * list, filters it by security type and adds the items. fetchDerivatives and fetchDerivativesIter
 * resolve given records through DerivativeService and pass the results on through adapters. commit
 * resolves the collected picks and hands them to a ModelAssigner. When the snapshot has no
 * DerivativeSet, each of these skips resolving.
 */
package jalrorio;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import feature.derivatives.DerivativeDefinition;
import feature.derivatives.DerivativeList;
import feature.derivatives.DerivativeService;
import feature.derivatives.DerivativeSet;

import jalrotor.models.Callback;
import jalrotor.models.Callbacks;

import elrelin.DataRecord;

/**
 * Combo model built from the derivatives of a snapshot.
 */
public class DerivativesComboModel extends OptionChainFilter {
    private final Neighbors source2;
    private final jfix.SecurityType pricing;
    private final DerivativeList derivatives;
    /**
     * Filled by addDerivative and returned as the active list; each new instance starts with an
     * empty one.
     */
    private DerivativeList added; //added derivatives

    @Override
    public elrelin.AbstractDefinitionList<? extends DataRecord> getActiveList() {
        return added;
    }



    @Override
    protected elrelin.AbstractDefinitionList<? extends DataRecord> getSourceList() {
        return derivatives;
    }



    protected DerivativesComboModel
        (
            Neighbors snapshot,
            jfix.SecurityType pricing,
            IndexedElement source, jfix.SecurityType newSecurityType
        )
    {
        super(source);
        this.pricing = pricing;
        added = new DerivativeList();
        this.source2 = snapshot;
        DerivativeSet sourceList = snapshot.getDerivativeSet();
        String[] flags = Combo.currentFlags();
        // A snapshot without a DerivativeSet leaves derivatives null, and the constructor then
        // returns after prepare without filtering or adding items.
        derivatives = (sourceList == null) ? null : new DerivativeList(sourceList.getDerivatives());
        snapshot.prepare();

        if (flags == null) {
            if (derivatives == null) {
                return;
            }
            filterBy(newSecurityType);
        }
        // Adds the source list, after filterBy has run on this model, as the model's items.
        addItems((Collection) getSourceList());
    }

    @Override
    void fetchDerivatives( Callback<elrelin.DefinitionList> other, DataRecord ... d	)
    {
        List newIMs = new ArrayList();
        String[] flags = Combo.currentFlags();
        for (DataRecord m : d) {
            newIMs.add( (DerivativeDefinition) m );
            if (flags != null) break;
        }
        DerivativeSet set = source2.getDerivativeSet();
        if (flags == null && set == null) {
            return;
        }
        DerivativeService.resolve( set, newIMs,
                new ComboMapAdapter( this, newIMs, other ) );
    }




    @Override
    void fetchDerivativesIter( final Callback<elrelin.DefinitionList> toDelegate, final Iterable<DataRecord> items ) {
        String[] flags = Combo.currentFlags();
        List source = new ArrayList();
        for (DataRecord r : items) {
            source.add( (DerivativeDefinition) r );
            if (flags != null) break;
        }
        DerivativeSet set = source2.getDerivativeSet();
        if (flags == null && set == null) {
            return;
        }
        DerivativeService.resolve( set, source,
                new ComboNoMapAdapter( this, toDelegate ) );
    }



    @Override
    protected void addDerivative(DataRecord component) {
        added.add( (DerivativeDefinition) component );
    }

    @Override
    public OptionChainFilter withPricing(jfix.SecurityType pricing, boolean pricesAsNormal) {
        return new DerivativesComboModel( source2, this.pricing, getSource(), pricing);
    }

    @Override
    public void commit(Callback<Boolean> startThread) {
        DerivativeSet item = source2.getDerivativeSet();
        if (Combo.currentFlags() != null || item != null) {
            DerivativeService.resolve( item , added, Callbacks.wrap( new ModelAssigner( this, startThread ) ) );
        }
    }

    static Neighbors sourceOf(DerivativesComboModel model) {
        return model.source2;
    }
}
