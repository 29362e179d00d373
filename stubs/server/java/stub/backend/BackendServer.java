// Stand-in for the Moisoft app's PHP back end (which is not part of this project).
// A small HTTP server (JDK com.sun.net.httpserver + Gson) that answers the app's endpoints under
// /mobilewebservice/garvezo_app/NAME.php from in-memory data (BackendState), and serves
// /uploads/<path>. OTPs and SMS texts a real server would send are printed to standard output.
// Users it creates are never paid; only test code may change that through the public state.
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

import stub.backend.BackendState.Moi;
import stub.backend.BackendState.Note;
import stub.backend.BackendState.Notification;
import stub.backend.BackendState.Otp;
import stub.backend.BackendState.Place;
import stub.backend.BackendState.Relation;
import stub.backend.BackendState.User;

public class BackendServer {
  private static final String API = "/mobilewebservice/garvezo_app/";
  private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

  /** All data; handlers run while holding its monitor. */
  public final BackendState state = new BackendState();

  private final Gson gson = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
  private final SecureRandom random = new SecureRandom();
  private final Map<String, byte[]> placeholders = new HashMap<>();
  private HttpServer http;
  private ExecutorService executor;

  public static BackendServer start(int port) throws IOException {
    BackendServer s = new BackendServer();
    s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    s.executor = Executors.newFixedThreadPool(4);
    s.http.setExecutor(s.executor);
    s.http.createContext("/", s::handle);
    s.http.start();
    return s;
  }

  public int port() {
    return http.getAddress().getPort();
  }

  public void stop() {
    http.stop(0);
    executor.shutdownNow();
  }

  public static void main(String[] args) throws IOException {
    BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
    System.out.println("http://localhost:" + s.port() + "/");
  }

  // ---- HTTP plumbing ----

  private void handle(HttpExchange ex) throws IOException {
    try {
      String path = ex.getRequestURI().getPath();
      if (path.startsWith("/uploads/")) {
        serveUpload(ex, path.substring("/uploads/".length()));
        return;
      }
      Object reply = null;
      if (path.startsWith(API) && path.endsWith(".php")) {
        String name = path.substring(API.length(), path.length() - 4);
        Map<String, String> p = params(ex);
        synchronized (state) {
          reply = dispatch(name, p);
        }
      }
      if (reply == null) {
        sendJson(ex, 404, obj("status", false, "message", "Unknown endpoint " + path));
      } else {
        sendJson(ex, 200, reply);
      }
    } catch (RuntimeException e) {
      e.printStackTrace();
      sendJson(ex, 500, obj("status", false, "message", "Server error: " + e));
    } finally {
      ex.close();
    }
  }

  private Object dispatch(String name, Map<String, String> p) {
    switch (name) {
      case "signin":
      case "signin_details": return signin(p);
      case "change_password": return changePassword(p);
      case "get_relations_list": return relationsList(p);
      case "get_relations_details": return relationDetails(p);
      case "update_relations_details": return updateRelation(p);
      case "add_relation": return addRelation(p);
      case "delete_relation": return deleteRelation(p);
      case "move_relation": return moveRelation(p);
      case "get_to_place": return toPlaces(p);
      case "get_relationbyqr": return relationByQr(p);
      case "get_notification": return notifications(p);
      case "notes": return notes(p);
      case "moisezhuthuga": return "true".equals(v(p, "sendsms")) ? sendSms(p) : recordMoi(p);
      case "moiperudhal": return moiList(p, true);
      case "moiseithal": return moiList(p, false);
      case "moiperudhal_received": return markReceived(p);
      case "otp_verification": return verifyOtp(p);
      case "signup": return signup(p);
      case "forgot_password": return forgotPassword(p);
      case "reset_password": return resetPassword(p);
      case "relation_history": return relationHistory(p);
      default: return null;
    }
  }

