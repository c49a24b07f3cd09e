/*
 * Part of the stand-in for the app's API server (see ApiServer); not the real server.
 * Keeps users, link values, contacts, OTPs, uploads and payment intents in memory and answers each
 * API path with the JSON of the contract. ApiServer calls it only while holding ApiServer.LOCK.
 */
package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

class ApiRoutes {

    static class LinkKind {
        String shortName, name, placeholder;
    }

    static class Link {
        final String id = newId();
        String link = "";
        boolean active;
    }

    static class User {
        final String id = newId();
        final String linksId = newId();
        final String createdAt = now();
        final Map<String, Link> links = new HashMap<>();
        final List<String> order = new ArrayList<>();
        String fullname, email, username = "", bio = "", imageURl = "", nfcUid = "";
        byte[] salt, hash;
        int views;
        boolean isDirect, isNfcActivated, isAccountActive;
    }

    static class Contact {
        final String id = newId();
        final String createdAt = now();
        String ownerId, friendId;
        JsonArray links;
    }

    static class Otp {
        String code;
        boolean verified;
    }

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
    private static final int PAGE_SIZE = 10;

    private final String origin;
    private final Properties settings;
    private final List<LinkKind> kinds;
    private final Map<String, User> users = new LinkedHashMap<>();
    private final List<Contact> contacts = new ArrayList<>(); // oldest first
    private final Map<String, Otp> otps = new HashMap<>(); // by lower-case e-mail
    private final Map<String, byte[]> uploads = new HashMap<>(); // by file name
    private final Map<String, String> paymentIntents = new HashMap<>(); // user id -> client secret

    ApiRoutes(String origin, Properties settings) {
        this.origin = origin;
        this.settings = settings;
        try (InputStream in = ApiRoutes.class.getResourceAsStream("/apiserver/link-kinds.json")) {
            if (in == null) throw new IllegalStateException("missing resource /apiserver/link-kinds.json");
            kinds = Arrays.asList(new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), LinkKind[].class));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Answers one API call; path is relative to the base URL. Null means an unknown path (404). */
    JsonElement handle(String method, String path, Map<String, String> query, JsonObject body, Map<String, byte[]> files) {
        if (method.equals("GET")) {
            if (path.equals("constants")) return constants();
            if (path.equals("config")) return config();
            if (path.startsWith("user/userByUsername/")) return userByUsername(path.substring(20), query.get("isDirect"));
            if (path.startsWith("contact/contacts/")) return contactList(path.substring(17), query.get("page"));
            return null;
        }
        if (!method.equals("POST")) return null;
        switch (path) {
            case "auth/register": return register(body);
            case "auth/login": return login(body);
            case "auth/availability": return availability(body);
            case "auth/forgotPassword": return forgotPassword(body);
            case "auth/verifyOTP": return verifyOtp(body);
            case "auth/updatePassword": return updatePassword(body);
            case "auth/associateUid": return associateUid(body);
            case "user/updateUser": return updateUser(body);
            case "user/updateImage": return updateImage(body, files);
            case "user/deleteUser": return deleteUser(body);
            case "user/findAndUpdateViews": return findAndUpdateViews(body);
            case "user/fetchFriendDetail": return fetchFriendDetail(body);
            case "social/updateSocialLinks": return updateSocialLinks(body);
            case "social/shuffleLinks": return shuffleLinks(body);
            case "contact/addContact": return addContact(body);
            case "contact/updateContactLink": return updateContactLink(body);
            case "contact/deleteContact": return deleteContact(body);
            case "ActivateNfcTag": return activateNfcTag(body);
            case "promo/verify": return verifyPromo(body);
            case "payment/create-payment-intent": return createPaymentIntent(body);
            case "payment/completed": return paymentCompleted(body);
            default: return null;
        }
    }

    /** The publicUrl of the user with that username, or null (for /qrcodes/<username>.png). */
    String publicUrlOf(String username) {
        User u = byUsername(username);
        return u == null ? null : publicUrl(u);
    }

    byte[] upload(String file) {
        return uploads.get(file);
    }

