/*
 * Identifies a portfolio builder strategy by a pipe-joined key of strategy name, account id and
 * source tag, which is the same text that is written into the engine property. Hash and equality
 * use only that key, with the hash computed once; the mask mode plays no part in either.
 */
package feature.fyi;

import feature.fyi.FYIMgrEngineSupportsPbiBridge.StrategyMaskMode;
import feature.pb.data.ModelSync;
import feature.pb.data.BacktestingToolTemplate;

import jutils.Log;
import jutils.StringUtils;

class StrategyKey {
    private final String accountId;
    private final String key;
    private final int keyHash;
    private final StrategyMaskMode maskMode;
    private final String sourceTag;
    private final String strategyName;

    public String getKey() {
        return this.key;
    }

    public StrategyMaskMode getMaskMode() {
        return this.maskMode;
    }

    @Override
    public int hashCode() {
        return this.keyHash;
    }

    public StrategyKey(String[] parts, StrategyMaskMode maskMode) {
        // Needs at least three parts, in this order: name, account id, source tag.
        this(parts[0], parts[1], parts[2], maskMode);
    }

    private StrategyKey(String strategyName, String accountId, String sourceTag, StrategyMaskMode maskMode) {
        this.strategyName = strategyName;
        this.accountId = accountId;
        this.sourceTag = sourceTag;
        // The name and account id are escaped before joining, while the source tag is joined as it
        // is.
        this.key = StringUtils.concat(new String[]{EscapedFieldParser.escapeField(this.strategyName), "|", EscapedFieldParser.escapeField(this.accountId), "|", this.sourceTag});
        this.keyHash = this.key.hashCode();
        this.maskMode = maskMode;
    }

    public StrategyKey(BacktestingToolTemplate template) {
        // Built from a template's shortened strategy name, the template's name in the account slot
        // and the model's source tag, always as MASKED.
        this(EscapedFieldParser.shortenName(template.getModel().getStrategy().getName()), template.getName(), ModelSync.getSourceTag(template.getModel()), StrategyMaskMode.MASKED);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            if (getClass() != obj.getClass()) {
                return false;
            }
            StrategyKey other = (StrategyKey) obj;
            return Log.isEqual(this.key, other.key);
        }
        return false;
    }
}
