/*
 * Describes one hotkey: its numeric id, the localization key and localized display name, the UI
 * category, the action class it runs, the feature key and the required application mode. All
 * public constructors chain into the full String-key constructor, which localizes the name and
 * registers the action class with the feature registry. At runtime, createAction instantiates the
 * action reflectively, and matchesClass checks whether an action class belongs to this binding,
 * either as the main class or as one of the optional extra classes. Subclasses override isEnabled
 * to gate processing.
 */
package pelbetec;

import java.util.Set;

import jclient.ApplicationMode;
import jclient.ModeAware;

import ji18n.Language;

import trader.common.tag.TagDescription;

/**
 * Binds hotkey with it's description and action.
 */
public class HotkeyBinding implements ModeAware {
    private int id;
    private String key;
    private String displayName;
    /**
     * Holds the UI grouping category, returned by getCategory despite the field's name.
     */
    private HotkeyCategory selector;
    private Class<? extends HotkeyAction> actionClass;
    /**
     * Holds the feature key, which is returned by the private getSelector and used for registry
     * registration.
     */
    private feature.selector.FeatureKey category;
    private ApplicationMode mode;


    private String getKey() {
        return key;
    }


    private feature.selector.FeatureKey getSelector() {
        return category;
    }


    int getId() {
        return id;
    }


    public String getDisplayName() {
        return displayName;
    }


    public HotkeyCategory getCategory() {
        return selector;
    }


    public Class<? extends HotkeyAction> getActionClass() {
        return actionClass;
    }

    @Override
    public ApplicationMode requiredMode() {
        return mode;
    }

    /**
     * Tells if hotkey can be processed at the moment.
     *
     * @return false if for some reason hotkey can't be processed.
     */
    public boolean isEnabled() {
        // Always false here; only subclasses that override it can report the hotkey as
        // processable.
        return false;
    }


    /**
     * creates a new hotkey binding
     */
    public HotkeyBinding(int id,
                         TagDescription tagDescription,
                         HotkeyCategory selector,
                         Class<? extends HotkeyAction> actionClass,
                         feature.selector.FeatureKey category) {
        // Defaults the mode to TRADING.
        this(id, tagDescription, selector, actionClass, category, ApplicationMode.TRADING);
    }


    /**
     * creates a new hotkey binding
     */
    public HotkeyBinding(int id,
                         TagDescription tagDescription,
                         HotkeyCategory selector,
                         Class<? extends HotkeyAction> actionClass,
                         feature.selector.FeatureKey category,
                         ApplicationMode mode) {
        // Only the tag's key is kept; localization happens in the String constructor.
        this(id, tagDescription.getKey(), selector, actionClass, category, mode);
    }


    /**
     * creates a new hotkey binding
     */
    public HotkeyBinding(int id,
                         String key,
                         HotkeyCategory selector,
                         Class<? extends HotkeyAction> actionClass,
                         feature.selector.FeatureKey category) {
        // Defaults the mode to TRADING and adds no extra classes.
        this(id, key, selector, actionClass, category, ApplicationMode.TRADING);
    }


    /**
     * creates a new hotkey binding
     */
    public HotkeyBinding(int id,
                         String key,
                         HotkeyCategory selector,
                         Class<? extends HotkeyAction> actionClass,
                         feature.selector.FeatureKey category,
                         ApplicationMode mode,
                         Class<?>... extraClasses) {
        this.id = id;
        // The display name is localized once, at construction, from the key.
        displayName = Language.localize(key);
        this.key = key;
        this.selector = selector;
        this.actionClass = actionClass;
        this.category = category;
        this.mode = mode;
        // With null or empty extras the set stays null, which matchesClass treats as "no extra
        // classes".
        if (extraClasses != null && extraClasses.length > 0)
            this.extraClasses = jutils.Log.asSet(extraClasses);

        // Every binding built through this constructor, including all chained ones, registers its
        // action class under the feature key.
        feature.selector.FeatureRegistry.register(actionClass, category);
    }


    /**
     * copy constructor
     */
    protected HotkeyBinding(HotkeyBinding binding) {
        // The copy goes through the five-argument constructor, so it gets TRADING mode and no
        // extra classes whatever the source had, and it registers with the feature registry again.
        this(binding.getId(), binding.getKey(), binding.getCategory(), binding.getActionClass(), binding.getSelector());
    }


    /**
     * Leaves every field at its default and skips feature registration, so subclasses using it
     * must set state themselves.
     */
    protected HotkeyBinding() {
    }


    /**
     * create an action to handle corresponding event
     */
    public HotkeyAction createAction() {
        try {
            // The action class needs an accessible no-argument constructor. Any failure is logged
            // and null is returned, so callers must handle null.
            return actionClass.newInstance();
        } catch (Exception e) {
            jutils.Log.error("Can't create hotkey", e);
            return null;
        }
    }


    /**
     * @param cls action class to check
     * @return true if given class matches hotkey's action class
     */
    public boolean matchesClass(Class<? extends HotkeyAction> cls) {
        boolean debug = HotkeyAction.isReleaseMode();

        // The main class is matched by identity, so a subclass of the action class does not match
        // unless it is listed among the extras.
        if (actionClass == cls) return true;

        if (extraClasses == null) return false;

        return extraClasses.contains(cls);
    }


    /**
     * Extra action classes matched by this binding
     */
    private Set<Class<?>> extraClasses;


    @Override
    public String toString() {
        return getDisplayName();
    }
}
