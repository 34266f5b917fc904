// Stand-in for the app's web service, for tests and local runs: the methods of the search form and
// results (search parameters, searches, smart search, saved and recent searches, new arrivals,
// revised prices).
package standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;
import java.util.function.ToDoubleFunction;

final class SearchMethods {

    /** Searchxml Parametertype -> the stone's code that its comma-separated Parametervalue_code list names. */
    private static final Map<String, Function<Store.Stone, String>> CODES = new LinkedHashMap<>();
    /** Searchxml Parametertype -> the stone's number that its FromValue / ToValue range bounds. */
    private static final Map<String, ToDoubleFunction<Store.Stone>> RANGES = new LinkedHashMap<>();

    static {
        CODES.put("SHAPE", s -> s.SHAPE_CODE);
        CODES.put("COLOR", s -> s.COLOR_CODE);
        CODES.put("FANCYCOLOR", s -> s.FANCYCOLOR);
        CODES.put("INTENSITYID", s -> s.INTENSITY);
        CODES.put("OVERTONE", s -> s.OVERTONE);
        CODES.put("CLARITY", s -> s.CLARITY_CODE);
        CODES.put("LABORATORY", s -> s.LAB);
        CODES.put("FLUORESCENCEINTENSITY", s -> s.FLUORESCENCE_CODE);
        CODES.put("CUT", s -> s.CUT_CODE);
        CODES.put("POLISH", s -> s.POLISH_CODE);
        CODES.put("SYMMETRY", s -> s.SYMMETRY_CODE);
        CODES.put("TINGE", s -> s.HUE);
        CODES.put("BLACKINCLUSION", s -> s.Black);
        CODES.put("WHITE_INCLUSION", s -> s.White);
        CODES.put("EYECLEAN", s -> s.EYECLEAN);
        CODES.put("HANDA", s -> s.HA);
        CODES.put("TYPE_IIA", s -> s.TYPE_IIA);
        CODES.put("LOCATION", s -> s.LOCATION);

        RANGES.put("WEIGHTINCARATS", s -> s.CARAT);
        RANGES.put("WEBSITEDISCOUNT", s -> s.DISCOUNT);
        RANGES.put("WEBSITERATE", Store.Stone::price);
        RANGES.put("TABLEDIAMETERPER", s -> s.TABLEDIAMETERPER);
        RANGES.put("TOTALDEPTH", s -> s.TOTALDEPTHPER);
        RANGES.put("RATIO", s -> Store.round(s.LENGTH / s.WIDTH));
        RANGES.put("LENGTH", s -> s.LENGTH);
        RANGES.put("WIDTH", s -> s.WIDTH);
    }

    private SearchMethods() {
    }

