/*
 * Stand-in for the app's own backend server (the member API of unnamed.MemberApi and the "old API"
 * of unnamed.OldApiService), which can't be had. It runs in-process on the JDK's HttpServer with
 * in-memory state seeded from stubs/server/data.json (read relative to the working directory) and
 * does the work itself: credentials, registration codes, tokens, members, favourites, redemptions,
 * preferences, uploads, fuel rewards, paging and filtering.
 *
 * Tokens: loginOrValidate hands out a JWT-shaped access token (HMAC-signed, "exp" claim) and a
 * random refresh token. Member calls need "Authorization: Bearer <access token>" (401 otherwise,
 * 403 for another member's id). POST /api/accounts/accesstoken takes the refresh token as the
 * bearer or in a "RefreshToken" header, or a known (even expired) access token, and answers a new
 * access token. Logout revokes the access and refresh tokens. Errors answer the app's error shape
 * {code, title, message, developerMessage}.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Each exchange is parsed into a Req (method, non-empty path segments, decoded query, whole body)
 * and routed while holding the server's lock. That lock means the JSON data tree, both token maps,
 * the shared id counter (used for member, redemption and favourite ids) and the fault counter see
 * one request at a time. route first spends a pending failCalls fault, then sends oldapi paths to
 * routeOldApi, which authenticates first, and sends member paths to routeMember only after
 * authorize. Handlers change the tree in place and answer with copied or newly built JSON, because
 * the reply is serialized after the lock is released. An ApiException becomes an error reply.
 */
public final class BackendServer {

    private static final String DATA_FILE = "stubs/server/data.json";
    private static final Gson GSON = new Gson();
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    private final HttpServer http;
    private final ExecutorService pool;
    private final SecureRandom random = new SecureRandom();
    private final byte[] signingKey = new byte[32];

    // state, guarded by this
    private JsonObject data;
    private final Map<String, TokenSession> accessTokens = new HashMap<>();
    private final Map<String, String> refreshTokens = new HashMap<>();
    private long nextId;
    private String failing;
    private int failures;

    private BackendServer(HttpServer http, ExecutorService pool) {
        this.http = http;
        this.pool = pool;
        random.nextBytes(signingKey);
    }

