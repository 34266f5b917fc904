// Stand-in for the app's web service, for tests and local runs: everything it knows, in memory,
// seeded from seed.json (stubs/server/data) and changed by the calls.
package standin;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Fields are public and plain so that seed.json maps onto them and the method files read and change
 * them directly. Field names in capitals are the wire keys the values go out under. Paths of served
 * files are stored relative ("/files/stone_1.png"); url() makes them absolute, since the port is
 * chosen at start. All calls run one at a time on the store.
 */
public final class Store {

    /**
     * The app's current version: CheckVersion answers "0" for it. Seeded "1.0" (the manifest's
     * versionName); the system property standin.version overrides it.
     */
    public String version = "1.0";
    /** Rows per page of every paged list. */
    public int pageSize = 20;
    /** http://127.0.0.1:PORT, set by the server at start. */
    public transient String baseUrl = "";

    public List<User> users = new ArrayList<>();
    public List<Manager> managers = new ArrayList<>();
    public List<Country> countries = new ArrayList<>();
    public List<Banner> banners = new ArrayList<>();
    public LoginBanner loginBanner = new LoginBanner();
    /** ClientLogin's ROW1 .. ROW4: the status legends of results, pre-bid, my-bid and bid screens. */
    public List<Status> resultStatuses = new ArrayList<>();
    public List<Status> preBidStatuses = new ArrayList<>();
    public List<Status> myBidStatuses = new ArrayList<>();
    public List<Status> bidStatuses = new ArrayList<>();
    /** GetSearchParameter's rows, in the order the search form shows them. */
    public List<Param> searchParameters = new ArrayList<>();
    public List<Stone> stones = new ArrayList<>();
    public PreBidRound preBidRound = new PreBidRound();

    public List<Notification> notifications = new ArrayList<>();
    /** Saved searches (saved = true) and recent searches of every user. */
    public List<Search> searches = new ArrayList<>();
    public List<Order> orders = new ArrayList<>();
    public List<Offer> offers = new ArrayList<>();
    /** Pre-bids and auction bids of every user, newest last. */
    public List<Bid> bids = new ArrayList<>();
    /** Mails the stand-in "sent" (reset links, stone lists). */
    public List<Mail> outbox = new ArrayList<>();
    /** The last id handed out by newId(). */
    public int lastId = 1000;
    /** Files published at run time (exports), served under /files/NAME. */
    public final transient Map<String, File> files = new LinkedHashMap<>();

    public static final class User {
        public String USER_ID, username, password;
        /** Made at login; "" until then. */
        public String Token = "";
        public String FIRSTNAME, LASTNAME, PARTYNAME, PRIMARYEMAIL, PHONENO, MOBILE, address, COUNTRYNAME, state, city,
                zipCode, skype, CURCODE, TermsName, BIDTERMS;
        /** Id of the user's account manager (Manager.id). */
        public String managerId;
        /** STONE_ID -> date added (MM/dd/yyyy), in the order added. */
        public Map<String, String> cart = new LinkedHashMap<>();
        public Map<String, String> watchList = new LinkedHashMap<>();
    }

    public static final class Manager {
        public String id, EMPLOYEENAME, EMAIL, MOBILE, WHATSAPP, QQ, WECHAT, SKYPE, IMAGEPATH;
    }

    public static final class Country {
        public String COUNTRY_ID, COUNTRY_NAME, COUNTRY_PINCODE;
    }

    public static final class Banner {
        public String StoneNo, MobileImage, TabImage;
    }

    public static final class LoginBanner {
        public String Image = "";
        public String IsShow = "0";
    }

    public static final class Status {
        public String WEBSTATUS, WEBSTATUSCODE, COLOR, FULLNAME;
    }

    public static final class Param {
        public String Parametertype_id, Parametertype, Parametervalue_id, Parametervalue_code, Sequenceno;
        public String ImagePath = "";
    }

    public static final class Stone {
        public String STONE_ID, STONE_NO, SHAPE_CODE, COLOR_CODE, CLARITY_CODE, CUT_CODE, POLISH_CODE, SYMMETRY_CODE,
                FLUORESCENCE_CODE, LAB, CERTNO, WEBSTATUS, LOCATION;
        public double CARAT;
        /** Rap price per carat, and the discount against it in percent (negative = below rap). */
        public double RAPPRICE, DISCOUNT;
        /** Fancy colour stones: COLOR_CODE shows the colour, these are what the fancy pickers match. */
        public boolean fancy;
        public String FANCYCOLOR = "", INTENSITY = "", OVERTONE = "";
        /** Tinge, black and white inclusion, eye clean, hearts and arrows, type IIa, milky. */
        public String HUE, Black, White, EYECLEAN, HA, TYPE_IIA, MILKY;
        /** Measurements in mm; table and depth in percent. */
        public double LENGTH, WIDTH, DEPTH, TABLEDIAMETERPER, TOTALDEPTHPER;
        public double CR_ANGLE, CR_HEIGHT, PV_ANGLE, PV_HEIGHT;
        public String GIRDLE, CULETSIZE, LUSTER, KEY_TO_SYMBOL, comment;
        public boolean newArrival, revised;
        /** "PREBID" for the pre-bid round, "BID" for the auction, "" otherwise; with the bid rules. */
        public String BIDTYPE = "";
        public double ALLOWDISCGAP, ALLOWPERCARATDISCGAP;
        public String SHOWLEADINGBID = "";
        /** The certificate's address when it is not the stand-in's own cert_ID.pdf. */
        public String CERTIFICATE_URL = "";
        /** A stone whose rows come with no still image and no shape picture (both ""). */
        public boolean noImages;

