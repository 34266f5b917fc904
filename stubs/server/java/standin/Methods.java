// Stand-in for the app's web service, for tests and local runs: the table of SOAP methods.
package standin;

import java.util.HashMap;
import java.util.Map;

/**
 * Every method the stand-in answers, by name. Each area of the app registers its methods from a
 * file of its own; a name no file registers gets a SOAP fault.
 */
final class Methods {

    private Methods() {
    }

    static Map<String, Method> all() {
        Map<String, Method> m = new HashMap<>();
        AccountMethods.register(m);
        HomeMethods.register(m);
        SearchMethods.register(m);
        BasketMethods.register(m);
        OrderMethods.register(m);
        BidMethods.register(m);
        return m;
    }
}
