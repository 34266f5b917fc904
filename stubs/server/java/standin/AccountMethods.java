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
            Store.Country country = country(store, u.COUNTRYNAME);
            Store.Manager manager = manager(store, u.managerId);
            reply.row("ROW", "USER_ID", u.USER_ID, "Token", u.Token, "FIRSTNAME", u.FIRSTNAME, "PARTYNAME", u.PARTYNAME,
                    "PRIMARYEMAIL", u.PRIMARYEMAIL, "PHONENO", u.PHONENO, "MOBILE", u.MOBILE, "COUNTRYNAME", u.COUNTRYNAME,
                    "COUNTRY_ID", country.COUNTRY_ID, "PHONECOUNTRYCODE", country.COUNTRY_PINCODE, "MOBILECOUNTRYCODE", country.COUNTRY_PINCODE,
                    "city", u.city, "CURCODE", u.CURCODE, "TermsName", u.TermsName, "BIDTERMS", u.BIDTERMS,
                    "SELLER_ID", manager.id, "SELLERNAME", manager.EMPLOYEENAME,
                    "CUSTOMERNAME", u.FIRSTNAME + " " + u.LASTNAME, "ISACTIVE", "1", "ALLOWONLINEBUY", "1");
            statuses(reply, "ROW1", store.resultStatuses);
            statuses(reply, "ROW2", store.preBidStatuses);
            statuses(reply, "ROW3", store.myBidStatuses);
            statuses(reply, "ROW4", store.bidStatuses);
        });

        m.put("GetBannerImage", (req, reply, store) -> {
            for (Store.Banner b : store.banners) {
                reply.row("ROW", "StoneNo", b.StoneNo, "MobileImage", store.url(b.MobileImage), "TabImage", store.url(b.TabImage));
            }
        });

        m.put("GetBannerImageBeforeLogin", (req, reply, store) ->
                reply.row("ROW", "Image", store.url(store.loginBanner.Image), "IsShow", store.loginBanner.IsShow));

        m.put("GetCountryList", (req, reply, store) -> {
            for (Store.Country c : store.countries) {
                reply.row("ROW", "COUNTRY_ID", c.COUNTRY_ID, "COUNTRY_NAME", c.COUNTRY_NAME, "COUNTRY_PINCODE", c.COUNTRY_PINCODE);
            }
        });

        // Country is a COUNTRY_ID from GetCountryList; the user keeps its name.
        m.put("ClientInsert", (req, reply, store) -> {
            String country = countryName(store, req.get("Country"));
            if (country == null) {
                reply.fail("Please select a valid country.");
                return;
            }
            for (Store.User other : store.users) {
                if (other.username.equalsIgnoreCase(req.get("Username"))) {
                    reply.fail("The user name " + req.get("Username") + " is already taken.");
                    return;
                }
                if (other.PRIMARYEMAIL.equalsIgnoreCase(req.get("Email"))) {
                    reply.fail("An account with the e-mail " + req.get("Email") + " already exists.");
                    return;
                }
            }
            Store.User u = new Store.User();
            u.USER_ID = store.newId();
            u.username = req.get("Username");
            u.password = req.get("Password");
            u.FIRSTNAME = req.get("FirstName");
            u.LASTNAME = req.get("LastName");
            u.PARTYNAME = req.get("CompanyName");
            u.PRIMARYEMAIL = req.get("Email");
            u.PHONENO = req.get("PhoneNo");
            u.MOBILE = req.get("Mobile");
            u.address = req.get("Address");
            u.COUNTRYNAME = country;
            u.state = req.get("State");
            u.city = req.get("City");
            u.zipCode = req.get("ZipCode");
            u.skype = req.get("SkyepeId");
            // Currency, bidding terms and account manager as for the first seeded user.
            Store.User first = store.users.get(0);
            u.CURCODE = first.CURCODE;
            u.TermsName = first.TermsName;
            u.BIDTERMS = first.BIDTERMS;
            u.managerId = first.managerId;
            store.users.add(u);
            reply.info("Your account has been created. You can log in now.");
        });

        m.put("ClientForgetPassword", (req, reply, store) -> {
            Store.User u = null;
            for (Store.User candidate : store.users) {
                if (candidate.PRIMARYEMAIL.equalsIgnoreCase(req.get("Email").trim())) {
                    u = candidate;
                }
            }
            if (u == null) {
                reply.fail("No account uses the e-mail " + req.get("Email") + ".");
                return;
            }
            // A temporary password replaces the old one; the mail tells it.
            u.password = store.newToken().substring(0, 8);
            store.mail(u.PRIMARYEMAIL, "Your new password",
                    "Dear " + u.FIRSTNAME + ",\n\nyour user name is " + u.username + " and your temporary password is "
                            + u.password + ". Please change it under Change Password after you log in.\n");
            reply.info("A new password has been sent to " + u.PRIMARYEMAIL + ".");
        });

        // Name is the first name, CompanyName the party name, Country a COUNTRY_ID.
        m.put("ChangeProfile", (req, reply, store) -> {
            Store.User u = store.auth(req, reply);
            if (u == null) {
                return;
            }
            String country = countryName(store, req.get("Country"));
            if (country == null) {
                reply.fail("Please select a valid country.");
                return;
            }
            for (Store.User other : store.users) {
                if (other != u && other.PRIMARYEMAIL.equalsIgnoreCase(req.get("Email"))) {
                    reply.fail("An account with the e-mail " + req.get("Email") + " already exists.");
                    return;
                }
            }
            u.FIRSTNAME = req.get("Name");
            u.PARTYNAME = req.get("CompanyName");
            u.COUNTRYNAME = country;
            u.city = req.get("City");
            u.MOBILE = req.get("Mobile");
            u.PRIMARYEMAIL = req.get("Email");
            reply.info("Your profile has been updated.");
        });

        // The screen toasts the message itself on success.
        m.put("ClientChangePassword", (req, reply, store) -> {
            Store.User u = store.auth(req, reply);
            if (u == null) {
                return;
            }
            if (!u.password.equals(req.get("OldPassword"))) {
                reply.fail("The old password is not correct.");
                return;
            }
            u.password = req.get("NewPassword");
            reply.ok("Your password has been changed.");
        });
    }

    /** The name of the country with that COUNTRY_ID, or null. */
    private static String countryName(Store store, String id) {
        for (Store.Country c : store.countries) {
            if (c.COUNTRY_ID.equals(id.trim())) {
                return c.COUNTRY_NAME;
            }
        }
        return null;
    }

    /** The country of that name (users keep the name). */
    private static Store.Country country(Store store, String name) {
        for (Store.Country c : store.countries) {
            if (c.COUNTRY_NAME.equalsIgnoreCase(name)) {
                return c;
            }
        }
        throw new IllegalStateException("no country " + name);
    }

    private static Store.Manager manager(Store store, String id) {
        for (Store.Manager m : store.managers) {
            if (m.id.equals(id)) {
                return m;
            }
        }
        throw new IllegalStateException("no account manager " + id);
    }

    private static void statuses(Reply reply, String name, List<Store.Status> list) {
        for (Store.Status s : list) {
            reply.row(name, "WEBSTATUS", s.WEBSTATUS, "WEBSTATUSCODE", s.WEBSTATUSCODE, "COLOR", s.COLOR, "FULLNAME", s.FULLNAME);
        }
    }
}
