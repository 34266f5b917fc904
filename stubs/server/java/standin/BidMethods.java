// Stand-in for the app's web service, for tests and local runs: the methods of the pre-bid round,
// auction and my bids.
package standin;

import java.util.Map;

final class BidMethods {

    private BidMethods() {
    }

    static void register(Map<String, Method> m) {
    }
}
