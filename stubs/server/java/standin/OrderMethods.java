// Stand-in for the app's web service, for tests and local runs: the methods of the orders, offers
// and exports (discount calculation, orders, purchases, offers, PDF, Excel and mail exports).
package standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class OrderMethods {

    /** Content type of the .xlsx files publishExcel serves. */
    private static final String XLSX = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";

    /** Statuses a buyer may order or make an offer on (as GlobalClass.BuyNow lets through). */
    private static final List<String> ORDERABLE = Arrays.asList("MKAV", "MKAV_NEW", "MKWH", "MKNI");

    /** The app discount of orders placed in the app, in percent of the amount after the member discount. */
    private static final double APP_DISC = 0.5;

    /** How many days ahead an offer may stay valid (the offer screen's date picker allows a week). */
    private static final int OFFER_DAYS = 7;

    private OrderMethods() {
    }

    static void register(Map<String, Method> m) {
        // The totals of the selected stones, then what the buyer pays after the member and app
        // discounts.
        m.put("GetDiscountCalculations", (req, reply, store) -> {
            Store.User u = store.auth(req, reply);
            List<Store.Stone> stones = u == null ? null : store.stonesOf(req, reply);
            if (stones == null) {
                return;
            }
            double cts = 0, rap = 0, amount = 0;
            for (Store.Stone s : stones) {
                cts += s.CARAT;
                rap += s.RAPPRICE * s.CARAT;
                amount += s.amount();
            }
            double memberVal = memberValue(amount), appVal = appValue(amount), fin = payable(amount);
            reply.row("SELECTED", "Pcs", String.valueOf(stones.size()), "Cts", Store.num(cts), "RapUSD", Store.num(rap / cts),
                    "Disc", Store.num((amount / rap - 1) * 100), "PriceCtsUSD", Store.num(amount / cts), "TotalAmt", Store.num(amount));
            reply.row("SELECTEDPAYABLE", "MemberDisc", Store.num(memberDiscount(amount)), "MemberVal", Store.num(memberVal),
                    "AppDisc", Store.num(APP_DISC), "AppDiscVal", Store.num(appVal), "IsShowAPPDisc", "1",
                    "FinalDisc", Store.num((fin / rap - 1) * 100), "EXRT", "1", "FinalPrice", Store.num(fin / cts),
                    "FinalAmount", Store.num(fin));
        });

        // Every stone must still be for sale; they are sold to the buyer and leave the basket.
        m.put("ConfirmOrder", (req, reply, store) -> {
            Store.User u = store.auth(req, reply);
            List<Store.Stone> stones = u == null ? null : store.stonesOf(req, reply);
            if (stones == null || !orderable(stones, "order", reply)) {
                return;
            }
            Store.Order o = new Store.Order();
            o.ORDER_ID = store.newId();
            o.ORDER_NO = "ORD-" + o.ORDER_ID;
            o.userId = u.USER_ID;
            o.ORDER_DATE = Store.today();
            o.STATUS = "PENDING";
            o.NOTE = req.get("Remark");
            o.name = req.get("Name");
            for (Store.Stone s : stones) {
                Store.OrderLine l = new Store.OrderLine();
                l.STONE_ID = s.STONE_ID;
                l.STOCK_STATUS = "PENDING";
                l.ORDER_RATE = s.price();
                l.ORDER_DISCOUNT = s.DISCOUNT;
                l.ORDER_AMOUNT = s.amount();
                o.lines.add(l);
                s.WEBSTATUS = "MKSO";
                u.cart.remove(s.STONE_ID);
            }
            store.orders.add(o);
            reply.row("ROW", "OrderNo", o.ORDER_NO);
            reply.ok("Your order " + o.ORDER_NO + " is placed.");
        });

        // The user's orders, newest first, narrowed by every filter sent.
        m.put("MyPurchaseV1", (req, reply, store) -> {
            Store.User u = store.auth(req, reply);
            Date[] dates = u == null ? null : dateRange(req, reply);
            if (dates == null) {
                return;
            }
            List<Store.Order> found = new ArrayList<>();
            for (Store.Order o : store.orders) {
                if (!o.userId.equals(u.USER_ID) || !contains(o.ORDER_NO, req.get("OrderNo"))
                        || !hasStone(store, o, req.get("STONE_NO"), req.get("CertificateNo"))
                        || !inRange(o.ORDER_DATE, dates)) {
                    continue;
                }
                double[] t = totals(store, o);
                if (between(t[0], req, "TotalStones") && between(t[1], req, "TotalCarats") && between(t[2], req, "TotalAmount")) {
                    found.add(0, o);
                }
            }
            int n = Math.max(1, (int) Store.dbl(req.get("StartIndex")));
            for (Store.Order o : store.page(found, req.get("StartIndex"))) {
                double[] t = totals(store, o);
                reply.row("ROW", "ROWNUMBER", String.valueOf(n++), "User_ID", o.userId, "ORDER_ID", o.ORDER_ID,
                        "ORDER_NO", o.ORDER_NO, "ORDER_DATE", o.ORDER_DATE, "TOTAL_STONES", String.valueOf((int) t[0]),
                        "TOTAL_CARATS", Store.num(t[1]), "TOTAL_AMOUNT", Store.num(t[2]), "STATUS", o.STATUS, "NOTE", o.NOTE,
                        "NETAMOUNT", Store.num(payable(t[2])));
            }
            reply.row("ROW1", store.pageRow(found.size()));
            reply.ok(found.isEmpty() ? "No purchases found." : "");
        });

        m.put("MyPurchaseDetail", (req, reply, store) -> {
            Store.User u = store.auth(req, reply);
            if (u == null) {
                return;
            }
            Store.Order o = null;
            for (Store.Order candidate : store.orders) {
                if (candidate.ORDER_ID.equals(req.get("OrderID")) && candidate.userId.equals(u.USER_ID)) {
                    o = candidate;
                }
            }
            if (o == null) {
                reply.fail("Order not found.");
                return;
            }
            for (Store.OrderLine l : store.page(o.lines, req.get("StartIndex"))) {
                Map<String, String> row = store.stoneRow(store.stone(l.STONE_ID));
                row.put("ORDER_ID", o.ORDER_ID);
                row.put("ORDER_DETAIL_ID", o.ORDER_ID + "-" + l.STONE_ID);
                row.put("ORDER_RATE", Store.num(l.ORDER_RATE));
                row.put("ORDER_DISCOUNT", Store.num(l.ORDER_DISCOUNT));
                row.put("ORDER_AMOUNT", Store.num(l.ORDER_AMOUNT));
                row.put("STOCK_STATUS", l.STOCK_STATUS);
                reply.row("ROW", row);
            }
            reply.row("ROW1", store.pageRow(o.lines.size()));
        });

        // One offer for all the stones sent. An offer is below the price, by at most 5 % (the
        // offer screen's limits), and valid from today for at most a week.
        m.put("AddOffer", (req, reply, store) -> {
            Store.User u = store.auth(req, reply);
            if (u == null) {
                return;
            }
            List<Xml.Record> records = req.records("OfferXml");
            if (records.isEmpty()) {
                reply.fail("Please enter your offer.");
                return;
            }
            Store.Offer offer = new Store.Offer();
            List<Store.Stone> stones = new ArrayList<>();
            for (Xml.Record r : records) {
                Store.Stone s = store.stone(r.get("StoneId"));
                if (s == null) {
                    reply.fail("Stone " + r.get("StoneId") + " not found.");
                    return;
                }
                stones.add(s);
                double rate = Store.dbl(r.get("OfferRate"));
                if (rate > s.price() || rate < Store.round(s.price() * 0.95)) {
                    reply.fail("The offer on " + s.STONE_NO + " must be between " + Store.num(s.price() * 0.95) + " and "
                            + Store.num(s.price()) + " per carat.");
                    return;
                }
                Date till = date(r.get("ValidTillDate"), "dd/MM/yyyy");
                if (till == null || till.before(day(0)) || till.after(day(OFFER_DAYS))) {
                    reply.fail("The offer on " + s.STONE_NO + " must be valid from today for at most " + OFFER_DAYS + " days.");
                    return;
                }
                Store.OfferLine l = new Store.OfferLine();
                l.STONE_ID = s.STONE_ID;
                l.validTill = r.get("ValidTillDate");
                l.STONESTATUS = "PENDING";
                l.OFFER_PRICEPERCRT = Store.round(rate);
                l.OFFER_DISCOUNT = Store.round((rate / s.RAPPRICE - 1) * 100);
                l.OFFER_AMOUNT = Store.round(rate * s.CARAT);
                offer.lines.add(l);
            }
            if (!orderable(stones, "offer", reply)) {
                return;
            }
            offer.offer_id = store.newId();
            offer.offerno = "OF-" + offer.offer_id;
            offer.counter_offer_no = "0";
            offer.userId = u.USER_ID;
            offer.offerdate = Store.today();
            offer.status = "PENDING";
            store.offers.add(offer);
            reply.ok("Your offer " + offer.offerno + " is sent.");
        });

        // The user's offers, newest first, narrowed by every filter sent.
        m.put("MyOffer", (req, reply, store) -> {
            Store.User u = store.auth(req, reply);
            Date[] dates = u == null ? null : dateRange(req, reply);
            if (dates == null) {
                return;
            }
            List<Store.Offer> found = new ArrayList<>();
            for (Store.Offer o : store.offers) {
                double[] t = totals(store, o);
                if (o.userId.equals(u.USER_ID) && contains(o.offerno, req.get("OfferNo")) && inRange(o.offerdate, dates)
                        && between(t[0], req, "TotalStones") && between(t[1], req, "TotalCarats") && between(t[2], req, "TotalAmount")) {
                    found.add(0, o);
                }
            }
            int n = Math.max(1, (int) Store.dbl(req.get("StartIndex")));
            for (Store.Offer o : store.page(found, req.get("StartIndex"))) {
                double[] t = totals(store, o);
                reply.row("ROW", "ROWNUMBER", String.valueOf(n++), "counter_offer_no", o.counter_offer_no, "offer_id", o.offer_id,
                        "totalstone", String.valueOf((int) t[0]), "totalcarat", Store.num(t[1]), "offerno", o.offerno,
                        "party_id", o.userId, "offerpricepercrt", Store.num(t[2] / t[1]), "offeramount", Store.num(t[2]),
                        "offerdate", o.offerdate, "status", o.status);
            }
            reply.row("ROW1", store.pageRow(found.size()));
            reply.ok(found.isEmpty() ? "No offers found." : "");
        });

        m.put("OfferDetail", (req, reply, store) -> {
            Store.User u = store.auth(req, reply);
            if (u == null) {
                return;
            }
            Store.Offer o = null;
            for (Store.Offer candidate : store.offers) {
                if (candidate.offer_id.equals(req.get("OfferId")) && candidate.counter_offer_no.equals(req.get("CounterOfferNo"))
                        && candidate.userId.equals(u.USER_ID)) {
                    o = candidate;
                }
            }
            if (o == null) {
                reply.fail("Offer not found.");
                return;
            }
            for (Store.OfferLine l : store.page(o.lines, req.get("StartIndex"))) {
                Map<String, String> row = store.stoneRow(store.stone(l.STONE_ID));
                row.put("offer_id", o.offer_id);
                row.put("counter_offer_no", o.counter_offer_no);
                row.put("OFFER_DETAIL_ID", o.offer_id + "-" + l.STONE_ID);
                row.put("OFFER_DISCOUNT", Store.num(l.OFFER_DISCOUNT));
                row.put("OFFER_PRICEPERCRT", Store.num(l.OFFER_PRICEPERCRT));
                row.put("OFFER_AMOUNT", Store.num(l.OFFER_AMOUNT));
                row.put("STONESTATUS", l.STONESTATUS);
                reply.row("ROW", row);
            }
            reply.row("ROW1", store.pageRow(o.lines.size()));
        });

        m.put("ExportPdf", (req, reply, store) -> {
            Store.User u = store.auth(req, reply);
            List<Store.Stone> stones = u == null ? null : exported(req, reply, store, u);
            if (stones != null) {
                reply.row("ROW", "Pdfpath", store.publish("stones_" + store.newId() + ".pdf", "application/pdf",
                        Files.pdf("Stone list of " + u.PARTYNAME, lines(stones))));
            }
        });

        m.put("DownloadExcel", (req, reply, store) -> {
            Store.User u = store.auth(req, reply);
            List<Store.Stone> stones = u == null ? null : exported(req, reply, store, u);
            if (stones != null) {
                reply.row("ROW", "ExportExcelpath", publishExcel(store, "stones_" + store.newId() + ".xlsx", stoneTable(stones)));
            }
        });

        // The mail goes to each address given (commas or semicolons between them).
        m.put("EmailStonelist", (req, reply, store) -> {
            Store.User u = store.auth(req, reply);
            if (u == null) {
                return;
            }
            List<String> to = new ArrayList<>();
            for (String address : req.get("ToEmailIDs").split("[,;]")) {
                if (!address.trim().isEmpty()) {
                    to.add(address.trim());
                }
            }
            for (String address : to) {
                if (!address.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                    reply.fail(address + " is not a valid e-mail address.");
                    return;
                }
            }
            if (to.isEmpty()) {
                reply.fail("Please enter an e-mail address.");
                return;
            }
            if (req.get("Subject").trim().isEmpty()) {
                reply.fail("Please enter the subject.");
                return;
            }
            List<Store.Stone> stones = exported(req, reply, store, u);
            if (stones == null) {
                return;
            }
            StringBuilder body = new StringBuilder(req.get("Remark")).append("\n\n");
            for (String line : lines(stones)) {
                body.append(line).append('\n');
            }
            body.append("\n").append(u.FIRSTNAME).append(' ').append(u.LASTNAME).append(", ").append(u.PARTYNAME);
            store.mail(String.join(",", to), req.get("Subject"), body.toString());
            reply.info("The stone list was mailed to " + String.join(", ", to) + ".");
        });
    }

    /**
     * Writes rows (the first one the header) as a one-sheet .xlsx workbook, publishes it under name
     * and returns its URL. Cells that read as plain numbers are stored as numbers. The bid Excel
     * downloads use it too.
     */
    static String publishExcel(Store store, String name, List<List<String>> rows) {
        StringBuilder sheet = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                + "<worksheet xmlns=\"http://schemas.openxmlformats.org/spreadsheetml/2006/main\"><sheetData>");
        for (int r = 0; r < rows.size(); r++) {
            sheet.append("<row r=\"").append(r + 1).append("\">");
            for (int c = 0; c < rows.get(r).size(); c++) {
                String v = rows.get(r).get(c);
                String ref = (c >= 26 ? String.valueOf((char) ('A' + c / 26 - 1)) : "") + (char) ('A' + c % 26) + (r + 1);
                if (r > 0 && v.matches("-?\\d{1,9}(\\.\\d+)?")) {
                    sheet.append("<c r=\"").append(ref).append("\"><v>").append(v).append("</v></c>");
                } else {
                    sheet.append("<c r=\"").append(ref).append("\" t=\"inlineStr\"><is><t>").append(Xml.escape(v)).append("</t></is></c>");
                }
            }
            sheet.append("</row>");
        }
        sheet.append("</sheetData></worksheet>");

        String head = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>";
        String rels = "http://schemas.openxmlformats.org/officeDocument/2006/relationships";
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            entry(zip, "[Content_Types].xml", head + "<Types xmlns=\"http://schemas.openxmlformats.org/package/2006/content-types\">"
                    + "<Default Extension=\"rels\" ContentType=\"application/vnd.openxmlformats-package.relationships+xml\"/>"
                    + "<Default Extension=\"xml\" ContentType=\"application/xml\"/>"
                    + "<Override PartName=\"/xl/workbook.xml\" ContentType=\"application/vnd.openxmlformats-officedocument.spreadsheetml.sheet.main+xml\"/>"
                    + "<Override PartName=\"/xl/worksheets/sheet1.xml\" ContentType=\"application/vnd.openxmlformats-officedocument.spreadsheetml.worksheet+xml\"/>"
                    + "</Types>");
            entry(zip, "_rels/.rels", head + "<Relationships xmlns=\"http://schemas.openxmlformats.org/package/2006/relationships\">"
                    + "<Relationship Id=\"rId1\" Type=\"" + rels + "/officeDocument\" Target=\"xl/workbook.xml\"/></Relationships>");
            entry(zip, "xl/workbook.xml", head + "<workbook xmlns=\"http://schemas.openxmlformats.org/spreadsheetml/2006/main\" xmlns:r=\""
                    + rels + "\"><sheets><sheet name=\"Stones\" sheetId=\"1\" r:id=\"rId1\"/></sheets></workbook>");
            entry(zip, "xl/_rels/workbook.xml.rels", head + "<Relationships xmlns=\"http://schemas.openxmlformats.org/package/2006/relationships\">"
                    + "<Relationship Id=\"rId1\" Type=\"" + rels + "/worksheet\" Target=\"worksheets/sheet1.xml\"/></Relationships>");
            entry(zip, "xl/worksheets/sheet1.xml", sheet.toString());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return store.publish(name, XLSX, bytes.toByteArray());
    }

    /** A header row and one row per stone with its grading and prices, for publishExcel. */
    static List<List<String>> stoneTable(List<Store.Stone> stones) {
        List<List<String>> rows = new ArrayList<>();
        rows.add(Arrays.asList("Stone No", "Shape", "Carat", "Color", "Clarity", "Cut", "Polish", "Symmetry", "Fluorescence",
                "Lab", "Certificate No", "Rap Price", "Disc %", "Price/Ct", "Amount", "Status"));
        for (Store.Stone s : stones) {
            rows.add(Arrays.asList(s.STONE_NO, s.SHAPE_CODE, Store.num(s.CARAT), s.COLOR_CODE, s.CLARITY_CODE, s.CUT_CODE,
                    s.POLISH_CODE, s.SYMMETRY_CODE, s.FLUORESCENCE_CODE, s.LAB, s.CERTNO, Store.num(s.RAPPRICE),
                    Store.num(s.DISCOUNT), Store.num(s.price()), Store.num(s.amount()), s.WEBSTATUS));
        }
        return rows;
    }

    private static void entry(ZipOutputStream zip, String name, String text) throws IOException {
        zip.putNextEntry(new ZipEntry(name));
        zip.write(text.getBytes(StandardCharsets.UTF_8));
        zip.closeEntry();
    }

    /** One text line per stone and a total, for the PDF and the mail. */
    private static List<String> lines(List<Store.Stone> stones) {
        List<String> lines = new ArrayList<>();
        double cts = 0, amount = 0;
        for (Store.Stone s : stones) {
            lines.add(s.STONE_NO + "  " + s.SHAPE_CODE + "  " + Store.num(s.CARAT) + " ct  " + s.COLOR_CODE + "  " + s.CLARITY_CODE
                    + "  " + s.CUT_CODE + "/" + s.POLISH_CODE + "/" + s.SYMMETRY_CODE + "  " + s.FLUORESCENCE_CODE + "  " + s.LAB + " "
                    + s.CERTNO + "  disc " + Store.num(s.DISCOUNT) + " %  " + Store.num(s.price()) + " USD/ct  " + Store.num(s.amount()) + " USD");
            cts += s.CARAT;
            amount += s.amount();
        }
        lines.add("Total: " + stones.size() + " stone(s), " + Store.num(cts) + " ct, " + Store.num(amount) + " USD");
        return lines;
    }

    /**
     * The stones of an export: those of STONE_NO, else all of SearchCriteria (the basket, the
     * watch list or the new arrivals for sale) or, without one, all the stones for sale that
     * Searchxml finds (as SearchDiamond does). Null after failing the reply when there are none.
     */
    private static List<Store.Stone> exported(Request req, Reply reply, Store store, Store.User u) {
        List<Store.Stone> stones;
        if (!req.get("STONE_NO").trim().isEmpty()) {
            stones = store.stonesOf(req.get("STONE_NO"));
        } else if (req.get("SearchCriteria").equals("CART")) {
            stones = store.stonesOf(String.join(",", u.cart.keySet()));
        } else if (req.get("SearchCriteria").equals("WATCHLIST")) {
            stones = store.stonesOf(String.join(",", u.watchList.keySet()));
        } else if (req.get("SearchCriteria").equals("NEWARRIVAL")) {
            stones = new ArrayList<>();
            for (Store.Stone s : store.stones) {
                if (SearchMethods.forSale(s) && s.newArrival) {
                    stones.add(s);
                }
            }
        } else {
            stones = new ArrayList<>();
            List<Xml.Record> records = req.records("Searchxml");
            for (Store.Stone s : store.stones) {
                if (SearchMethods.forSale(s) && SearchMethods.matches(s, records)) {
                    stones.add(s);
                }
            }
        }
        if (stones.isEmpty()) {
            reply.fail("There are no stones to export.");
            return null;
        }
        return stones;
    }

    /** Whether every stone can still be bought; fails the reply naming the others when not. */
    private static boolean orderable(List<Store.Stone> stones, String what, Reply reply) {
        List<String> not = new ArrayList<>();
        for (Store.Stone s : stones) {
            if (!ORDERABLE.contains(s.WEBSTATUS) || !s.BIDTYPE.isEmpty()) {
                not.add(s.STONE_NO);
            }
        }
        if (!not.isEmpty()) {
            reply.fail("Stone(s) " + String.join(",", not) + " are not available for " + what + ".");
        }
        return not.isEmpty();
    }

    /** The member discount in percent, by the amount bought at once. */
    private static double memberDiscount(double amount) {
        return amount >= 25000 ? 2 : amount >= 5000 ? 1 : 0;
    }

    private static double memberValue(double amount) {
        return Store.round(amount * memberDiscount(amount) / 100);
    }

    /** The app discount, on what is left after the member discount. */
    private static double appValue(double amount) {
        return Store.round((amount - memberValue(amount)) * APP_DISC / 100);
    }

    /** What the buyer pays for an amount, after the member and app discounts. */
    private static double payable(double amount) {
        return Store.round(amount - memberValue(amount) - appValue(amount));
    }

    /** Stones, carats and amount of an order. */
    private static double[] totals(Store store, Store.Order o) {
        double[] t = new double[3];
        for (Store.OrderLine l : o.lines) {
            t[0]++;
            t[1] += store.stone(l.STONE_ID).CARAT;
            t[2] += l.ORDER_AMOUNT;
        }
        return t;
    }

    /** Stones, carats and offered amount of an offer. */
    private static double[] totals(Store store, Store.Offer o) {
        double[] t = new double[3];
        for (Store.OfferLine l : o.lines) {
            t[0]++;
            t[1] += store.stone(l.STONE_ID).CARAT;
            t[2] += l.OFFER_AMOUNT;
        }
        return t;
    }

    /** Whether an order holds the stone (number or id) and the certificate asked for ("" = any). */
    private static boolean hasStone(Store store, Store.Order o, String stoneNo, String certNo) {
        for (Store.OrderLine l : o.lines) {
            Store.Stone s = store.stone(l.STONE_ID);
            if ((stoneNo.trim().isEmpty() || store.stonesOf(stoneNo).contains(s))
                    && (certNo.trim().isEmpty() || s.CERTNO.equalsIgnoreCase(certNo.trim()))) {
                return true;
            }
        }
        return false;
    }

    private static boolean contains(String value, String part) {
        return value.toLowerCase(Locale.US).contains(part.trim().toLowerCase(Locale.US));
    }

    /** Whether value lies in the range NAMEFrom .. NAMETo of the request (an empty end is open). */
    private static boolean between(double value, Request req, String name) {
        String from = req.get(name + "From").trim(), to = req.get(name + "To").trim();
        return (from.isEmpty() || value >= Store.dbl(from)) && (to.isEmpty() || value <= Store.dbl(to));
    }

    /**
     * OrderDateFrom and OrderDateTo (MM/dd/yyyy, either may be empty), or null after failing the
     * reply when one can't be read or they are the wrong way round.
     */
    private static Date[] dateRange(Request req, Reply reply) {
        Date[] range = new Date[2];
        String[] names = {"OrderDateFrom", "OrderDateTo"};
        for (int i = 0; i < 2; i++) {
            if (!req.get(names[i]).trim().isEmpty()) {
                range[i] = date(req.get(names[i]), "MM/dd/yyyy");
                if (range[i] == null) {
                    reply.fail("Please enter dates as MM/dd/yyyy.");
                    return null;
                }
            }
        }
        if (range[0] != null && range[1] != null && range[1].before(range[0])) {
            reply.fail("The to date is before the from date.");
            return null;
        }
        return range;
    }

    private static boolean inRange(String mmddyyyy, Date[] range) {
        Date d = date(mmddyyyy, "MM/dd/yyyy");
        return (range[0] == null || !d.before(range[0])) && (range[1] == null || !d.after(range[1]));
    }

    /** The day a text gives in that pattern, or null. */
    private static Date date(String text, String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.US);
        f.setLenient(false);
        try {
            return f.parse(text.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    /** The start of the day that many days from today. */
    private static Date day(int fromToday) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DATE, fromToday);
        return c.getTime();
    }
}
