// Stand-in for the app's web service, for tests and local runs: the methods of the home screen,
// navigation and notifications (dashboard counts, account manager, notifications, pre-bid
// countdown).
package standin;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class HomeMethods {

    private HomeMethods() {
    }

    static void register(Map<String, Method> m) {
        // One row per tile, counted as the lists behind the tiles count them: stones for sale, new
        // arrivals and revised prices among them, the pre-bid and auction stones, the stones the
        // user bid on in the current sale, the basket, the watch list and the user's offers.
        m.put("GetDashboardSummery", (req, reply, store) -> {
            Store.User u = store.auth(req, reply);
            if (u == null) {
                return;
            }
            int search = 0, newArrival = 0, revised = 0, preBid = 0, bid = 0, offers = 0;
            for (Store.Stone s : store.stones) {
                if (SearchMethods.forSale(s)) {
                    search++;
                    newArrival += s.newArrival ? 1 : 0;
                    revised += s.revised ? 1 : 0;
                }
                preBid += s.BIDTYPE.equals("PREBID") ? 1 : 0;
                bid += s.BIDTYPE.equals("BID") ? 1 : 0;
            }
            Set<String> myBids = new HashSet<>();
            for (Store.Bid b : store.bids) {
                Store.Stone s = store.stone(b.STONE_ID);
                if (b.userId.equals(u.USER_ID) && s != null && b.BIDTYPE.equals(s.BIDTYPE)
                        && (s.BIDTYPE.equals("BID") || b.round == store.preBidRound.round)) {
                    myBids.add(b.STONE_ID);
                }
            }
            for (Store.Offer o : store.offers) {
                offers += o.userId.equals(u.USER_ID) ? 1 : 0;
            }
            count(reply, "STONESEARCH", search);
            count(reply, "NEWARRIVAL", newArrival);
            count(reply, "PREBID", preBid);
            count(reply, "BID", bid);
            count(reply, "MYBID", myBids.size());
            count(reply, "MYCART", u.cart.size());
            count(reply, "WATCHLIST", u.watchList.size());
            count(reply, "MYOFFER", offers);
            count(reply, "REVISED", revised);
        });

        // The user's account manager; the photo path made absolute.
        m.put("GetKamDetails", (req, reply, store) -> {
            Store.User u = store.auth(req, reply);
            if (u == null) {
                return;
            }
            for (Store.Manager k : store.managers) {
                if (k.id.equals(u.managerId)) {
                    reply.row("ROW", "EMPLOYEENAME", k.EMPLOYEENAME, "EMAIL", k.EMAIL, "MOBILE", k.MOBILE,
                            "WHATSAPP", k.WHATSAPP, "QQ", k.QQ, "WECHAT", k.WECHAT, "SKYPE", k.SKYPE,
                            "IMAGEPATH", store.url(k.IMAGEPATH));
                    return;
                }
            }
            reply.ok("No account manager is assigned to you yet.");
        });

        m.put("GetNotificationCount", (req, reply, store) -> {
            Store.User u = store.auth(req, reply);
            if (u == null) {
                return;
            }
            int unread = 0;
            for (Store.Notification n : notifications(store, u)) {
                unread += n.read ? 0 : 1;
            }
            reply.row("ROW", "TOTAL_RECORD", String.valueOf(unread));
        });

        // The user's notifications, newest first: ROW is the paging summary, ROW1 the items.
        m.put("GetNotification", (req, reply, store) -> {
            Store.User u = store.auth(req, reply);
            if (u == null) {
                return;
            }
            List<Store.Notification> all = notifications(store, u);
            reply.row("ROW", store.pageRow(all.size()));
            int rno = Math.max(1, (int) Store.dbl(req.get("StartIndex")));
            for (Store.Notification n : store.page(all, req.get("StartIndex"))) {
                reply.row("ROW1", "RNO", String.valueOf(rno++), "ScreenType", n.ScreenType, "Notification_Id", n.Notification_Id,
                        "StoneNo", n.StoneNo, "Title", n.Title, "Date", n.Date, "Time", n.Time, "Message", n.Message,
                        "DeviceId", req.get("UDID"));
            }
        });

        m.put("ISViewUpdateNotification", (req, reply, store) -> {
            Store.User u = store.auth(req, reply);
            if (u == null) {
                return;
            }
            for (Store.Notification n : notifications(store, u)) {
                if (n.Notification_Id.equals(req.get("Notification_ID").trim())) {
                    n.read = true;
                    return;
                }
            }
            reply.fail("This notification is no longer available.");
        });

        // The time left in the current pre-bid round; all zero once it has closed.
        m.put("GetPreBidCountdown", (req, reply, store) -> {
            long left = Math.max(0, (store.preBidRound.endsAt - System.currentTimeMillis()) / 1000);
            reply.row("ROW", "CurrectRound", left > 0 ? store.preBidRound.CurrectRound : "",
                    "Hours", String.valueOf(left / 3600), "Minutes", String.valueOf(left / 60 % 60),
                    "Seconds", String.valueOf(left % 60));
        });
    }

    private static void count(Reply reply, String type, int pcs) {
        reply.row("ROW", "DASHBOARDTYPE", type, "TOTALPCS", String.valueOf(pcs));
    }

    /** The user's notifications, newest first. */
    private static List<Store.Notification> notifications(Store store, Store.User u) {
        List<Store.Notification> out = new ArrayList<>();
        for (Store.Notification n : store.notifications) {
            if (n.userId.equals(u.USER_ID)) {
                out.add(n);
            }
        }
        out.sort(Comparator.comparing(HomeMethods::when).reversed());
        return out;
    }

    private static Date when(Store.Notification n) {
        try {
            return new SimpleDateFormat("MM/dd/yyyy hh:mm a", Locale.US).parse(n.Date + " " + n.Time);
        } catch (ParseException e) {
            return new Date(0);
        }
    }
}