    static void register(Map<String, Method> m) {
        // The search form's options; ImagePath (shape pictures, lab logos) made absolute.
        m.put("GetSearchParameter", (req, reply, store) -> {
            for (Store.Param p : store.searchParameters) {
                reply.row("ROW", "Parametertype_id", p.Parametertype_id, "Parametertype", p.Parametertype,
                        "Parametervalue_id", p.Parametervalue_id, "Parametervalue_code", p.Parametervalue_code,
                        "Sequenceno", p.Sequenceno, "ImagePath", store.url(p.ImagePath));
            }
        });

        // The stones for sale that meet every record of Searchxml; a search run from its first page
        // becomes the user's newest recent search. With no Searchxml, a NotificationId names the
        // notification whose stones to show.
        m.put("SearchDiamond", (req, reply, store) -> {
            Store.User u = store.auth(req, reply);
            if (u == null) {
                return;
            }
            List<Store.Stone> found;
            if (req.get("Searchxml").trim().isEmpty() && !req.get("NotificationId").trim().isEmpty()) {
                Store.Notification n = notification(store, u, req.get("NotificationId").trim());
                if (n == null) {
                    reply.fail("This notification is no longer available.");
                    return;
                }
                found = store.stonesOf(n.StoneNo);
            } else {
                List<Xml.Record> records = records(req, reply, "Searchxml");
                if (records == null) {
                    return;
                }
                found = new ArrayList<>();
                for (Store.Stone s : store.stones) {
                    if (forSale(s) && matches(s, records)) {
                        found.add(s);
                    }
                }
                if (!req.get("Searchxml").trim().isEmpty() && firstPage(req)) {
                    remember(store, u, req.get("Searchxml"), query(records), req.get("Source"));
                }
            }
            answer(store, reply, found, req, "No stones match your search. Change the criteria and try again.");
        });

        // Every word of the free text must name something of the stone: its number, certificate,
        // shape, colour, clarity, lab, cut grades, fluorescence, location, or, for a number, the
        // start of its carat weight ("1" = 1.00 to 1.99 ct, "1.0" = 1.00 to 1.09 ct).
        m.put("SmartSearchDiamond", (req, reply, store) -> {
            if (store.auth(req, reply) == null) {
                return;
            }
            String text = req.get("SmartSearchQry").trim().toUpperCase(Locale.US);
            if (text.isEmpty()) {
                reply.fail("Enter what to search for.");
                return;
            }
            List<Store.Stone> found = new ArrayList<>();
            for (Store.Stone s : store.stones) {
                if (forSale(s) && matchesText(s, text.split("[\\s,]+"))) {
                    found.add(s);
                }
            }
            answer(store, reply, found, req, "No stones match \"" + req.get("SmartSearchQry").trim() + "\".");
        });

        m.put("GetNewArrivalStones", (req, reply, store) -> {
            if (store.auth(req, reply) == null) {
                return;
            }
            List<Store.Stone> found = new ArrayList<>();
            for (Store.Stone s : store.stones) {
                if (forSale(s) && s.newArrival) {
                    found.add(s);
                }
            }
            answer(store, reply, found, req, "There are no new arrivals at the moment.");
        });

        m.put("GetRevisedDiamonds", (req, reply, store) -> {
            if (store.auth(req, reply) == null) {
                return;
            }
            List<Store.Stone> found = new ArrayList<>();
            for (Store.Stone s : store.stones) {
                if (forSale(s) && s.revised) {
                    found.add(s);
                }
            }
            answer(store, reply, found, req, "No prices have been revised lately.");
        });

        list(m, "GetSavedSearch", true);
        list(m, "GetRecentSearch", false);
        remove(m, "RemoveSavedSearch", true, "The saved search was deleted.");
        remove(m, "RemoveRecentSearch", false, "The recent search was deleted.");

        // SavedSearchID "0" saves a new search; the id of a saved search updates it; the id of a
        // recent search saves it under the name (the recent one stays). Names are unique per user.
        m.put("AddUpdateSavedSearch", (req, reply, store) -> {
            Store.User u = store.auth(req, reply);
            if (u == null) {
                return;
            }
            List<Xml.Record> records = records(req, reply, "Searchxml");
            if (records == null) {
                return;
            }
            String name = req.get("SavedSearchName").trim();
            if (name.isEmpty()) {
                reply.fail("Enter a name for the search.");
                return;
            }
            String id = req.get("SavedSearchID").trim();
            Store.Search search = null;
            if (!id.isEmpty() && !id.equals("0")) {
                search = search(store, u, id);
                if (search == null) {
                    reply.fail("This search no longer exists.");
                    return;
                }
            }
            for (Store.Search other : store.searches) {
                if (other.saved && other != search && other.userId.equals(u.USER_ID) && other.SAVED_SEARCH_NAME.equalsIgnoreCase(name)) {
                    reply.fail("You already have a saved search named \"" + other.SAVED_SEARCH_NAME + "\".");
                    return;
                }
            }
            boolean update = search != null && search.saved;
            if (!update) {
                search = newSearch(store, u, req.get("Source"));
                search.saved = true;
                store.searches.add(search);
            }
            search.SAVED_SEARCH_NAME = name;
            search.SEARCH_XML = req.get("Searchxml");
            search.SEARCH_QUERY = query(records);
            search.date = Store.today();
            reply.info(update ? "Your saved search \"" + name + "\" was updated." : "Your search was saved as \"" + name + "\".");
        });
    }

