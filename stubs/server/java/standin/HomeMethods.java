// Stand-in for the app's web service, for tests and local runs: the methods of the home screen,
// navigation and notifications (dashboard counts, account manager, notifications, pre-bid
// countdown).
package standin;

import java.util.Map;

final class HomeMethods {

    private HomeMethods() {
    }

    static void register(Map<String, Method> m) {
    }
}
