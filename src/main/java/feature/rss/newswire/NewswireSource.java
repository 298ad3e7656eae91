package feature.rss.newswire;

import feature.rss.CopyrightInfo;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;

/**
 * A source of newswire items: its code, whether it is paid for and subscribed, the services that
 * sell it and its copyright.
 */
public interface NewswireSource {
    /** The service ids of a source that no service sells. */
    Set<String> NO_SERVICE_IDS = Collections.emptySet();

    /** No source: what a lookup answers for an unknown code. */
    NewswireSource NONE = new NewswireSource() {
        public String sourceCode() {
            return "";
        }

        public boolean isPaid() {
            return false;
        }

        public boolean isSubscribed() {
            return false;
        }

        public Set<String> serviceId() {
            return NO_SERVICE_IDS;
        }

        public CopyrightInfo copyright() {
            return CopyrightInfo.NONE;
        }

        public SourcePreference preference() {
            return SourcePreference.NONE;
        }

        public boolean isDowJones() {
            return false;
        }

        public boolean isSocialSentiment() {
            return false;
        }

        public boolean matches(SourceCapability... cap) {
            return false;
        }

        public boolean matches(Collection<SourceCapability> cap) {
            return false;
        }

        @Override
        public String toString() {
            return "NONE";
        }
    };

    /** The source that stands for the user's default choice. */
    NewswireSource DEFAULT_SOURCE = NONE;

    String sourceCode();

    boolean isPaid();

    boolean isSubscribed();

    Set<String> serviceId();

    CopyrightInfo copyright();

    SourcePreference preference();

    boolean isDowJones();

    boolean isSocialSentiment();

    /** Whether the source supplies any of the capabilities. */
    boolean matches(SourceCapability... cap);

    boolean matches(Collection<SourceCapability> cap);
}
