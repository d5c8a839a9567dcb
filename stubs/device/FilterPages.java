package device;

import static device.Device.XML;
import static device.Device.tag;

/**
 * Advanced settings pages (part 2): IP filter, URL filter, port filter and port forward. Every
 * page answers from d.state and every form changes it. Lists always carry all their slots
 * ("-" = empty): 10 IP, 10 URL, 10 port ranges, 5 port-forward rules. Replies to forms carry
 * <enable>1</enable> (the field was taken), as the app's savers test.
 */
final class FilterPages {

    static final String OK = XML + "<enable>1</enable></xml>";

    static void register(Device d) {
        list(d, "ip", "ip", "mark_set_ip.w.xml", "wxml/set_ip.xml", 10);
        list(d, "url", "url", "mark_set_url.w.xml", "wxml/set_url.xml", 10);
        d.setDefault("ip.0", "192.168.1.20");
        d.setDefault("url.0", "www.example.com");
        ports(d);
        forward(d);
        sms(d);
    }

    /**
     * A filter list: GET <dsc>, <X_filter> holding <enable> and every <X> slot; POST enable and
     * X0..X9 (a slot not sent is emptied).
     */
    static void list(Device d, String key, String tagName, String page, String form, int slots) {
        d.setDefault(key + ".enable", "1");
        for (int i = 0; i < slots; i++) d.setDefault(key + "." + i, "-");
        d.loginPage(page, r -> {
            StringBuilder sb = new StringBuilder(XML).append(tag("dsc", key))
                    .append("<").append(tagName).append("_filter>").append(tag("enable", d.get(key + ".enable")));
            for (int i = 0; i < slots; i++) sb.append(tag(tagName, d.get(key + "." + i)));
            return sb.append("</").append(tagName).append("_filter></xml>").toString();
        });
        d.loginPage(form, r -> {
            d.set(key + ".enable", "1".equals(r.get("enable")) ? "1" : "0");
            for (int i = 0; i < slots; i++) {
                String v = r.get(tagName + i);
                d.set(key + "." + i, v == null || v.isEmpty() ? "-" : v);
            }
            return OK;
        });
    }

    /** Port filter: 10 <port> slots, "start,end" or "-"; the form sends mode and from{i}/to{i}. */
    static void ports(Device d) {
        d.setDefault("port.enable", "1");
        d.setDefault("port.0", "8000,8080");
        for (int i = 1; i < 10; i++) d.setDefault("port." + i, "-");
        d.loginPage("mark_set_port.w.xml", r -> {
            StringBuilder sb = new StringBuilder(XML).append(tag("dsc", "port"))
                    .append("<port_filter>").append(tag("enable", d.get("port.enable")));
            for (int i = 0; i < 10; i++) sb.append(tag("port", d.get("port." + i)));
            return sb.append("</port_filter></xml>").toString();
        });
        d.loginPage("wxml/set_port.xml", r -> {
            d.set("port.enable", "1".equals(r.get("mode")) ? "1" : "0");
            for (int i = 0; i < 10; i++) {
                String from = r.get("from" + i);
                String to = r.get("to" + i);
                d.set("port." + i, from == null || to == null ? "-" : from + "," + to);
            }
            return OK;
        });
    }

    static final String[] RULE = {"cfg_name", "mac_addr", "um", "rm"};

