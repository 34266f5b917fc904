// Stand-in for the app's web service, for tests and local runs: the methods of the basket, watch
// list and stone detail.
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class BasketMethods {

    private BasketMethods() {
    }

    static void register(Map<String, Method> m) {
        // Only stones on offer (available or new arrival) go into the basket; the others are named
        // in the answer. The app toasts the message of a successful add itself.
        m.put("AddToCart", (req, reply, store) -> {
            Store.User u = store.auth(req, reply);
            List<Store.Stone> stones = u == null ? null : store.stonesOf(req, reply);
            if (stones == null) {
                return;
            }
            List<String> added = new ArrayList<>(), held = new ArrayList<>();
            for (Store.Stone s : stones) {
                if (!s.WEBSTATUS.equals("MKAV") && !s.WEBSTATUS.equals("MKAV_NEW")) {
                    held.add(s.STONE_NO);
                } else if (!u.cart.containsKey(s.STONE_ID)) {
                    u.cart.put(s.STONE_ID, Store.today());
                    added.add(s.STONE_NO);
                }
            }
            if (held.size() == stones.size()) {
                reply.fail("Stone(s) " + String.join(",", held) + " are not available for your basket.");
            } else {
                reply.ok(added.isEmpty() ? "Stone(s) already in your basket."
                        : added.size() + " stone(s) added to your basket."
                        + (held.isEmpty() ? "" : " Not available: " + String.join(",", held) + "."));
            }
        });

        m.put("RemoveCart", (req, reply, store) -> {
            Store.User u = store.auth(req, reply);
            List<Store.Stone> stones = u == null ? null : store.stonesOf(req, reply);
            if (stones != null) {
                remove(u.cart, stones, "basket", reply);
            }
        });

        // Any known stone may be watched, bid stones included (the watch list shows their legends).
        m.put("AddToTrn_WatchList_Stone", (req, reply, store) -> {
            Store.User u = store.auth(req, reply);
            List<Store.Stone> stones = u == null ? null : store.stonesOf(req, reply);
            if (stones == null) {
                return;
            }
            int added = 0;
            for (Store.Stone s : stones) {
                if (!u.watchList.containsKey(s.STONE_ID)) {
                    u.watchList.put(s.STONE_ID, Store.today());
                    added++;
                }
            }
            reply.ok(added == 0 ? "Stone(s) already in your watch list." : added + " stone(s) added to your watch list.");
        });

        m.put("RemoveWatchList", (req, reply, store) -> {
            Store.User u = store.auth(req, reply);
            List<Store.Stone> stones = u == null ? null : store.stonesOf(req, reply);
            if (stones != null) {
                remove(u.watchList, stones, "watch list", reply);
            }
        });

        // The message of an empty list shows in place of the rows.
        m.put("ViewCart", (req, reply, store) -> {
            Store.User u = store.auth(req, reply);
            if (u != null) {
                list(store, u.cart, "CARTDATE", req, reply);
                reply.ok(u.cart.isEmpty() ? "Your basket is empty." : "");
            }
        });

        m.put("GetWatchList", (req, reply, store) -> {
            Store.User u = store.auth(req, reply);
            if (u != null) {
                list(store, u.watchList, "WatchListDATE", req, reply);
                reply.ok(u.watchList.isEmpty() ? "Your watch list is empty." : "");
            }
        });

        m.put("StoneFullDetail", (req, reply, store) -> {
            if (store.auth(req, reply) == null) {
                return;
            }
            Store.Stone s = store.stone(req.get("StoneNo"));
            if (s == null) {
                reply.fail("Stone " + req.get("StoneNo") + " not found.");
            } else {
                reply.row("ROW", store.stoneRow(s));
            }
        });
    }

    private static void remove(Map<String, String> list, List<Store.Stone> stones, String name, Reply reply) {
        int removed = 0;
        for (Store.Stone s : stones) {
            if (list.remove(s.STONE_ID) != null) {
                removed++;
            }
        }
        if (removed == 0) {
            reply.fail("Stone(s) not in your " + name + ".");
        } else {
            reply.ok(removed + " stone(s) removed from your " + name + ".");
        }
    }

    /** A page of the list's stones, in the order added, with the date each was added under dateKey. */
    private static void list(Store store, Map<String, String> list, String dateKey, Request req, Reply reply) {
        List<String> ids = new ArrayList<>(list.keySet());
        for (String id : store.page(ids, req.get("StartIndex"))) {
            Map<String, String> row = store.stoneRow(store.stone(id));
            row.put(dateKey, list.get(id));
            reply.row("ROW", row);
        }
        reply.row("ROW1", store.pageRow(ids.size()));
    }
}
