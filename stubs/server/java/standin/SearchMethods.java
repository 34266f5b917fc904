// Stand-in for the app's web service, for tests and local runs: the methods of the search form and
// results (search parameters, searches, smart search, saved and recent searches, new arrivals,
// revised prices).
package standin;

import java.util.Map;

final class SearchMethods {

    private SearchMethods() {
    }

    static void register(Map<String, Method> m) {
    }
}
