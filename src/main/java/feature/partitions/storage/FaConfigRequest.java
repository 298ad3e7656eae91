/*
 * Builds the FIX request for the four storage operations: page list, properties load, save and
 * delete. A static factory sets the operation, the caller's callback id as the request id, the
 * account's id and model name, and the XML for saves. encode then writes them as tagged fields,
 * with tag 6040 carrying 116 and tag 6906 carrying "Models". The request id comes back in the
 * response, and MapStorageManager uses it to find the waiting callback.
 */
package feature.partitions.storage;

import jalrotor.def.AccountSpec;

import jclient.ClientApp;
import jclient.readonly.ReadOnlyRestricted;

import jfix.FixRequest;

import jutils.Log;

import trader.common.tag.TagDescription;
import trader.common.tag.TagType;

public final class FaConfigRequest extends FixRequest implements ReadOnlyRestricted {

    private static final String MODELS_TYPE = "Models";

    private static final int OP_DEFAULT = 1;

    private static final int OP_PROPERTIES_LOAD = 2;

    private static final int OP_PROPERTIES_SAVE = 3;

    private static final int OP_PROPERTIES_DELETE = 4;

    /**
     * Caller's callback id, echoed back in tag 6158 of the response.
     */
    private final int requestId; // fid:6158
    private int operation = 0; // fid:6905
    private String xmlData = null; // fid:6118
    private String modelName = null; // fid:6907
    private String accountId = null; // fid:1

    /**
     * Supplies a StringBuilder, which matches the StringBuilder overload of encode; the
     * StringBuffer overload only logs a warning.
     */
    @Override
    protected Appendable createAppendable() {
        return new StringBuilder();
    }

    private void setXmlData(String xmlData) {
        this.xmlData = xmlData;
    }

    private void setOperation(int operation) {
        this.operation = operation;
    }

    private void setModelName(String modelName) {
        this.modelName = modelName;
    }

    protected void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    private FaConfigRequest(int requestId) {
        this.requestId = requestId;
    }

    @Override
    public void encode(StringBuilder sb) {
        addField(sb, 6040, 116);// message type
        addField(sb, 6905, this.operation);
        addField(sb, 6158, this.requestId);
        addField(sb, 6906, MODELS_TYPE);// fix6906
        String accnt = this.accountId;
        // With flags present, a null account id falls back to the id of the client's default
        // account, so field 1 carries an account id.
        accnt = MapStorageManager.getFlags() != null ?  accnt != null ? this.accountId
                : ClientApp.instance().getDefaultAccount().accountId() : accnt;
                addField(sb, 1, accnt); // fid 1
        accnt = this.modelName;
        // With flags present, the model name (6907) and the XML (6118) are each written only when
        // non-null, so a page list request carries neither and only a save carries XML.
        if (MapStorageManager.getFlags() != null) {
            if (accnt != null) {
                addField(sb, 6907, this.modelName);// fid6907
            }
            accnt = xmlData;
        }
        if (accnt != null) {
            addField(sb, 6118, xmlData);// must use xml_data fid 6118
        }
        if (MapStorageManager.getFlags() == null) {
            Log.setFlags(new Log[2]);
        }
    }

    @Override
    public void encode(StringBuffer sb) {
        Log.warn("not supported.");
    }

    /**
     * The operation and the given account's id are set.
     */
    static FaConfigRequest forPageList(int cbId, AccountSpec account) {
        FaConfigRequest request = new FaConfigRequest(cbId);
        request.setOperation(OP_DEFAULT);
        request.setAccountId(account.accountId());
        return request;
    }

    static FaConfigRequest forPropertiesLoad(int cbId, AccountSpec account) {
        FaConfigRequest request = new FaConfigRequest(cbId);
        request.setOperation(OP_PROPERTIES_LOAD);
        request.setModelName(account.modelName());
        request.setAccountId(account.accountId());
        return request;
    }

    static FaConfigRequest forPropertiesSave(int cbId, AccountSpec account, String data) {
        FaConfigRequest request = new FaConfigRequest(cbId);
        request.setModelName(account.modelName());
        request.setAccountId(account.accountId());
        request.setOperation(OP_PROPERTIES_SAVE);
        request.setXmlData(data);
        return request;
    }

    static FaConfigRequest forPropertiesDelete(int cbId, AccountSpec account) {
        FaConfigRequest req = new FaConfigRequest(cbId);
        req.setOperation(OP_PROPERTIES_DELETE);
        req.setModelName(account.modelName());
        req.setAccountId(account.accountId());
        return req;
    }

    /**
     * With flags present, page list and load return null while save and delete return
     * TagType.MODIFY, which marks them as modifying requests.
     */
    @Override
    public TagDescription restrictionTag() {
        return  MapStorageManager.getFlags() != null ? 
        (this.operation == OP_DEFAULT || this.operation == OP_PROPERTIES_LOAD ? null : TagType.MODIFY) : 
            (this.operation != OP_DEFAULT ? TagType.MODIFY : null);
    }
}
