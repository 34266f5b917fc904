// Stand-in for the app's web service, for tests and local runs: the methods of the pre-bid round,
// auction and my bids.
package standin;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A pre-bid is a discount against the rap price: it must reach the stone's discount plus one
 * ALLOWDISCGAP, while the round is open; the user changes it in My Bids, only upwards. An auction
 * bid is a percentage below the stone's price per carat (BidRatePer): between ALLOWDISCGAP and
 * ALLOWPERCARATDISCGAP less ALLOWDISCGAP, and one ALLOWDISCGAP below the leading bid's percentage.
 * Bids are kept as records, newest last; a user's newest one on a stone is their bid.
 */
final class BidMethods {

    private BidMethods() {
    }

    static void register(Map<String, Method> m) {
        m.put("GetPreBidDiamond_Ver1", (req, reply, store) -> list(req, reply, store, "PREBID", "XmlStr"));

        m.put("GetAuctionBidDiamond_V1", (req, reply, store) -> list(req, reply, store, "BID", "Searchxml"));

        // One row per stone the user bid on, newest bid first; StoneNo ("" = all) narrows them.
        m.put("GetMyBidDiamond", (req, reply, store) -> {
            Store.User u = store.auth(req, reply);
            if (u == null) {
                return;
            }
            List<Store.Bid> mine = myBids(store, u, req.get("StoneNo"));
            for (Store.Bid b : store.page(mine, req.get("StartIndex"))) {
                reply.row("ROW", myBidRow(store, u, b));
            }
            reply.row("ROW1", store.pageRow(mine.size()));
            if (mine.isEmpty()) {
                reply.ok("You have no bids yet.");
            }
        });

        // EntryForm PREBID places new pre-bids (from the pre-bid results); MYBID raises the user's
        // own (from My Bids).
        m.put("BidAddVer1", (req, reply, store) -> {
            Store.User u = store.auth(req, reply);
            List<Xml.Record> bids = u == null ? null : bids(req, reply);
            if (bids == null) {
                return;
            }
            boolean change = req.get("EntryForm").equals("MYBID");
            int saved = 0;
            for (Xml.Record r : bids) {
                Store.Stone s = store.stone(r.get("StoneId"));
                String refused = s == null || !s.BIDTYPE.equals("PREBID") ? "This stone is not in the pre-bid round." : preBidRefused(store, u, s, r, change);
                if (refused == null) {
                    double disc = Double.parseDouble(r.get("BidDisc"));
                    addBid(store, u, s, "PREBID", Store.round(s.RAPPRICE * (100 + disc) / 100));
                    saved++;
                }
                result(reply, s, r, refused, "Your bid of " + r.get("BidDisc") + " % is saved.");
            }
            reply.ok(saved + " of " + bids.size() + " bid(s) saved.");
        });

        m.put("AuctionBidAdd", (req, reply, store) -> {
            Store.User u = store.auth(req, reply);
            List<Xml.Record> bids = u == null ? null : bids(req, reply);
            if (bids == null) {
                return;
            }
            int saved = 0;
            for (Xml.Record r : bids) {
                Store.Stone s = store.stone(r.get("StoneId"));
                String refused = s == null || !s.BIDTYPE.equals("BID") ? "This stone is not in the auction." : auctionRefused(store, s, r);
                if (refused == null) {
                    addBid(store, u, s, "BID", Store.round(Store.dbl(r.get("BidRate"))));
                    saved++;
                }
                result(reply, s, r, refused, "Your bid of " + r.get("BidRatePer") + " % below the price is saved.");
            }
            reply.ok(saved + " of " + bids.size() + " bid(s) saved.");
        });

        // STONE_NO "" = every stone of the auction / the pre-bid round / the user's bids.
        m.put("AuctionExcelDownload", (req, reply, store) -> excel(req, reply, store, "BID", "auction_"));

        m.put("BidExcelDownload", (req, reply, store) -> excel(req, reply, store, "PREBID", "prebid_"));

        m.put("MyBidExcelDownload", (req, reply, store) -> {
            Store.User u = store.auth(req, reply);
            if (u == null) {
                return;
            }
            List<Store.Bid> mine = myBids(store, u, req.get("STONE_NO"));
            if (mine.isEmpty()) {
                reply.fail("There are no bids to export.");
                return;
            }
            List<List<String>> rows = new ArrayList<>();
            rows.add(Arrays.asList("Stone No", "Shape", "Carat", "Color", "Clarity", "Lab", "Rap Price", "Disc %", "Price/Ct",
                    "Bid Type", "Bid Disc %", "Bid Price/Ct", "Bid Amount", "Leading Bid", "Status"));
            for (Store.Bid b : mine) {
                Store.Stone s = store.stone(b.STONE_ID);
                Store.Bid lead = leading(store, s);
                rows.add(Arrays.asList(s.STONE_NO, s.SHAPE_CODE, Store.num(s.CARAT), s.COLOR_CODE, s.CLARITY_CODE, s.LAB,
                        Store.num(s.RAPPRICE), Store.num(s.DISCOUNT), Store.num(s.price()), b.BIDTYPE, Store.num(b.discount),
                        Store.num(b.rate), Store.num(b.amount), figure(s, lead), b.BIDSTATUS));
            }
            reply.row("ROW", "ExportExcelpath", OrderMethods.publishExcel(store, "mybids_" + store.newId() + ".xlsx", rows));
        });
    }