    /**
     * Port forward: the WiFi Disk MAC (<mac>) before the user list (<user_cnt>, then <name>,
     * <ip>, <mac> per client), <pf_enable>, 5 <pf_list> rules (cfg_name, mac_addr, um = WAN port,
     * rm = local port; all "-" when empty), then <wan_ip>. Clients are kept as
     * "name,ip,mac;name,ip,mac"; rules as pf.{i}.{tag}.
     */
    static void forward(Device d) {
        d.setDefault("pf.disk_mac", "FC-DD-55-12-34-57");
        d.setDefault("pf.clients", "android-phone,192.168.1.100,A0-B1-C2-D3-E4-F5;laptop,192.168.1.101,10-20-30-40-50-60");
        d.setDefault("pf.enable", "1");
        d.setDefault("pf.wan_ip", "10.20.30.40");
        String[] first = {"web", "10-20-30-40-50-60", "8080", "80"};
        for (int i = 0; i < 5; i++) {
            for (int k = 0; k < RULE.length; k++) d.setDefault("pf." + i + "." + RULE[k], i == 0 ? first[k] : "-");
        }
        d.loginPage("mark_set_pf.w.xml", r -> {
            String[] clients = d.get("pf.clients").isEmpty() ? new String[0] : d.get("pf.clients").split(";");
            StringBuilder sb = new StringBuilder(XML).append(tag("dsc", "pf"))
                    .append(tag("mac", d.get("pf.disk_mac"))).append(tag("user_cnt", String.valueOf(clients.length)));
            for (String c : clients) {
                String[] f = c.split(",");
                sb.append("<user>").append(tag("name", f[0])).append(tag("ip", f[1])).append(tag("mac", f[2])).append("</user>");
            }
            sb.append(tag("pf_enable", d.get("pf.enable")));
            for (int i = 0; i < 5; i++) {
                sb.append("<pf_list>");
                for (String k : RULE) sb.append(tag(k, d.get("pf." + i + "." + k)));
                sb.append("</pf_list>");
            }
            return sb.append(tag("wan_ip", d.get("pf.wan_ip"))).append("</xml>").toString();
        });
        d.loginPage("wxml/set_pf.xml", r -> {
            d.set("pf.enable", "1".equals(r.get("enable")) ? "1" : "0");
            for (int i = 0; i < 5; i++) {
                for (String k : RULE) {
                    String v = r.get(k + i);
                    d.set("pf." + i + "." + k, v == null || v.isEmpty() ? "-" : v);
                }
            }
            return OK;
        });
    }

    /**
     * SMS inbox (style2 notification page): messages kept newest first as lines
     * "id|src|time|status|body". sms_list.xml lists them (sms_src, sms_body, sms_time, sms_status,
     * sms_id each, then <sms_src>-</sms_src>); sms_show.xml answers message no (1 = newest) with
     * src, body, time, id; sms_del.xml removes message id.
     */
    static void sms(Device d) {
        d.setDefault("sms", "2|+6281100002|2026-12-16 10:05|0|Your quota is low\n1|+6281100001|2026-12-15 09:00|1|Welcome");
        d.loginPage("sms_list.xml", r -> {
            StringBuilder sb = new StringBuilder(XML);
            for (String[] m : messages(d)) {
                sb.append(tag("sms_src", m[1])).append(tag("sms_body", m[4])).append(tag("sms_time", m[2]))
                        .append(tag("sms_status", m[3])).append(tag("sms_id", m[0]));
            }
            return sb.append(tag("sms_src", "-")).append("</xml>").toString();
        });
        d.loginPage("sms_show.xml", r -> {
            java.util.List<String[]> all = messages(d);
            int no = Integer.parseInt(r.get("no") == null ? "1" : r.get("no"));
            if (no < 1 || no > all.size()) return XML + "</xml>";
            String[] m = all.get(no - 1);
            return XML + tag("src", m[1]) + tag("body", m[4]) + tag("time", m[2]) + tag("id", m[0]) + "</xml>";
        });
        d.loginPage("sms_del.xml", r -> {
            StringBuilder keep = new StringBuilder();
            for (String line : d.get("sms").split("\n")) {
                if (!line.isEmpty() && !line.startsWith(r.get("id") + "|")) keep.append(keep.length() > 0 ? "\n" : "").append(line);
            }
            d.set("sms", keep.toString());
            return XML + tag("result", "1") + "</xml>";
        });
    }

    static java.util.List<String[]> messages(Device d) {
        java.util.List<String[]> out = new java.util.ArrayList<>();
        for (String line : d.get("sms").split("\n")) {
            if (!line.isEmpty()) out.add(line.split("\\|", 5));
        }
        return out;
    }
}
