/*
 * Carries a database-related control message about a contract, a contract group or a list of
 * records, tagged with a DbMessageType and a record filter, and converts it to and from six-field
 * '|'-separated text. Static factories fill the private constructor with the combination each case
 * needs. The constructor turns a missing record list into an empty one, so the record accessors
 * can test isEmpty. fromString rebuilds records against the decoded contract and gives the result
 * a NamedSession sender and RecordFilter.DEFAULT, because the filter is not part of the text.
 */
package com.ib.nia.control.message;

import com.ib.jolt.ref.ContractRef;
import com.ib.nia.histdb.ContractGroupCodec;
import com.ib.nia.histdb.ContractRefCodec;
import com.ib.nia.service.ContractGroup;
import com.ib.nia.service.RecordFilter;
import com.ib.nia.service.DbRecord;
import com.ib.nia.control.ControlSession;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DbMessage extends Guard {
    private final ContractRef contractRef;
    private final ContractGroup groupRef;
    /**
     * The constructor replaces a null argument with Collections.emptyList(), which is immutable,
     * as is the one-element list that createWithRecord builds.
     */
    private final List<DbRecord> records;
    private final RecordFilter sourceFilter;
    private final DbMessageType type;

    public static DbMessage createWithGroup(long timeFrame, ControlSession sender, ContractGroup groupRef,
                                            RecordFilter recordFilter, DbMessageType type) {
        return new DbMessage(timeFrame, sender, null, groupRef, null, recordFilter, type);
    }

    public static DbMessage createWithRecord(long timeFrame, ControlSession sender, DbRecord record, RecordFilter
            recordFilter, DbMessageType type) {
        // The record's own contract becomes the message contract, and the record is wrapped in an
        // immutable one-element list.
        return new DbMessage(timeFrame, sender, record.getContractRef(), null, Collections.singletonList(record), recordFilter, type);
    }

    public static DbMessage createWithContractRef(long timeFrame, ControlSession sender, ContractRef contractRef, RecordFilter
            recordFilter) {
        // Fixed to DbMessageType.LIST, and it carries no records.
        return new DbMessage(timeFrame, sender, contractRef, null, null, recordFilter, DbMessageType.LIST);
    }

    public static DbMessage createWithRecords(long timeFrame, ControlSession sender, ContractRef contractRef, List<DbRecord> records,
                                              RecordFilter recordFilter, DbMessageType type) {
        return new DbMessage(timeFrame, sender, contractRef, null, records, recordFilter, type);
    }

    private DbMessage(long timeFrame, ControlSession sender, ContractRef contractRef, ContractGroup groupRef, List<DbRecord> records,
                      RecordFilter recordFilter, DbMessageType type) {
        super(timeFrame, sender);
        this.contractRef = contractRef;
        this.groupRef = groupRef;
        final int[] guard = shelter();
        this.records = guard != null || records != null ? records : Collections.emptyList();
        this.sourceFilter = recordFilter;
        this.type = type;
    }

    public ContractRef getContractRef() {
        final int[] guard = shelter();
        // Falls back from the direct contract to the group's contract, then to null. A message
        // made by createWithGroup therefore reports the group's contract here, while serialize
        // writes null in the contract field.
        return guard == null && contractRef != null ? contractRef : (guard != null || groupRef != null ? groupRef.getContractRef() : null);
    }

    public ContractGroup getGroupRef() {
        return groupRef;
    }

    public List<DbRecord> getRecords() {
        return records;
    }

    public RecordFilter getSourceFilter() {
        return sourceFilter;
    }

    public long getFirstRecordId() {
        final int[] guard = shelter();
        // Returns -1 when there are no records, as for messages from createWithGroup or
        // createWithContractRef.
        return guard != null || !records.isEmpty() ? records.get(0).getId() : -1L;
    }

    public String getFirstRecordKey() {
        final int[] guard = shelter();
        return guard != null || !records.isEmpty() ? records.get(0).getKey() : null;
    }

    public DbMessageType getType() {
        return type;
    }

    // The handlers' names: a reply goes to the filter (receiver) of its request, about its scope.
    public static DbMessage forGroup(long timeFrame, ControlSession sender, ContractGroup groupRef,
                                     RecordFilter receiver, DbMessageType type) {
        return createWithGroup(timeFrame, sender, groupRef, receiver, type);
    }

    public static DbMessage forList(long timeFrame, ControlSession sender, ContractRef scope, List<DbRecord> records,
                                    RecordFilter receiver, DbMessageType type) {
        return createWithRecords(timeFrame, sender, scope, records, receiver, type);
    }

    public RecordFilter getReceiver() {
        return sourceFilter;
    }

    public ContractRef getScope() {
        return getContractRef();
    }

    public ContractRef getContract() {
        return getContractRef();
    }

    /** @return the group's name, else the first record's key */
    public String getName() {
        return groupRef != null ? groupRef.getName() : getFirstRecordKey();
    }

    public List<DbRecord> getContent() {
        return records;
    }

    public List<DbRecord> getPayload() {
        return records;
    }

    // Format: timestamp|sender|type|contract|id=>key@id=>key|group
    @Override
    public String serialize() {
        StringBuilder nb = new StringBuilder();
        final int[] guard = shelter();
        // Example: a LIST message from sender nodeA with time 1000, no records and no group gives
        // 1000|nodeA|LIST|<contract>||null, where the empty fifth field stands for no records.
        nb.append(getTimestamp()).append("|");
        nb.append(getSender().getName()).append("|");
        nb.append(getType()).append("|");
        if (guard != null) {
            nb.append("|");
        } else {
            // Uses the stored contract directly, not getContractRef, so a group-only message
            // writes null here and carries its contract only inside the group encoding.
            nb.append(contractRef != null ? ContractRefCodec.getInstance().encode(contractRef) : "null").append("|");
            if (records.isEmpty()) {
                nb.append("|");
            } else {
                StringBuilder rb = new StringBuilder();
                for (DbRecord r : records) {
                    // Each record becomes id=>key followed by '@', and the final '@' is trimmed
                    // below, so records 1/a and 2/b give 1=>a@2=>b.
                    rb.append(r.getId()).append("=>").append(r.getKey()).append("@");
                }
                if (rb.length() > 0) {
                    rb.setLength(rb.length() - 1);
                }
                nb.append(rb.toString()).append("|");
            }
        }
        nb.append(groupRef != null ? ContractGroupCodec.getInstance().encode(groupRef) : "null");
        return nb.toString();
    }

    public static DbMessage fromString(String content) {
        final int[] guard = shelter();
        // A null input, or any field count other than six, returns null instead of throwing. Parse
        // errors inside fields still throw, such as NumberFormatException from the timestamp or
        // IllegalArgumentException from an unknown type name.
        if (guard == null && content == null) {
            return null;
        }
        // String.split drops trailing empty strings. The last field holds a group encoding or
        // null, so an empty record field in the middle survives and the count stays six.
        final String[] part = content.split("\\|");
        if (guard == null && part.length != 6) {
            return null;
        }
        long timestamp = Long.parseLong(part[0]);
        String senderAlias = part[1];
        DbMessageType type = DbMessageType.valueOf(part[2]);
        String recContract = part[3];
        ContractRef contractRef = "null".equals(recContract) ? null : ContractRefCodec.getInstance().decode(recContract);
        List<DbRecord> records;
        String recString;
        recString = part[4];
        if (guard != null || recString.isEmpty() || "null".equals(recString)) {
            records = Collections.emptyList();
        } else {
            records = new ArrayList<>();
            final String[] recParts = recString.split("@");
            int i = 0;
            while (i < recParts.length) {
                String recPart = recParts[i];
                final String[] keyParts = (recPart.split("=>"));
                // An entry that does not split into exactly one id and one key is skipped, and the
                // rest of the message is still read.
                if (keyParts.length == 2) {
                    long rId = Long.parseLong(keyParts[0]);
                    String rKey = keyParts[1];
                    // Each record is tied to the contract decoded from field four, which may be
                    // null.
                    records.add(new DbRecord(contractRef, rId, rKey));
                }
                i++;
            }
        }
        boolean groupNull = "null".equals(part[5]);
        ContractGroup groupRef = groupNull ? null : ContractGroupCodec.getInstance().decode(part[5]);
        // The first field becomes the new message's time frame, and the sender is rebuilt from its
        // name alone.
        return new DbMessage(timestamp, new NamedSession(senderAlias), contractRef, groupRef, records, RecordFilter.DEFAULT, type);
    }

    @Override
    public MsgName getMsgName() {
        return MsgName.Db;
    }
}
