package feature.fyi;

import java.util.Map;

/**
 * The FYI engine's support for the Portfolio Builder: how a stored strategy entry is kept.
 */
final class FYIMgrEngineSupportsPbiBridge {

    /** Whether a strategy's name is stored masked (shortened) or as it is. */
    enum StrategyMaskMode {
        MASKED, UNMASKED;

        /** Stores the entry's parts (name, account, source tag) under its name. */
        void saveToMap(Map<String, StrategyKey> entries, String[] parts) {
            entries.put(parts[0], new StrategyKey(parts, this));
        }
    }

    private FYIMgrEngineSupportsPbiBridge() {
    }
}
