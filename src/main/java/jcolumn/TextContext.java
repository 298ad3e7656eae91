package jcolumn;

import java.util.Collections;
import java.util.List;

import jclient.ContractFieldTag;

import jfix.FieldLayout;
import jfix.Security;
import jfix.SecurityInfo;

/**
 * Chooses the contract fields a description shows. Each way of asking has a default that keeps
 * the source's own fields; providers override the ones they refine.
 */
public interface TextContext {

    /** The fields that describe the security: its own, in order. */
    default List<ContractFieldTag> getFields(Security security) {
        return security == null ? Collections.<ContractFieldTag>emptyList() : security.fieldTags();
    }

    /** The fields of a layout: the layout's own, in order. */
    default List<ContractFieldTag> getFieldTags(FieldLayout layout) {
        return layout == null ? Collections.<ContractFieldTag>emptyList() : layout.getFieldTags();
    }

    /** The fields shown for a security type; none beyond what the subclass adds. */
    default List<ContractFieldTag> getFields(SecurityInfo securityType) {
        return Collections.<ContractFieldTag>emptyList();
    }
}