    // ---- auth ----

    private JsonObject register(JsonObject body) {
        String fullname = str(body, "fullname").trim();
        String email = str(body, "email").trim();
        String password = str(body, "password");
        if (fullname.isEmpty() || email.isEmpty() || password.isEmpty()) {
            return reply(false, "Full name, email and password are required");
        }
        if (byEmail(email) != null) return reply(false, "Email already registered");
        User u = new User();
        u.fullname = fullname;
        u.email = email;
        setPassword(u, password);
        for (LinkKind k : kinds) u.links.put(k.shortName, new Link());
        users.put(u.id, u);
        ApiServer.LOG.info("Registered user " + u.id + " <" + email + ">");
        return reply(true, "Registration successful", userJson(u, false));
    }

    private JsonObject login(JsonObject body) {
        User u = byEmail(str(body, "email").trim());
        if (u == null || !MessageDigest.isEqual(u.hash, hash(str(body, "password"), u.salt))) {
            return reply(false, "Invalid email or password");
        }
        return reply(true, "Login successful", userJson(u, false));
    }

    private JsonObject availability(JsonObject body) {
        User u = users.get(str(body, "userId"));
        String username = str(body, "username").trim();
        if (u == null) return reply(false, "User not found");
        if (username.isEmpty()) return reply(false, "Username is required");
        if (!username.matches("[A-Za-z0-9._-]+")) {
            return reply(false, "Username can only have letters, digits, '.', '_' and '-'");
        }
        User other = byUsername(username);
        if (other != null && other != u) return reply(false, "Username already taken");
        u.username = username;
        return reply(true, "Username saved", userJson(u, false));
    }

    private JsonObject forgotPassword(JsonObject body) {
        String email = str(body, "email").trim();
        User u = byEmail(email);
        if (u == null) return reply(false, "No account found with this email");
        Otp otp = new Otp();
        otp.code = String.valueOf(100000 + RANDOM.nextInt(900000));
        otps.put(u.email.toLowerCase(), otp);
        ApiServer.LOG.info("OTP for " + u.email + ": " + otp.code);
        return reply(true, "OTP sent to your email");
    }

    private JsonObject verifyOtp(JsonObject body) {
        Otp otp = otps.get(str(body, "email").trim().toLowerCase());
        if (otp == null || !otp.code.equals(str(body, "otp").trim())) return reply(false, "Invalid OTP");
        otp.verified = true;
        return reply(true, "OTP verified");
    }

    private JsonObject updatePassword(JsonObject body) {
        String email = str(body, "email").trim();
        Otp otp = otps.get(email.toLowerCase());
        User u = byEmail(email);
        if (u == null || otp == null || !otp.verified) return reply(false, "Verify the OTP first");
        String password = str(body, "password");
        if (password.isEmpty()) return reply(false, "Password is required");
        setPassword(u, password);
        otps.remove(email.toLowerCase());
        return reply(true, "Password updated successfully");
    }

    private JsonObject associateUid(JsonObject body) {
        User u = users.get(str(body, "userId"));
        String uid = str(body, "uid").trim();
        if (u == null) return reply(false, "User not found");
        if (uid.isEmpty()) return reply(false, "No tag uid given");
        u.nfcUid = uid;
        return reply(true, "Tag associated with your account");
    }

    // ---- user ----

    private JsonObject userByUsername(String username, String isDirect) {
        User u = byUsername(username);
        if (u == null) return reply(false, "User not found");
        if ("true".equals(isDirect) || "false".equals(isDirect)) u.isDirect = Boolean.parseBoolean(isDirect);
        return reply(true, "User found", userJson(u, false));
    }

    private JsonObject updateUser(JsonObject body) {
        User u = users.get(str(body, "userId"));
        if (u == null) return reply(false, "User not found");
        String fullname = str(body, "fullname").trim();
        if (!fullname.isEmpty()) u.fullname = fullname;
        if (body.has("bio")) u.bio = str(body, "bio");
        return reply(true, "Profile updated successfully", userJson(u, false));
    }