    /** The stones of one sale (PREBID or BID) that meet every record of the search XML in param. */
    private static void list(Request req, Reply reply, Store store, String type, String param) {
        Store.User u = store.auth(req, reply);
        List<Xml.Record> records = u == null ? null : SearchMethods.records(req, reply, param);
        if (records == null) {
            return;
        }
        List<Store.Stone> found = new ArrayList<>();
        for (Store.Stone s : store.stones) {
            if (s.BIDTYPE.equals(type) && SearchMethods.matches(s, records)) {
                found.add(s);
            }
        }
        for (Store.Stone s : store.page(found, req.get("StartIndex"))) {
            reply.row("ROW", bidRow(store, u, s));
        }
        reply.row("ROW1", store.pageRow(found.size()));
        if (found.isEmpty()) {
            reply.ok("No stones match your search. Change the criteria and try again.");
        }
    }

    /**
     * The stone row with the bid keys the bid screens read: the status colour (BACKCOLOR, and
     * BIDEXIST when the user has bid), bidders, the leading bid and the user's own (a discount for
     * pre-bids, a percentage below the price for the auction), and whether they lead.
     */
    private static Map<String, String> bidRow(Store store, Store.User u, Store.Stone s) {
        Map<String, String> row = store.stoneRow(s);
        Store.Status st = store.status(s.WEBSTATUS);
        String color = st == null ? "" : st.COLOR;
        Store.Bid mine = latest(store, u, s), lead = leading(store, s);
        Set<String> bidders = new HashSet<>();
        for (Store.Bid b : bidsOn(store, s)) {
            bidders.add(b.userId);
        }
        row.put("BACKCOLOR", color);
        row.put("BIDEXIST", mine == null ? "" : color);
        row.put("BIDCOUNT", String.valueOf(bidders.size()));
        row.put("BIDDERCOUNT", String.valueOf(bidders.size()));
        row.put("LEADINGBID", figure(s, lead));
        row.put("LASTBIDPERCARAT", s.BIDTYPE.equals("BID") ? figure(s, mine) : "");
        row.put("ACTIVEROUND", open(store) ? String.valueOf(store.preBidRound.round) : "0");
        row.put("DISPLAYCOLOR", mine == null ? "" : mine.rate >= lead.rate ? "GREEN" : "RED");
        return row;
    }

