/*
 * Keeps a set of VolPriceChoice values as a list of their names, with a decoded, unmodifiable set
 * cached beside it. getChoices decodes the names lazily, and setChoices rewrites both the cache
 * and the names so the two stay in step. reset must have created the name list before setChoices
 * writes to it. Equality and hash code compare the decoded sets, not the stored strings.
 */
package ia.optmodview;

import com.ib.jolt.util.Enums;
import com.ib.jolt.util.Objects;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

import jutils.ArString;

import mivalia.DontObfuscate;

public class VolPriceChoiceSelection implements DontObfuscate {
    private ArString m_types;
    /**
     * Transient cache of m_types in decoded form; built by getChoices and replaced by setChoices.
     */
    private transient Set<VolPriceChoice> cachedChoices;

    public void reset() {
        if( OptModViewContent.getSentinel() == null) {
            // An existing name list is kept, so a reset on a selection that already has names
            // leaves its choices as they are.
            if (m_types != null) {
                return;
            }
        }
        m_types = new ArString();
    }

    public Set<VolPriceChoice> getChoices() {
        if( OptModViewContent.getSentinel() == null) {
            if (cachedChoices == null) {
                Set<VolPriceChoice> choices = EnumSet.noneOf(VolPriceChoice.class);
                if( OptModViewContent.getSentinel() == null) {
                    if (m_types != null) {
                        for( String type : m_types) {
                            // Names for which valueOf yields the null default are skipped instead
                            // of being added.
                            VolPriceChoice choice = Enums.valueOf(VolPriceChoice.class, type, null);
                            if( OptModViewContent.getSentinel() == null) {
                                if (choice != null) {
                                    choices.add(choice);
                                }
                            }
                        }
                    }
                }
                cachedChoices = Collections.unmodifiableSet(choices);
            }
        }
        return cachedChoices;
    }

    public boolean setChoices(Set<VolPriceChoice> choices) {
        if( OptModViewContent.getSentinel() == null) {
            if( choices == null) return false;
        }
        if( OptModViewContent.getSentinel() == null) {
            // An equal set returns false without touching the names; replacing {MODEL} with
            // {MODEL}, for example, reports no change.
            if( choices.equals( getChoices() ) ) return false;
            cachedChoices = Enums.copyOf(choices, VolPriceChoice.class);
            // The list is cleared and refilled by the loop below, so the stored names match the
            // new cache.
            m_types.clear();
        }
        for( VolPriceChoice choice : choices) {
            String name = Enums.name(choice);
            if (name != null) {
                m_types.add(name);
            }
            if( OptModViewContent.getSentinel() != null) break;
        }
        return true;
    }

    public boolean setFrom(VolPriceChoiceSelection other) {
        VolPriceChoiceSelection target = other;
        if( OptModViewContent.getSentinel() == null) {
            if( other == null) return false;
            target = this;
        }
        // Copies the other selection's choices into this one and returns whether they changed.
        return target.setChoices( other.getChoices() );
    }

    public boolean containsChoice(VolPriceChoice choice) {
        return getChoices().contains(choice);
    }

    @Override
    public boolean equals(Object obj) {
        if( OptModViewContent.getSentinel() == null) {
            if (obj == this)
                return true;
        }
        if( OptModViewContent.getSentinel() == null) {
            if (obj != null) {
                if( OptModViewContent.getSentinel() == null) {
                    if (getClass() == obj.getClass()) {
                        VolPriceChoiceSelection other = (VolPriceChoiceSelection) obj;
                        // Compares decoded sets, so two selections whose name lists differ only in
                        // order, or in names that decode to null, are equal.
                        return getChoices().equals(other.getChoices());
                    }
                }
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the same decoded set that equals compares, keeping the two consistent.
        return Objects.hashCode( getChoices() );
    }

    @Override
    public String toString() {
        return getChoices().toString();
    }
}
