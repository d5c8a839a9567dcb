/*
 * Stand-in pages for About, online update (FOTA) and network operators (not the device itself).
 */
package device;

final class PagesPages {

    private PagesPages() {
    }

    static void register(Device d) {
        d.setDefault("about_uiver", "WEBUI_V1.2.0");
        d.setDefault("about_swver", "SW_V2.3.1");
        d.setDefault("about_hwver", "HW_V1.0");
        d.setDefault("about_imsi", "510090123456789");
        d.setDefault("about_imei", "867530012345678");
        d.setDefault("about_macaddr", "00:11:22:33:44:55");
        d.page("mark_about.w.xml", r -> "<?xml version=\"1.0\" encoding=\"UTF-8\"?><about>"
                + "<uiver>" + d.get("about_uiver") + "</uiver><imsi>" + d.get("about_imsi") + "</imsi>"
                + "<swver>" + d.get("about_swver") + "</swver><hwver>" + d.get("about_hwver") + "</hwver>"
                + "<imei>" + d.get("about_imei") + "</imei><macaddr>" + d.get("about_macaddr") + "</macaddr></about>");

        // FOTA: state 0 idle, 1 check, 2 download, 3 install, 4 installed (reboot needed).
        d.setDefault("fota_state", "0");
        d.setDefault("fota_check_result", "-1");
        d.setDefault("fota_dl_result", "-1");
        d.setDefault("fota_dl_done", "0");
        d.setDefault("fota_install_result", "-1");
        d.setDefault("fota_install_progress", "0");
        d.setDefault("fota_curr_ver", "SW_V2.3.1");
        d.setDefault("fota_new_ver", "SW_V2.4.0");
        d.setDefault("fota_size", "10485760");
        d.setDefault("fota_date", "2015-06-01T10:00:00Z");
        d.setDefault("fota_note", "Bug fixes.");
        d.page("wxml/fota_state.xml", r -> fotaState(d));
        d.page("wxml/fota_op.xml", r -> fotaOp(d, r));

        // Network operators: roam 0/1, mode 0 auto / 1 manual, list "name:plmn;..." and the
        // registered plmn.
        d.setDefault("op_roam", "0");
        d.setDefault("op_mode", "0");
        d.setDefault("op_list", "Smartfren:51009;Telkomsel:51010;Indosat:51001");
        d.setDefault("op_reg", "51009");
        d.setDefault("op_dsc", "Smartfren");
        d.setDefault("op_search", "0");
        d.page("mark_search_op.w.xml", r -> "<?xml version=\"1.0\" encoding=\"UTF-8\"?><op><dsc>"
                + d.get("op_dsc") + "</dsc><roam>" + d.get("op_roam") + "</roam><mode>" + d.get("op_mode")
                + "</mode></op>");
        d.page("wxml/set_op.xml", r -> {
            if (r.get("roam") != null) d.set("op_roam", r.get("roam"));
            if (r.get("mode") != null) d.set("op_mode", r.get("mode"));
            if (r.get("start") != null) d.set("op_search", "1");
            if (r.get("plmn") != null) d.set("op_reg", r.get("plmn"));
            return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><op><roam>" + d.get("op_roam") + "</roam><mode>"
                    + d.get("op_mode") + "</mode><search>" + d.get("op_search") + "</search><register>"
                    + d.get("op_reg") + "</register></op>";
        });
        d.page("wxml/op_list.xml", r -> {
            StringBuilder ops = new StringBuilder();
            int cnt = 0;
            for (String op : d.get("op_list").split(";")) {
                String[] f = op.split(":");
                if (f.length < 2) continue;
                ops.append("<op>").append(f[1].equals(d.get("op_reg")) ? 2 : 1).append(",\"").append(f[0])
                        .append("\",7,").append(f[1]).append("</op>");
                cnt++;
            }
            return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><list><cnt>" + cnt + "</cnt>" + ops + "</list>";
        });
    }

    /**
     * The home status's <fota>: 2 a check found a new version (the update icon), 89 downloading,
     * 90 installing or installed (the home screen opens the update page), else 0.
     */
    static String statusFota(Device d) {
        String state = d.get("fota_state");
        if (state.equals("1")) return d.get("fota_check_result").equals("2") ? "2" : "0";
        return state.equals("2") ? "89" : state.equals("3") || state.equals("4") ? "90" : "0";
    }