    /** bidRow plus the user's bid, and for pre-bids the least discount a new bid must reach. */
    private static Map<String, String> myBidRow(Store store, Store.User u, Store.Bid b) {
        Store.Stone s = store.stone(b.STONE_ID);
        Map<String, String> row = bidRow(store, u, s);
        row.put("BIDSTATUS", b.BIDSTATUS);
        row.put("BIDDISCOUNT", Store.num(b.discount));
        row.put("BIDPRICEPERCRT", Store.num(b.rate));
        row.put("BIDAMOUNT", Store.num(b.amount));
        if (b.BIDTYPE.equals("PREBID")) {
            double least = floor(s);
            double rate = Store.round(s.RAPPRICE * (100 + least) / 100);
            row.put("NEWBIDDISCOUNT", Store.num(least));
            row.put("NEWBIDPRICEPERCRT", Store.num(rate));
            row.put("NEWBIDAMOUNT", Store.num(Store.round(rate * s.CARAT)));
        }
        return row;
    }

    /** The reason a pre-bid record is refused, or null. */
    private static String preBidRefused(Store store, Store.User u, Store.Stone s, Xml.Record r, boolean change) {
        Store.Bid mine = latest(store, u, s);
        double disc;
        try {
            disc = Double.parseDouble(r.get("BidDisc"));
        } catch (NumberFormatException e) {
            return "Please enter your bid discount.";
        }
        if (!open(store)) {
            return "The pre-bid round is closed.";
        }
        if (!change && mine != null) {
            return "You have bid on this stone already: change your bid in My Bids.";
        }
        if (change && mine == null) {
            return "You have no bid on this stone to change.";
        }
        if (disc < floor(s)) {
            return "Please bid a discount of " + Store.num(floor(s)) + " % or better.";
        }
        if (change && disc <= mine.discount) {
            return "Your new bid must be better than your bid of " + Store.num(mine.discount) + " %.";
        }
        if (Math.abs(Store.dbl(r.get("BidRate")) - s.RAPPRICE * (100 + disc) / 100) > 0.01) {
            return "The bid price does not match the bid discount.";
        }
        return null;
    }

    /** The reason an auction bid record is refused, or null. */
    private static String auctionRefused(Store store, Store.Stone s, Xml.Record r) {
        double per;
        try {
            per = Double.parseDouble(r.get("BidRatePer"));
        } catch (NumberFormatException e) {
            return "Please enter your bid %.";
        }
        double most = s.ALLOWPERCARATDISCGAP - s.ALLOWDISCGAP;
        if (per < s.ALLOWDISCGAP - 1e-9 || per > most + 1e-9) {
            return "Please bid between " + Store.num(s.ALLOWDISCGAP) + " % and " + Store.num(most) + " % below the price.";
        }
        Store.Bid lead = leading(store, s);
        if (lead != null && per > percent(s, lead.rate) - s.ALLOWDISCGAP + 1e-9) {
            return "Please beat the leading bid of " + figure(s, lead) + " % by at least " + Store.num(s.ALLOWDISCGAP) + " %.";
        }
        if (Math.abs(Store.dbl(r.get("BidRate")) - s.price() * (100 - per) / 100) > s.price() / 10000 + 0.01) {
            return "The bid price does not match the bid %.";
        }
        return null;
    }

    /** The records of BidXml, or null after failing the reply when there are none. */
    private static List<Xml.Record> bids(Request req, Reply reply) {
        List<Xml.Record> bids;
        try {
            bids = req.records("BidXml");
        } catch (IllegalArgumentException e) {
            bids = new ArrayList<>();
        }
        if (bids.isEmpty()) {
            reply.fail("Please enter your bids.");
            return null;
        }
        return bids;
    }

    private static void addBid(Store store, Store.User u, Store.Stone s, String type, double rate) {
        Store.Bid b = new Store.Bid();
        b.userId = u.USER_ID;
        b.STONE_ID = s.STONE_ID;
        b.BIDTYPE = type;
        b.round = store.preBidRound.round;
        b.date = Store.today();
        b.rate = rate;
        b.discount = Store.round((rate - s.RAPPRICE) * 100 / s.RAPPRICE);
        b.amount = Store.round(rate * s.CARAT);
        store.bids.add(b);
    }

    /** One ROW of a bid answer: STATUS "1" and the saved remark, or "0" and the reason refused. */
    private static void result(Reply reply, Store.Stone s, Xml.Record r, String refused, String saved) {
        reply.row("ROW", "STONE_NO", s == null ? r.get("StoneId") : s.STONE_NO, "REMARK", refused == null ? saved : refused,
                "STATUS", refused == null ? "1" : "0");
    }

