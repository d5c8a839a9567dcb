package device;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.nio.charset.StandardCharsets;

/**
 * Home screen pages: login (per client, md5 password check against the admin password kept in
 * state), logout, and the two status pages the home screen polls every second: the user count
 * is the client list's, <pin> the SIM's state, <fota> the update machine's.
 */
final class HomePages {

    static void register(Device d) {
        d.setDefault("admin_user", "admin");
        d.setDefault("admin_password", "admin");
        d.setDefault("t_all", "1 GB");
        d.setDefault("t_active_time", "10:00:00");
        d.setDefault("all", "12.3 MBytes");
        d.setDefault("active_time", "00:12:30");
        d.setDefault("batt_p", "80");
        d.setDefault("batt", "4");
        d.setDefault("onex", "1032");
        d.setDefault("wifi", "1");
        d.setDefault("cspn", "Smartfren");
        d.setDefault("rate", "0,0");
        d.setDefault("netstatus", "9");
        d.setDefault("sd_st", "1");

        d.page("simplifed_mark_m_status.w.xml", r -> "<?xml version=\"1.0\" encoding=\"UTF-8\"?><xml>"
                + Device.tag("user_cnt", String.valueOf(SettingsPages.clients(d).size())) + tag(d, "t_all")
                + tag(d, "t_active_time") + tag(d, "all") + tag(d, "active_time") + "</xml>");
        // <login>: low nibble >= 2 is logged in; 17 is logged out.
        d.page("mark_title.w.xml", r -> "<?xml version=\"1.0\" encoding=\"UTF-8\"?><xml>"
                + tag(d, "batt_p") + tag(d, "batt")
                + "<login>" + (d.loggedIn.contains(r.client) ? "18" : "17") + "</login>"
                + tag(d, "onex") + tag(d, "wifi") + Device.tag("pin", AdvancedPages.statusPin(d)) + tag(d, "cspn")
                + tag(d, "rate") + tag(d, "netstatus") + tag(d, "sd_st") + Device.tag("fota", PagesPages.statusFota(d)) + "</xml>");
        // Form: rand, Name, password = md5 hex of the password. <check>: 3 success, 1 wrong user
        // name, 2 wrong password.
        d.page("wxml/rlogin.xml", r -> {
            String check = !d.get("admin_user").equals(r.get("Name")) ? "1"
                    : !md5(d.get("admin_password")).equalsIgnoreCase(String.valueOf(r.get("password"))) ? "2" : "3";
            if (check.equals("3")) {
                d.loggedIn.add(r.client);
            }
            return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><xml><check>" + check + "</check></xml>";
        });
        d.page("wxml/logout.xml", r -> {
            d.loggedIn.remove(r.client);
            return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><xml><logout>1</logout></xml>";
        });
    }

    static String tag(Device d, String name) {
        return "<" + name + ">" + d.get(name) + "</" + name + ">";
    }

    static String md5(String s) {
        try {
            byte[] h = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, h));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
