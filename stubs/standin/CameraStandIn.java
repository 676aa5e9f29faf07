/*
 * Stand-in for the Wi-Fi dash camera AND the app's update server (own code, plain JDK, no
 * dependencies). It listens on 127.0.0.1 only and answers every request the app makes in the form
 * the app parses: /cgi-bin/Config.cgi (get/set/dir/del), /action/* (JSON with "cmd" and "result",
 * "Success" on success), the camera's files and "/thumb" thumbnails (JPEG), and the update
 * server's release.json files and packages under /uploadsoft/dvr/SSC333/. It keeps the camera's
 * state: the Photo/Normal/Event file lists, the Camera.Menu.* settings, record state, SD card,
 * Wi-Fi password, time, playback/setting mode and the last upload. Every request is logged.
 * The app reaches it when the Java system property dvr.host is set to host() (e.g. 127.0.0.1:8765).
 * Run alone: java standin.CameraStandIn [port]   (default 8765). Tests: new CameraStandIn().start(0).
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class CameraStandIn {
    public static final String DEVICE_TYPE = "dvr01", FW_VERSION = "V1.0.0", UUID = "a1b2c3d4e5f60718";
    private static final String UPDATES = "/uploadsoft/dvr/SSC333/";
    private static final Pattern JSON_PAIR = Pattern.compile("\"([^\"]+)\"\\s*:\\s*(\"((?:[^\"\\\\]|\\\\.)*)\"|[^,}\\s]+)");

    private HttpServer server;
    private ExecutorService pool;
    private final Map<String, String> props = new LinkedHashMap<>();
    /** Folder (Photo, Normal, Event) -> files, newest first; each file is {full name, time}. */
    private final Map<String, List<String[]>> files = new LinkedHashMap<>();
    private final Map<String, byte[]> content = new HashMap<>();
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    private boolean sdCard = true, recording, failUpload;
    private String wifiPassword = "12345678", time;
    private int appVersion = 1;
    private byte[] appPackage = pattern("APP PACKAGE ", 30000), firmwarePackage = pattern("FIRMWARE ", 40000), uploaded;
    private long clock = 1724140800000L; // 2024-08-20 08:00 UTC; advanced one minute per new file

    public CameraStandIn() {
        defaults();
        for (String f : new String[]{"Photo", "Normal", "Event"}) files.put(f, new ArrayList<String[]>());
        for (int i = 0; i < 3; i++) { addFile("Photo"); addFile("Normal"); }
        clock += 24 * 3600000L; // a second day, so lists show two day headers
        for (int i = 0; i < 2; i++) { addFile("Photo"); addFile("Normal"); addFile("Event"); }
    }

    public static void main(String[] args) throws IOException {
        CameraStandIn s = new CameraStandIn().start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("Camera stand-in at http://" + s.host() + "  (run the app with -Ddvr.host=" + s.host() + ")");
    }

    public CameraStandIn start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "camera-standin"); t.setDaemon(true); return t; });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public void stop() {
        if (server != null) server.stop(0);
        if (pool != null) pool.shutdownNow();
        server = null;
    }

    public int port() { return server.getAddress().getPort(); }
    /** "127.0.0.1:port", the value for the dvr.host system property. */
    public String host() { return "127.0.0.1:" + port(); }

    // ---- steering and reading state (for tests) ----
    public synchronized void setSdCard(boolean present) { sdCard = present; if (!present) recording = false; }
    public synchronized boolean isRecording() { return recording; }
    public synchronized void setAppVersion(int version) { appVersion = version; }
    /** null = the app package named in release.json is not there (404). */
    public synchronized void setAppPackage(byte[] apk) { appPackage = apk; }
    public synchronized byte[] appPackage() { return appPackage; }
    /** null = the firmware release file names no package (empty url). */
    public synchronized void setFirmwarePackage(byte[] pkg) { firmwarePackage = pkg; }
    public synchronized byte[] firmwarePackage() { return firmwarePackage; }
    /** When set, /action/upload answers status 500, which the app takes as a failed upload. */
    public synchronized void setFailUpload(boolean fail) { failUpload = fail; }
    public synchronized byte[] uploadedBytes() { return uploaded; }
    /** Full camera names (/mnt/mmc/Photo/...) in folder Photo, Normal or Event, newest first. */
    public synchronized List<String> files(String folder) {
        List<String> names = new ArrayList<>();
        for (String[] f : files.get(folder)) names.add(f[0]);
        return names;
    }
    public List<String> photos() { return files("Photo"); }
    /** A Camera.Menu.* value by full or bare key ("Camera.Menu.EV" or "EV"), or "Playback"/"Setting" mode. */
    public synchronized String property(String key) { return props.containsKey(key) ? props.get(key) : props.get("Camera.Menu." + key); }
    public synchronized String wifiPassword() { return wifiPassword; }
    /** The time last sent by timeSync (or TimeSettings). */
    public synchronized String time() { return time; }
    /** Every request as "METHOD uri" plus " body" for text bodies, in order of arrival. */
    public List<String> requests() { synchronized (requests) { return new ArrayList<>(requests); } }
    public int count(String part) { int n = 0; for (String r : requests()) if (r.contains(part)) n++; return n; }

    private void defaults() {
        String[] kv = {"VideoRes", "1080P30fps", "VideoEncode", "H264", "SoundRecord", "ON", "VideoClipTime", "1MIN",
                "GSensor", "MID", "ParkingMonitor", "LOW", "Timelapse", "OFF", "TimelapseFps", "1FPS",
                "TimelapsePowerOff", "8H", "BatteryProtect", "ON", "ProtectVoltage", "LEVEL2", "PlaybackVolume", "6",
                "Flicker", "50Hz", "RecStamp", "DATE", "Flip", "0", "Mirror", "0", "EV", "EV0"};
        for (int i = 0; i < kv.length; i += 2) props.put("Camera.Menu." + kv[i], kv[i + 1]);
    }

    /**
     * Adds a file to folder Photo, Normal or Event (as the camera does while it records) and returns
     * its full name: named with its yyyyMMdd-HHmmss start stamp; a video's time is its end (stamp + 60 s).
     */
    public synchronized String addFile(String folder) {
        clock += 60000;
        boolean photo = folder.equals("Photo");
        String stamp = new SimpleDateFormat("yyyyMMdd-HHmmss").format(clock);
        String name = "/mnt/mmc/" + folder + "/" + (photo ? "IMG" + stamp + ".JPG" : "REC" + stamp + ".MP4");
        String t = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(photo ? clock : clock + 60000);
        files.get(folder).add(0, new String[]{name, t});
        content.put(name, photo ? jpeg(320, 240, name.hashCode()) : pattern("VIDEO " + name + " ", 4096));
        return name;
    }

    private void handle(HttpExchange ex) throws IOException {
        byte[] body = readAll(ex.getRequestBody());
        String uri = ex.getRequestURI().toString();
        String ctype = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        requests.add(ex.getRequestMethod() + " " + uri + (body.length > 0 && !ctype.startsWith("multipart") ? " " + new String(body, StandardCharsets.UTF_8) : ""));
        String host = ex.getRequestHeaders().getFirst("Host");
        int status = 200;
        String type = "application/json";
        byte[] out;
        synchronized (this) {
            int qi = uri.indexOf('?'); // not getPath(): "//mnt/..." (URL_ROOT + "/" + name) would read as a host
            String path = (qi < 0 ? uri : uri.substring(0, qi)).replaceAll("/{2,}", "/");
            Map<String, String> q = query(qi < 0 ? null : uri.substring(qi + 1));
            if (path.equals("/cgi-bin/Config.cgi")) {
                String text = config(q);
                if (!text.startsWith("{")) type = "text/plain";
                out = text.getBytes(StandardCharsets.UTF_8);
            } else if (path.startsWith("/action/")) {
                boolean fail = failUpload && path.equals("/action/upload");
                if (fail) status = 500;
                out = (fail ? json("upload", "Invailed param") : action(path.substring(8), body, ctype)).getBytes(StandardCharsets.UTF_8);
            } else if (path.startsWith(UPDATES) && path.endsWith("/release.json")) {
                String dir = path.substring(UPDATES.length(), path.length() - "/release.json".length());
                boolean app = dir.equals("app");
                String url = app ? "http://" + host + UPDATES + "app/hcar_dvr.apk"
                        : firmwarePackage == null ? "" : "http://" + host + UPDATES + dir + "/firmware.bin";
                int version = app ? appVersion : 2;
                out = ("{\"version\":" + version + ",\"url\":\"" + url + "\",\"remark\":\"Version " + version + ": fixes and improvements\"}").getBytes(StandardCharsets.UTF_8);
            } else if (path.startsWith(UPDATES)) {
                type = "application/octet-stream";
                out = path.endsWith(".apk") ? appPackage : firmwarePackage;
                if (out == null) status = 404; // a package that is not there, as a web server answers
            } else if (path.startsWith("/thumb/")) {
                type = "image/jpeg";
                String name = path.substring(6);
                out = content.containsKey(name) ? jpeg(96, 72, name.hashCode()) : new byte[0];
            } else {
                type = path.endsWith(".JPG") ? "image/jpeg" : "video/mp4";
                out = content.get(path);
                if (out == null) status = 404; // a file the camera no longer has
            }
        }
        if (out == null) out = new byte[0];
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    /** The old interface: get answers key=value lines (JSON for the preview's values), set/del/dir as the app reads them. */
    private String config(Map<String, String> q) {
        String action = q.get("action"), p = String.valueOf(q.get("property")), v = q.get("value");
        if ("get".equals(action)) {
            if (p.equals("Camera.Menu.*")) {
                StringBuilder sb = new StringBuilder();
                for (Map.Entry<String, String> e : props.entrySet())
                    if (e.getKey().startsWith("Camera.Menu.")) sb.append(e.getKey()).append('=').append(e.getValue()).append('\n');
                return sb.toString();
            }
            String leaf = p.substring(p.lastIndexOf('.') + 1);
            if (leaf.equals("UUID")) return p + "=" + UUID + "\n";
            if (leaf.equals("DeviceType")) return p + "=" + DEVICE_TYPE + "\n";
            if (leaf.equals("FWVersion")) return p + "=" + FW_VERSION + "\n";
            if (p.startsWith("Camera.Preview.RTSP")) return json("get", "Success", "data", "/liveRTSP/av4");
            if (p.startsWith("Camera.Preview.MJPEG.status")) return json("get", "Success", "data", recording ? "Recording" : "Standby");
            return props.containsKey(p) ? p + "=" + props.get(p) + "\n" : json("get", "Invailed param");
        }
        if ("set".equals(action)) {
            if (p.equals("FactoryReset")) { props.keySet().removeIf(k -> k.startsWith("Camera.Menu.")); defaults(); }
            else if (p.equals("TimeSettings")) time = v;
            else if (p.equals("Setting") || p.equals("Playback")) props.put(p, v);
            else props.put(p.startsWith("Camera.") ? p : "Camera.Menu." + p, v);
            return json("set", "Success");
        }
        if ("del".equals(action)) return json("del", remove(p.replace('$', '/')) ? "Success" : "Invailed param");
        if ("dir".equals(action) && files.containsKey(p)) {
            List<String[]> all = files.get(p);
            int from = Math.min(num(q.get("from")), all.size()), count = num(q.get("count"));
            List<String[]> page = all.subList(from, count <= 0 ? all.size() : Math.min(all.size(), from + count));
            StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<DCIM>\n");
            for (String[] f : page)
                sb.append("<file><name>").append(f[0]).append("</name><format>").append(p.equals("Photo") ? "jpeg" : "mp4")
                        .append("</format><size>").append(content.get(f[0]).length).append("</size><attr>RW</attr><time>")
                        .append(f[1]).append("</time></file>\n");
            return sb.append("<amount>").append(page.size()).append("</amount>\n</DCIM>\n").toString();
        }
        return json(String.valueOf(action), "Invailed param");
    }

    /** The newer interface under /action/. */
    private String action(String cmd, byte[] body, String ctype) {
        Map<String, String> j = jsonFields(new String(body, StandardCharsets.UTF_8));
        boolean noSd = !sdCard;
        switch (cmd) {
            case "timeSync":
                time = j.isEmpty() ? null : j.values().iterator().next();
                for (Map.Entry<String, String> e : j.entrySet()) if (e.getKey().toLowerCase().contains("time")) time = e.getValue();
                return json(cmd, "Success");
            case "apiInfo":
                return json(cmd, "Success", "version", "1.0");
            case "deviceInfo":
                return json(cmd, "Success", "deviceName", "HCar-DVR-0001", "model", DEVICE_TYPE, "sn", UUID);
            case "status":
                return json(cmd, "Success", "record", recording ? "Recording" : "Standby");
            case "sdInfo":
                long used = 0;
                for (byte[] c : content.values()) used += c.length;
                return "{\"cmd\":\"sdInfo\",\"result\":\"Success\",\"exist\":" + sdCard + ",\"totalSize\":" + (sdCard ? 30528 : 0)
                        + ",\"otherSize\":" + (sdCard ? 1024 : 0) + ",\"remainingSize\":" + (sdCard ? 30528 - 1024 - used / 1048576 : 0) + "}";
            case "recordon":
                if (noSd) return json(cmd, "no SD");
                recording = true;
                return json(cmd, "Success");
            case "recordoff":
                recording = false;
                return json(cmd, "Success");
            case "takePhotos":
                return noSd ? json(cmd, "no SD") : json(cmd, "Success", "data", addFile("Photo"));
            case "videoLock":
                return noSd ? json(cmd, "no SD") : json(cmd, "Success", "data", addFile("Event"));
            case "sdFormat":
                if (noSd) return json(cmd, "no SD");
                for (List<String[]> l : files.values()) l.clear();
                content.clear();
                return json(cmd, "Success");
            case "sensorOrien":
                props.put("Camera.Menu.Mirror", "true".equals(j.get("mirror")) ? "1" : "0");
                props.put("Camera.Menu.Flip", "true".equals(j.get("flip")) ? "1" : "0");
                return json(cmd, "Success");
            case "wifiPassword": {
                // Old password: a field named *old*, else the first of two or more; new: a field named *new*, else the last.
                List<String> vals = new ArrayList<>(j.values());
                String old = null, neu = vals.isEmpty() ? null : vals.get(vals.size() - 1);
                for (Map.Entry<String, String> e : j.entrySet()) {
                    String k = e.getKey().toLowerCase();
                    if (k.contains("old")) old = e.getValue();
                    else if (k.contains("new")) neu = e.getValue();
                }
                if (old == null && vals.size() > 1) old = vals.get(0);
                if (old != null && !old.equals(wifiPassword)) return json(cmd, "Wrong passwd");
                if (neu == null || neu.length() < 8 || neu.length() > 63 || neu.equals(old)) return json(cmd, "Invailed param");
                wifiPassword = neu;
                return json(cmd, "Success");
            }
            case "delRecord":
                for (String v : j.values())
                    for (List<String[]> l : files.values())
                        for (String[] f : l)
                            if (f[0].endsWith("/" + v) && remove(f[0])) return json(cmd, "Success");
                return json(cmd, "Invailed param");
            case "upload":
                uploaded = part(body, ctype);
                return json(cmd, uploaded != null ? "Success" : "Invailed param");
        }
        return json(cmd, "Invailed param");
    }

    private boolean remove(String name) {
        for (List<String[]> l : files.values())
            for (Iterator<String[]> it = l.iterator(); it.hasNext(); )
                if (it.next()[0].equals(name)) { it.remove(); content.remove(name); return true; }
        return false;
    }

    /** The bytes of the multipart part named "file". */
    private static byte[] part(byte[] body, String ctype) {
        int b = ctype.indexOf("boundary=");
        if (b < 0) return null;
        String s = new String(body, StandardCharsets.ISO_8859_1), boundary = "--" + ctype.substring(b + 9).replace("\"", "");
        int name = s.indexOf("name=\"file\"");
        int start = name < 0 ? -1 : s.indexOf("\r\n\r\n", name);
        int end = start < 0 ? -1 : s.indexOf("\r\n" + boundary, start + 4);
        return end < 0 ? null : Arrays.copyOfRange(body, start + 4, end);
    }

    private static String json(String cmd, String result, String... kv) {
        StringBuilder sb = new StringBuilder("{\"cmd\":\"").append(cmd).append("\",\"result\":\"").append(result).append('"');
        for (int i = 0; i < kv.length; i += 2) sb.append(",\"").append(kv[i]).append("\":\"").append(kv[i + 1]).append('"');
        return sb.append('}').toString();
    }

    /** The top-level fields of a flat JSON object, in order, as strings (quotes removed). */
    private static Map<String, String> jsonFields(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        if (!s.trim().startsWith("{")) return m;
        Matcher mt = JSON_PAIR.matcher(s);
        while (mt.find()) m.put(mt.group(1), mt.group(3) != null ? mt.group(3).replaceAll("\\\\(.)", "$1") : mt.group(2));
        return m;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw != null)
            for (String p : raw.split("&")) {
                int i = p.indexOf('=');
                if (i > 0) m.put(p.substring(0, i), p.substring(i + 1));
            }
        return m;
    }

    private static int num(String s) {
        try { return Integer.parseInt(s); } catch (Exception e) { return 0; }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) != -1; ) o.write(buf, 0, n);
        return o.toByteArray();
    }

    private static byte[] pattern(String text, int size) {
        byte[] t = text.getBytes(StandardCharsets.UTF_8), b = new byte[size];
        for (int i = 0; i < size; i++) b[i] = t[i % t.length];
        return b;
    }

    /** A small real JPEG: a coloured field (colour from seed) with a white disc. */
    private static byte[] jpeg(int w, int h, int seed) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(Color.HSBtoRGB((seed & 0xff) / 255f, 0.6f, 0.85f)));
        g.fillRect(0, 0, w, h);
        g.setColor(Color.WHITE);
        g.fillOval(w / 4, h / 4, w / 2, h / 2);
        g.dispose();
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        try { ImageIO.write(img, "jpg", o); } catch (IOException e) { throw new RuntimeException(e); }
        return o.toByteArray();
    }
}
