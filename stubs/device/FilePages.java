package device;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The device's SD card: a real folder tree in a temp folder (state "sd_root"). Listing
 * (sd_show_curr.xml), size (sd_info.xml), new folder, delete, rename, format, the upload queue
 * state, the multipart upload service on port 61726, and each listed file for download
 * ("sd/<path>"). The pages answer the login form while the client is logged out, and refuse SD
 * work while sd_st says the card is missing or in local mode.
 */
public final class FilePages {

    static void register(Device d) {
        d.setDefault("sd_root", fresh());
        d.setDefault("sd_total", "7600");
        d.setDefault("sd_upload_state", "0");
        d.setDefault("sd_upload_count", "0");
        for (String prefix : new String[] {"", "wxml/"}) {
            d.loginPage(prefix + "sd_show_curr.xml", r -> list(d, r.get("path")));
            d.loginPage(prefix + "sd_info.xml", r -> xml("<total>" + d.get("sd_total") + "</total><free>"
                    + (Long.parseLong(d.get("sd_total")) - size(root(d)) / 1048576) + "</free>"));
            // path=<parent folder>, name=<new folder>
            d.loginPage(prefix + "sd_new.xml", r -> {
                if (!ready(d)) return xml("<new>0</new>");
                File dir = file(d, r.get("path") + "/" + r.get("name"));
                if (dir.isDirectory()) return xml("<exist>1</exist>");
                return xml("<new>" + (dir.mkdirs() ? 1 : 0) + "</new>");
            });
            // path1/file1, path2/file2 ...: files or folders (with all they hold)
            d.loginPage(prefix + "sd_del.xml", r -> {
                if (!ready(d)) return xml("<del>0</del>");
                boolean ok = true;
                for (int i = 1; r.get("file" + i) != null; i++) {
                    File f = file(d, r.get("path" + i) + "/" + r.get("file" + i));
                    ok &= f.exists() && delete(f);
                }
                return xml("<del>" + (ok ? 1 : 0) + "</del>");
            });
            // path=<folder>, old=<name>, new=<name>
            d.loginPage(prefix + "sd_rename.xml", r -> {
                if (!ready(d)) return xml("<rename>0</rename>");
                File from = file(d, r.get("path") + "/" + r.get("old"));
                File to = file(d, r.get("path") + "/" + r.get("new"));
                return xml("<rename>" + (from.exists() && !to.exists() && from.renameTo(to) ? 1 : 0) + "</rename>");
            });
            d.loginPage(prefix + "sd_format.xml", r -> {
                boolean ok = ready(d) && "1".equals(r.get("format"));
                File[] all = root(d).listFiles();
                for (int i = 0; ok && all != null && i < all.length; i++) {
                    ok = delete(all[i]);
                }
                return xml("<format>" + (ok ? 1 : 0) + "</format>");
            });
            // idle only when both are 0
            d.loginPage(prefix + "sd_upload_state.xml", r -> xml("<state>" + d.get("sd_upload_state") + "</state><count>"
                    + d.get("sd_upload_count") + "</count>"));
        }
        // read by the HTTP-share login: <desc> marks a "metro" device
        d.setDefault("desc", "4G LTE Mobile WiFi");
        d.page("mark_status_PC.w.xml", r -> xml("<desc>" + d.get("desc") + "</desc>"));
        // multipart: path = "sd" + folder, upload_file_id, files (filename=...)
        d.loginPage("upload:upload", r -> upload(d, r));
    }

    /** A new SD card: DCIM/photo1.jpg and readme.txt. Returns its folder. */
    public static String fresh() {
        try {
            File root = Files.createTempDirectory("sdcard").toFile();
            new File(root, "DCIM").mkdir();
            Files.write(new File(root, "DCIM/photo1.jpg").toPath(), "jpeg".getBytes(StandardCharsets.UTF_8));
            Files.write(new File(root, "readme.txt").toPath(), "hello".getBytes(StandardCharsets.UTF_8));
            return root.getPath();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static File root(Device d) {
        return new File(d.get("sd_root"));
    }

    /** The file at a device path (leading '/' optional). */
    static File file(Device d, String devicePath) {
        return new File(root(d), devicePath.replaceAll("/+", "/"));
    }

    static String xml(String body) {
        return Device.XML + body + "</xml>";
    }

    /** <init>1</init><cnt>N</cnt> then per entry <path>folder/</path><name>name[/ for a folder]</name><size>. */
    static String list(Device d, String path) {
        if (!ready(d)) return xml("<init>0</init>");
        String dirPath = path == null ? "/" : (path.endsWith("/") ? path : path + "/");
        File[] children = file(d, dirPath).listFiles();
        if (children == null) return xml("<init>1</init><cnt>0</cnt>");
        StringBuilder sb = new StringBuilder("<init>1</init><cnt>" + children.length + "</cnt>");
        for (File f : children) {
            sb.append("<path>").append(escape(dirPath)).append("</path><name>").append(escape(f.getName()))
                    .append(f.isDirectory() ? "/" : "").append("</name><size>").append(f.isDirectory() ? 0 : f.length())
                    .append("</size>");
            if (f.isFile()) {
                d.page("sd" + dirPath + f.getName(), r -> Files.readAllBytes(f.toPath()));
            }
        }
        return xml(sb.toString());
    }

    /** sd_st: 0 no card, 2 the card in local (USB) mode; only else does the device do SD work. */
    static boolean ready(Device d) {
        return !d.get("sd_st").matches("[02]");
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&apos;").replace("\"", "&quot;");
    }

    static String upload(Device d, Device.Request r) throws IOException {
        if (!ready(d)) return "ERROR: no SD card";
        String type = r.headers.getOrDefault("content-type", "");
        int b = type.indexOf("boundary=");
        if (b < 0) return "ERROR";
        String boundary = "--" + type.substring(b + 9);
        String body = new String(r.body, StandardCharsets.ISO_8859_1);
        String folder = null;
        String saved = null;
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = part.substring(0, head);
            String data = part.substring(head + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            String name = attribute(headers, "name");
            if ("path".equals(name)) {
                folder = new String(data.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            } else if ("files".equals(name) && folder != null && folder.startsWith("sd")) {
                String fileName = new String(attribute(headers, "filename").getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                File target = file(d, folder.substring(2) + "/" + fileName);
                if (!target.getParentFile().isDirectory()) return "ERROR: no such folder";
                Files.write(target.toPath(), data.getBytes(StandardCharsets.ISO_8859_1));
                saved = fileName;
            }
        }
        return saved != null ? "OK" : "ERROR";
    }

    static String attribute(String headers, String key) {
        int i = headers.indexOf(" " + key + "=\"");
        if (i < 0) return null;
        int start = i + key.length() + 3;
        return headers.substring(start, headers.indexOf('"', start));
    }

    static long size(File f) {
        if (f.isFile()) return f.length();
        long sum = 0;
        File[] all = f.listFiles();
        if (all != null) for (File c : all) sum += size(c);
        return sum;
    }

    static boolean delete(File f) {
        File[] all = f.listFiles();
        if (all != null) for (File c : all) delete(c);
        return f.delete();
    }
}
