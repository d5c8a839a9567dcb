package device;

import static device.Device.XML;
import static device.Device.tag;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Settings pages: Quick Setting, Wi-Fi, admin (login, timeout, power save, reboot, factory
 * default), SMS, storage, MAC filter, network (APN, DNS ...), the status page, the connection
 * page (usage, connect/disconnect, clear history) and the quick setup of the non-LTE line.
 * Every page answers from d.state and every form changes it; replies carry the tags the app's
 * parsers look for. Keys of other areas reused here: admin_user, admin_password, cspn, netstatus,
 * sd_st, all, active_time, t_all, t_active_time.
 */
final class SettingsPages {

    static void register(Device d) {
        wifi(d);
        admin(d);
        sms(d);
        storage(d);
        macFilter(d);
        network(d);
        status(d);
        connection(d);
        quickSetup(d);
    }

    /** Undoes the app's escapeFormValue (% & = written as %25 %26 %3D) on URL-encoded forms. */
    static String unescape(String v) {
        return v == null ? null : v.replace("%26", "&").replace("%3D", "=").replace("%25", "%");
    }

    static String orDash(String v) {
        return v == null || v.isEmpty() ? "-" : v;
    }

    // ---- Wi-Fi (Quick Setting and Wi-Fi Setting share it). sec: 0 open, 1 WEP, 2 WPA-PSK,
    // 3 WPA2-PSK, 4 mixed; wpa: 1 TKIP, 2 AES, 3 AES+TKIP.
    static void wifi(Device d) {
        d.setDefault("set.ssid", "Smartfren-M2Y");
        d.setDefault("set.sec", "3");
        d.setDefault("set.wpa", "2");
        d.setDefault("set.key", "12345678");
        d.setDefault("set.ch", "6");
        d.setDefault("set.brd", "1");
        d.setDefault("set.sw", "1");
        d.setDefault("set.mode", "0");
        d.setDefault("set.max", "10");
        d.setDefault("set.restarts", "0");
        d.loginPage("mark_set_basic.w.xml", r -> XML + tag("ssid", d.get("set.ssid"))
                + tag("sec_mode", d.get("set.sec") + "," + d.get("set.wpa")) + tag("wifikey", d.get("set.key"))
                + tag("loginpwd", d.get("admin_password")) + "</xml>");
        // Raw body ssid,enc_type,wpa,key,password,restart; restart=1 restarts Wi-Fi only.
        d.loginPage("wxml/setting_basic.xml", r -> {
            if ("1".equals(r.get("restart"))) {
                return restart(d);
            }
            d.set("set.ssid", r.get("ssid"));
            d.set("set.sec", r.get("enc_type"));
            d.set("set.wpa", r.get("wpa"));
            d.set("set.key", r.get("key"));
            d.set("admin_password", r.get("password"));
            return XML + tag("ssid", "1") + tag("sec_mode", "1") + tag("key", "1") + tag("login_pwd", "1") + "</xml>";
        });
        d.loginPage("mark_set_wifi.w.xml", r -> XML + tag("ssid", d.get("set.ssid")) + tag("ch", d.get("set.ch"))
                + tag("enc_type", d.get("set.sec") + "," + d.get("set.wpa")) + tag("key", d.get("set.key"))
                + tag("brd", d.get("set.brd")) + tag("sw", d.get("set.sw")) + tag("mode", d.get("set.mode"))
                + tag("max", d.get("set.max")) + "</xml>");
        d.loginPage("wxml/setting_wifi.xml", r -> {
            if ("1".equals(r.get("restart"))) {
                return restart(d);
            }
            StringBuilder sb = new StringBuilder(XML);
            String[][] fields = {{"ssid", "set.ssid"}, {"ch", "set.ch"}, {"enc_type", "set.sec"}, {"wpa", "set.wpa"},
                    {"key", "set.key"}, {"brd", "set.brd"}, {"sw", "set.sw"}, {"mode", "set.mode"}, {"max", "set.max"}};
            for (String[] f : fields) {
                String v = r.get(f[0]);
                if (v != null) d.set(f[1], v);
                sb.append(tag(f[0], v != null ? "1" : "0"));
            }
            if (r.get("save") != null) d.set("set.power_save", r.get("save"));
            return sb.append("</xml>").toString();
        });
    }

    static String restart(Device d) {
        d.set("set.restarts", String.valueOf(Integer.parseInt(d.get("set.restarts")) + 1));
        return XML + tag("restart", "1") + "</xml>";
    }