    private JsonObject updateImage(JsonObject body, Map<String, byte[]> files) {
        User u = users.get(str(body, "userId"));
        byte[] image = files.get("profile_image");
        if (u == null) return reply(false, "User not found");
        if (image == null || image.length == 0) return reply(false, "No image uploaded");
        String file = newId() + ".jpg";
        uploads.put(file, image);
        u.imageURl = origin + "/uploads/" + file;
        return reply(true, "Profile image updated", userJson(u, false));
    }

    private JsonObject deleteUser(JsonObject body) {
        User u = users.remove(str(body, "userId"));
        if (u == null) return reply(false, "User not found");
        contacts.removeIf(c -> c.ownerId.equals(u.id) || c.friendId.equals(u.id));
        otps.remove(u.email.toLowerCase());
        paymentIntents.remove(u.id);
        ApiServer.LOG.info("Deleted user " + u.id + " <" + u.email + ">");
        return reply(true, "Account deleted successfully");
    }

    private JsonObject findAndUpdateViews(JsonObject body) {
        User friend = byUsername(str(body, "friendUsername").trim());
        if (friend == null) return reply(false, "User not found");
        String scannerId = str(body, "userId");
        if (!friend.id.equals(scannerId)) friend.views++;
        ApiServer.LOG.fine("View of " + friend.username + " by " + scannerId + " (nfc " + str(body, "nfc") + ", uid " + str(body, "uid") + ")");
        return reply(true, "User found", userJson(friend, findContact(scannerId, friend.id) != null));
    }

    private JsonObject fetchFriendDetail(JsonObject body) {
        User friend = users.get(str(body, "friendUserId"));
        if (friend == null) return reply(false, "User not found");
        Contact c = findContact(str(body, "userId"), friend.id);
        JsonObject data = new JsonObject();
        data.add("friend", friendJson(friend, true));
        data.add("activelinks", c != null ? c.links.deepCopy() : socialLinks(friend).get("activelinks"));
        return reply(true, "Friend details", data);
    }

    // ---- social links ----

    private JsonObject updateSocialLinks(JsonObject body) {
        User u = users.get(str(body, "userId"));
        if (u == null) return reply(false, "User not found");
        LinkKind kind = kind(str(body, "shortName"));
        if (kind == null) return reply(false, "Unknown link type");
        Link link = u.links.get(kind.shortName);
        link.link = str(body, "link");
        link.active = bool(body, "active");
        return reply(true, "Link updated", socialLinks(u));
    }

    private JsonObject shuffleLinks(JsonObject body) {
        User u = users.get(str(body, "userId"));
        if (u == null) return reply(false, "User not found");
        u.order.clear();
        if (body.get("activelinks") instanceof JsonArray) {
            for (JsonElement e : body.getAsJsonArray("activelinks")) {
                LinkKind k = e.isJsonObject() ? kind(str(e.getAsJsonObject(), "shortName")) : null;
                if (k != null && !u.order.contains(k.shortName)) u.order.add(k.shortName);
            }
        }
        return reply(true, "Links updated");
    }

    // ---- contacts ----

    private JsonObject addContact(JsonObject body) {
        User u = users.get(str(body, "userId"));
        User friend = users.get(str(body, "friendUserId"));
        if (u == null || friend == null) return reply(false, "User not found");
        if (u == friend) return reply(false, "You cannot add yourself as a contact");
        if (findContact(u.id, friend.id) != null) return reply(false, "Already in your contacts");
        Contact c = new Contact();
        c.ownerId = u.id;
        c.friendId = friend.id;
        c.links = linksOf(body);
        contacts.add(c);
        return reply(true, "Contact added successfully");
    }

    private JsonObject updateContactLink(JsonObject body) {
        Contact c = findContact(str(body, "userId"), str(body, "friendUserId"));
        if (c == null) return reply(false, "Not in your contacts");
        c.links = linksOf(body);
        return reply(true, "Contact updated successfully");
    }

