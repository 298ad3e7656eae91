package feature.oats.data;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.SwingUtilities;

import feature.oats.enums.AccountType;
import feature.oats.enums.MemberType;
import feature.oats.enums.ReceivedMethod;

import jclient.ClientApp;

import jconnection.AccountMessageListener;
import jconnection.usermsg.MessageCodes;

import jfix.SessionFixMessage;
import jfix.FixRequest;
import jfix.FixWriter;

/**
 * Keeps the user's order reports as the service reports them, and tells the list listeners and
 * report observers of each change, as the handlers of the service's answers tell it.
 * <p>
 * The service's requests and answers are user messages (6040=OA) with the request id in 6158 (0
 * for a broadcast) and these fields of this project's own: the kind in 8180 (L the initial
 * download, S save, D delete, B a broadcast), and for each report its uid (8181), Y in 8182 when it
 * was deleted, S in 8184 when the service has stored it, and its entries in 8183: one a ';', each
 * its kind (O the order, D desk, R route, E execution, C cancel/replace), id, rank, quantity,
 * price, time (ms), account, terminal, department and originating department, and, as a save sends
 * them, the codes of the account type, member type and received method, the contact, date,
 * address, confirmation and extra value; URL-encoded and joined by ','. An error comes back in 58.
 */
public class ReportStore implements AccountMessageListener {

    /** The user message type of the service's requests and answers. */
    public static final int MESSAGE_TYPE = MessageCodes.fromName("OA");

    private final OatsReportList reports = new OatsReportList();
    private final ReportEventSource events = new ReportEventSource();
    /** The handlers of the requests sent, by request id. */
    private final Map<Integer, ReportResponseHandler> pending = new ConcurrentHashMap<Integer, ReportResponseHandler>();
    private final ReportResponseHandler broadcasts = new InitialDownloadHandler(this);

    /** The session's report manager: made, listening and downloading the reports at first use. */
    public static synchronized ReportStore getInstance(ClientApp app) {
        ReportStore manager = app.lookup(ReportStore.class);
        if (manager == null) {
            manager = new ReportStore();
            app.register(ReportStore.class, manager);
            app.lookup(MessageCodes.class).register(MESSAGE_TYPE, manager);
            manager.send(app, new ReportRequest('L', null), manager.broadcasts);
        }
        return manager;
    }

    /** Asks the service to store the report; it is marked saved once it has. */
    public void saveReport(OatsReport report) {
        send(ClientApp.getInstance(), new ReportRequest('S', report), new SaveReportHandler(this, report));
    }

    /** Asks the service to delete the report; it leaves the list once it has. */
    public void deleteReport(OatsReport report) {
        send(ClientApp.getInstance(), new ReportRequest('D', report), new DeleteReportHandler(this, report));
    }

    private void send(ClientApp app, ReportRequest request, ReportResponseHandler handler) {
        pending.put(Integer.valueOf(request.getRequestId()), handler);
        if (!app.send(request)) {
            pending.remove(Integer.valueOf(request.getRequestId()));
        }
    }

    @Override
    public boolean isAllowed(int messageType) {
        return messageType == MESSAGE_TYPE;
    }

    /** An answer goes to its request's handler, a broadcast to the download's, on the event thread. */
    @Override
    public void onMessage(int messageType, SessionFixMessage message) {
        int id = message.getFields().getInt(FixRequest.REQUEST_ID_TAG);
        ReportResponseHandler handler = id == 0 ? broadcasts : pending.remove(Integer.valueOf(id));
        if (handler == null) {
            return;
        }
        String error = message.getField(58);
        List<String> uids = message.getFields().getStrings(8181);
        List<String> deleted = message.getFields().getStrings(8182);
        List<String> entries = message.getFields().getStrings(8183);
        List<String> stored = message.getFields().getStrings(8184);
        SwingUtilities.invokeLater(() -> {
            if (error != null) {
                handler.onError(error);
                return;
            }
            for (int i = 0; uids != null && i < uids.size(); i++) {
                OatsReport report = decode(uids.get(i), entries == null ? "" : entries.get(i));
                if (stored != null && "S".equals(stored.get(i))) {
                    report.markSaved();
                }
                handler.onResult(new ActionResult(uids.get(i), report, deleted != null && "Y".equals(deleted.get(i))));
            }
        });
    }