  /** Query parameters and a form body, merged (body wins), URL-decoded as UTF-8. */
  private static Map<String, String> params(HttpExchange ex) throws IOException {
    Map<String, String> p = new HashMap<>();
    parseForm(ex.getRequestURI().getRawQuery(), p);
    try (InputStream in = ex.getRequestBody()) {
      String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
      String type = ex.getRequestHeaders().getFirst("Content-Type");
      if (!body.isEmpty() && (type == null || type.contains("x-www-form-urlencoded"))) {
        parseForm(body, p);
      }
    }
    return p;
  }

  private static void parseForm(String s, Map<String, String> p) {
    if (s == null || s.isEmpty()) return;
    for (String pair : s.split("&")) {
      if (pair.isEmpty()) continue;
      int eq = pair.indexOf('=');
      String k = eq < 0 ? pair : pair.substring(0, eq);
      String val = eq < 0 ? "" : pair.substring(eq + 1);
      try {
        p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(val, StandardCharsets.UTF_8));
      } catch (IllegalArgumentException e) {
        p.put(k, val); // a stray '%': keep the raw text
      }
    }
  }

  private void sendJson(HttpExchange ex, int code, Object body) throws IOException {
    send(ex, code, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
  }

  private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
    ex.getResponseHeaders().set("Content-Type", type);
    ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
    if (bytes.length > 0) {
      try (OutputStream out = ex.getResponseBody()) {
        out.write(bytes);
      }
    }
  }

  private void serveUpload(HttpExchange ex, String path) throws IOException {
    byte[] bytes;
    synchronized (state) {
      bytes = state.uploads.get(path);
    }
    if (bytes == null && path.matches("appimages/[A-Za-z0-9_.-]+\\.jpg")) {
      synchronized (placeholders) {
        bytes = placeholders.get(path);
        if (bytes == null) {
          bytes = placeholderJpeg(path.substring("appimages/".length()));
          placeholders.put(path, bytes);
        }
      }
    }
    if (bytes == null) {
      send(ex, 404, "text/plain; charset=utf-8", ("Not found: /uploads/" + path).getBytes(StandardCharsets.UTF_8));
    } else {
      String lower = path.toLowerCase();
      send(ex, 200, lower.endsWith(".png") ? "image/png" : lower.endsWith(".jpg") || lower.endsWith(".jpeg")
          ? "image/jpeg" : "application/octet-stream", bytes);
    }
  }

  /** A plain solid-colour JPEG with the file's name written on it. */
  private static byte[] placeholderJpeg(String fileName) throws IOException {
    if (System.getProperty("java.awt.headless") == null) System.setProperty("java.awt.headless", "true");
    BufferedImage img = new BufferedImage(480, 640, BufferedImage.TYPE_INT_RGB);
    Graphics2D g = img.createGraphics();
    g.setColor(Color.getHSBColor((fileName.hashCode() & 0xff) / 255f, 0.35f, 0.85f));
    g.fillRect(0, 0, img.getWidth(), img.getHeight());
    try {
      g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
      g.setColor(Color.BLACK);
      g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 32));
      FontMetrics fm = g.getFontMetrics();
      g.drawString(fileName, (img.getWidth() - fm.stringWidth(fileName)) / 2, img.getHeight() / 2);
    } catch (RuntimeException | Error e) {
      // no fonts on this machine: the plain colour is enough
    }
    g.dispose();
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    ImageIO.write(img, "jpg", out);
    return out.toByteArray();
  }

  // ---- small helpers ----

  private static Map<String, Object> obj(Object... kv) {
    Map<String, Object> m = new LinkedHashMap<>();
    for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
    return m;
  }

  /** The trimmed parameter, or "" when absent. */
  private static String v(Map<String, String> p, String key) {
    String s = p.get(key);
    return s == null ? "" : s.trim();
  }

  private static boolean validMobile(String m) {
    return m.matches("\\d{10}");
  }

  /** A non-negative amount; "" is 0; null when not a number. */
  private static BigDecimal amount(String s) {
    String t = s.replace(",", "").trim();
    if (t.isEmpty()) return BigDecimal.ZERO;
    try {
      BigDecimal d = new BigDecimal(t);
      return d.signum() < 0 ? null : d;
    } catch (NumberFormatException e) {
      return null;
    }
  }

  private static Map<String, Object> fail(String message) {
    return obj("status", false, "message", message);
  }

  private static Map<String, Object> failV(String message) {
    return obj("status", "false", "message", message);
  }

  private String sendOtp(String mobile, String purpose) {
    Otp o = new Otp();
    o.mobile = mobile;
    o.purpose = purpose;
    o.code = String.format("%04d", random.nextInt(10000));
    state.otps.add(o);
    System.out.println("OTP for " + mobile + ": " + o.code);
    return o.code;
  }

  private BigDecimal receivedTotal(User u, Relation r) {
    BigDecimal sum = BigDecimal.ZERO;
    for (Moi m : state.mois) if (state.receivedFrom(m, u.userId, r)) sum = sum.add(m.total());
    return sum;
  }

  private BigDecimal givenTotal(User u, Relation r) {
    BigDecimal sum = BigDecimal.ZERO;
    for (Moi m : state.mois) if (state.givenTo(m, u.userId, r)) sum = sum.add(m.total());
    return sum;
  }

  private Map<String, Object> placeRow(User u, Place place) {
    int count = 0, red = 0;
    for (Relation r : state.relations) {
      if (r.userId.equals(u.userId) && r.placeId.equals(place.placeId)) {
        count++;
        if (receivedTotal(u, r).compareTo(givenTotal(u, r)) > 0) red++;
      }
    }
    return obj("place_id", place.placeId, "place", place.name,
        "count", String.valueOf(count), "count_red", String.valueOf(red));
  }

  private Map<String, Object> relationRow(User u, Relation r) {
    User reg = state.registeredUser(r.mobile);
    Moi last = null;
    String type = "";
    for (Moi m : state.mois) {
      if (state.receivedFrom(m, r.userId, r)) { last = m; type = "from"; }
      else if (state.givenTo(m, r.userId, r)) { last = m; type = "to"; }
    }
    return obj("relation_id", r.relationId, "name", r.name, "mobile", r.mobile,
        "reg_mobile", reg != null ? r.mobile : "", "photo", reg != null ? reg.photo : "",
        "place", r.place, "trans_id", last == null ? 0 : Integer.parseInt(last.transactionId),
        "transaction_type", type);
  }

  private static Map<String, Object> detailsRow(Relation r) {
    return obj("relation_id", r.relationId, "name", r.name, "place", r.place, "mobile", r.mobile,
        "old_amt", r.oldAmt, "new_amt", r.newAmt, "no_time", r.noTime, "notes", r.notes);
  }

  /**
   * One moi as the viewer sees it. from_name/address/mobile/photo describe the other party: the
   * viewer's own relation record for them when there is one (its name and place), else the
   * registered user's name and address.
   */
  private Map<String, Object> moiRow(Moi m, String viewerId, String type) {
    boolean viewerReceived = m.toId.equals(viewerId);
    String name = "", address = "", mobile = "", photo = "";
    User other = state.userById(viewerReceived ? m.fromId : m.toId);
    Relation rel = state.relationOf(viewerId, viewerReceived ? m.relativeFromId : m.relativeToId);
    if (rel == null && other != null) rel = state.relationByMobile(viewerId, other.mobile);
    if (rel != null) {
      name = rel.name;
      address = rel.place;
      mobile = rel.mobile;
    }
    if (other != null) {
      if (rel == null) {
        name = other.name;
        address = other.address;
      }
      mobile = other.mobile;
      photo = other.photo;
    }
    return obj("Id", m.id, "from_id", m.fromId, "to_id", m.toId,
        "relative_from_id", m.relativeFromId, "relative_to_id", m.relativeToId,
        "transaction_id", m.transactionId, "function", m.function, "no_of_times", m.noOfTimes,
        "old_amount", m.oldAmount, "new_amount", m.newAmount, "notes", m.notes, "status", m.status,
        "created_at", m.createdAt.format(STAMP), "from_name", name, "address", address,
        "mobile", mobile, "transaction_type", type, "counter", m.counter, "photo", photo);
  }

  private static final Comparator<Moi> NEWEST_FIRST =
      Comparator.comparing((Moi m) -> m.createdAt).thenComparing(m -> Integer.parseInt(m.id)).reversed();

  // ---- account ----

  private Object signin(Map<String, String> p) {
    String mobile = v(p, "username");
    User u = state.userByMobile(mobile);
    if (mobile.isEmpty() || u == null || !u.password.equals(p.getOrDefault("password", ""))) {
      return fail("Invalid mobile number or password");
    }
    if (!u.verified) return fail("Mobile number not verified");
    BigDecimal received = BigDecimal.ZERO, given = BigDecimal.ZERO;
    for (Moi m : state.mois) {
      if (m.toId.equals(u.userId)) received = received.add(m.total());
      if (m.fromId.equals(u.userId)) given = given.add(m.total());
    }
    List<Object> places = new ArrayList<>();
    for (Place place : state.places) places.add(placeRow(u, place));
    return obj("status", true, "message", "Login successful",
        "data", obj("user_id", u.userId, "reg_name", u.name, "address", u.address, "photo", u.photo,
            "moi_peruthal", u.moiPeruthal, "expire_date", u.expireDate,
            "total_received", BackendState.fmt(received), "total_given", BackendState.fmt(given)),
        "places", places);
  }

  private Object changePassword(Map<String, String> p) {
    User u = state.userById(v(p, "userid"));
    if (u == null) return fail("User not found");
    if (!u.password.equals(p.getOrDefault("current_pass", ""))) return fail("Current password is incorrect");
    String np = p.getOrDefault("new_pass", "");
    if (np.trim().isEmpty()) return fail("New password is required");
    if (!np.equals(p.getOrDefault("confirm_new_pass", ""))) return fail("New password and confirm password do not match");
    u.password = np;
    return obj("status", true, "message", "Password changed successfully");
  }

  private Object signup(Map<String, String> p) {
    String name = v(p, "name"), mobile = v(p, "mobile"), password = p.getOrDefault("password", "");
    if (!validMobile(mobile)) return failV("Enter a valid 10 digit mobile number");
    if (name.isEmpty()) return failV("Name is required");
    if (password.trim().isEmpty()) return failV("Password is required");
    User u = state.userByMobile(mobile);
    if (u != null && u.verified) return failV("Mobile number already registered");
    if (u == null) u = state.newUser();
    u.name = name;
    u.mobile = mobile;
    u.email = v(p, "email");
    u.address = v(p, "address");
    u.password = password;
    u.relationType = v(p, "relation_type");
    u.photo = "";
    u.moiPeruthal = "false";
    u.expireDate = "";
    u.verified = false;
    sendOtp(mobile, "signup");
    return obj("status", "true", "message", "OTP sent to " + mobile);
  }

  private Object verifyOtp(Map<String, String> p) {
    String mobile = v(p, "mobile");
    Otp o = state.latestOtp(mobile, null);
    if (o == null || o.verified || !o.code.equals(v(p, "m_code"))) return failV("Invalid OTP");
    o.verified = true;
    if (o.purpose.equals("signup")) {
      User u = state.userByMobile(mobile);
      if (u != null) u.verified = true;
    }
    return obj("status", "true", "message", "OTP verified");
  }

  private Object forgotPassword(Map<String, String> p) {
    String mobile = v(p, "mobile");
    if (state.registeredUser(mobile) == null) return failV("Mobile number not registered");
    sendOtp(mobile, "forgot");
    return obj("status", "true", "message", "OTP sent to " + mobile);
  }

  private Object resetPassword(Map<String, String> p) {
    String mobile = v(p, "mobile"), password = p.getOrDefault("password", "");
    User u = state.registeredUser(mobile);
    if (u == null) return failV("Mobile number not registered");
    Otp o = state.latestOtp(mobile, "forgot");
    if (o == null || !o.verified || o.resetDone) return failV("Verify the OTP first");
    if (password.trim().isEmpty()) return failV("Password is required");
    u.password = password;
    o.resetDone = true;
    return obj("status", "true", "message", "Password changed");
  }

  // ---- relations ----

  private Object relationsList(Map<String, String> p) {
    String userId = v(p, "userid"), placeId = v(p, "place_id");
    User u = state.userById(userId);
    List<Object> data = new ArrayList<>();
    if (u != null) {
      for (Relation r : state.relations) {
        if (r.userId.equals(userId) && r.placeId.equals(placeId)) data.add(relationRow(u, r));
      }
    }
    return obj("status", !data.isEmpty(), "message", data.isEmpty() ? "No relations found" : "Success",
        "u_id", userId, "data", data);
  }

  private Object relationByQr(Map<String, String> p) {
    String userId = v(p, "userid"), mobile = v(p, "mobileno");
    User u = state.userById(userId);
    List<Object> data = new ArrayList<>();
    if (u != null && !mobile.isEmpty()) {
      for (Relation r : state.relations) {
        if (r.userId.equals(userId) && r.mobile.equals(mobile)) data.add(relationRow(u, r));
      }
    }
    return obj("status", !data.isEmpty(), "message", data.isEmpty() ? "No relation found" : "Success",
        "u_id", userId, "data", data);
  }

  private Object relationDetails(Map<String, String> p) {
    Relation r = state.relationOf(v(p, "userid"), v(p, "relation_id"));
    if (r == null) return obj("status", false, "message", "Relation not found", "data", new ArrayList<>());
    return obj("status", true, "message", "Success", "data", List.of(detailsRow(r)));
  }

  private Object updateRelation(Map<String, String> p) {
    Relation r = state.relationOf(v(p, "userid"), v(p, "relation_id"));
    if (r == null) return obj("status", false, "message", "Relation not found", "data", new ArrayList<>());
    boolean full = false;
    for (String k : new String[] {"place", "name", "old_amt", "new_amt", "no_time", "mobile"}) {
      full |= p.containsKey(k);
    }
    if (full) {
      String name = p.containsKey("name") ? v(p, "name") : r.name;
      String mobile = p.containsKey("mobile") ? v(p, "mobile") : r.mobile;
      if (name.isEmpty()) return fail("Name is required");
      if (!mobile.isEmpty() && !validMobile(mobile)) return fail("Invalid mobile number");
      for (String k : new String[] {"old_amt", "new_amt"}) {
        if (amount(v(p, k)) == null) return fail("Invalid amount");
      }
      r.name = name;
      r.mobile = mobile;
      String place = v(p, "place");
      if (!place.isEmpty()) {
        Place ref = state.placeByName(place);
        if (ref != null) {
          r.placeId = ref.placeId;
          r.place = ref.name;
        } else {
          r.place = place;
        }
      }
      if (p.containsKey("old_amt")) r.oldAmt = BackendState.fmt(amount(v(p, "old_amt")));
      if (p.containsKey("new_amt")) r.newAmt = BackendState.fmt(amount(v(p, "new_amt")));
      if (p.containsKey("no_time")) r.noTime = v(p, "no_time").isEmpty() ? "0" : v(p, "no_time");
      if (p.containsKey("notes")) r.notes = v(p, "notes");
    } else if (p.containsKey("notes")) {
      r.notes = v(p, "notes");
    } else {
      return fail("Nothing to update");
    }
    return obj("status", true, "message", "Details updated", "data", List.of(detailsRow(r)));
  }

  private Object addRelation(Map<String, String> p) {
    User u = state.userById(v(p, "userid"));
    if (u == null) return obj("status", false, "message", "User not found", "relation_id", "");
    String name = v(p, "name"), mobile = v(p, "mobile");
    if (name.isEmpty()) return obj("status", false, "message", "Name is required", "relation_id", "");
    if (!mobile.isEmpty() && !validMobile(mobile)) {
      return obj("status", false, "message", "Invalid mobile number", "relation_id", "");
    }
    Place ref = state.placeById(v(p, "place_id"));
    if (ref == null) ref = state.placeByName(v(p, "place"));
    if (ref == null) return obj("status", false, "message", "Unknown place", "relation_id", "");
    Relation r = state.newRelation();
    r.userId = u.userId;
    r.placeId = ref.placeId;
    r.place = v(p, "place").isEmpty() ? ref.name : v(p, "place");
    r.name = name;
    r.mobile = mobile;
    return obj("status", true, "message", "Relation added successfully", "relation_id", r.relationId);
  }

  private Object deleteRelation(Map<String, String> p) {
    Relation r = state.relationOf(v(p, "userid"), v(p, "relation_id"));
    if (r == null) return fail("Relation not found");
    state.relations.remove(r);
    state.notes.removeIf(n -> n.relationId.equals(r.relationId));
    return obj("status", true, "message", "Relation deleted");
  }

  private Object moveRelation(Map<String, String> p) {
    Relation r = state.relation(v(p, "relation_id"));
    if (r == null) return fail("Relation not found");
    Place to = state.placeById(v(p, "to_place_id"));
    if (to == null) to = state.placeByName(v(p, "to_place_name"));
    if (to == null) return fail("Unknown place");
    if (to.placeId.equals(r.placeId)) return fail("Relation is already in " + to.name);
    r.placeId = to.placeId;
    r.place = v(p, "to_place_name").isEmpty() ? to.name : v(p, "to_place_name");
    return obj("status", true, "message", "Relation moved to " + r.place);
  }

  private Object toPlaces(Map<String, String> p) {
    User u = state.userById(v(p, "userid"));
    if (u == null) return obj("status", false, "message", "User not found", "data", new ArrayList<>());
    List<Object> data = new ArrayList<>();
    for (Place place : state.places) {
      if (!place.placeId.equals(v(p, "place_id"))) data.add(placeRow(u, place));
    }
    return obj("status", true, "message", "Success", "data", data);
  }

  private Object notifications(Map<String, String> p) {
    String userId = v(p, "userid");
    List<Object> data = new ArrayList<>();
    for (int i = state.notifications.size() - 1; i >= 0; i--) {
      Notification n = state.notifications.get(i);
      if (n.userId.equals(userId)) data.add(obj("details", n.details, "photo1", n.photo1));
    }
    return obj("status", !data.isEmpty(), "message", data.isEmpty() ? "No notifications" : "Success",
        "count", data.size(), "data", data);
  }

  private Object notes(Map<String, String> p) {
    String check = v(p, "check");
    Relation r = state.relationOf(v(p, "user_id"), v(p, "relation_id"));
    if (r == null) {
      return check.equals("select") ? obj("status", false, "message", "Relation not found", "data", new ArrayList<>())
          : fail("Relation not found");
    }
    Note note = null;
    for (Note n : state.notes) {
      if (n.noteId.equals(v(p, "note_id")) && n.userId.equals(r.userId) && n.relationId.equals(r.relationId)) note = n;
    }
    String content = v(p, "content");
    switch (check) {
      case "select": {
        List<Object> data = new ArrayList<>();
        for (int i = state.notes.size() - 1; i >= 0; i--) {
          Note n = state.notes.get(i);
          if (n.userId.equals(r.userId) && n.relationId.equals(r.relationId)) {
            data.add(obj("note_id", n.noteId, "content", n.content, "created_time", n.createdTime.format(STAMP)));
          }
        }
        return obj("status", !data.isEmpty(), "message", data.isEmpty() ? "No notes found" : "Success", "data", data);
      }
      case "add": {
        if (content.isEmpty()) return fail("Note is empty");
        Note n = state.newNote();
        n.userId = r.userId;
        n.relationId = r.relationId;
        n.content = content;
        return obj("status", true, "message", "Note added");
      }
      case "update":
        if (note == null) return fail("Note not found");
        if (content.isEmpty()) return fail("Note is empty");
        note.content = content;
        return obj("status", true, "message", "Note updated");
      case "delete":
        if (note == null) return fail("Note not found");
        state.notes.remove(note);
        return obj("status", true, "message", "Note deleted");
      default:
        return fail("Invalid check");
    }
  }

  // ---- moi ----

  private Object recordMoi(Map<String, String> p) {
    User user = state.userById(v(p, "userid"));
    if (user == null || !user.verified) return failV("User not found");
    Relation r = state.relationOf(user.userId, v(p, "relativeid"));
    if (r == null) return failV("Relation not found");
    BigDecimal oldAmt = amount(v(p, "old_amount")), newAmt = amount(v(p, "new_amount"));
    if (oldAmt == null || newAmt == null) return failV("Invalid amount");
    if (oldAmt.signum() == 0 && newAmt.signum() == 0) return failV("Enter the moi or puthunadai amount");
    Moi m;
    if ("true".equals(v(p, "nonuser"))) {
      if (!BackendState.isPaid(user)) return failV("A subscription is needed to record moi from a non-user");
      m = state.newMoi();
      m.fromId = "0";
      m.toId = user.userId;
      m.relativeFromId = r.relationId;
      m.relativeToId = "0";
      m.status = "received";
      m.transactionType = "direct";
    } else {
      if (r.mobile.isEmpty()) return failV(r.name + " has no mobile number");
      User receiver = state.registeredUser(r.mobile);
      if (receiver == null) return failV(r.name + " is not a Moisoft user");
      if (receiver == user) return failV("You cannot send moi to yourself");
      Relation back = state.relationByMobile(receiver.userId, user.mobile);
      m = state.newMoi();
      m.fromId = user.userId;
      m.toId = receiver.userId;
      m.relativeFromId = back == null ? "0" : back.relationId;
      m.relativeToId = r.relationId;
      m.status = "pending";
      m.transactionType = "mobile";
    }
    m.function = v(p, "function");
    m.noOfTimes = v(p, "no_of_times").isEmpty() ? "0" : v(p, "no_of_times");
    m.oldAmount = BackendState.fmt(oldAmt);
    m.newAmount = BackendState.fmt(newAmt);
    m.notes = v(p, "notes");
    m.counter = v(p, "counter");
    int serial = 0;
    for (Moi x : state.mois) if (x.toId.equals(m.toId)) serial++;
    m.serialNo = String.valueOf(serial);
    if (m.transactionType.equals("mobile")) {
      Notification n = new Notification();
      n.userId = m.toId;
      n.details = user.name + " sent moi ₹" + BackendState.fmt(m.total())
          + (m.function.isEmpty() ? "" : " for " + m.function);
      n.photo1 = user.photo;
      state.notifications.add(n);
    }
    return obj("status", "true", "message", "Moi sent successfully",
        "transactionId", m.transactionId, "serialNo", m.serialNo);
  }

  private Object sendSms(Map<String, String> p) {
    Moi m = state.moiByTransaction(v(p, "transaction_id"));
    if (m == null) return failV("Transaction not found");
    User giver = state.userById(m.fromId);
    Relation giverRel = state.relation(m.relativeFromId);
    String mobile = giver != null ? giver.mobile : giverRel != null ? giverRel.mobile : "";
    if (mobile.isEmpty()) return failV("No mobile number for this transaction");
    User receiver = state.userById(m.toId);
    String text = "Moisoft: " + (receiver == null ? "" : receiver.name) + " received your moi ₹" + m.oldAmount
        + " and puthunadai ₹" + m.newAmount + (m.function.isEmpty() ? "" : " for " + m.function)
        + " on " + m.createdAt.toLocalDate() + ". T.No " + m.transactionId + ". Thank you.";
    state.sentSms.add(mobile + ": " + text);
    System.out.println("SMS to " + mobile + ": " + text);
    return obj("status", "true", "message", "SMS sent");
  }

  private Object moiList(Map<String, String> p, boolean received) {
    User u = state.userById(v(p, "userid"));
    if (u == null) return failV("No records found");
    String tid = v(p, "transaction_id");
    LocalDate from, to;
    try {
      from = v(p, "fromdate").isEmpty() ? LocalDate.MIN : parseDate(v(p, "fromdate"));
      to = v(p, "todate").isEmpty() ? LocalDate.MAX : parseDate(v(p, "todate"));
    } catch (DateTimeParseException e) {
      return failV("Invalid date");
    }
    List<Moi> found = new ArrayList<>();
    for (Moi m : state.mois) {
      if (!(received ? m.toId : m.fromId).equals(u.userId)) continue;
      if (!tid.isEmpty()) {
        if (!m.transactionId.equals(tid)) continue;
      } else {
        LocalDate d = m.createdAt.toLocalDate();
        if (d.isBefore(from) || d.isAfter(to)) continue;
      }
      found.add(m);
    }
    if (found.isEmpty()) return failV("No records found");
    found.sort(NEWEST_FIRST);
    List<Object> data = new ArrayList<>();
    BigDecimal totalOld = BigDecimal.ZERO, totalNew = BigDecimal.ZERO;
    for (Moi m : found) {
      data.add(moiRow(m, u.userId, m.transactionType));
      totalOld = totalOld.add(BackendState.num(m.oldAmount));
      totalNew = totalNew.add(BackendState.num(m.newAmount));
    }
    return obj("status", "true", "Data", data, "Total", obj("total_transaction_count", String.valueOf(found.size()),
        "total_old", BackendState.fmt(totalOld), "total_new", BackendState.fmt(totalNew)));
  }

  /** yyyy-MM-dd as the app sends; dd-MM-yyyy and dd/MM/yyyy are accepted too. */
  private static LocalDate parseDate(String s) {
    if (s.matches("\\d{1,2}[-/]\\d{1,2}[-/]\\d{4}")) {
      String[] f = s.split("[-/]");
      return LocalDate.of(Integer.parseInt(f[2]), Integer.parseInt(f[1]), Integer.parseInt(f[0]));
    }
    return LocalDate.parse(s);
  }

  private Object markReceived(Map<String, String> p) {
    Moi m = state.moiByTransaction(v(p, "transaction_id"));
    String userId = v(p, "userid");
    if (m == null || !(m.toId.equals(userId) || m.fromId.equals(userId))) return failV("Transaction not found");
    if (!m.status.equals("pending")) return failV("Moi already marked as received");
    m.status = "received";
    return obj("status", "true", "message", "Moi marked as received");
  }

  private Object relationHistory(Map<String, String> p) {
    String userId = v(p, "userid");
    Relation r = state.relationOf(userId, v(p, "relation_id"));
    if (r == null) return failV("Relation not found");
    List<Moi> found = new ArrayList<>();
    for (Moi m : state.mois) {
      if (state.receivedFrom(m, userId, r) || state.givenTo(m, userId, r)) found.add(m);
    }
    if (found.isEmpty()) return failV("No records found");
    found.sort(NEWEST_FIRST);
    List<Object> data = new ArrayList<>();
    for (Moi m : found) data.add(moiRow(m, userId, m.toId.equals(userId) ? "from" : "to"));
    return obj("status", "true", "Data", data);
  }
}