        /** Price per carat: the rap price less the discount, to the cent. */
        public double price() {
            return round(RAPPRICE * (100 + DISCOUNT) / 100);
        }

        /** Price per carat times carats, to the cent. */
        public double amount() {
            return round(price() * CARAT);
        }
    }

    public static final class PreBidRound {
        public String CurrectRound = "";
        /** The round's number (ACTIVEROUND) and how long it stays open from the server's start. */
        public int round;
        public int minutes;
        /** When the round closes, in epoch milliseconds (set at load). */
        public transient long endsAt;
    }

    public static final class Notification {
        public String Notification_Id, userId, ScreenType, Title, Message, Date, Time;
        /** STONE_NO values joined with commas. */
        public String StoneNo = "";
        public boolean read;
    }

    public static final class Search {
        public String SEARCH_ID, userId, SAVED_SEARCH_NAME, SEARCH_XML, SEARCH_QUERY, SOURCE, date;
        public boolean saved;
    }

    public static final class Order {
        public String ORDER_ID, ORDER_NO, userId, ORDER_DATE, STATUS, NOTE, name;
        public List<OrderLine> lines = new ArrayList<>();
    }

    public static final class OrderLine {
        public String STONE_ID, STOCK_STATUS;
        public double ORDER_RATE, ORDER_DISCOUNT, ORDER_AMOUNT;
    }

    public static final class Offer {
        public String offer_id, offerno, counter_offer_no, userId, offerdate, status;
        public List<OfferLine> lines = new ArrayList<>();
    }

    public static final class OfferLine {
        public String STONE_ID, validTill, STONESTATUS;
        public double OFFER_DISCOUNT, OFFER_PRICEPERCRT, OFFER_AMOUNT;
    }

    public static final class Bid {
        public String userId, STONE_ID, BIDTYPE, date;
        public String BIDSTATUS = "";
        public int round;
        /** The bid as discount, price per carat and amount. */
        public double discount, rate, amount;
    }

    public static final class Mail {
        public String to, subject, body, date;
    }

    public static final class File {
        public final String contentType;
        public final byte[] bytes;

