package device;

import static device.Device.XML;
import static device.Device.tag;

/**
 * Advanced settings pages (part 1): DHCP, SIM PIN, WPS, WDS and DDNS. Every page answers from
 * d.state and every form changes it. Replies carry the tags the app's parsers look for.
 */
final class AdvancedPages {

    static void register(Device d) {
        dhcp(d);
        pin(d);
        wps(d);
        wds(d);
        ddns(d);
    }

    static String st(Device d, String key, String tagName) {
        return tag(tagName, d.get(key));
    }

    // ---- DHCP: the load tags are the names the save form uses.
    static final String[] DHCP = {"srv_ip", "submask", "enable", "start", "end", "time"};

    static void dhcp(Device d) {
        d.setDefault("dhcp.srv_ip", "192.168.1.1");
        d.setDefault("dhcp.submask", "255.255.255.0");
        d.setDefault("dhcp.enable", "1");
        d.setDefault("dhcp.start", "192.168.1.100");
        d.setDefault("dhcp.end", "192.168.1.200");
        d.setDefault("dhcp.time", "86400");
        d.loginPage("mark_set_dhcp.w.xml", r -> {
            StringBuilder sb = new StringBuilder(XML).append(tag("dsc", "dhcp"));
            for (String k : DHCP) sb.append(st(d, "dhcp." + k, k));
            return sb.append("</xml>").toString();
        });
        // Each accepted field answers <field>1</field>.
        d.loginPage("wxml/set_dhcp.xml", r -> {
            StringBuilder sb = new StringBuilder(XML);
            for (String k : DHCP) {
                String v = r.get(k);
                if (v != null) d.set("dhcp." + k, v);
                sb.append(tag(k, v != null ? "1" : "0"));
            }
            return sb.append("</xml>").toString();
        });
    }

    // ---- SIM PIN: state 0 PIN off, 1 PIN on, 2 PIN required, 3 PUK required; anything else
    // (e.g. "-") means no SIM card.
    static void pin(Device d) {
        d.setDefault("sim.state", "1");
        d.setDefault("sim.pin", "1234");
        d.setDefault("sim.puk", "12345678");
        d.setDefault("sim.pin_left", "3");
        d.setDefault("sim.puk_left", "10");
        d.loginPage("mark_set_pin.w.xml", r -> XML + tag("dsc", "pin") + st(d, "sim.state", "state")
                + st(d, "sim.pin_left", "pin") + st(d, "sim.puk_left", "puk") + "</xml>");
        d.loginPage("wxml/set_pin.xml", r -> {
            String action = String.valueOf(r.get("action"));
            String arg1 = String.valueOf(r.get("arg1"));
            String arg2 = r.get("arg2");
            String state = d.get("sim.state");
            boolean ok;
            if (action.equals("4")) {
                ok = state.equals("3") && arg1.equals(d.get("sim.puk")) && arg2 != null;
                if (ok) {
                    d.set("sim.pin", arg2);
                    d.set("sim.state", "1");
                    d.set("sim.pin_left", "3");
                    d.set("sim.puk_left", "10");
                } else if (state.equals("3")) {
                    d.set("sim.puk_left", String.valueOf(Math.max(0, Integer.parseInt(d.get("sim.puk_left")) - 1)));
                }
            } else {
                // action: needed state
                String need = action.equals("0") ? "0" : action.equals("3") ? "2" : "1";
                ok = state.equals(need) && arg1.equals(d.get("sim.pin")) && (!action.equals("2") || arg2 != null);
                if (ok) {
                    d.set("sim.pin_left", "3");
                    if (action.equals("0") || action.equals("3")) d.set("sim.state", "1");
                    if (action.equals("1")) d.set("sim.state", "0");
                    if (action.equals("2")) d.set("sim.pin", arg2);
                } else if (state.equals(need)) {
                    int left = Integer.parseInt(d.get("sim.pin_left")) - 1;
                    d.set("sim.pin_left", String.valueOf(Math.max(0, left)));
                    if (left <= 0) d.set("sim.state", "3");
                }
            }
            return XML + tag("ret", action) + tag("result", ok ? "0" : "1") + "</xml>";
        });
    }

