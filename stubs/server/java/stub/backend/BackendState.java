// Stand-in for the Moisoft app's PHP back end (which is not part of this project).
// This class holds the stand-in server's in-memory data as plain public Java objects, so that a
// test in the same JVM can read or change it (for example to make a user paid). No HTTP endpoint
// changes a user's moiPeruthal or expireDate.
package stub.backend;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BackendState {

  public static class User {
    public String userId;
    public String name = "";
    public String mobile = "";
    public String email = "";
    public String address = "";
    public String password = "";
    public String relationType = "";
    /** Path under /uploads/, or "" for none. */
    public String photo = "";
    /** "false" for every user the server creates; only test code sets "true". */
    public String moiPeruthal = "false";
    /** "" for every user the server creates; only test code sets a date (yyyy-MM-dd). */
    public String expireDate = "";
    /** True once the sign-up OTP was verified. */
    public boolean verified;
  }

  public static class Place {
    public String placeId;
    public String name;

    public Place(String placeId, String name) {
      this.placeId = placeId;
      this.name = name;
    }
  }

  public static class Relation {
    public String relationId;
    public String userId;
    public String placeId;
    public String place;
    public String name;
    public String mobile = "";
    public String oldAmt = "0";
    public String newAmt = "0";
    public String noTime = "0";
    public String notes = "";
  }

  public static class Moi {
    public String id;
    public String transactionId;
    /** Giver's user id, or "0" when the giver is a non-user relation. */
    public String fromId;
    /** Receiver's user id. */
    public String toId;
    /** The receiver's relation record for the giver, or "0". */
    public String relativeFromId;
    /** The giver's relation record for the receiver, or "0". */
    public String relativeToId;
    public String function = "";
    public String noOfTimes = "0";
    public String oldAmount = "0";
    public String newAmount = "0";
    public String notes = "";
    /** "pending" or "received". */
    public String status;
    public LocalDateTime createdAt = LocalDateTime.now().withNano(0);
    /** "mobile" (recorded by a registered giver) or "direct" (non-user moi). */
    public String transactionType;
    public String counter = "";
    /** Running number among the receiver's moi. */
    public String serialNo;

    public BigDecimal total() {
      return num(oldAmount).add(num(newAmount));
    }
  }

  public static class Note {
    public String noteId;
    public String userId;
    public String relationId;
    public String content;
    public LocalDateTime createdTime = LocalDateTime.now().withNano(0);
  }

  public static class Notification {
    public String userId;
    public String details;
    public String photo1 = "";
    public LocalDateTime createdAt = LocalDateTime.now().withNano(0);
  }

  public static class Otp {
    public String mobile;
    public String code;
    /** "signup" or "forgot". */
    public String purpose;
    /** Set when otp_verification accepted it; an OTP is accepted once. */
    public boolean verified;
    /** Set when reset_password used a verified forgot OTP. */
    public boolean resetDone;
  }

  public final List<User> users = new ArrayList<>();
  public final List<Place> places = new ArrayList<>();
  public final List<Relation> relations = new ArrayList<>();
  public final List<Moi> mois = new ArrayList<>();
  public final List<Note> notes = new ArrayList<>();
  public final List<Notification> notifications = new ArrayList<>();
  /** Every OTP sent, oldest first. */
  public final List<Otp> otps = new ArrayList<>();
  /** Every SMS text sent, as "mobile: text", oldest first. */
  public final List<String> sentSms = new ArrayList<>();
  /** Files served under /uploads/ (key: path after "uploads/", e.g. "users/1.jpg"). */
  public final Map<String, byte[]> uploads = new LinkedHashMap<>();

  private int nextUserId = 1;
  private int nextRelationId = 1;
  private int nextMoiId = 1;
  private int nextTransactionId = 100001;
  private int nextNoteId = 1;

  public BackendState() {
    String[] towns = {"Pudukkottai", "Alangudi", "Keeramangalam", "Aranthangi", "Karaikudi", "Thanjavur"};
    for (int i = 0; i < towns.length; i++) {
      places.add(new Place(String.valueOf(i + 1), towns[i]));
    }
  }

  // ---- look-ups ----

  public User userByMobile(String mobile) {
    if (mobile == null) return null;
    for (User u : users) if (u.mobile.equals(mobile.trim())) return u;
    return null;
  }

  public User userById(String userId) {
    if (userId == null) return null;
    for (User u : users) if (u.userId.equals(userId.trim())) return u;
    return null;
  }

  /** A verified user with this mobile, or null. */
  public User registeredUser(String mobile) {
    User u = userByMobile(mobile);
    return u != null && u.verified ? u : null;
  }

  public Place placeById(String placeId) {
    if (placeId == null) return null;
    for (Place p : places) if (p.placeId.equals(placeId.trim())) return p;
    return null;
  }

  public Place placeByName(String name) {
    if (name == null) return null;
    for (Place p : places) if (p.name.equalsIgnoreCase(name.trim())) return p;
    return null;
  }

  public Relation relation(String relationId) {
    if (relationId == null) return null;
    for (Relation r : relations) if (r.relationId.equals(relationId.trim())) return r;
    return null;
  }

  /** The user's relation with that id, or null. */
  public Relation relationOf(String userId, String relationId) {
    Relation r = relation(relationId);
    return r != null && userId != null && r.userId.equals(userId.trim()) ? r : null;
  }

  /** The user's first relation with that mobile, or null ("" never matches). */
  public Relation relationByMobile(String userId, String mobile) {
    if (mobile == null || mobile.trim().isEmpty()) return null;
    for (Relation r : relations) {
      if (r.userId.equals(userId) && r.mobile.equals(mobile.trim())) return r;
    }
    return null;
  }

  public Moi moiByTransaction(String transactionId) {
    if (transactionId == null) return null;
    for (Moi m : mois) if (m.transactionId.equals(transactionId.trim())) return m;
    return null;
  }

  /** The latest OTP sent to that mobile for that purpose, or null. */
  public Otp latestOtp(String mobile, String purpose) {
    for (int i = otps.size() - 1; i >= 0; i--) {
      Otp o = otps.get(i);
      if (o.mobile.equals(mobile) && (purpose == null || o.purpose.equals(purpose))) return o;
    }
    return null;
  }

  /** The code of the latest OTP sent to that mobile (any purpose), or null. */
  public String lastOtpCode(String mobile) {
    Otp o = latestOtp(mobile, null);
    return o == null ? null : o.code;
  }

  // ---- creation ----

  /** Adds a verified, unpaid user (for test set-up; sign-up over HTTP adds an unverified one). */
  public User createUser(String name, String mobile, String password, String address) {
    User u = newUser();
    u.name = name;
    u.mobile = mobile;
    u.password = password;
    u.address = address == null ? "" : address;
    u.verified = true;
    return u;
  }

  User newUser() {
    User u = new User();
    u.userId = String.valueOf(nextUserId++);
    users.add(u);
    return u;
  }

  Relation newRelation() {
    Relation r = new Relation();
    r.relationId = String.valueOf(nextRelationId++);
    relations.add(r);
    return r;
  }

  Moi newMoi() {
    Moi m = new Moi();
    m.id = String.valueOf(nextMoiId++);
    m.transactionId = String.valueOf(nextTransactionId++);
    mois.add(m);
    return m;
  }

  Note newNote() {
    Note n = new Note();
    n.noteId = String.valueOf(nextNoteId++);
    notes.add(n);
    return n;
  }

  // ---- moi between a user and a relation ----

  /** True when the moi was received by userId from that relation (registered giver or non-user). */
  public boolean receivedFrom(Moi m, String userId, Relation r) {
    if (!m.toId.equals(userId)) return false;
    if (m.relativeFromId.equals(r.relationId)) return true;
    User giver = userById(m.fromId);
    return giver != null && !r.mobile.isEmpty() && giver.mobile.equals(r.mobile);
  }

  /** True when the moi was given by userId to that relation. */
  public boolean givenTo(Moi m, String userId, Relation r) {
    if (!m.fromId.equals(userId)) return false;
    if (m.relativeToId.equals(r.relationId)) return true;
    User receiver = userById(m.toId);
    return receiver != null && !r.mobile.isEmpty() && receiver.mobile.equals(r.mobile);
  }

  /** True when the user's subscription allows non-user moi. */
  public static boolean isPaid(User u) {
    if (u == null || !"true".equals(u.moiPeruthal)) return false;
    if (u.expireDate == null || u.expireDate.trim().isEmpty()) return true;
    try {
      return !LocalDate.parse(u.expireDate.trim()).isBefore(LocalDate.now());
    } catch (RuntimeException e) {
      return true;
    }
  }

  // ---- amounts ----

  /** The amount as a number; "" or a non-number counts 0; commas are ignored. */
  public static BigDecimal num(String s) {
    if (s == null) return BigDecimal.ZERO;
    String t = s.replace(",", "").trim();
    if (t.isEmpty()) return BigDecimal.ZERO;
    try {
      return new BigDecimal(t);
    } catch (NumberFormatException e) {
      return BigDecimal.ZERO;
    }
  }

  public static String fmt(BigDecimal d) {
    return d.stripTrailingZeros().toPlainString();
  }
}
