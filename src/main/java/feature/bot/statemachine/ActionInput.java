/*
 * Describes a button-style answer the bot offers: display text, the tag it stands for, an
 * exact-match flag and an optional icon scope. matches decides whether a user input picks this
 * answer, either by identity or by comparing typed text first with the text and then with the tag
 * label. The four shorter constructors all lead to the five-argument one, which sets exactMatch to
 * false and scope to null where they are omitted.
 */
package feature.bot.statemachine;

import feature.bot.BotViewActionId;

import jutils.TextUtil;

import trader.common.IconSource;
import trader.common.tag.TagDescription;

public class ActionInput extends UserInput {
    private final String text;
    private final TagDescription tag;
    private final boolean exactMatch;
    private final IconSource scope;


    // ------------------------------------------------------------------------
    // Properties
    // ------------------------------------------------------------------------

    public String getTagLabel() {
        return tag.getLabel();
	}

    public String getText() {
    	return text;
    }

    public boolean isExactMatch() {
        return exactMatch;
    }

    public IconSource getScope() {
        return scope;
    }

	public ActionInput(TagDescription target) {
		// The text is the tag's toString, which may differ from its label; matches still checks
		// the label second.
		this( target.toString(), target, false );
	}

	public ActionInput(TagDescription target, IconSource scope) {
		this( target.toString(), target, false, scope );
	}

	public ActionInput(String name, TagDescription target) {
		this( name, target, false, null );
	}

	public ActionInput(String name, TagDescription target, boolean exactMatch) {
		this( name, target, exactMatch, null );
	}

	public ActionInput(String name, TagDescription target, boolean exactMatch, IconSource scope) {
		super();
        this.tag = target;
		this.text = name;
		this.exactMatch = exactMatch;
		this.scope = scope;
	}

    @Override
    public String toString() {
    	return "ActionInput: [" + getText() + "]";
    }

	// ------------------------------------------------------------------------
	// Public handling
	// ------------------------------------------------------------------------

	/** @return true if the input is this one, or its text matches this input's text or tag label */
	public boolean matches(UserInput comparitor) {
	    // Identity comes first because textOf yields null for anything but a TextInput, so another
	    // ActionInput, even one with equal text, only matches itself.
	    if (comparitor == this) {
	        return true;
	    } else {
	        String quotedInput = textOf(comparitor);
	        if (quotedInput == null) {
	            return false;
	        }
	        if (TextUtil.equal(quotedInput, getText())) {
	            return true;
	        } else {
	            if (TextUtil.equal(quotedInput, getTagLabel())) {
	                return true;
	            } else {
	            	return false;
	            }
	        }
	    }
	}

	/**
	 * Plain action inputs open no view; ViewActionInput overrides this with its stored id.
	 */
	public BotViewActionId getViewAction() {
	    return null;
	}
}