    // ---- Admin: login user/password (the ones wxml/rlogin.xml checks), timeout in minutes,
    // power save in minutes; reset = reboot, restore = factory default (defaults, nobody logged
    // in), each then away for a reboot.
    static void admin(Device d) {
        d.setDefault("set.timeout", "5");
        d.setDefault("set.power_save", "0");
        d.setDefault("set.reboots", "0");
        d.loginPage("mark_set_sys.w.xml", r -> XML + tag("login_username", d.get("admin_user"))
                + tag("login_pwd", d.get("admin_password")) + tag("login_timeout", d.get("set.timeout"))
                + tag("save", d.get("set.power_save")) + "</xml>");
        d.loginPage("wxml/set_sys.xml", r -> {
            String user = r.get("username") != null ? r.get("username") : r.get("user");
            String pwd = r.get("password") != null ? r.get("password") : r.get("pwd");
            if (user != null) d.set("admin_user", user);
            if (pwd != null) d.set("admin_password", pwd);
            if (r.get("timeout") != null) d.set("set.timeout", r.get("timeout"));
            if (r.get("save") != null) d.set("set.power_save", r.get("save"));
            return XML + tag("user", user != null ? "1" : "0") + tag("pwd", pwd != null ? "1" : "0")
                    + tag("timeout", "1") + tag("save", "1") + "</xml>";
        });
        d.loginPage("wxml/set_restore.xml", r -> {
            if ("1".equals(r.get("reset"))) {
                d.set("set.reboots", String.valueOf(Integer.parseInt(d.get("set.reboots")) + 1));
                d.reboot();
                return XML + tag("reset", "1") + "</xml>";
            }
            if ("1".equals(r.get("restore"))) {
                int reboots = Integer.parseInt(d.get("set.reboots")) + 1;
                d.state.clear();
                Device.register(d);
                d.set("set.reboots", String.valueOf(reboots));
                d.loggedIn.clear();
                d.reboot();
                return XML + tag("restore", "1") + "</xml>";
            }
            return XML + tag("reset", "0") + "</xml>";
        });
    }

    // ---- SMS: report and auto delete, 1 = enable.
    static void sms(Device d) {
        d.setDefault("set.sms_report", "0");
        d.setDefault("set.sms_del", "1");
        d.loginPage("mark_set_sms.w.xml", r -> XML + tag("report", d.get("set.sms_report"))
                + tag("del", d.get("set.sms_del")) + "</xml>");
        d.loginPage("wxml/set_sms.xml", r -> {
            StringBuilder sb = new StringBuilder(XML);
            for (String k : new String[] {"report", "del"}) {
                String v = r.get(k);
                if (v != null) d.set("set.sms_" + k, v);
                sb.append(tag(k, v != null ? "1" : "0"));
            }
            return sb.append("</xml>").toString();
        });
    }

    // ---- Storage: remote login, sd_st ("2" = local only), mode 0 local / 1 WiFi / 2 internet,
    // an option kept as sent, and the WAN address shown for internet storage ("-" = none).
    static void storage(Device d) {
        d.setDefault("set.sd_user", "storage");
        d.setDefault("set.sd_pwd", "storage");
        d.setDefault("set.sd_mode", "1");
        d.setDefault("set.sd_option", "1");
        d.setDefault("set.wan_ip", "10.20.30.40");
        d.loginPage("mark_set_sd.w.xml", r -> XML + tag("rlogin_username", d.get("set.sd_user"))
                + tag("rlogin_pwd", d.get("set.sd_pwd")) + tag("sd_st", d.get("sd_st"))
                + tag("sd_mode", d.get("set.sd_mode")) + tag("sd_option", d.get("set.sd_option"))
                + tag("wan_ip", d.get("set.wan_ip")) + "</xml>");
        d.loginPage("wxml/set_sd.xml", r -> {
            StringBuilder sb = new StringBuilder(XML);
            String[][] fields = {{"rlogin_username", "set.sd_user"}, {"rlogin_pwd", "set.sd_pwd"},
                    {"sd_mode", "set.sd_mode"}, {"sd_option", "set.sd_option"}};
            for (String[] f : fields) {
                String v = r.get(f[0]);
                if (v != null) d.set(f[1], v);
                sb.append(tag(f[0], v != null ? "1" : "0"));
            }
            return sb.append("</xml>").toString();
        });
    }

    // ---- Clients on the Wi-Fi: "name|ip|mac;..."
    static List<String[]> clients(Device d) {
        List<String[]> list = new ArrayList<>();
        for (String c : d.get("set.clients").split(";")) {
            if (!c.isEmpty()) list.add(c.split("\\|"));
        }
        return list;
    }

    static String clientTags(Device d) {
        List<String[]> list = clients(d);
        StringBuilder sb = new StringBuilder(tag("user_cnt", String.valueOf(list.size())));
        for (String[] c : list) {
            sb.append(tag("name", c[0])).append(tag("ip", c[1])).append(tag("mac", c[2]));
        }
        return sb.toString();
    }