    /** The report of the uid with the entries of the answer. */
    static OatsReport decode(String uid, String text) {
        OatsReport report = null;
        for (String entry : text.split(";")) {
            String[] f = entry.split(",", -1);
            if (f.length < 10) {
                continue;
            }
            SubmitOrModifyFields fields = new SubmitOrModifyFields();
            fields.setAccountNumber(decodeField(f[6]));
            fields.setTerminalId(decodeField(f[7]));
            fields.setDepartmentId(decodeField(f[8]));
            fields.setOrigDepartmentId(decodeField(f[9]));
            String id = decodeField(f[1]);
            int rank = Integer.parseInt(f[2]);
            OrderWrapper wrapper = "D".equals(f[0]) ? new DeskReport(id, rank, fields)
                    : "R".equals(f[0]) ? new RouteReport(id, rank, fields)
                    : "E".equals(f[0]) ? new ExecutionReport(id, rank, fields)
                    : "C".equals(f[0]) ? new CancelReplaceReport(id, rank, fields) : new OrderWrapper(id, rank, fields);
            wrapper.setQuantity(Double.parseDouble(f[3]));
            wrapper.setPrice(Double.parseDouble(f[4]));
            wrapper.setTime(Long.parseLong(f[5]));
            fields.setDate(wrapper.getTime() == 0 ? null : new SimpleDateFormat("yyyyMMdd").format(new Date(wrapper.getTime()))); // $NON-NLS-1$
            if (f.length >= 18) {
                // the submission, as a save sent it
                fields.setAccountType(AccountType.findByKey(f[10]));
                fields.setMemberType(MemberType.findByKey(f[11]));
                for (ReceivedMethod method : ReceivedMethod.VALUES) {
                    if (method.getOatsCode().equals(f[12])) {
                        fields.setReceivedMethod(method);
                    }
                }
                fields.setContact(decodeField(f[13]));
                fields.setDate(decodeField(f[14]));
                fields.setAddress(decodeField(f[15]));
                fields.setConfirmation(decodeField(f[16]));
                fields.setExtraValue(decodeField(f[17]));
            }
            if (report == null) {
                report = new OatsReport(uid, wrapper);
            } else {
                report.addEntry(wrapper);
            }
        }
        return report == null ? new OatsReport(uid, null) : report;
    }

    /** The report's entries, its order first, as the service reads them. */
    static String encode(OatsReport report) {
        StringBuilder sb = new StringBuilder();
        encode(sb, "O", report.getMainEntry());
        for (OrderWrapper entry : report.getEntries()) {
            String kind = entry instanceof DeskReport ? "D" : entry instanceof RouteReport ? "R"
                    : entry instanceof ExecutionReport ? "E" : "C";
            encode(sb.append(';'), kind, entry);
        }
        return sb.toString();
    }

    private static void encode(StringBuilder sb, String kind, OrderWrapper entry) {
        SubmitOrModifyFields fields = entry.getFields() == null ? new SubmitOrModifyFields() : entry.getFields();
        sb.append(kind).append(',').append(encodeField(entry.getId())).append(',').append(entry.getRank())
                .append(',').append(entry.getQuantity()).append(',').append(entry.getPrice()).append(',')
                .append(entry.getTime()).append(',').append(encodeField(fields.getAccountNumber())).append(',')
                .append(encodeField(fields.getTerminalId())).append(',').append(encodeField(fields.getDepartmentId()))
                .append(',').append(encodeField(fields.getOrigDepartmentId())).append(',')
                .append(fields.getAccountType() == null ? "" : encodeField(fields.getAccountType().getOatsCode())).append(',')
                .append(fields.getMemberType() == null ? "" : encodeField(fields.getMemberType().getOatsCode())).append(',')
                .append(fields.getReceivedMethod() == null ? "" : encodeField(fields.getReceivedMethod().getOatsCode())).append(',')
                .append(encodeField(fields.getContact())).append(',').append(encodeField(fields.getDate())).append(',')
                .append(encodeField(fields.getAddress())).append(',').append(encodeField(fields.getConfirmation())).append(',')
                .append(encodeField(fields.getExtraValue()));
    }

    private static String encodeField(String value) {
        return value == null ? "" : URLEncoder.encode(value, StandardCharsets.UTF_8);
    }

    private static String decodeField(String value) {
        return URLDecoder.decode(value, StandardCharsets.UTF_8);
    }

    /** A request to the service: its kind, and the report it is about. */
    static final class ReportRequest extends FixRequest {
        private final char kind;
        private final OatsReport report;

        ReportRequest(char kind, OatsReport report) {
            this.kind = kind;
            this.report = report;
        }

        @Override
        public void encode(StringBuffer sb) {
            FixWriter.appendInt(sb, 6040, MESSAGE_TYPE);
            FixWriter.appendInt(sb, REQUEST_ID_TAG, getRequestId());
            FixWriter.appendTag(sb, 8180, String.valueOf(kind));
            if (report != null) {
                FixWriter.appendTag(sb, 8181, report.getReportId());
                if (kind == 'S') {
                    FixWriter.appendTag(sb, 8183, ReportStore.encode(report));
                }
            }
        }
    }

    public OatsReportList getReportList() {
        return reports;
    }

    public ReportEventSource getReportEventSource() {
        return events;
    }

    static OatsReport findReport(ReportStore manager, int uid) {
        return manager.reports.find(uid);
    }

    static void addReport(ReportStore manager, OatsReport report) {
        if (report == null) {
            return;
        }
        manager.reports.add(report);
        manager.events.fireAdded(report);
    }

    static void updateReport(ReportStore manager, OatsReport report, OatsReport update) {
        if (update != null && update != report) {
            report.updateFrom(update);
        }
        manager.events.fireChanged(report);
    }

    static void removeReport(ReportStore manager, OatsReport report) {
        int position = manager.reports.remove(report);
        if (position != -1) {
            manager.events.fireRemoved(position, report);
        }
    }
}