    /** The status bar's <pin>: 0/1 as the SIM state, 2 PIN locked, 3 PUK locked, 4 no SIM. */
    static String statusPin(Device d) {
        String state = d.get("sim.state");
        return state.matches("[0-3]") ? state : "4";
    }

    // ---- WPS: wps.state "1" on; wps.end "0" while PBC/PIN runs, "1" once it ended (client
    // joined, stopped, or the 120 s window passed).
    static void wps(Device d) {
        d.setDefault("wps.state", "1");
        d.setDefault("wps.end", "1");
        d.loginPage("mark_wps.w.xml", r -> XML + "<wps>" + st(d, "wps.state", "state") + "</wps></xml>");
        d.loginPage("wxml/set_wps.xml", r -> {
            String v = r.get("enable");
            if (v != null) {
                d.set("wps.state", v);
                if (v.equals("0")) d.set("wps.end", "1");
            }
            return XML + tag("enable", v != null ? "1" : "0") + "</xml>";
        });
        d.loginPage("wxml/wps.xml", r -> {
            boolean on = d.get("wps.state").equals("1");
            if (r.get("start") != null) {
                if (on) start(d, "pbc", "");
                return XML + tag("start", on ? "1" : "0") + "</xml>";
            }
            if (r.get("stop") != null) {
                d.set("wps.end", "1");
                return XML + tag("stop", "1") + "</xml>";
            }
            String pin = String.valueOf(r.get("pin"));
            boolean ok = on && pin.matches("\\d{4}|\\d{8}");
            if (ok) start(d, "pin", pin);
            return XML + tag("start_pin", ok ? "1" : "0") + "</xml>";
        });
        d.loginPage("wps_end.w.xml", r -> {
            long since = System.currentTimeMillis() - Long.parseLong(d.state.getOrDefault("wps.since", "0"));
            if (d.get("wps.end").equals("0") && since > 120_000) d.set("wps.end", "1");
            return XML + st(d, "wps.end", "end") + "</xml>";
        });
    }

    static void start(Device d, String mode, String pin) {
        d.set("wps.mode", mode);
        d.set("wps.pin", pin);
        d.set("wps.since", String.valueOf(System.currentTimeMillis()));
        d.set("wps.end", "0");
    }

