// Stand-in for the app's web service, for tests and local runs: the methods of the orders, offers
// and exports (discount calculation, orders, purchases, offers, PDF, Excel and mail exports).
package standin;

import java.util.Map;

final class OrderMethods {

    private OrderMethods() {
    }

    static void register(Map<String, Method> m) {
    }
}