    /** Binds 127.0.0.1:port, seeds the state from the data file and starts serving. */
    public static BackendServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            ExecutorService pool = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "backend-stand-in");
                t.setDaemon(true);
                return t;
            });
            BackendServer server = new BackendServer(http, pool);
            server.reset();
            http.createContext("/", server::handle);
            http.setExecutor(pool);
            http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        try {
            pool.awaitTermination(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Re-reads the data file; every change, token and session is dropped. */
    public synchronized void reset() {
        try {
            String text = new String(Files.readAllBytes(Paths.get(DATA_FILE)), StandardCharsets.UTF_8);
            data = JsonParser.parseString(text).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException("cannot read " + Paths.get(DATA_FILE).toAbsolutePath(), e);
        }
        accessTokens.clear();
        refreshTokens.clear();
        nextId = 100000;
        failures = 0;
    }

    /** The next calls (times of them) whose path ends with pathEnd answer 500, as a server fault would. */
    public synchronized void failCalls(String pathEnd, int times) {
        failing = pathEnd;
        failures = times;
    }

    /** Replaces the app configuration that GET /api/configuration serves (as its operator would). */
    public synchronized void setAppConfiguration(JsonObject configuration) {
        config().add("AppConfiguration", configuration.deepCopy());
    }

    /** A copy of a member's stored record (credentials, member JSON, favourites, ...), or null. */
    public synchronized JsonObject member(String memberId) {
        JsonObject rec = findMember(memberId);
        return rec == null ? null : rec.deepCopy();
    }

    /** A copy of a member's active fuel account (link state, balance, requests), or null. */
    public synchronized JsonObject fuelAccount(String memberId) {
        JsonObject a = activeFuelAccount(memberId);
        return a == null ? null : a.deepCopy();
    }

    /** A copy of the merchant referrals that members sent. */
    public synchronized JsonArray referrals() {
        return arr(data, "referrals").deepCopy();
    }

    // ---------------------------------------------------------------- transport

    private void handle(HttpExchange ex) {
        Reply reply;
        try {
            Req req = new Req(ex);
            synchronized (this) {
                reply = route(req);
            }
        } catch (ApiException e) {
            reply = error(e.status, e.title, e.getMessage());
        } catch (Exception e) {
            reply = error(500, "Server Error", String.valueOf(e));
        }
        try {
            byte[] body = GSON.toJson(reply.body).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(reply.status, body.length);
            OutputStream out = ex.getResponseBody();
            out.write(body);
            out.close();
        } catch (IOException ignored) {
            // the client went away
        } finally {
            ex.close();
        }
    }

    private static final class Req {
        final String method;
        final List<String> path = new ArrayList<>();
        final Map<String, String> query = new LinkedHashMap<>();
        final HttpExchange ex;
        final byte[] body;

        Req(HttpExchange ex) throws IOException {
            this.ex = ex;
            method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            for (String s : ex.getRequestURI().getPath().split("/")) {
                if (!s.isEmpty()) {
                    path.add(s);
                }
            }
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    if (pair.isEmpty()) continue;
                    int eq = pair.indexOf('=');
                    String k = eq < 0 ? pair : pair.substring(0, eq);
                    String v = eq < 0 ? "" : pair.substring(eq + 1);
                    query.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
                }
            }
            InputStream in = ex.getRequestBody();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            int n;
            while ((n = in.read(chunk)) > 0) {
                buf.write(chunk, 0, n);
            }
            body = buf.toByteArray();
        }

        boolean is(String m, String... segments) {
            if (!method.equals(m) || path.size() != segments.length) return false;
            for (int i = 0; i < segments.length; i++) {
                if (!segments[i].equals("*") && !segments[i].equals(path.get(i))) return false;
            }
            return true;
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        JsonObject json() {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.isEmpty()) throw new ApiException(400, "Bad Request", "A JSON body is required");
            try {
                JsonElement e = JsonParser.parseString(text);
                if (!e.isJsonObject()) throw new ApiException(400, "Bad Request", "The body must be a JSON object");
                return e.getAsJsonObject();
            } catch (RuntimeException e) {
                if (e instanceof ApiException) throw e;
                throw new ApiException(400, "Bad Request", "The body is not valid JSON");
            }
        }

        String q(String name) {
            String v = query.get(name);
            return v == null || v.trim().isEmpty() ? null : v.trim();
        }
    }

    private static final class Reply {
        final int status;
        final JsonElement body;

        Reply(int status, JsonElement body) {
            this.status = status;
            this.body = body;
        }
    }

    private static final class ApiException extends RuntimeException {
        final int status;
        final String title;

        ApiException(int status, String title, String message) {
            super(message);
            this.status = status;
            this.title = title;
        }
    }

    private static final class TokenSession {
        final String memberId;
        final String refreshToken;
        final long expiresAtMillis;

        TokenSession(String memberId, String refreshToken, long expiresAtMillis) {
            this.memberId = memberId;
            this.refreshToken = refreshToken;
            this.expiresAtMillis = expiresAtMillis;
        }
    }

    private static Reply ok(JsonElement body) {
        return new Reply(200, body);
    }

    private static Reply ok() {
        return new Reply(200, new JsonObject());
    }

    private static Reply error(int status, String title, String message) {
        JsonObject e = new JsonObject();
        e.addProperty("code", status);
        e.addProperty("title", title);
        e.addProperty("message", message);
        e.addProperty("developerMessage", status + " " + title + ": " + message);
        return new Reply(status, e);
    }

    private static ApiException notFound(String what) {
        return new ApiException(404, "Not Found", what + " was not found");
    }

    private static ApiException badRequest(String message) {
        return new ApiException(400, "Bad Request", message);
    }

    // ---------------------------------------------------------------- routing

    private Reply route(Req r) {
        List<String> p = r.path;
        if (p.isEmpty()) throw notFound("Resource");
        if (failures > 0 && String.join("/", p).endsWith(failing)) {
            failures--;
            throw new ApiException(500, "Server Error", "A fault asked for by failCalls");
        }
        if (p.get(0).equals("oldapi")) return routeOldApi(r);
        if (!p.get(0).equals("api")) throw notFound("Resource");
        if (r.is("POST", "api", "accounts", "loginOrValidate")) return login(r);
        if (r.is("POST", "api", "accounts", "reset-link")) return resetLink(r);
        if (r.is("POST", "api", "accounts", "logout")) return logout(r);
        if (r.is("POST", "api", "accounts", "accesstoken")) return refreshAccessToken(r);
        if (r.is("GET", "api", "configuration")) return ok(config().get("AppConfiguration").deepCopy());
        if (r.is("GET", "api", "location")) return zipLocation(r);
        if (r.is("POST", "api", "Merchants", "referral")) return referral(r);
        if (r.is("POST", "api", "members")) return activateNewMember(r);
        if (r.is("GET", "api", "members", "forgot-password", "cms")) return cmsByName("forgot-password", r.q("pageName"));
        if (p.size() >= 3 && p.get(1).equals("members")) {
            String memberId = p.get(2);
            authorize(r, memberId);
            return routeMember(r, memberId, findMember(memberId));
        }
        throw notFound("Resource");
    }

    private Reply routeMember(Req r, String m, JsonObject rec) {
        String fr = "fuel-reward";
        if (r.is("GET", "api", "members", "*")) return ok(rec.get("Member").deepCopy());
        if (r.is("PATCH", "api", "members", "*")) return updateMember(r, rec);
        if (r.is("GET", "api", "members", "*", "notifications")) return notification(r, rec);
        if (r.is("GET", "api", "members", "*", "merchants")) return merchantsList(r, rec);
        if (r.is("GET", "api", "members", "*", "discount-offers")) return discountOffers(r);
        if (r.is("GET", "api", "members", "*", "discount-offers", "*")) return discountOffer(r.path.get(4));
        if (r.is("POST", "api", "members", "*", "discount-offers", "*", "redemptions")) return redeem(r, rec, r.path.get(4));
        if (r.is("GET", "api", "members", "*", "redemptions")) return redemptions(r, rec);
        if (r.is("DELETE", "api", "members", "*", "redemptions")) return deleteRedemptions(rec);
        if (r.is("DELETE", "api", "members", "*", "redemptions", "*")) return deleteRedemption(rec, r.path.get(4));
        if (r.is("PATCH", "api", "members", "*", "redemptions", "*")) return updateRedemption(r, rec, r.path.get(4));
        if (r.is("POST", "api", "members", "*", "redemptions", "*", "redemption-issue")) return redemptionIssue(r, rec, r.path.get(4));
        if (r.is("POST", "api", "members", "*", "favorites")) return addFavorite(r, rec);
        if (r.is("DELETE", "api", "members", "*", "favorites", "*")) return deleteFavorite(rec, r.path.get(4));
        if (r.is("GET", "api", "members", "*", "menu-items")) return menuItems(rec);
        if (r.is("GET", "api", "members", "*", "password", "cms")) return cmsByName("password", r.q("pageName"));
        if (r.is("PUT", "api", "members", "*", "password")) return changePassword(r, rec);
        if (r.is("GET", "api", "members", "*", "badges")) return badges(rec);
        if (r.is("GET", "api", "members", "*", "benefits", fr, "accounts")) return fuelAccounts(m);
        if (r.is("GET", "api", "members", "*", "benefits", fr, "instructions")) return fuelInstructions(m);
        if (r.is("GET", "api", "members", "*", "benefits", fr, "accounts", "*", "balance")) return ok(fuelBalance(m, r.path.get(6)));
        if (r.is("GET", "api", "members", "*", "benefits", fr, "accounts", "*", "transactions")) return fuelTransactions(r, m, r.path.get(6));
        if (r.is("GET", "api", "members", "*", "benefits", fr, "accounts", "*", "transactions", "*", "details")) return fuelTransactionDetails(m, r.path.get(6), r.path.get(8));
        if (r.is("DELETE", "api", "members", "*", "benefits", fr, "accounts", "*")) return deactivateFuel(m, r.path.get(6));
        if (r.is("POST", "api", "members", "*", "benefits", fr, "rewards")) return fuelBalanceUpdate(m);
        if (r.is("POST", "api", "members", "*", "benefits", "identity-monitoring", "authenticate")) return identityMonitoring(m);
        if (r.is("POST", "api", "members", "*", "benefits", "loan-payment", "authenticate")) return loanPayment(rec);
        if (r.is("GET", "api", "members", "*", "benefits", "*", "cms")) return benefitCms(r.path.get(4));
        if (r.is("GET", "api", "members", "*", "benefits", "*", "locations")) return locations(r, r.path.get(4));
        if (r.is("POST", "api", "members", "*", "providers", "1", "terms-and-conditions", "acceptance")) return acceptFuelTerms(rec);
        if (r.is("POST", "api", "members", "*", "providers", "1", "property-data")) return activateFuel(r, rec);
        if (r.is("GET", "api", "members", "*", "providers", "1", "institution-association")) return institutionAssociation(m);
        throw notFound("Resource");
    }

    private Reply routeOldApi(Req r) {
        TokenSession session = authenticate(r);
        if (r.is("POST", "oldapi", "branding", "bank")) return bankBranding(r);
        if (r.is("POST", "oldapi", "member", "notification-preferences")) return notificationPreferences(r, session);
        if (r.is("POST", "oldapi", "member", "notification-preferences", "update")) return updateNotificationPreferences(r, session);
        if (r.is("POST", "oldapi", "cms", "upgrade")) return upgradeCms(r, session, "Upgrade");
        if (r.is("POST", "oldapi", "cms", "upgrade-verification")) return upgradeCms(r, session, "Verification");
        if (r.is("POST", "oldapi", "cms", "upgrade-compliance")) return upgradeCms(r, session, "Compliance");
        if (r.is("POST", "oldapi", "cms", "upgrade-completed")) return upgradeCms(r, session, "Completed");
        if (r.is("POST", "oldapi", "upgrade", "form-configuration")) return ok(groupFor(r, session).get("UpgradeFormConfiguration").deepCopy());
        if (r.is("POST", "oldapi", "member", "sample", "update")) return updateSampleMember(r, session);
        if (r.is("POST", "oldapi", "member", "sample", "upgrade")) return upgradeSampleMember(r, session);
        throw notFound("Resource");
    }

    // ---------------------------------------------------------------- tokens

    private TokenSession authenticate(Req r) {
        String token = bearer(r);
        if (token == null) throw new ApiException(401, "Unauthorized", "An access token is required");
        TokenSession s = accessTokens.get(token);
        if (s == null) throw new ApiException(401, "Unauthorized", "The access token is not valid");
        if (System.currentTimeMillis() >= s.expiresAtMillis) throw new ApiException(401, "Unauthorized", "The access token has expired");
        if (findMember(s.memberId) == null) throw new ApiException(401, "Unauthorized", "The member no longer exists");
        return s;
    }

    private TokenSession authorize(Req r, String memberId) {
        TokenSession s = authenticate(r);
        if (!s.memberId.equals(memberId)) throw new ApiException(403, "Forbidden", "The access token belongs to another member");
        return s;
    }

    private static String bearer(Req r) {
        String h = r.header("Authorization");
        if (h == null) return null;
        h = h.trim();
        if (h.regionMatches(true, 0, "Bearer ", 0, 7)) {
            h = h.substring(7).trim();
        }
        return h.isEmpty() ? null : h;
    }

    private String issueAccessToken(String memberId, String refreshToken) {
        long now = System.currentTimeMillis();
        long lifetime = config().get("AccessTokenLifetimeSeconds").getAsLong();
        long exp = now / 1000 + lifetime;
        JsonObject header = new JsonObject();
        header.addProperty("alg", "HS256");
        header.addProperty("typ", "JWT");
        JsonObject claims = new JsonObject();
        claims.addProperty("sub", memberId);
        claims.addProperty("jti", randomHex(16));
        claims.addProperty("iat", now / 1000);
        claims.addProperty("exp", exp);
        String unsigned = b64(GSON.toJson(header).getBytes(StandardCharsets.UTF_8)) + "."
                + b64(GSON.toJson(claims).getBytes(StandardCharsets.UTF_8));
        String token = unsigned + "." + b64(hmac(unsigned));
        accessTokens.put(token, new TokenSession(memberId, refreshToken, exp * 1000));
        return token;
    }

    private byte[] hmac(String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(signingKey, "HmacSHA256"));
            return mac.doFinal(text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String b64(byte[] bytes) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    private String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    private Reply refreshAccessToken(Req r) {
        String refresh = r.header("RefreshToken");
        String bearer = bearer(r);
        if (refresh == null && bearer != null) {
            if (refreshTokens.containsKey(bearer)) {
                refresh = bearer;
            } else if (accessTokens.containsKey(bearer)) {
                refresh = accessTokens.get(bearer).refreshToken;
            }
        }
        String memberId = refresh == null ? null : refreshTokens.get(refresh);
        if (memberId == null || findMember(memberId) == null) throw new ApiException(401, "Unauthorized", "The refresh token is not valid");
        if (bearer != null && accessTokens.containsKey(bearer)) {
            accessTokens.remove(bearer);
        }
        JsonObject out = new JsonObject();
        out.addProperty("AccessToken", issueAccessToken(memberId, refresh));
        return ok(out);
    }

    private Reply logout(Req r) {
        TokenSession s = authenticate(r);
        refreshTokens.remove(s.refreshToken);
        accessTokens.values().removeIf(t -> t.refreshToken.equals(s.refreshToken));
        return ok();
    }

    // ---------------------------------------------------------------- accounts

    private Reply login(Req r) {
        JsonObject body = r.json();
        String user = str(body, "UserNameOrEmail");
        String secret = str(body, "PasswordOrActivationCode");
        if (blank(user) || blank(secret)) throw badRequest("User name and password are required");
        JsonObject rec = findMemberByLogin(user.trim());
        JsonObject out = new JsonObject();
        if (rec != null && secret.equals(str(rec, "Password"))) {
            JsonObject security = obj(rec.getAsJsonObject("Member"), "MemberSecurity");
            if (bool(security, "HardLock") || bool(security, "Inactive")) throw new ApiException(403, "Account Locked", "This account is locked. Please contact support.");
            String memberId = str(rec.getAsJsonObject("Member"), "MemberId");
            String refresh = randomHex(32);
            refreshTokens.put(refresh, memberId);
            out.addProperty("IsRegistrationRequired", false);
            out.addProperty("AccessToken", issueAccessToken(memberId, refresh));
            out.addProperty("RefreshToken", refresh);
            out.addProperty("IsPasswordChangeRequired", bool(rec, "IsPasswordChangeRequired"));
            out.addProperty("IsAuthenticated", true);
            out.addProperty("MemberId", memberId);
            out.addProperty("href", "/api/members/" + memberId);
            return ok(out);
        }
        JsonObject code = rec == null ? findRegistrationCode(secret.trim()) : null;
        if (code == null) throw new ApiException(401, "Unauthorized", "The user name or password is incorrect");
        JsonObject info = new JsonObject();
        for (String k : new String[]{"IsAvailable", "GroupId", "IsGroupEmployee", "GroupBranches",
                "GroupEmployeePositions", "RegistrationCode", "RegistrationType"}) {
            if (code.has(k)) {
                info.add(k, code.get(k).deepCopy());
            }
        }
        out.addProperty("IsRegistrationRequired", true);
        out.add("RegistrationCodeInfo", info);
        out.addProperty("IsPasswordChangeRequired", false);
        out.addProperty("IsAuthenticated", false);
        return ok(out);
    }

    private Reply activateNewMember(Req r) {
        JsonObject body = r.json();
        JsonObject code = findRegistrationCode(nz(str(body, "RegistrationCode")).trim());
        if (code == null || !bool(code, "IsAvailable")) throw badRequest("The registration code is not valid");
        String email = nz(str(body, "Email")).trim();
        String first = nz(str(body, "FirstName")).trim();
        String last = nz(str(body, "LastName")).trim();
        String password = nz(str(body, "Password"));
        String phone = digits(str(body, "PhoneNumber"));
        JsonObject address = body.has("Address") && body.get("Address").isJsonObject() ? body.getAsJsonObject("Address") : new JsonObject();
        String zip = nz(str(address, "ZipCode")).trim();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw badRequest("A valid e-mail address is required");
        if (first.isEmpty() || last.isEmpty()) throw badRequest("First and last name are required");
        if (password.trim().isEmpty()) throw badRequest("A password is required");
        if (!phone.isEmpty() && phone.length() != 10) throw badRequest("The phone number must have 10 digits");
        if (findMemberByLogin(email) != null) throw new ApiException(409, "Conflict", "An account with this e-mail already exists");
        String memberId = "M" + (nextId++);
        JsonObject member = new JsonObject();
        member.addProperty("MemberId", memberId);
        member.addProperty("FirstName", first);
        member.addProperty("LastName", last);
        member.addProperty("GroupId", str(code, "GroupId"));
        member.addProperty("MemberType", code.has("MemberType") ? code.get("MemberType").getAsInt() : 2);
        JsonObject contact = new JsonObject();
        contact.addProperty("Email", email);
        contact.addProperty("PhoneNumber", phone);
        member.add("Contact", contact);
        JsonObject addr = new JsonObject();
        addr.addProperty("Street", "");
        addr.addProperty("City", "");
        addr.addProperty("State", "");
        addr.addProperty("ZipCode", zip);
        member.add("Address", addr);
        JsonObject security = new JsonObject();
        security.addProperty("Inactive", false);
        security.addProperty("SoftLockCount", 0);
        security.addProperty("HardLock", false);
        member.add("MemberSecurity", security);
        member.addProperty("IsOrganizationEmployee", bool(code, "IsGroupEmployee"));
        member.addProperty("PasswordIsTemporary", false);
        member.addProperty("PhoneType", nz(str(body, "PhoneType")));
        JsonElement branch = field(body, "OrganizationBranchId");
        JsonElement position = field(body, "OrganizationPositionId");
        JsonObject rec = new JsonObject();
        rec.addProperty("UserName", email);
        rec.addProperty("Password", password);
        rec.addProperty("IsPasswordChangeRequired", false);
        rec.addProperty("NotificationPreference", "on");
        rec.addProperty("FuelTermsAccepted", false);
        rec.addProperty("RegistrationCode", str(code, "RegistrationCode"));
        if (branch != null && !branch.isJsonNull()) rec.add("OrganizationBranchId", branch.deepCopy());
        if (position != null && !position.isJsonNull()) rec.add("OrganizationPositionId", position.deepCopy());
        rec.add("EarnedBadges", new JsonObject());
        rec.add("Favorites", new JsonArray());
        rec.add("Redemptions", new JsonArray());
        rec.add("Member", member);
        data.getAsJsonArray("members").add(rec);
        JsonObject out = new JsonObject();
        out.addProperty("MemberId", memberId);
        out.addProperty("href", "/api/members/" + memberId);
        return new Reply(201, out);
    }

    private Reply resetLink(Req r) {
        JsonObject body = r.json();
        String email = str(body, "Email", "EmailAddress", "UserNameOrEmail", "UserName");
        if (blank(email)) throw badRequest("An e-mail address is required");
        JsonObject rec = findMemberByLogin(email.trim());
        if (rec == null) throw notFound("An account with this e-mail address");
        JsonArray links = arr(rec, "ResetLinks");
        JsonObject link = new JsonObject();
        link.addProperty("Token", randomHex(16));
        link.addProperty("RequestedAt", now());
        links.add(link);
        return ok();
    }

    private Reply changePassword(Req r, JsonObject rec) {
        JsonObject body = r.json();
        String newPassword = str(body, "NewPassword", "Password");
        String oldPassword = str(body, "OldPassword", "CurrentPassword", "ExistingPassword");
        if (blank(newPassword)) throw badRequest("A new password is required");
        if (oldPassword != null && !oldPassword.equals(str(rec, "Password"))) throw badRequest("The current password is incorrect");
        rec.addProperty("Password", newPassword);
        rec.addProperty("IsPasswordChangeRequired", false);
        rec.getAsJsonObject("Member").addProperty("PasswordIsTemporary", false);
        rec.getAsJsonObject("Member").addProperty("IsTempPasswordExpired", false);
        return ok();
    }

    private Reply updateMember(Req r, JsonObject rec) {
        JsonObject body = r.json();
        JsonObject member = rec.getAsJsonObject("Member");
        JsonObject contactIn = obj(body, "Contact");
        if (contactIn == null) throw badRequest("Contact is required");
        JsonObject contact = obj(member, "Contact");
        if (contact == null) {
            contact = new JsonObject();
            member.add("Contact", contact);
        }
        JsonElement phoneIn = field(contactIn, "PhoneNumber");
        if (phoneIn != null) {
            String phone = digits(phoneIn.isJsonNull() ? "" : phoneIn.getAsString());
            if (phone.length() != 10) throw badRequest("The phone number must have 10 digits");
            contact.addProperty("PhoneNumber", phone);
        }
        String email = str(contactIn, "Email");
        if (!blank(email)) {
            contact.addProperty("Email", email.trim());
        }
        JsonObject out = new JsonObject();
        out.add("Contact", contact.deepCopy());
        return ok(out);
    }

    private Reply zipLocation(Req r) {
        String zip = r.q("zipCode");
        if (zip == null) throw badRequest("zipCode is required");
        JsonObject z = findZip(zip);
        if (z == null) throw notFound("Zip code " + zip);
        return ok(z.deepCopy());
    }

    private Reply referral(Req r) {
        TokenSession s = authenticate(r);
        JsonObject body = r.json();
        if (body.entrySet().isEmpty()) throw badRequest("The referral is empty");
        JsonObject ref = body.deepCopy();
        ref.addProperty("ReferredByMemberId", s.memberId);
        ref.addProperty("ReferredAt", now());
        arr(data, "referrals").add(ref);
        return ok();
    }

    // ---------------------------------------------------------------- menu, cms, badges

    private Reply menuItems(JsonObject rec) {
        int memberType = rec.getAsJsonObject("Member").get("MemberType").getAsInt();
        String memberId = str(rec.getAsJsonObject("Member"), "MemberId");
        JsonObject out = new JsonObject();
        out.add("MenuItems", menuFor(data.getAsJsonArray("menuItems"), memberType, memberId));
        return ok(out);
    }

    private static JsonArray menuFor(JsonArray items, int memberType, String memberId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            JsonElement only = item.remove("OnlyForMemberType");
            if (only != null && only.getAsInt() != memberType) continue;
            if (item.has("Uri")) {
                item.addProperty("Uri", item.get("Uri").getAsString().replace("{memberId}", memberId));
            }
            if (item.has("SubMenu")) {
                item.add("SubMenu", menuFor(item.getAsJsonArray("SubMenu"), memberType, memberId));
            }
            out.add(item);
        }
        return out;
    }

    private Reply cmsByName(String key, String pageName) {
        JsonArray pages = data.getAsJsonObject("cms").getAsJsonArray(key);
        JsonArray found = new JsonArray();
        for (JsonElement p : pages) {
            if (pageName == null || pageName.equalsIgnoreCase(str(p.getAsJsonObject(), "PageName"))) {
                found.add(p.deepCopy());
            }
        }
        if (found.size() == 0) throw notFound("CMS page " + pageName);
        JsonObject out = new JsonObject();
        out.add("CmsPage", found);
        return ok(out);
    }

    private Reply benefitCms(String key) {
        JsonObject cms = data.getAsJsonObject("cms");
        if (!cms.has(key) || key.equals("forgot-password") || key.equals("password")) throw notFound("CMS content for benefit " + key);
        return cmsByName(key, null);
    }

    private Reply badges(JsonObject rec) {
        JsonObject earned = obj(rec, "EarnedBadges");
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("badges")) {
            JsonObject b = e.getAsJsonObject().deepCopy();
            String id = b.get("id").getAsString();
            boolean isEarned = earned != null && earned.has(id);
            b.addProperty("IsEarned", isEarned);
            b.addProperty("EarnedDate", isEarned ? earned.get(id).getAsString() : "");
            list.add(b);
        }
        list.sort(Comparator.comparingInt(b -> b.has("Order") ? b.get("Order").getAsInt() : Integer.MAX_VALUE));
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return ok(out);
    }

    // ---------------------------------------------------------------- merchants and discounts

    private Reply merchantsList(Req r, JsonObject rec) {
        double[] origin = origin(r);
        String location = r.q("location");
        String query = r.q("query");
        String category = r.q("category");
        String subCategory = r.q("subCategory");
        String offerType = r.q("discountOfferType");
        String provider = r.q("discountProvider");
        boolean favoritesOnly = "true".equalsIgnoreCase(r.q("isForFavoriteOnly"));
        double radius = radius(r);
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("merchants")) {
            JsonObject m = e.getAsJsonObject();
            if (category != null && !category.equalsIgnoreCase(str(m, "Category"))) continue;
            if (subCategory != null && !subCategory.equalsIgnoreCase(str(m, "SubCategory"))) continue;
            if (favoritesOnly && favoriteOf(rec, str(m, "DiscountLocationId")) == null) continue;
            if (query != null && !contains(query, str(m, "MerchantName"), str(m, "Category"), str(m, "SubCategory"))) continue;
            if (location != null && origin == null && !addressMatches(obj(m, "Address"), location)) continue;
            if (!hasOffer(m, offerType, provider)) continue;
            JsonObject out = merchantOut(m, rec, origin);
            if (origin != null && out.get("Distance").getAsDouble() > radius) continue;
            list.add(out);
        }
        if ("Distance".equalsIgnoreCase(r.q("orderBy")) && origin != null) {
            list.sort(Comparator.comparingDouble(m -> m.get("Distance").getAsDouble()));
        } else {
            list.sort(Comparator.comparing(m -> nz(str(m, "MerchantName")).toLowerCase(Locale.ROOT)));
        }
        return ok(page(list, r, "pageNumber", "pageSize", config().get("DefaultPageSize").getAsInt()));
    }

    private Reply notification(Req r, JsonObject rec) {
        String placeId = r.q("placeId");
        String locationId = r.q("discountLocationId");
        double[] origin = origin(r);
        JsonObject best = null;
        double bestDistance = Double.MAX_VALUE;
        for (JsonElement e : data.getAsJsonArray("merchants")) {
            JsonObject m = e.getAsJsonObject();
            if (placeId != null || locationId != null) {
                if (placeId != null && placeId.equals(str(m, "PlaceId")) || locationId != null && locationId.equals(str(m, "DiscountLocationId"))) {
                    best = m;
                    break;
                }
            } else if (origin != null) {
                double d = distance(origin, m);
                if (d < bestDistance && d <= radius(r)) {
                    best = m;
                    bestDistance = d;
                }
            }
        }
        if (placeId == null && locationId == null && origin == null) throw badRequest("placeId, discountLocationId or latitude/longitude is required");
        if (best == null) throw notFound("A merchant for this place");
        // The member's stored preference (old API): "off" gets no merchant, "favs" only a favourite.
        String preference = nz(str(rec, "NotificationPreference"));
        if (preference.equalsIgnoreCase("off") || preference.equalsIgnoreCase("favs") && favoriteOf(rec, str(best, "DiscountLocationId")) == null) {
            return ok(JsonNull.INSTANCE);
        }
        return ok(merchantOut(best, rec, origin));
    }

    private JsonObject merchantOut(JsonObject m, JsonObject rec, double[] origin) {
        JsonObject out = m.deepCopy();
        out.remove("Discounts");
        JsonObject fav = favoriteOf(rec, str(m, "DiscountLocationId"));
        out.addProperty("IsFavorite", fav != null);
        if (fav != null) {
            out.add("FavoriteId", fav.get("FavoriteId").deepCopy());
        }
        if (origin != null) {
            out.addProperty("Distance", Math.round(distance(origin, m) * 100) / 100.0);
        }
        return out;
    }

    private static boolean hasOffer(JsonObject m, String offerType, String provider) {
        boolean anyProvider = provider == null || provider.equalsIgnoreCase("None");
        for (JsonElement d : m.getAsJsonArray("Discounts")) {
            JsonObject o = d.getAsJsonObject();
            if ((offerType == null || offerType.equalsIgnoreCase(str(o, "discountOfferType")))
                    && (anyProvider || provider.equalsIgnoreCase(str(o, "DiscountProvider")))) {
                return true;
            }
        }
        return false;
    }

    private Reply discountOffers(Req r) {
        String locationId = r.q("discountLocationId");
        String offerType = r.q("discountOfferType");
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("merchants")) {
            JsonObject m = e.getAsJsonObject();
            if (locationId != null && !locationId.equals(str(m, "DiscountLocationId"))) continue;
            for (JsonElement d : m.getAsJsonArray("Discounts")) {
                if (offerType == null || offerType.equalsIgnoreCase(str(d.getAsJsonObject(), "discountOfferType"))) {
                    out.add(discountOut(d.getAsJsonObject(), m));
                }
            }
        }
        return ok(out);
    }

    private Reply discountOffer(String offerId) {
        JsonObject[] found = findDiscount(offerId);
        return ok(discountOut(found[0], found[1]));
    }

    private JsonObject[] findDiscount(String offerId) {
        for (JsonElement e : data.getAsJsonArray("merchants")) {
            for (JsonElement d : e.getAsJsonObject().getAsJsonArray("Discounts")) {
                if (offerId.equals(str(d.getAsJsonObject(), "DiscountOfferId"))) return new JsonObject[]{d.getAsJsonObject(), e.getAsJsonObject()};
            }
        }
        throw notFound("Discount offer " + offerId);
    }

    private static JsonObject discountOut(JsonObject d, JsonObject m) {
        JsonObject out = d.deepCopy();
        out.remove("Display");
        out.remove("OfferHref");
        out.addProperty("Id", str(d, "DiscountOfferId"));
        out.addProperty("DiscountLocationId", m.get("DiscountLocationId").getAsInt());
        out.addProperty("LocationName", str(m, "MerchantName"));
        out.add("Address", m.get("Address").deepCopy());
        out.addProperty("LogoUrl", str(m, "LogoUrl"));
        out.addProperty("Category", str(m, "Category"));
        out.addProperty("SubCategory", str(m, "SubCategory"));
        if (!out.has("TollFreePhone")) {
            out.addProperty("TollFreePhone", str(m, "PhoneNumber"));
        }
        return out;
    }

    private Reply redeem(Req r, JsonObject rec, String offerId) {
        JsonObject[] found = findDiscount(offerId);
        JsonObject d = found[0];
        JsonObject m = found[1];
        JsonObject body = r.body.length == 0 ? new JsonObject() : r.json();
        List<String> methods = new ArrayList<>();
        for (JsonElement e : d.getAsJsonArray("RedemptionMethodList")) {
            methods.add(str(e.getAsJsonObject(), "RedemptionMethod"));
        }
        String method = methodCode(str(body, "redemptionMethod"));
        if (method == null) {
            method = methods.isEmpty() ? "1" : methods.get(0);
        } else if (!methods.isEmpty() && !methods.contains(method)) {
            throw badRequest("This offer can't be redeemed that way");
        }
        JsonElement stripHtml = field(body, "stripHtml");
        String display = nz(str(d, "Display"));
        if (stripHtml == null || stripHtml.isJsonNull() || stripHtml.getAsBoolean()) {
            display = display.replaceAll("<[^>]*>", "");
        }
        long redemptionId = nextId++;
        JsonObject red = new JsonObject();
        red.addProperty("RedemptionId", redemptionId);
        red.addProperty("DiscountOfferId", d.get("DiscountOfferId").getAsInt());
        red.addProperty("DiscountLocationId", m.get("DiscountLocationId").getAsInt());
        red.addProperty("MerchantName", str(m, "MerchantName"));
        red.addProperty("RedemptionMethod", method);
        red.addProperty("RedemptionDate", now());
        red.addProperty("Savings", 0.0);
        arr(rec, "Redemptions").add(red);
        JsonObject out = new JsonObject();
        out.addProperty("RedemptionId", redemptionId);
        out.addProperty("RedemptionType", methodName(method));
        out.addProperty("Display", display);
        out.addProperty("PhoneNumber", d.has("TollFreePhone") ? str(d, "TollFreePhone") : str(m, "PhoneNumber"));
        if (d.has("OfferHref")) {
            out.addProperty("OfferHref", str(d, "OfferHref"));
        }
        return ok(out);
    }

    /** Redemption methods travel as RedemptionType api values: 1 SHOW, 2 ONLINE, 3 CALL. */
    private static String methodCode(String method) {
        if (blank(method)) return null;
        switch (method.trim().toUpperCase(Locale.ROOT)) {
            case "SHOW": return "1";
            case "ONLINE": return "2";
            case "CALL": return "3";
            default: return method.trim();
        }
    }

    private static String methodName(String code) {
        switch (code) {
            case "2": return "ONLINE";
            case "3": return "CALL";
            default: return "SHOW";
        }
    }

    private Reply redemptions(Req r, JsonObject rec) {
        LocalDate start = date(r.q("startDate"), "startDate");
        LocalDate end = date(r.q("endDate"), "endDate");
        JsonArray list = new JsonArray();
        double total = 0;
        for (JsonElement e : arr(rec, "Redemptions")) {
            JsonObject red = e.getAsJsonObject();
            LocalDate when = LocalDate.parse(str(red, "RedemptionDate").substring(0, 10));
            if (start != null && when.isBefore(start) || end != null && when.isAfter(end)) continue;
            total += red.has("Savings") ? red.get("Savings").getAsDouble() : 0;
            list.add(red.deepCopy());
        }
        JsonObject out = new JsonObject();
        out.addProperty("TotalSavings", Math.round(total * 100) / 100.0);
        out.addProperty("TotalRedemptions", list.size());
        out.add("Redemptions", list);
        return ok(out);
    }

    private static LocalDate date(String text, String name) {
        if (text == null) return null;
        String[] patterns = {"yyyy-MM-dd", "MM/dd/yyyy", "M/d/yyyy"};
        String t = text.length() > 10 && text.charAt(4) == '-' ? text.substring(0, 10) : text;
        for (String p : patterns) {
            try {
                return LocalDate.parse(t, DateTimeFormatter.ofPattern(p));
            } catch (RuntimeException ignored) {
                // next pattern
            }
        }
        throw badRequest(name + " is not a date");
    }

    private Reply deleteRedemptions(JsonObject rec) {
        rec.add("Redemptions", new JsonArray());
        return ok();
    }

    private Reply deleteRedemption(JsonObject rec, String id) {
        JsonArray list = arr(rec, "Redemptions");
        list.remove(findRedemption(rec, id));
        return ok();
    }

    private Reply updateRedemption(Req r, JsonObject rec, String id) {
        JsonObject red = findRedemption(rec, id);
        for (Map.Entry<String, JsonElement> e : r.json().entrySet()) {
            String key = norm(e.getKey());
            if (key.equals("redemptionid")) continue;
            if (key.equals("savings") || key.equals("savingsamount") || key.equals("amount") || key.equals("amountsaved")) {
                try {
                    red.addProperty("Savings", e.getValue().isJsonNull() ? 0.0 : e.getValue().getAsDouble());
                } catch (RuntimeException ex) {
                    throw badRequest("The savings amount is not a number");
                }
            } else {
                red.entrySet().removeIf(x -> norm(x.getKey()).equals(key));
                red.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        return ok(red.deepCopy());
    }

    private Reply redemptionIssue(Req r, JsonObject rec, String id) {
        JsonObject red = findRedemption(rec, id);
        String type = r.header("Content-Type");
        int b = type == null ? -1 : type.toLowerCase(Locale.ROOT).indexOf("boundary=");
        if (b < 0) throw badRequest("A multipart body is required");
        String boundary = type.substring(b + 9).split(";")[0].trim().replace("\"", "");
        String body = new String(r.body, StandardCharsets.ISO_8859_1);
        JsonArray parts = new JsonArray();
        long bytes = 0;
        String[] chunks = body.split("--" + java.util.regex.Pattern.quote(boundary), -1);
        for (int i = 1; i < chunks.length; i++) {
            String c = chunks[i];
            if (c.startsWith("--")) break;
            int split = c.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String headers = c.substring(0, split);
            int size = c.length() - split - 4 - (c.endsWith("\r\n") ? 2 : 0);
            JsonObject part = new JsonObject();
            part.addProperty("Headers", headers.trim());
            part.addProperty("Size", Math.max(size, 0));
            parts.add(part);
            bytes += Math.max(size, 0);
        }
        if (parts.size() == 0) throw badRequest("The multipart body has no parts");
        JsonObject report = new JsonObject();
        report.addProperty("PartCount", parts.size());
        report.addProperty("Bytes", bytes);
        report.add("Parts", parts);
        report.addProperty("ReportedAt", now());
        arr(red, "IssueReports").add(report);
        return ok();
    }

    private static JsonObject findRedemption(JsonObject rec, String id) {
        for (JsonElement e : arr(rec, "Redemptions")) {
            if (id.equals(str(e.getAsJsonObject(), "RedemptionId"))) return e.getAsJsonObject();
        }
        throw notFound("Redemption " + id);
    }

    private Reply addFavorite(Req r, JsonObject rec) {
        String locationId = str(r.json(), "discountLocationId");
        if (blank(locationId)) throw badRequest("discountLocationId is required");
        boolean known = false;
        for (JsonElement e : data.getAsJsonArray("merchants")) {
            known |= locationId.equals(str(e.getAsJsonObject(), "DiscountLocationId"));
        }
        if (!known) throw notFound("Merchant location " + locationId);
        JsonObject fav = favoriteOf(rec, locationId);
        if (fav == null) {
            fav = new JsonObject();
            fav.addProperty("FavoriteId", nextId++);
            fav.addProperty("DiscountLocationId", Integer.parseInt(locationId));
            arr(rec, "Favorites").add(fav);
        }
        JsonObject out = new JsonObject();
        out.add("FavoriteId", fav.get("FavoriteId").deepCopy());
        return ok(out);
    }

    private Reply deleteFavorite(JsonObject rec, String favoriteId) {
        JsonArray favs = arr(rec, "Favorites");
        for (Iterator<JsonElement> it = favs.iterator(); it.hasNext(); ) {
            if (favoriteId.equals(str(it.next().getAsJsonObject(), "FavoriteId"))) {
                it.remove();
                return ok();
            }
        }
        throw notFound("Favorite " + favoriteId);
    }

    private static JsonObject favoriteOf(JsonObject rec, String locationId) {
        for (JsonElement e : arr(rec, "Favorites")) {
            if (locationId != null && locationId.equals(str(e.getAsJsonObject(), "DiscountLocationId"))) return e.getAsJsonObject();
        }
        return null;
    }

    // ---------------------------------------------------------------- health providers

    private Reply locations(Req r, String locationType) {
        double[] origin = origin(r);
        String location = r.q("location");
        String query = r.q("query") != null ? r.q("query") : r.q("name");
        double radius = radius(r);
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("healthProviders")) {
            JsonObject p = e.getAsJsonObject();
            if (!locationType.equalsIgnoreCase(str(p, "LocationType"))) continue;
            if (query != null && !contains(query, str(p, "Name"))) continue;
            if (location != null && origin == null && !addressMatches(obj(p, "Contact"), location)) continue;
            JsonObject out = p.deepCopy();
            if (origin != null) {
                double d = distance(origin, p);
                if (d > radius) continue;
                out.addProperty("Distance", Math.round(d * 100) / 100.0);
            }
            list.add(out);
        }
        if (origin != null) {
            list.sort(Comparator.comparingDouble(p -> p.get("Distance").getAsDouble()));
        } else {
            list.sort(Comparator.comparing(p -> nz(str(p, "Name"))));
        }
        return ok(page(list, r, "pageNumber", "pageSize", config().get("DefaultPageSize").getAsInt()));
    }

    // ---------------------------------------------------------------- fuel rewards

    private JsonObject activeFuelAccount(String memberId) {
        for (JsonElement e : data.getAsJsonArray("fuelAccounts")) {
            JsonObject a = e.getAsJsonObject();
            if (memberId.equals(str(a, "MemberId")) && "Active".equals(str(a, "Status"))) return a;
        }
        return null;
    }

    private JsonObject fuelAccount(String memberId, String altId) {
        JsonObject a = activeFuelAccount(memberId);
        if (a == null || !altId.equals(str(a, "AltId"))) throw notFound("Fuel account " + altId);
        return a;
    }

    private Reply institutionAssociation(String memberId) {
        JsonObject a = activeFuelAccount(memberId);
        JsonObject out = new JsonObject();
        out.addProperty("InstitutionName", a == null ? "" : str(a, "InstitutionName"));
        out.addProperty("InstitutionId", a == null ? "" : str(a, "InstitutionId"));
        out.addProperty("IsMemberAssociated", a != null);
        return ok(out);
    }

    private Reply acceptFuelTerms(JsonObject rec) {
        rec.addProperty("FuelTermsAccepted", true);
        rec.addProperty("FuelTermsAcceptedAt", now());
        return ok();
    }

    private Reply activateFuel(Req r, JsonObject rec) {
        String memberId = str(rec.getAsJsonObject("Member"), "MemberId");
        JsonObject body = r.json();
        String publicToken = str(body, "PublicToken");
        String accountId = str(body, "AccountId");
        if (!bool(rec, "FuelTermsAccepted")) throw new ApiException(409, "Conflict", "The fuel rewards terms have not been accepted");
        if (blank(publicToken) || blank(accountId)) throw badRequest("publicToken and accountId are required");
        if (activeFuelAccount(memberId) != null) throw new ApiException(409, "Conflict", "Fuel rewards are already active");
        JsonObject account = null;
        for (JsonElement e : data.getAsJsonArray("fuelAccounts")) {
            if (memberId.equals(str(e.getAsJsonObject(), "MemberId"))) {
                account = e.getAsJsonObject();
            }
        }
        if (account == null) {
            account = new JsonObject();
            account.addProperty("MemberId", memberId);
            account.addProperty("AltId", "4" + String.format("%011d", Math.abs(random.nextLong()) % 100000000000L));
            JsonObject balance = new JsonObject();
            balance.addProperty("RewardDisplay", "$0.00/gal");
            balance.addProperty("RewardAmount", 0.0);
            account.add("RewardBalance", balance);
            account.add("Transactions", new JsonArray());
            data.getAsJsonArray("fuelAccounts").add(account);
        }
        JsonObject institution = config().getAsJsonObject("FuelInstitution");
        account.addProperty("Status", "Active");
        account.addProperty("InstitutionId", str(institution, "InstitutionId"));
        account.addProperty("InstitutionName", str(institution, "InstitutionName"));
        account.addProperty("LinkedAccountId", accountId);
        account.addProperty("PublicToken", publicToken);
        account.addProperty("ActivatedAt", now());
        return ok();
    }

    private Reply deactivateFuel(String memberId, String altId) {
        JsonObject a = fuelAccount(memberId, altId);
        a.addProperty("Status", "Closed");
        a.addProperty("ClosedAt", now());
        return ok();
    }

    private Reply fuelAccounts(String memberId) {
        JsonArray accounts = new JsonArray();
        JsonObject a = activeFuelAccount(memberId);
        if (a != null) {
            JsonObject item = new JsonObject();
            item.addProperty("AccountId", str(a, "AltId"));
            item.addProperty("Status", str(a, "Status"));
            accounts.add(item);
        }
        JsonObject out = new JsonObject();
        out.add("Accounts", accounts);
        return ok(out);
    }

    private JsonObject fuelBalance(String memberId, String altId) {
        JsonObject out = new JsonObject();
        out.add("RewardBalance", fuelAccount(memberId, altId).get("RewardBalance").deepCopy());
        return out;
    }

    private Reply fuelTransactions(Req r, String memberId, String altId) {
        String type = r.q("fuelRewardTransactionFilterType");
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : fuelAccount(memberId, altId).getAsJsonArray("Transactions")) {
            if (type == null || type.equalsIgnoreCase(str(e.getAsJsonObject(), "TransactionType"))) {
                list.add(e.getAsJsonObject().deepCopy());
            }
        }
        list.sort(Comparator.comparing((JsonObject t) -> str(t, "TransactionDateTime")).reversed());
        int size = config().get("FuelTransactionsPageSize").getAsInt();
        JsonObject out = new JsonObject();
        out.addProperty("TotalRecordCount", list.size());
        out.addProperty("TotalPages", (list.size() + size - 1) / size);
        out.add("Transactions", page(list, r, "pageNumber", null, size));
        return ok(out);
    }

    private Reply fuelTransactionDetails(String memberId, String altId, String transactionId) {
        for (JsonElement e : fuelAccount(memberId, altId).getAsJsonArray("Transactions")) {
            if (transactionId.equals(str(e.getAsJsonObject(), "ReferenceId"))) return ok(e.deepCopy());
        }
        throw notFound("Fuel transaction " + transactionId);
    }

    private Reply fuelBalanceUpdate(String memberId) {
        JsonObject a = activeFuelAccount(memberId);
        if (a == null) throw notFound("An active fuel account");
        a.addProperty("BalanceUpdateRequests", (a.has("BalanceUpdateRequests") ? a.get("BalanceUpdateRequests").getAsInt() : 0) + 1);
        a.addProperty("LastBalanceUpdateRequest", now());
        return ok();
    }

    private Reply fuelInstructions(String memberId) {
        JsonObject a = activeFuelAccount(memberId);
        if (a == null) throw notFound("An active fuel account");
        JsonObject out = new JsonObject();
        out.addProperty("InstructionUrl", str(config(), "FuelInstructionUrl") + "?altId=" + str(a, "AltId"));
        return ok(out);
    }

    // ---------------------------------------------------------------- single sign-on benefits

    private Reply identityMonitoring(String memberId) {
        JsonObject out = new JsonObject();
        out.addProperty("RedirectUrl", str(config(), "IdentityMonitoringUrl") + "?member=" + memberId + "&token=" + randomHex(16));
        return ok(out);
    }

    private Reply loanPayment(JsonObject rec) {
        JsonObject member = rec.getAsJsonObject("Member");
        String assertion = "<Assertion ID=\"_" + randomHex(12) + "\" IssueInstant=\"" + now() + "Z\"><Subject>"
                + str(member, "MemberId") + "</Subject><Attribute Name=\"email\">"
                + str(obj(member, "Contact"), "Email") + "</Attribute></Assertion>";
        JsonObject out = new JsonObject();
        out.addProperty("SsoUri", str(config(), "LoanPaymentSsoUri"));
        out.addProperty("SamlKey", str(config(), "LoanPaymentSamlKey"));
        out.addProperty("SamlValue", Base64.getEncoder().encodeToString(assertion.getBytes(StandardCharsets.UTF_8)));
        return ok(out);
    }

    // ---------------------------------------------------------------- old API

    private JsonObject ownMember(JsonObject body, TokenSession session) {
        String memberId = str(body, "MemID", "MemberId");
        if (blank(memberId)) throw badRequest("MemID is required");
        if (!memberId.equals(session.memberId)) throw new ApiException(403, "Forbidden", "The access token belongs to another member");
        return findMember(memberId);
    }

    private static JsonObject oldApiResult(int errorId, String message) {
        JsonObject out = new JsonObject();
        out.addProperty("ErrorId", errorId);
        out.addProperty("ErrorMessage", message);
        return out;
    }

    private Reply bankBranding(Req r) {
        String groupId = str(r.json(), "GroupId");
        JsonObject group = findGroup(groupId);
        JsonObject out = new JsonObject();
        out.addProperty("BankLogoFileID", str(group, "BankLogoFileID"));
        out.addProperty("MainColorIOS", str(group, "MainColorIOS"));
        return ok(out);
    }

    private Reply notificationPreferences(Req r, TokenSession session) {
        JsonObject rec = ownMember(r.json(), session);
        JsonObject out = oldApiResult(0, "No Error");
        out.add("MemberProperties", memberProperties(rec));
        return ok(out);
    }

    private Reply updateNotificationPreferences(Req r, TokenSession session) {
        JsonObject body = r.json();
        JsonObject rec = ownMember(body, session);
        String property = str(body, "MemberProperty");
        String value = str(body, "MemberPropertyData");
        if (!"NotificationPreference".equalsIgnoreCase(property)) return ok(oldApiResult(2, "Unknown member property"));
        if (blank(value)) return ok(oldApiResult(3, "Member property data is required"));
        rec.addProperty("NotificationPreference", value.trim());
        JsonObject out = oldApiResult(0, "No Error");
        out.add("MemberProperties", memberProperties(rec));
        return ok(out);
    }

    private static JsonArray memberProperties(JsonObject rec) {
        JsonObject p = new JsonObject();
        p.addProperty("MemID", str(rec.getAsJsonObject("Member"), "MemberId"));
        p.addProperty("MemberProperty", "NotificationPreference");
        p.addProperty("MemberPropertyData", nz(str(rec, "NotificationPreference")));
        JsonArray list = new JsonArray();
        list.add(p);
        return list;
    }

    private JsonObject groupFor(Req r, TokenSession session) {
        String groupId = str(r.json(), "GroupId");
        if (blank(groupId)) {
            groupId = str(findMember(session.memberId).getAsJsonObject("Member"), "GroupId");
        }
        return findGroup(groupId);
    }

    private Reply upgradeCms(Req r, TokenSession session, String kind) {
        JsonObject cms = obj(groupFor(r, session), "UpgradeCms");
        if (cms == null || !cms.has(kind)) throw notFound("Upgrade content " + kind);
        return ok(cms.get(kind).deepCopy());
    }

    private Reply updateSampleMember(Req r, TokenSession session) {
        JsonObject body = r.json();
        JsonObject member = ownMember(body, session).getAsJsonObject("Member");
        String phone = str(body, "PhoneNumber", "Phone", "CellPhone");
        if (!blank(phone) && digits(phone).length() != 10) throw badRequest("The phone number must have 10 digits");
        String first = str(body, "FirstName");
        String last = str(body, "LastName");
        if (first != null && first.trim().isEmpty() || last != null && last.trim().isEmpty()) throw badRequest("First and last name are required");
        if (first != null) member.addProperty("FirstName", first.trim());
        if (last != null) member.addProperty("LastName", last.trim());
        JsonObject address = obj(member, "Address");
        if (address == null) {
            address = new JsonObject();
            member.add("Address", address);
        }
        String[][] parts = {{"Street", "Street", "Address", "StreetAddress"}, {"City", "City"}, {"State", "State"}, {"ZipCode", "ZipCode", "Zip"}};
        for (String[] p : parts) {
            String v = str(body, java.util.Arrays.copyOfRange(p, 1, p.length));
            if (v != null) address.addProperty(p[0], v.trim());
        }
        if (!blank(phone)) {
            JsonObject contact = obj(member, "Contact");
            if (contact == null) {
                contact = new JsonObject();
                member.add("Contact", contact);
            }
            contact.addProperty("PhoneNumber", digits(phone));
        }
        return ok(oldApiResult(0, "No Error"));
    }

    private Reply upgradeSampleMember(Req r, TokenSession session) {
        JsonObject body = r.json();
        JsonObject rec = ownMember(body, session);
        JsonObject member = rec.getAsJsonObject("Member");
        if (member.get("MemberType").getAsInt() != 1) throw new ApiException(409, "Conflict", "Only a sample member can be upgraded");
        JsonObject form = findGroup(str(member, "GroupId")).getAsJsonObject("UpgradeFormConfiguration");
        JsonArray provided = new JsonArray();
        for (Map.Entry<String, JsonElement> f : form.entrySet()) {
            JsonObject conf = f.getValue().getAsJsonObject();
            String value = str(body, f.getKey());
            boolean enabled = bool(conf, "Enabled");
            if (enabled && bool(conf, "Required") && blank(value)) throw badRequest(nz(str(conf, "Name")).isEmpty() ? f.getKey() + " is required" : str(conf, "Name") + " is required");
            if (enabled && !blank(value)) {
                provided.add(f.getKey());
            }
        }
        member.addProperty("MemberType", 2);
        JsonObject upgrade = new JsonObject();
        upgrade.addProperty("UpgradedAt", now());
        upgrade.add("ProvidedFields", provided);
        rec.add("Upgrade", upgrade);
        return ok(oldApiResult(0, "No Error"));
    }

    // ---------------------------------------------------------------- lookups

    private JsonObject config() {
        return data.getAsJsonObject("config");
    }

    private JsonObject findMember(String memberId) {
        for (JsonElement e : data.getAsJsonArray("members")) {
            if (memberId.equals(str(e.getAsJsonObject().getAsJsonObject("Member"), "MemberId"))) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject findMemberByLogin(String login) {
        for (JsonElement e : data.getAsJsonArray("members")) {
            JsonObject rec = e.getAsJsonObject();
            JsonObject contact = obj(rec.getAsJsonObject("Member"), "Contact");
            if (login.equalsIgnoreCase(str(rec, "UserName")) || contact != null && login.equalsIgnoreCase(str(contact, "Email"))) return rec;
        }
        return null;
    }

    private JsonObject findRegistrationCode(String code) {
        for (JsonElement e : data.getAsJsonArray("registrationCodes")) {
            if (code.equalsIgnoreCase(str(e.getAsJsonObject(), "RegistrationCode"))) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject findGroup(String groupId) {
        for (JsonElement e : data.getAsJsonArray("groups")) {
            if (groupId != null && groupId.equalsIgnoreCase(str(e.getAsJsonObject(), "GroupId"))) return e.getAsJsonObject();
        }
        throw notFound("Group " + groupId);
    }

    private JsonObject findZip(String zip) {
        for (JsonElement e : data.getAsJsonArray("zipCodes")) {
            if (zip.trim().equals(str(e.getAsJsonObject(), "ZipCode"))) return e.getAsJsonObject();
        }
        return null;
    }

    // ---------------------------------------------------------------- geography and paging

    /** The search origin: latitude/longitude, else a known zip code given as location. */
    private double[] origin(Req r) {
        try {
            if (r.q("latitude") != null && r.q("longitude") != null) {
                double lat = Double.parseDouble(r.q("latitude"));
                double lng = Double.parseDouble(r.q("longitude"));
                if (lat != 0 || lng != 0) return new double[]{lat, lng};
            }
        } catch (NumberFormatException e) {
            throw badRequest("latitude and longitude must be numbers");
        }
        JsonObject zip = r.q("location") == null ? null : findZip(r.q("location"));
        return zip == null ? null : new double[]{zip.get("Latitude").getAsDouble(), zip.get("Longitude").getAsDouble()};
    }

    private double radius(Req r) {
        String v = r.q("radius");
        try {
            return v != null ? Double.parseDouble(v) : config().get("LocalRadiusMiles").getAsDouble();
        } catch (NumberFormatException e) {
            throw badRequest("radius must be a number");
        }
    }

    private static double distance(double[] origin, JsonObject place) {
        double lat1 = Math.toRadians(origin[0]);
        double lat2 = Math.toRadians(place.get("Latitude").getAsDouble());
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(place.get("Longitude").getAsDouble() - origin[1]);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 3958.8 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static boolean addressMatches(JsonObject address, String text) {
        return address != null && contains(text, str(address, "City"), str(address, "State"), str(address, "ZipCode"), str(address, "Street"));
    }

    private static boolean contains(String needle, String... haystacks) {
        String n = needle.toLowerCase(Locale.ROOT);
        for (String h : haystacks) {
            if (h != null && h.toLowerCase(Locale.ROOT).contains(n)) return true;
        }
        return false;
    }

    /** Pages are numbered from 1. */
    private static JsonArray page(List<JsonObject> list, Req r, String pageKey, String sizeKey, int defaultSize) {
        int number;
        int size;
        try {
            number = r.q(pageKey) == null ? 1 : Integer.parseInt(r.q(pageKey));
            size = sizeKey == null || r.q(sizeKey) == null ? defaultSize : Integer.parseInt(r.q(sizeKey));
        } catch (NumberFormatException e) {
            throw badRequest("Paging parameters must be numbers");
        }
        if (number < 1 || size < 1) throw badRequest("Paging parameters must be positive");
        JsonArray out = new JsonArray();
        for (int i = (number - 1) * size; i < Math.min(list.size(), number * size); i++) {
            out.add(list.get(i));
        }
        return out;
    }

    // ---------------------------------------------------------------- JSON helpers

    /** Request fields are matched without regard to case or underscores. */
    private static String norm(String key) {
        return key.replace("_", "").toLowerCase(Locale.ROOT);
    }

    private static JsonElement field(JsonObject o, String... names) {
        if (o == null) return null;
        for (String name : names) {
            if (o.has(name)) return o.get(name);
            for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                if (norm(e.getKey()).equals(norm(name))) return e.getValue();
            }
        }
        return null;
    }

    private static String str(JsonObject o, String... names) {
        JsonElement e = field(o, names);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    private static boolean bool(JsonObject o, String name) {
        JsonElement e = field(o, name);
        return e != null && e.isJsonPrimitive() && (((JsonPrimitive) e).isBoolean() ? e.getAsBoolean() : "true".equalsIgnoreCase(e.getAsString()));
    }

    private static JsonObject obj(JsonObject o, String name) {
        JsonElement e = field(o, name);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    private static JsonArray arr(JsonObject o, String name) {
        if (!o.has(name) || !o.get(name).isJsonArray()) {
            o.add(name, new JsonArray());
        }
        return o.getAsJsonArray(name);
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    private static String digits(String s) {
        return s == null ? "" : s.replaceAll("[^0-9]", "");
    }

    private static String now() {
        return LocalDateTime.now(ZoneOffset.UTC).format(STAMP);
    }
}