    /** The stones of one sale, or those of STONE_NO, as a published spreadsheet. */
    private static void excel(Request req, Reply reply, Store store, String type, String name) {
        if (store.auth(req, reply) == null) {
            return;
        }
        List<Store.Stone> stones = new ArrayList<>();
        for (Store.Stone s : req.get("STONE_NO").trim().isEmpty() ? store.stones : store.stonesOf(req.get("STONE_NO"))) {
            if (s.BIDTYPE.equals(type)) {
                stones.add(s);
            }
        }
        if (stones.isEmpty()) {
            reply.fail("There are no stones to export.");
            return;
        }
        List<List<String>> rows = new ArrayList<>();
        for (List<String> row : OrderMethods.stoneTable(stones)) {
            rows.add(new ArrayList<>(row));
        }
        rows.get(0).add("Leading Bid");
        for (int i = 0; i < stones.size(); i++) {
            rows.get(i + 1).add(figure(stones.get(i), leading(store, stones.get(i))));
        }
        reply.row("ROW", "ExportExcelpath", OrderMethods.publishExcel(store, name + store.newId() + ".xlsx", rows));
    }

    /** The user's newest bid on each stone (StoneNo "" = every stone), newest first. */
    private static List<Store.Bid> myBids(Store store, Store.User u, String stoneNo) {
        List<Store.Stone> only = store.stonesOf(stoneNo);
        Map<String, Store.Bid> newest = new LinkedHashMap<>();
        for (int i = store.bids.size() - 1; i >= 0; i--) {
            Store.Bid b = store.bids.get(i);
            Store.Stone s = store.stone(b.STONE_ID);
            if (b.userId.equals(u.USER_ID) && b == latest(store, u, s) && (stoneNo.trim().isEmpty() || only.contains(s))) {
                newest.put(b.STONE_ID, b);
            }
        }
        return new ArrayList<>(newest.values());
    }

    /** The bids on a stone of its sale: the auction's, or the current pre-bid round's. */
    private static List<Store.Bid> bidsOn(Store store, Store.Stone s) {
        List<Store.Bid> out = new ArrayList<>();
        for (Store.Bid b : store.bids) {
            if (b.STONE_ID.equals(s.STONE_ID) && b.BIDTYPE.equals(s.BIDTYPE)
                    && (s.BIDTYPE.equals("BID") || b.round == store.preBidRound.round)) {
                out.add(b);
            }
        }
        return out;
    }

    private static Store.Bid latest(Store store, Store.User u, Store.Stone s) {
        Store.Bid mine = null;
        for (Store.Bid b : bidsOn(store, s)) {
            if (b.userId.equals(u.USER_ID)) {
                mine = b;
            }
        }
        return mine;
    }

    /** The highest bid on the stone (the first of equal ones), or null. */
    private static Store.Bid leading(Store store, Store.Stone s) {
        Store.Bid lead = null;
        for (Store.Bid b : bidsOn(store, s)) {
            if (lead == null || b.rate > lead.rate) {
                lead = b;
            }
        }
        return lead;
    }

    /** A bid as the screens compare it: its discount (pre-bid) or its percentage below the price (auction); null gives "". */
    private static String figure(Store.Stone s, Store.Bid b) {
        return b == null ? "" : Store.num(s.BIDTYPE.equals("BID") ? percent(s, b.rate) : b.discount);
    }

    private static double percent(Store.Stone s, double rate) {
        return Store.round(100 - rate * 100 / s.price());
    }

    /** The least discount a pre-bid must reach: one gap above the stone's, to one decimal, as the app rounds it. */
    private static double floor(Store.Stone s) {
        return BigDecimal.valueOf(s.DISCOUNT + s.ALLOWDISCGAP).setScale(1, RoundingMode.UP).doubleValue();
    }

    private static boolean open(Store store) {
        return store.preBidRound.endsAt > System.currentTimeMillis();
    }
}