    /** GetSavedSearch / GetRecentSearch: the user's searches of that kind, newest first, a page at a time. */
    private static void list(Map<String, Method> m, String method, boolean saved) {
        m.put(method, (req, reply, store) -> {
            Store.User u = store.auth(req, reply);
            if (u == null) {
                return;
            }
            List<Store.Search> mine = new ArrayList<>();
            for (Store.Search s : store.searches) {
                if (s.saved == saved && s.userId.equals(u.USER_ID)) {
                    mine.add(s);
                }
            }
            Collections.reverse(mine);
            for (Store.Search s : store.page(mine, req.get("StartIndex"))) {
                reply.row("ROW", "SEARCH_ID", s.SEARCH_ID, "SAVED_SEARCH_NAME", s.saved ? s.SAVED_SEARCH_NAME : "",
                        "SEARCH_XML", s.SEARCH_XML, "SEARCH_QUERY", s.SEARCH_QUERY, "SOURCE", s.SOURCE);
            }
            Map<String, String> paging = store.pageRow(mine.size());
            reply.row("ROW1", "PAGESIZE", paging.get("PAGESIZE"), "TOTAL_PAGES", paging.get("TOTAL_PAGE"),
                    "TOTAL_RECORDS", paging.get("TOTAL_RECORD"));
        });
    }

    /** RemoveSavedSearch / RemoveRecentSearch: SearchID must be one of the user's searches of that kind. */
    private static void remove(Map<String, Method> m, String method, boolean saved, String done) {
        m.put(method, (req, reply, store) -> {
            Store.User u = store.auth(req, reply);
            if (u == null) {
                return;
            }
            Store.Search s = search(store, u, req.get("SearchID").trim());
            if (s == null || s.saved != saved) {
                reply.fail("This search no longer exists.");
                return;
            }
            store.searches.remove(s);
            reply.info(done);
        });
    }

    /** A page of stone rows and ROW1; when nothing was found, the message the result screen shows. */
    private static void answer(Store store, Reply reply, List<Store.Stone> found, Request req, String none) {
        store.stonePage(reply, found, req.get("StartIndex"));
        if (found.isEmpty()) {
            reply.ok(none);
        }
    }

    /**
     * The records of the search XML in param (Searchxml; the bid screens' XmlStr too), or null after
     * failing the reply when it is not well formed.
     */
    static List<Xml.Record> records(Request req, Reply reply, String param) {
        try {
            return req.records(param);
        } catch (IllegalArgumentException e) {
            reply.fail("The search criteria could not be read. Check the stone and certificate numbers.");
            return null;
        }
    }

    /**
     * Stones on the price list, as the result screens list them: not sold and not held for the
     * pre-bid round or the auction (also the dashboard counts and the exports).
     */
    static boolean forSale(Store.Stone s) {
        return s.BIDTYPE.isEmpty() && !"MKSO".equalsIgnoreCase(s.WEBSTATUS);
    }

    /**
     * Whether the stone meets a Searchxml (also the bid screens' search). Records of one
     * Parametertype are alternatives (several preset sizes, several tinges); the types must all
     * hold. Types the stand-in does not know filter nothing.
     */
    static boolean matches(Store.Stone s, List<Xml.Record> records) {
        Map<String, Boolean> types = new LinkedHashMap<>();
        for (Xml.Record r : records) {
            String type = r.get("Parametertype").toUpperCase(Locale.US);
            types.put(type, types.getOrDefault(type, false) || matches(s, type, r));
        }
        return !types.containsValue(false);
    }

    private static boolean matches(Store.Stone s, String type, Xml.Record r) {
        if (type.equals("ISFANCYCOLOR")) {
            return s.fancy == r.get("FromValue").equals("1");
        }
        if (type.equals("STONE_NO")) {
            return oneOf(s.STONE_NO, r.get("FromValue").split("[\\s,]+"));
        }
        if (type.equals("CERTIFICATE_NO")) {
            return oneOf(s.CERTNO, r.get("FromValue").split("[\\s,]+"));
        }
        if (CODES.containsKey(type)) {
            return oneOf(CODES.get(type).apply(s), r.get("Parametervalue_code").split(","));
        }
        if (RANGES.containsKey(type)) {
            double from = Store.dbl(r.get("FromValue"));
            double to = Store.dbl(r.get("ToValue"));
            double v = RANGES.get(type).applyAsDouble(s);
            return v >= Math.min(from, to) && v <= Math.max(from, to);
        }
        return true;
    }