    // ---- MAC filter: mode 0 disable / 1 black list / 2 white list, 10 slots ("-" = empty).
    static void macFilter(Device d) {
        d.setDefault("set.clients", "android-phone|192.168.1.100|AA-BB-CC-DD-EE-01");
        d.setDefault("set.mac_mode", "0");
        d.setDefault("set.macs", "-,-,-,-,-,-,-,-,-,-");
        d.loginPage("mark_set_mac.w.xml", r -> {
            StringBuilder sb = new StringBuilder(XML).append(clientTags(d)).append(tag("mode", d.get("set.mac_mode")));
            for (String m : d.get("set.macs").split(",")) sb.append(tag("mac_addr", m));
            return sb.append("</xml>").toString();
        });
        d.loginPage("wxml/set_mac.xml", r -> {
            String mode = r.get("mode");
            if (mode != null) d.set("set.mac_mode", mode);
            String[] macs = new String[10];
            for (int i = 0; i < 10; i++) macs[i] = orDash(r.get("mac" + i));
            d.set("set.macs", String.join(",", macs));
            return XML + tag("mode", mode != null ? "1" : "0") + "</xml>";
        });
    }

    // ---- Network: dial_mode 0 auto / 1 manual, ip_mode 2 both / 0 IPv4 / 1 IPv6, three APN
    // slots "name|user|pwd|apn|number" ("-" = empty), DNS mode 0 auto / 1 manual.
    static void network(Device d) {
        d.setDefault("set.dial_mode", "1");
        d.setDefault("set.ip_mode", "2");
        d.setDefault("set.apn_active", "0");
        d.setDefault("set.apn0", "Smartfren|smart|smart|smartfren|*99#");
        d.setDefault("set.apn1", "-|-|-|-|-");
        d.setDefault("set.apn2", "-|-|-|-|-");
        d.setDefault("set.dns_mode", "0");
        d.setDefault("set.dns1", "-");
        d.setDefault("set.dns2", "-");
        d.setDefault("set.upnp", "0");
        d.setDefault("set.ping", "0");
        d.setDefault("set.wan_access", "0");
        d.loginPage("mark_set_net.w.xml", r -> {
            StringBuilder sb = new StringBuilder(XML).append(tag("dial_mode", d.get("set.dial_mode")))
                    .append(tag("ip_mode", d.get("set.ip_mode"))).append(tag("apn_active", d.get("set.apn_active")));
            for (int i = 0; i < 3; i++) {
                String[] a = d.get("set.apn" + i).split("\\|", -1);
                sb.append("<apn>").append(tag("apn_name", a[0])).append(tag("user", a[1])).append(tag("pwd", a[2]))
                        .append(tag("apn_apn", a[3])).append(tag("number", a[4])).append("</apn>");
            }
            for (String k : new String[] {"dns_mode", "dns1", "dns2", "upnp", "ping", "wan_access"}) {
                sb.append(tag(k, d.get("set." + k)));
            }
            return sb.append("</xml>").toString();
        });
        d.loginPage("wxml/set_net.xml", r -> {
            int index = Integer.parseInt(r.get("apn_index"));
            String[] old = d.get("set.apn" + index).split("\\|", -1);
            String[] apn = {unescape(r.get("apn_name")), unescape(r.get("user")), unescape(r.get("pwd")),
                    unescape(r.get("apn")), old[4]};
            for (int i = 0; i < apn.length; i++) apn[i] = orDash(apn[i]);
            if (index > 0) d.set("set.apn" + index, String.join("|", apn));
            d.set("set.apn_active", String.valueOf(index));
            d.set("set.dns_mode", r.get("dns_mode"));
            if ("1".equals(r.get("dns_mode"))) {
                d.set("set.dns1", r.get("pri_dns"));
                d.set("set.dns2", r.get("sec_dns"));
            }
            for (String k : new String[] {"dial_mode", "ip_mode", "upnp", "ping", "wan_access"}) {
                d.set("set." + k, r.get(k));
            }
            return XML + tag("dial_mode", "1") + tag("apn", "1") + tag("dns_mode", "1") + "</xml>";
        });
    }

    static boolean connected(Device d) {
        return Arrays.asList("1", "3", "5", "9").contains(d.get("netstatus"));
    }

