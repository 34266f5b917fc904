// Stand-in for the app's web service, for tests and local runs: the methods of the start and
// account screens.
package standin;

import java.util.Map;

final class AccountMethods {

    private AccountMethods() {
    }

    static void register(Map<String, Method> m) {
        // "0" = the app is up to date; anything else makes the splash screen ask for an update.
        m.put("CheckVersion", (req, reply, store) ->
                reply.row("ROW", "CheckVersion", store.version.equals(req.get("Version")) ? "0" : "1"));
    }
}