    private JsonObject deleteContact(JsonObject body) {
        String id = str(body, "contactId");
        if (!contacts.removeIf(c -> c.id.equals(id))) return reply(false, "Contact not found");
        return reply(true, "Contact deleted successfully");
    }

    private JsonObject contactList(String userId, String pageParam) {
        JsonArray data = new JsonArray();
        if (!users.containsKey(userId)) return reply(false, "User not found", data);
        int page = 1;
        try {
            page = Math.max(1, Integer.parseInt(pageParam));
        } catch (RuntimeException ignored) {
        }
        int skip = (page - 1) * PAGE_SIZE;
        for (int i = contacts.size() - 1; i >= 0 && data.size() < PAGE_SIZE; i--) {
            Contact c = contacts.get(i);
            if (!c.ownerId.equals(userId) || skip-- > 0) continue;
            JsonObject item = new JsonObject();
            item.addProperty("id", c.id);
            item.add("friend", friendJson(users.get(c.friendId), false));
            item.addProperty("createdAt", c.createdAt);
            data.add(item);
        }
        return reply(true, "Contacts", data);
    }

    // ---- NFC tag, settings, promo, payment ----

    private JsonObject activateNfcTag(JsonObject body) {
        User u = users.get(str(body, "userId"));
        if (u == null) return reply(false, "User not found");
        String uid = str(body, "uid").trim();
        String tag = uid.isEmpty() ? u.nfcUid : uid;
        if (tag.isEmpty()) return reply(false, "No Datsmi tag is associated with this account");
        u.nfcUid = tag;
        u.isNfcActivated = bool(body, "status");
        return reply(true, u.isNfcActivated ? "Datsmi activated" : "Datsmi deactivated");
    }

    private JsonObject constants() {
        JsonObject data = new JsonObject();
        data.addProperty("id", "1");
        data.addProperty("whatsapp_number", settings.getProperty("whatsapp_number", ""));
        data.addProperty("androidVersion", settings.getProperty("androidVersion", ""));
        return reply(true, "Constants", data);
    }

    private JsonObject config() {
        JsonObject data = new JsonObject();
        data.addProperty("publishableKey", settings.getProperty("publishableKey", ""));
        return reply(true, "Config", data);
    }

    private JsonObject verifyPromo(JsonObject body) {
        User u = users.get(str(body, "userId"));
        if (u == null || !ApiServer.isPromoCode(str(body, "promocode"))) {
            return reply(false, "Invalid promo code", new JsonPrimitive(false));
        }
        u.isAccountActive = true;
        return reply(true, "Promo code applied", new JsonPrimitive(true));
    }

    private JsonObject createPaymentIntent(JsonObject body) {
        User u = users.get(str(body, "userId"));
        JsonObject answer = new JsonObject();
        if (u == null) return answer;
        String secret = "pi_" + newId() + "_secret_" + newId();
        paymentIntents.put(u.id, secret);
        answer.addProperty("clientSecret", secret);
        answer.addProperty("publishableKey", settings.getProperty("publishableKey", ""));
        return answer;
    }

    private JsonObject paymentCompleted(JsonObject body) {
        User u = users.get(str(body, "userId"));
        if (u == null) return reply(false, "User not found");
        u.isAccountActive = true;
        paymentIntents.remove(u.id);
        ApiServer.LOG.info("Payment completed for user " + u.id);
        return reply(true, "Payment completed successfully");
    }

    // ---- JSON of users and links ----

    private JsonObject userJson(User u, boolean contact) {
        JsonObject o = new JsonObject();
        o.addProperty("imageURl", u.imageURl);
        o.addProperty("bio", u.bio);
        o.addProperty("qrCode", u.username.isEmpty() ? "" : origin + "/qrcodes/" + u.username + ".png");
        o.addProperty("isAccountActive", u.isAccountActive);
        o.addProperty("isDirect", u.isDirect);
        o.addProperty("isNfcActivated", u.isNfcActivated);
        o.addProperty("views", u.views);
        o.addProperty("contact", contact);
        o.addProperty("id", u.id);
        o.addProperty("fullname", u.fullname);
        o.addProperty("email", u.email);
        o.addProperty("publicUrl", publicUrl(u));
        o.addProperty("username", u.username);
        o.addProperty("createdAt", u.createdAt);
        o.add("socialLinks", socialLinks(u));
        return o;
    }