    // ---- WDS: wds.clients holds "MAC|comment" entries separated by ";" (MAC as 12 hex digits);
    // wds.aps the site survey "ssid|mac|channel|signal" entries. Wi-Fi on/off ("wifi") and the
    // WLAN mode code ("set.mode": 2 WDS, 3 AP+WDS) are the ones the status and Wi-Fi pages keep.
    static void wds(Device d) {
        d.setDefault("wds.state", "1");
        d.setDefault("wds.clients", "");
        d.setDefault("wds.restarts", "0");
        d.setDefault("wds.aps", "Office|00:11:22:33:44:55|6|-40;Lobby|66:77:88:99:AA:BB|6|-71");
        d.loginPage("mark_set_wds.w.xml", r -> {
            StringBuilder sb = new StringBuilder(XML).append(tag("dsc", "wds"))
                    .append(st(d, "wds.state", "state")).append(st(d, "wifi", "wifi"))
                    .append(st(d, "set.mode", "mode")).append("<wds_list>");
            for (String c : list(d.get("wds.clients"))) {
                String[] p = c.split("\\|", 2);
                sb.append(tag("mac", colons(p[0]))).append(tag("rate", "Auto")).append(tag("comment", p[1]));
            }
            return sb.append(tag("mac", "-")).append("</wds_list></xml>").toString();
        });
        d.loginPage("mark_wds_scan.w.xml", r -> {
            StringBuilder sb = new StringBuilder(XML).append("<ap_list>");
            for (String a : list(d.get("wds.aps"))) {
                String[] p = a.split("\\|");
                sb.append("<ap>").append(tag("ssid", p[0])).append(tag("mac", p[1]))
                        .append(tag("channel", p[2])).append(tag("signal", p[3])).append("</ap>");
            }
            return sb.append("</ap_list></xml>").toString();
        });
        // action: enable (enable=1|0), add (mac, comment), delete (mac), restart.
        d.loginPage("wxml/set_wds.xml", r -> {
            String action = String.valueOf(r.get("action"));
            String mac = String.valueOf(r.get("mac")).replace(":", "").replace("-", "").toUpperCase();
            java.util.List<String> clients = new java.util.ArrayList<>(list(d.get("wds.clients")));
            boolean ok = true;
            switch (action) {
                case "enable":
                    ok = r.get("enable") != null;
                    if (ok) d.set("wds.state", r.get("enable"));
                    break;
                case "add":
                    ok = mac.matches("[0-9A-F]{12}") && clients.size() < 8
                            && clients.stream().noneMatch(c -> c.startsWith(mac + "|"));
                    if (ok) clients.add(mac + "|" + r.get("comment"));
                    break;
                case "delete":
                    ok = clients.removeIf(c -> c.startsWith(mac + "|"));
                    break;
                case "restart":
                    d.set("wds.restarts", String.valueOf(Integer.parseInt(d.get("wds.restarts")) + 1));
                    break;
                default:
                    ok = false;
            }
            d.set("wds.clients", String.join(";", clients));
            return XML + tag("ret", action) + tag("result", ok ? "0" : "1") + "</xml>";
        });
    }

    static java.util.List<String> list(String s) {
        return s.isEmpty() ? java.util.Collections.emptyList() : java.util.Arrays.asList(s.split(";"));
    }

    static String colons(String mac) {
        return mac.replaceAll("(..)(?!$)", "$1:");
    }

    // ---- DDNS: "-" is the device's empty value. ddns.state: 0 idle, 1/3 updated, 4 blocked.
    static void ddns(Device d) {
        d.setDefault("ddns.enable", "0");
        d.setDefault("ddns.server", "no-ip.com");
        d.setDefault("ddns.domain", "-");
        d.setDefault("ddns.user", "-");
        d.setDefault("ddns.pwd", "-");
        d.setDefault("ddns.state", "0");
        d.setDefault("ddns.ip", "-");
        d.setDefault("ddns.wan_ip", "10.20.30.40");
        d.loginPage("mark_set_ddns.w.xml", r -> XML + tag("dsc", "ddns") + st(d, "ddns.enable", "enable")
                + st(d, "ddns.server", "server") + st(d, "ddns.domain", "domain")
                + st(d, "ddns.user", "ddns_user") + st(d, "ddns.pwd", "ddns_pwd")
                + st(d, "ddns.state", "ddns_state") + st(d, "ddns.ip", "ddns_ip_addr") + "</xml>");
        d.loginPage("wxml/set_ddns.xml", r -> {
            String enable = r.get("enable");
            if (enable == null) return XML + tag("enable", "0") + "</xml>";
            d.set("ddns.enable", enable);
            d.set("ddns.server", String.valueOf(r.get("server")));
            d.set("ddns.domain", dash(r.get("domain")));
            d.set("ddns.user", dash(r.get("ddns_user")));
            d.set("ddns.pwd", dash(r.get("ddns_pwd")));
            // An enabled account with all credentials is updated (state 1, the WAN address).
            boolean full = !d.get("ddns.domain").equals("-") && !d.get("ddns.user").equals("-")
                    && !d.get("ddns.pwd").equals("-");
            d.set("ddns.state", enable.equals("1") && full ? "1" : "0");
            d.set("ddns.ip", enable.equals("1") && full ? d.get("ddns.wan_ip") : "-");
            return XML + tag("enable", "1") + "</xml>";
        });
    }

    static String dash(String v) {
        return v == null || v.isEmpty() ? "-" : v;
    }
}