    // ---- Home status (STATUS and WIFI USERS pages): networkmode is the WAN line (0 static IP,
    // 1 DHCP, 2 PPPoE, 3 the mobile network: "LTE Only"), modem_mode the dial mode the network
    // page sets, DNS the one it sets or, when automatic, the mobile network's while connected.
    static void status(Device d) {
        d.setDefault("set.net_type", "LTE");
        d.setDefault("set.net_mode", "3");
        d.setDefault("set.net_dns1", "10.20.30.1");
        d.setDefault("set.net_dns2", "10.20.30.2");
        d.loginPage("mark_home.w.xml", r -> {
            String dns = "1".equals(d.get("set.dns_mode")) ? "set.dns" : connected(d) ? "set.net_dns" : null;
            return XML + tag("networkmode", d.get("set.net_mode")) + tag("modem_mode", d.get("set.dial_mode"))
                    + tag("op_mode", d.get("set.net_type")) + tag("netstatus", d.get("netstatus"))
                    + tag("wan", connected(d) ? d.get("set.wan_ip") : "-")
                    + tag("pri", dns == null ? "-" : d.get(dns + "1")) + tag("sec", dns == null ? "-" : d.get(dns + "2"))
                    + tag("wifistatus", d.get("set.sw")) + clientTags(d) + "</xml>";
        });
    }

    // ---- Connection page: operator, type, signal, dial mode (conn page) then state and usage
    // (status page). conn=1 asks to disconnect (the app sends it while connected), conn=0 to dial.
    static void connection(Device d) {
        d.setDefault("set.sig", "4");
        d.setDefault("set.tx", "1.2 MBytes");
        d.setDefault("set.rx", "11.1 MBytes");
        d.setDefault("set.t_tx", "100 MBytes");
        d.setDefault("set.t_rx", "924 MBytes");
        d.loginPage("mark_conn.w.xml", r -> XML + tag("cspn", d.get("cspn")) + tag("net_type", d.get("set.net_type"))
                + tag("sig", d.get("set.sig")) + tag("dial_mode", d.get("set.dial_mode")) + "</xml>");
        d.loginPage("mark_m_status.w.xml", r -> XML + tag("netstatus", d.get("netstatus"))
                + tag("tx", d.get("set.tx")) + tag("rx", d.get("set.rx")) + tag("active_time", d.get("active_time"))
                + tag("all", d.get("all")) + tag("t_tx", d.get("set.t_tx")) + tag("t_rx", d.get("set.t_rx"))
                + tag("t_all", d.get("t_all")) + tag("t_active_time", d.get("t_active_time"))
                + tag("user_cnt", String.valueOf(clients(d).size())) + "</xml>");
        d.loginPage("wxml/conn.xml", r -> {
            d.set("netstatus", "1".equals(r.get("conn")) ? "8" : "9");
            return XML + tag("conn", "1") + "</xml>";
        });
        d.loginPage("wxml/clear_ts.xml", r -> {
            d.set("set.t_tx", "0 Bytes");
            d.set("set.t_rx", "0 Bytes");
            d.set("t_all", "0 Bytes");
            d.set("t_active_time", "00:00:00");
            return XML + tag("clear", "1") + "</xml>";
        });
    }

    // ---- Quick setup of the non-LTE line: enc_type "auth,encryption", APN slots as above.
    static void quickSetup(Device d) {
        d.loginPage("mark_m_wifi.xml", r -> XML + tag("ssid", d.get("set.ssid")) + tag("brd", d.get("set.brd"))
                + tag("enc_type", d.get("set.sec") + "," + d.get("set.wpa")) + tag("key", d.get("set.key")) + "</xml>");
        d.loginPage("mark_m_apn.xml", r -> {
            StringBuilder sb = new StringBuilder(XML).append(tag("apn_active", d.get("set.apn_active")))
                    .append(tag("dial_mode", d.get("set.dial_mode")));
            for (int i = 0; i < 3; i++) {
                String[] a = d.get("set.apn" + i).split("\\|", -1);
                sb.append(tag("apn_name", a[0])).append(tag("user", a[1])).append(tag("pwd", a[2]));
            }
            return sb.append("</xml>").toString();
        });
        d.loginPage("set_m_quick.xml", r -> {
            d.set("set.dial_mode", r.get("dial_mode"));
            int index = Integer.parseInt(r.get("apn_index"));
            String[] old = d.get("set.apn" + index).split("\\|", -1);
            if (index > 0) {
                d.set("set.apn" + index, orDash(r.get("apn_name")) + "|" + orDash(r.get("user")) + "|"
                        + orDash(r.get("pwd")) + "|" + old[3] + "|" + old[4]);
            }
            d.set("set.apn_active", String.valueOf(index));
            d.set("set.ssid", r.get("ssid"));
            d.set("set.sec", r.get("enc_type"));
            d.set("set.wpa", r.get("wpa"));
            d.set("set.key", r.get("key"));
            d.set("set.brd", r.get("brd"));
            return XML + tag("dial_mode", "1") + "</xml>";
        });
    }
}
