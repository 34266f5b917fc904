// Stand-in for the app's web service, for tests and local runs: the methods of the start and
// account screens.
package standin;

import java.util.List;
import java.util.Map;

final class AccountMethods {

    private AccountMethods() {
    }

    static void register(Map<String, Method> m) {
        // "0" = the app is up to date; anything else makes the splash screen ask for an update.
        m.put("CheckVersion", (req, reply, store) ->
                reply.row("ROW", "CheckVersion", store.version.equals(req.get("Version")) ? "0" : "1"));

        m.put("ClientLogin", (req, reply, store) -> {
            Store.User u = null;
            for (Store.User candidate : store.users) {
                if (candidate.username.equalsIgnoreCase(req.get("Username")) || candidate.PRIMARYEMAIL.equalsIgnoreCase(req.get("Username"))) {
                    u = candidate;
                }
            }
            if (u == null || !u.password.equals(req.get("Password"))) {
                reply.fail("Invalid user name or password.");
                return;
            }
            u.Token = store.newToken();
            reply.row("ROW", "USER_ID", u.USER_ID, "Token", u.Token, "FIRSTNAME", u.FIRSTNAME, "PARTYNAME", u.PARTYNAME,
                    "PRIMARYEMAIL", u.PRIMARYEMAIL, "PHONENO", u.PHONENO, "MOBILE", u.MOBILE, "COUNTRYNAME", u.COUNTRYNAME,
                    "city", u.city, "CURCODE", u.CURCODE, "TermsName", u.TermsName, "BIDTERMS", u.BIDTERMS,
                    "CUSTOMERNAME", u.FIRSTNAME + " " + u.LASTNAME, "ISACTIVE", "1", "ALLOWONLINEBUY", "1");
            statuses(reply, "ROW1", store.resultStatuses);
            statuses(reply, "ROW2", store.preBidStatuses);
            statuses(reply, "ROW3", store.myBidStatuses);
            statuses(reply, "ROW4", store.bidStatuses);
        });
    }

    private static void statuses(Reply reply, String name, List<Store.Status> list) {
        for (Store.Status s : list) {
            reply.row(name, "WEBSTATUS", s.WEBSTATUS, "WEBSTATUSCODE", s.WEBSTATUSCODE, "COLOR", s.COLOR, "FULLNAME", s.FULLNAME);
        }
    }
}
