package feature.awaypta;

import talrenex.ExecSource;

/**
 * Whether an execution was done away (at another broker) and is to be allocated here (post-trade
 * allocation): the execution message names the away broker.
 */
public final class AwayChecks {
    private AwayChecks() {
    }

    public static boolean applies(ExecSource source) {
        return source.isAway() && jutils.Log.hasText(source.getAwayCode());
    }
}
