/*
 * Keeps one engine configuration property in step with the portfolio builder's strategy templates.
 * onConfigurations takes the single returned configuration, parses its first property's text into
 * StrategyKey entries, and only then subscribes to template changes. Each later change edits the
 * entries and, when something differs, sends the whole list back as text. SaveCallback copies the
 * sent value into the local configuration on success, and destroy unsubscribes.
 */
package feature.fyi;

import feature.common.db.AbstractDatabase$ChangeStateType;
import feature.common.db.ChangeEvent;
import feature.common.db.DbChangeListener;
import feature.fyi.FYIMgrEngineSupportsPbiBridge.StrategyMaskMode;
import feature.fyi.lib.configuration.ConfigurationListener;
import feature.fyi.lib.configuration.FyiConfiguration;
import feature.fyi.lib.configuration.PropertyKey;
import feature.fyi.lib.configuration.PropertyValue;
import feature.fyi.lib.model.UpdateRequest;
import feature.pb.data.BacktestingToolTemplate;
import feature.pb.data.PortfolioBuilderApp;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jutils.Log;

import twslaunch.trader.common.AccountSearchListener;

final class PbFyiManager implements ConfigurationListener<FyiConfiguration>, DbChangeListener<BacktestingToolTemplate>, AccountSearchListener {
    private FyiConfiguration configuration;
    /**
     * Keyed by shortened strategy name. The LinkedHashMap keeps insertion order, and replacing a
     * value keeps its position, which fixes the order of keys in the text that sendUpdate writes.
     */
    private final Map<String, StrategyKey> entries;
    final EscapedFieldParser engine;
    private PropertyKey selectedProperty;

    @Override
    public void onAcknowledged(int requestId) {
    }

    @Override
    public void onRejected(String rejectionReason) {
        FyiEngine.log("PB FYI Request rejected", rejectionReason);
    }

    @Override
    public void onConfigurations(int requestId, List<FyiConfiguration> list) {
        // Anything but exactly one configuration is logged and dropped, leaving the manager
        // unsubscribed.
        if (list.size() != 1) {
            FyiEngine.log("PB FYI Not found");
            return;
        }
        this.configuration = list.get(0);
        if (this.configuration.getProperties().keySet().isEmpty()) {
            FyiEngine.log("PB FYI received with no properties");
            return;
        }
        // The first key that the property map's iterator yields becomes the property holding the
        // strategy list.
        this.selectedProperty = this.configuration.getProperties().keySet().iterator().next();
        PropertyValue engineConfiguration = this.configuration.getProperties().get(this.selectedProperty);
        String key;
        if (engineConfiguration != null) {
            key = engineConfiguration.getText();
            // sendUpdate writes the text with a leading "#", which is removed here before
            // splitting.
            if (key.startsWith("#")) {
                key = key.substring(1);
            }
            for (String keyEntry : EscapedFieldParser.splitFields(key, EscapedFieldParser.getSeparator(), false)) {
                if (Log.isNotEmpty(keyEntry)) {
                    String[] keyParts = EscapedFieldParser.splitFields(keyEntry, EscapedFieldParser.getPipeChar(), true);
                    StrategyMaskMode maskMode;
                    // A first field starting with 'X' marks a masked entry; anything else is
                    // unmasked.
                    if (keyParts[0].charAt(0) != 'X') {
                        maskMode = StrategyMaskMode.UNMASKED;
                    } else {
                        maskMode = StrategyMaskMode.MASKED;
                    }
                    maskMode.saveToMap(this.entries, keyParts);
                }
            }
        }
        // Subscribing last means onChange, and so sendUpdate, runs only after configuration and
        // selectedProperty are set.
        PortfolioBuilderApp.getInstance().getTemplates().addListener(this);
    }

    @Override
    public void onChange(ChangeEvent<BacktestingToolTemplate> template) {
        if (!template.getItem().isValid()) {
            return;
        }
        String shortName = EscapedFieldParser.shortenName(template.getItem().getModel().getStrategy().getName());
        if (template.getChangeType() == AbstractDatabase$ChangeStateType.DELETE) {
            if (this.entries.remove(shortName) == null) {
                return;
            }
            sendUpdate();
            return;
        }
        StrategyKey oldKey = this.entries.get(shortName);
        StrategyKey newKey = new StrategyKey(template.getItem());
        // StrategyKey equality ignores mask mode, so an unmasked loaded entry with the same fields
        // is not replaced by the masked key built here.
        if (Log.isEqual(oldKey, newKey)) {
            return;
        }
        this.entries.put(shortName, newKey);
        sendUpdate();
    }

    private void sendUpdate() {
        StringBuilder sb = new StringBuilder("#");
        for (StrategyKey key : this.entries.values()) {
            // The separator goes before every key but the first, because each key holds two pipes
            // and the builder is longer than two after the first key. For example, keys "A|u|t"
            // and "B|v|t" give "#A|u|t;B|v|t".
            if (sb.length() > 2) {
                sb.append(";");
            }
            sb.append(key.getKey());
        }
        PropertyValue config = PropertyValue.fromText(sb.toString());
        UpdateRequest update = new UpdateRequest();
        update.setProperty(this.configuration, this.selectedProperty, config);
        // The local configuration is untouched here; SaveCallback writes config into it only on
        // success.
        this.engine.getConnection().send(update, new SaveCallback(this, config));
    }

    @Override
    public void destroy() {
        PortfolioBuilderApp.getInstance().getTemplates().removeListener(this);
    }

    private PbFyiManager(EscapedFieldParser escapedFieldParser) {
        this.engine = escapedFieldParser;
        this.entries = new LinkedHashMap<>();
    }

    PbFyiManager(EscapedFieldParser escapedFieldParser, ConstructorTag tag) {
        this(escapedFieldParser);
    }

    static PropertyKey getSelectedProperty(PbFyiManager manager) {
        return manager.selectedProperty;
    }

    static FyiConfiguration getConfiguration(PbFyiManager manager) {
        return manager.configuration;
    }
}
