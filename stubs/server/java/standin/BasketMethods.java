// Stand-in for the app's web service, for tests and local runs: the methods of the basket, watch
// list and stone detail.
package standin;

import java.util.Map;

final class BasketMethods {

    private BasketMethods() {
    }

    static void register(Map<String, Method> m) {
    }
}