    /** {activelinks, links, id, userId}: every kind in file order; the active ones in the user's order. */
    private JsonObject socialLinks(User u) {
        JsonArray links = new JsonArray();
        for (LinkKind k : kinds) links.add(linkJson(k, u.links.get(k.shortName)));
        List<String> order = new ArrayList<>(u.order);
        for (LinkKind k : kinds) if (!order.contains(k.shortName)) order.add(k.shortName);
        JsonArray active = new JsonArray();
        for (String name : order) {
            Link l = u.links.get(name);
            if (l.active && !l.link.isEmpty()) active.add(linkJson(kind(name), l));
        }
        JsonObject o = new JsonObject();
        o.add("activelinks", active);
        o.add("links", links);
        o.addProperty("id", u.linksId);
        o.addProperty("userId", u.id);
        return o;
    }

    /** A friend as contacts list it: {id,fullname,imageURl,username,publicUrl}, with bio and views if full. */
    private JsonObject friendJson(User u, boolean full) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("fullname", u.fullname);
        if (full) o.addProperty("bio", u.bio);
        o.addProperty("imageURl", u.imageURl);
        o.addProperty("publicUrl", publicUrl(u));
        if (full) o.addProperty("views", u.views);
        o.addProperty("username", u.username);
        return o;
    }

    private JsonObject linkJson(LinkKind k, Link l) {
        JsonObject o = new JsonObject();
        o.addProperty("id", l.id);
        o.addProperty("name", k.name);
        o.addProperty("shortName", k.shortName);
        o.addProperty("link", l.link);
        o.addProperty("placeholder", k.placeholder);
        o.addProperty("icon", origin + "/icons/" + k.shortName + ".png");
        o.addProperty("active", l.active);
        return o;
    }

    // ---- helpers ----

    private String publicUrl(User u) {
        return u.username.isEmpty() ? "" : origin + "/u/" + u.username;
    }

    private LinkKind kind(String shortName) {
        for (LinkKind k : kinds) if (k.shortName.equalsIgnoreCase(shortName)) return k;
        return null;
    }

    private User byEmail(String email) {
        for (User u : users.values()) if (u.email.equalsIgnoreCase(email)) return u;
        return null;
    }

    private User byUsername(String username) {
        if (username.isEmpty()) return null;
        for (User u : users.values()) if (u.username.equalsIgnoreCase(username)) return u;
        return null;
    }

    private Contact findContact(String ownerId, String friendId) {
        for (Contact c : contacts) if (c.ownerId.equals(ownerId) && c.friendId.equals(friendId)) return c;
        return null;
    }

    private static JsonArray linksOf(JsonObject body) {
        JsonElement e = body.get("friendSocialLinks");
        return e instanceof JsonArray ? e.getAsJsonArray().deepCopy() : new JsonArray();
    }

    private static void setPassword(User u, String password) {
        u.salt = new byte[16];
        RANDOM.nextBytes(u.salt);
        u.hash = hash(password, u.salt);
    }

    private static byte[] hash(String password, byte[] salt) {
        try {
            PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), salt, 10000, 256);
            return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : "";
    }

    static boolean bool(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonPrimitive() && (e.getAsJsonPrimitive().isBoolean() ? e.getAsBoolean() : "true".equalsIgnoreCase(e.getAsString()));
    }

    static JsonObject reply(boolean status, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("msg", msg);
        return o;
    }

    static JsonObject reply(boolean status, String msg, JsonElement data) {
        JsonObject o = reply(status, msg);
        o.add("data", data);
        return o;
    }

    static String newId() {
        byte[] bytes = new byte[12];
        RANDOM.nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02x", b));
        return sb.toString();
    }

    static String now() {
        return ZonedDateTime.now(ZoneOffset.UTC).format(ISO);
    }
}