        public File(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** A fresh store from seed.json on the classpath. */
    public static Store load() {
        Store store;
        try (Reader in = new InputStreamReader(Store.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)) {
            store = new Gson().fromJson(in, Store.class);
        } catch (IOException e) {
            throw new IllegalStateException("seed.json: " + e, e);
        }
        store.version = System.getProperty("standin.version", store.version);
        store.preBidRound.endsAt = System.currentTimeMillis() + store.preBidRound.minutes * 60000L;
        return store;
    }

    /** A served path made absolute ("/files/x.png" -> http://127.0.0.1:PORT/files/x.png); "" stays "". */
    public String url(String path) {
        return path == null || path.isEmpty() ? "" : baseUrl + path;
    }

    /** Serves bytes under /files/name from now on (replacing a file of that name) and returns their URL. */
    public String publish(String name, String contentType, byte[] bytes) {
        files.put(name, new File(contentType, bytes));
        try {
            return baseUrl + "/files/" + URLEncoder.encode(name, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A new id for a record (search, order, offer, notification ...). */
    public String newId() {
        return String.valueOf(++lastId);
    }

    public String newToken() {
        return UUID.randomUUID().toString();
    }

    /**
     * The signed-in user named by UserID and Token, or null after failing the reply when they
     * don't match a signed-in user.
     */
    public User auth(Request req, Reply reply) {
        User u = user(req.get("UserID"));
        if (u == null || u.Token.isEmpty() || !u.Token.equals(req.get("Token"))) {
            reply.fail("Your session has expired. Please log in again.");
            return null;
        }
        return u;
    }

    public User user(String userId) {
        for (User u : users) {
            if (u.USER_ID.equals(userId)) {
                return u;
            }
        }
        return null;
    }

    /** The stone with that STONE_ID, else that STONE_NO (ignoring case), else null. */
    public Stone stone(String idOrNo) {
        String key = idOrNo.trim();
        for (Stone s : stones) {
            if (s.STONE_ID.equals(key)) {
                return s;
            }
        }
        for (Stone s : stones) {
            if (s.STONE_NO.equalsIgnoreCase(key)) {
                return s;
            }
        }
        return null;
    }

    /** The known stones of a comma-separated list of ids (or numbers), in list order. */
    public List<Stone> stonesOf(String ids) {
        List<Stone> out = new ArrayList<>();
        for (String id : ids.split(",")) {
            Stone s = id.trim().isEmpty() ? null : stone(id);
            if (s != null && !out.contains(s)) {
                out.add(s);
            }
        }
        return out;
    }

    /** The stones named by the request's STONE_NO, or null after failing the reply when it names none. */
    public List<Stone> stonesOf(Request req, Reply reply) {
        List<Stone> stones = stonesOf(req.get("STONE_NO"));
        if (stones.isEmpty()) {
            reply.fail("Please select a stone.");
            return null;
        }
        return stones;
    }

    /** The status of that WEBSTATUS in any of the four lists, or null. */
    public Status status(String webStatus) {
        for (List<Status> list : Arrays.asList(resultStatuses, preBidStatuses, myBidStatuses, bidStatuses)) {
            for (Status st : list) {
                if (st.WEBSTATUS.equalsIgnoreCase(webStatus)) {
                    return st;
                }
            }
        }
        return null;
    }

    /**
     * The stone as a result row: every stone key the app reads (GlobalClass.setAllResultElement),
     * prices computed, file paths made absolute. Per-user keys (bids, cart dates, order and offer
     * prices) are for the caller to add.
     */
    public Map<String, String> stoneRow(Stone s) {
        Map<String, String> r = new LinkedHashMap<>();
        Status st = status(s.WEBSTATUS);
        String image = url("/files/stone_" + s.STONE_ID + ".png");
        String video = url("/files/video_" + s.STONE_ID + ".html");
        String cert = s.CERTIFICATE_URL.isEmpty() ? url("/files/cert_" + s.STONE_ID + ".pdf") : s.CERTIFICATE_URL;
        String meas = num(s.LENGTH) + " x " + num(s.WIDTH) + " x " + num(s.DEPTH);
        String ratio = num(s.LENGTH / s.WIDTH);

        r.put("STONE_ID", s.STONE_ID);
        r.put("STONE_NO", s.STONE_NO);
        r.put("WEBSTATUS", s.WEBSTATUS);
        r.put("WEBSTATUSCODE", st == null ? "" : st.WEBSTATUSCODE);
        r.put("SHAPE_CODE", s.SHAPE_CODE);
        r.put("CARAT", num(s.CARAT));
        r.put("COLOR_CODE", s.COLOR_CODE);
        r.put("CLARITY_CODE", s.CLARITY_CODE);
        r.put("CUT_CODE", s.CUT_CODE);
        r.put("POLISH_CODE", s.POLISH_CODE);
        r.put("SYMMETRY_CODE", s.SYMMETRY_CODE);
        r.put("FLUORESCENCE_CODE", s.FLUORESCENCE_CODE);
        r.put("LAB", s.LAB);
        r.put("CERTNO", s.CERTNO);
        r.put("LAB_REPORT_NO", s.CERTNO);
        r.put("RAPPRICE", num(s.RAPPRICE));
        r.put("RAPDISPLAY", num(s.RAPPRICE));
        r.put("DISCOUNT", num(s.DISCOUNT));
        r.put("PRICEPERCRT", num(s.price()));
        r.put("AMOUNT", num(s.amount()));
        r.put("CURCODE", "USD");
        r.put("IS_FANCY", s.fancy ? "1" : "0");
        r.put("LOCATION", s.LOCATION);
        r.put("flagImage", url("/files/flag_" + s.LOCATION.toLowerCase(Locale.US).replace(' ', '_') + ".png"));
        r.put("ImagePath", s.noImages ? "" : url("/files/shape_" + s.SHAPE_CODE.toLowerCase(Locale.US) + ".png"));
        r.put("StillImage", s.noImages ? "" : image);
        r.put("IS_IMAGE_EXIST", "1");
        r.put("IMAGE_A_URL", image + "," + url("/files/stone_" + s.STONE_ID + "_side.png"));
        r.put("IS_VIDEO_EXIST", "1");
        r.put("VIDEO_URL", video);
        r.put("IS_CERTIFICATE_EXIST", "1");
        r.put("CERTIFICATE_URL", cert);
        r.put("VERIFY_CERT_URL", cert);
        r.put("SHARE_ALL_IMAGE_URL", image);
        r.put("SHARE_VIDEO_URL", video);
        r.put("SHARE_CERTIFICATE_URL", cert);
        r.put("SHARE_DETAIL_URL", url("/files/stone_" + s.STONE_ID + ".html"));
        r.put("Meas", meas);
        r.put("MEASUREMENT", meas);
        r.put("LWD", meas);
        r.put("LW", ratio);
        r.put("Ratio", ratio);
        r.put("DIAMETER_MIN", num(Math.min(s.LENGTH, s.WIDTH)));
        r.put("DIAMETER_MAX", num(Math.max(s.LENGTH, s.WIDTH)));
        r.put("TABLEDIAMETERPER", num(s.TABLEDIAMETERPER));
        r.put("TOTALDEPTHPER", num(s.TOTALDEPTHPER));
        r.put("TOTAL_DEPTH", num(s.TOTALDEPTHPER));
        r.put("HUE", s.HUE);
        r.put("SHADE", s.HUE);
        r.put("Black", s.Black);
        r.put("Blackinclusion", s.Black);
        r.put("White", s.White);
        r.put("Whiteinclusion", s.White);
        r.put("EYECLEAN", s.EYECLEAN);
        r.put("MILKY", s.MILKY);
        r.put("HA", s.HA);
        r.put("HnACode1", s.HA);
        r.put("HNACODE", s.HA);
        r.put("TYPE_IIA", s.TYPE_IIA);
        r.put("TYPE2A", s.TYPE_IIA);
        r.put("CR_ANGLE", num(s.CR_ANGLE));
        r.put("CR_HEIGHT", num(s.CR_HEIGHT));
        r.put("PV_ANGLE", num(s.PV_ANGLE));
        r.put("PV_HEIGHT", num(s.PV_HEIGHT));
        r.put("CA_CH", num(s.CR_ANGLE) + " / " + num(s.CR_HEIGHT));
        r.put("PA_PD", num(s.PV_ANGLE) + " / " + num(s.PV_HEIGHT));
        r.put("GIRDLE", s.GIRDLE);
        r.put("girdle1", s.GIRDLE);
        r.put("CULETSIZE", s.CULETSIZE);
        r.put("CuletSize1", s.CULETSIZE);
        r.put("LUSTER", s.LUSTER);
        r.put("KEY_TO_SYMBOL", s.KEY_TO_SYMBOL);
        r.put("comment", s.comment);
        r.put("CERT_COMMENT", s.comment);
        r.put("BIDTYPE", s.BIDTYPE);
        if (!s.BIDTYPE.isEmpty()) {
            r.put("ALLOWDISCGAP", num(s.ALLOWDISCGAP));
            r.put("ALLOWPERCARATDISCGAP", num(s.ALLOWPERCARATDISCGAP));
            r.put("SHOWLEADINGBID", s.SHOWLEADINGBID);
        }
        return r;
    }

    /** The rows of one page: StartIndex is the 1-based position of the first row ("" = 1). */
    public <T> List<T> page(List<T> all, String startIndex) {
        int from = startIndex.trim().isEmpty() ? 0 : Math.max(0, Integer.parseInt(startIndex.trim()) - 1);
        if (from >= all.size()) {
            return Collections.emptyList();
        }
        return all.subList(from, Math.min(all.size(), from + pageSize));
    }

    /** {PAGESIZE, TOTAL_PAGE, TOTAL_RECORD} for a list of total rows (usually sent as ROW1). */
    public Map<String, String> pageRow(int total) {
        Map<String, String> r = new LinkedHashMap<>();
        r.put("PAGESIZE", String.valueOf(pageSize));
        r.put("TOTAL_PAGE", String.valueOf((total + pageSize - 1) / pageSize));
        r.put("TOTAL_RECORD", String.valueOf(total));
        return r;
    }

    /** A page of stones as ROW rows, then ROW1 with the paging figures. */
    public void stonePage(Reply reply, List<Stone> all, String startIndex) {
        for (Stone s : page(all, startIndex)) {
            reply.row("ROW", stoneRow(s));
        }
        reply.row("ROW1", pageRow(all.size()));
    }

    /** Puts a mail in the outbox. */
    public void mail(String to, String subject, String body) {
        Mail m = new Mail();
        m.to = to;
        m.subject = subject;
        m.body = body;
        m.date = today() + " " + time();
        outbox.add(m);
    }

    /** Today as MM/dd/yyyy, the app's date format. */
    public static String today() {
        return new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date());
    }

    /** The time of day as hh:mm AM/PM. */
    public static String time() {
        return new SimpleDateFormat("hh:mm a", Locale.US).format(new Date());
    }

    /** A number as the wire carries it: '.' decimal, two places; NaN (a value not known) goes as "". */
    public static String num(double v) {
        return Double.isNaN(v) ? "" : String.format(Locale.US, "%.2f", v);
    }

    /** A number sent by the app; "" or text that is not a number gives 0. */
    public static double dbl(String s) {
        try {
            return Double.parseDouble(s.replace(",", "").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }
}