    private static boolean oneOf(String value, String[] wanted) {
        for (String w : wanted) {
            if (!w.trim().isEmpty() && w.trim().equalsIgnoreCase(value)) {
                return true;
            }
        }
        return false;
    }

    private static boolean matchesText(Store.Stone s, String[] words) {
        String carat = Store.num(s.CARAT);
        for (String w : words) {
            String number = w.endsWith("CT") ? w.substring(0, w.length() - 2) : w;
            boolean hit = number.matches("[0-9.]+") && carat.startsWith(number.contains(".") ? number : number + ".");
            for (String value : new String[]{s.STONE_NO, s.CERTNO, s.SHAPE_CODE, s.COLOR_CODE, s.CLARITY_CODE, s.LAB,
                    s.CUT_CODE, s.POLISH_CODE, s.SYMMETRY_CODE, s.FLUORESCENCE_CODE, s.LOCATION}) {
                hit |= value.equalsIgnoreCase(w) || (" " + value.toUpperCase(Locale.US) + " ").contains(" " + w + " ");
            }
            if (!hit) {
                return false;
            }
        }
        return true;
    }

    /**
     * What the lists show for a search: "SHAPE: ROUND | COLOR: D,E,F | WEIGHTINCARATS: 1.00 - 1.99".
     * Typed values (stone and certificate numbers) and ranges show their values, picked options
     * their codes; the white / fancy switch is left out.
     */
    private static String query(List<Xml.Record> records) {
        Map<String, List<String>> parts = new LinkedHashMap<>();
        for (Xml.Record r : records) {
            String type = r.get("Parametertype");
            String value;
            if (type.equalsIgnoreCase("ISFANCYCOLOR")) {
                continue;
            } else if (!r.get("Parametervalue_code").equals(type)) {
                value = r.get("Parametervalue_code");
            } else if (r.get("ToValue").equalsIgnoreCase("FALSE")) {
                value = r.get("FromValue");
            } else {
                value = r.get("FromValue") + " - " + r.get("ToValue");
            }
            parts.computeIfAbsent(type, k -> new ArrayList<>()).add(value);
        }
        StringBuilder b = new StringBuilder();
        for (Map.Entry<String, List<String>> e : parts.entrySet()) {
            b.append(b.length() == 0 ? "" : " | ").append(e.getKey()).append(": ").append(String.join(",", e.getValue()));
        }
        return b.length() == 0 ? "All stones" : b.toString();
    }

    private static boolean firstPage(Request req) {
        return Store.dbl(req.get("StartIndex")) <= 1;
    }

    /** Makes xml the user's newest recent search; running the same search again moves it up. */
    private static void remember(Store store, Store.User u, String xml, String query, String source) {
        Store.Search search = null;
        for (Store.Search s : store.searches) {
            if (!s.saved && s.userId.equals(u.USER_ID) && s.SEARCH_XML.equals(xml)) {
                search = s;
            }
        }
        if (search == null) {
            search = newSearch(store, u, source);
            search.SAVED_SEARCH_NAME = "";
            search.SEARCH_XML = xml;
            search.SEARCH_QUERY = query;
        }
        store.searches.remove(search);
        search.date = Store.today();
        store.searches.add(search);
    }

    private static Store.Search newSearch(Store store, Store.User u, String source) {
        Store.Search s = new Store.Search();
        s.SEARCH_ID = store.newId();
        s.userId = u.USER_ID;
        s.SOURCE = source.isEmpty() ? "Android" : source;
        return s;
    }

    private static Store.Search search(Store store, Store.User u, String id) {
        for (Store.Search s : store.searches) {
            if (s.SEARCH_ID.equals(id) && s.userId.equals(u.USER_ID)) {
                return s;
            }
        }
        return null;
    }

    private static Store.Notification notification(Store store, Store.User u, String id) {
        for (Store.Notification n : store.notifications) {
            if (n.Notification_Id.equals(id) && n.userId.equals(u.USER_ID)) {
                return n;
            }
        }
        return null;
    }
}
