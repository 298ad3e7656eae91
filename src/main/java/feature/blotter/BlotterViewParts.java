package feature.blotter;

import java.util.Map;
import java.util.WeakHashMap;

import jutils.Scope;

/**
 * The parts of a blotter view that its orders panel drives: the scope of its background work, its
 * order entry, the requester of its orders and its templater with the view's client of it. They
 * are made for a view on first use and live as long as it.
 */
final class BlotterViewParts {

    private static final Map<BlotterView, BlotterViewParts> PARTS = new WeakHashMap<BlotterView, BlotterViewParts>();

    final Scope scope = new Scope();
    final BlotterOrderEntry orderEntry = new BlotterOrderEntry();
    final OrderRequester requester;
    final OrderTemplater templater = new OrderTemplater();
    final TemplaterClient templaterClient = new TemplaterClient();

    private BlotterViewParts(BlotterView view) {
        requester = new OrderRequester(view);
    }

    static synchronized BlotterViewParts of(BlotterView view) {
        BlotterViewParts parts = PARTS.get(view);
        if (parts == null) {
            parts = new BlotterViewParts(view);
            PARTS.put(view, parts);
        }
        return parts;
    }
}