    /** Answers the state, then lets the device work one step (one poll a second). */
    private static synchronized String fotaState(Device d) {
        int state = Integer.parseInt(d.get("fota_state"));
        int total = Integer.parseInt(d.get("fota_size"));
        String answer = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><fota><state>" + state + "</state><check_result>"
                + d.get("fota_check_result") + "</check_result><dl_result>" + d.get("fota_dl_result")
                + "</dl_result><dl_progress>" + d.get("fota_dl_done") + "," + total + "</dl_progress><install_result>"
                + d.get("fota_install_result") + "</install_result><install_progress>"
                + d.get("fota_install_progress") + "</install_progress></fota>";
        if (state == 1 && d.get("fota_check_result").equals("-1")) {
            // check finished: 2 new version, 1 none
            d.set("fota_check_result", d.get("fota_new_ver").isEmpty() ? "1" : "2");
        } else if (state == 1 && d.get("fota_check_result").equals("1")) {
            // "no update" was told once: back to idle
            fotaIdle(d);
        } else if (state == 2 && d.get("fota_dl_result").equals("1")) {
            int done = Math.min(total, Integer.parseInt(d.get("fota_dl_done")) + total / 2);
            d.set("fota_dl_done", String.valueOf(done));
            if (done == total) d.set("fota_dl_result", "2");
        } else if (state == 2 && d.get("fota_dl_result").equals("2")) {
            // downloaded: install starts
            d.set("fota_state", "3");
            d.set("fota_install_result", "1");
            d.set("fota_install_progress", "0");
        } else if (state == 3 && d.get("fota_install_result").equals("1")) {
            int progress = Math.min(100, Integer.parseInt(d.get("fota_install_progress")) + 50);
            d.set("fota_install_progress", String.valueOf(progress));
            if (progress == 100) d.set("fota_install_result", "2");
        } else if (state == 3 && d.get("fota_install_result").equals("2")) {
            d.set("fota_state", "4");
        }
        return answer;
    }

    private static synchronized String fotaOp(Device d, Device.Request r) {
        String check = "-1", pause = "-1", resume = "-1", cancelDl = "-1", cancelInstall = "-1";
        String curr = "-1", note = "-1";
        if (r.get("check") != null) {
            d.set("fota_state", "1");
            d.set("fota_check_result", "-1");
            check = "0";
        }
        if (r.get("uncheck") != null) {
            fotaIdle(d);
        }
        if (r.get("download") != null && !d.get("fota_new_ver").isEmpty()) {
            d.set("fota_state", "2");
            d.set("fota_dl_result", "1");
            d.set("fota_dl_done", "0");
        }
        if (r.get("pause") != null && d.get("fota_state").equals("2")) {
            d.set("fota_dl_result", "4");
            pause = "0";
        }
        if (r.get("resume") != null && d.get("fota_dl_result").equals("4")) {
            d.set("fota_dl_result", "1");
            resume = "0";
        }
        if (r.get("cancel_dl") != null && d.get("fota_state").equals("2")) {
            fotaIdle(d);
            cancelDl = "0";
        }
        if (r.get("cancel_install") != null && d.get("fota_state").equals("3")) {
            fotaIdle(d);
            cancelInstall = "0";
        }
        if (r.get("reboot") != null && d.get("fota_state").equals("4")) {
            d.set("fota_curr_ver", d.get("fota_new_ver"));
            d.set("fota_new_ver", "");
            fotaIdle(d);
            d.reboot();
        }
        if (r.get("curr") != null) {
            curr = "{\"current_version\":\"" + d.get("fota_curr_ver") + "\"}";
        }
        if (r.get("note") != null && !d.get("fota_new_ver").isEmpty()) {
            note = "{\"release_version\":\"" + d.get("fota_new_ver") + "\",\"size\":\"" + d.get("fota_size")
                    + "\",\"date\":\"" + d.get("fota_date") + "\",\"release_note\":\"" + d.get("fota_note") + "\"}";
        }
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><fota><curr_ver>" + curr + "</curr_ver><note>" + note
                + "</note><check>" + check + "</check><download_pause>" + pause + "</download_pause><download_resume>"
                + resume + "</download_resume><cancel_dl>" + cancelDl + "</cancel_dl><cancel_install>"
                + cancelInstall + "</cancel_install></fota>";
    }

    private static void fotaIdle(Device d) {
        d.set("fota_state", "0");
        d.set("fota_check_result", "-1");
        d.set("fota_dl_result", "-1");
        d.set("fota_dl_done", "0");
        d.set("fota_install_result", "-1");
        d.set("fota_install_progress", "0");
    }
}
