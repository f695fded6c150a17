package backend;

import backend.Backend.Part;
import backend.Backend.Req;
import backend.Backend.Res;
import com.google.gson.*;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.*;
import java.util.function.BiFunction;
import java.util.function.Predicate;

/**
 * Stands in for the app's REST backend: its state (users, posts, assignments, plans taken, notifications ...) loaded from
 * stubs/backend/seed and kept in memory, and the /AccountApi endpoints of BACKEND.md §2-3. Callers hold the lock on Store.class.
 */
public final class Store {

    static final String[] USER_KEYS = ("UserId UserName FirstName LastName EmailId Password Phone CountryCode CCode Gender DOB UserType "
            + "ProfileImage Address City State Country PostCode Lat Long Company_Name Company_Url Register_By Rid InstaId IsVerifiedInstaUser "
            + "InstaUserName FacebookUserName FacebookFriends TwitterId TwitterFollowerCount userSocialMediaType TypeOfInfluencer NoOfFollower "
            + "Follows Media Fees Detail PaypalEmail StripeAccountID IsNewUser IsExtraPost PaymentOption Plan_Id Payment_Status Plan_Expire_Date "
            + "Payment_TokenKey NoOfInfluencer User_AStatus DeviceType DeviceToken IOSDeviceToken UpdateNoOfFollowerDateTime FeaturedUserDate "
            + "FeaturedPaymentMode FeaturedPaymentId create_date Modify_Date").split(" ");
    static final String[] POST_KEYS = ("Post_Id UserId Post_Title Post_Description Post_Start_DateTime Post_End_Datetime Picture MediaType "
            + "PostType Post_Category Post_Address Post_City Post_State Post_Country Post_PostCode Post_Lat Post_Lng Post_EntryDate "
            + "Post_Modify_Date Post_AStatus Post_Status Post_Share Post_Assign").split(" ");
    /** The fields each endpoint takes from its request. */
    static final String PROFILE = "FirstName LastName EmailId Gender Phone Address Lat Long City State Country PostCode DOB ",
            BRAND_SIGN_UP = PROFILE + "Company_Name Company_Url DeviceType DeviceToken CountryCode CCode Password Rid Register_By InstaId",
            INFLUENCER_SIGN_UP = PROFILE + "Detail Fees PaypalEmail StripeAccountID DeviceType DeviceToken InstaUserName FacebookUserName "
                    + "Follows Media CCode IsVerifiedInstaUser CountryCode TypeOfInfluencer NoOfFollower FacebookFriends TwitterId "
                    + "TwitterFollowerCount Register_By Password Rid InstaId",
            BRAND_EDIT = PROFILE + "Company_Name Company_Url",
            INFLUENCER_EDIT = PROFILE + "TypeOfInfluencer Fees Detail StripeAccountID PaypalEmail InstaUserName CountryCode NoOfFollower "
                    + "Follows Media FacebookFriends FacebookUserName TwitterId TwitterFollowerCount",
            POST_FIELDS = "Post_Title Post_Description Post_Start_DateTime Post_End_Datetime Post_Address Post_City Post_State "
                    + "Post_Country Post_PostCode Post_Lat Post_Lng Post_Category";

    static Path seedDir;
    static JsonArray plans, campaign, geo, places, subscriptions, questions;
    static JsonObject cms, social;
    static final List<String> categories = new ArrayList<>();
    static final Map<String, JsonObject> users = new LinkedHashMap<>(), posts = new LinkedHashMap<>(), campaignEntries = new HashMap<>();
    static final List<Assignment> assignments = new ArrayList<>();
    static final List<JsonObject> takenPlans = new ArrayList<>(), notifications = new ArrayList<>(), feedback = new ArrayList<>(),
            withdrawals = new ArrayList<>();
    static final Map<String, String> smsCodes = new HashMap<>(), answers = new HashMap<>();
    static final Map<String, byte[]> uploads = new HashMap<>();
    static final Map<String, Integer> counters = new HashMap<>();
    static final Random RND = new Random();

    /** A post offered to an influencer. */
    static final class Assignment {
        final String postId, userId;
        String status = "Pending", shareCount = "0", shareDateTime = "", paymentAmount = "0", postImage = "";
        boolean removed, shared, requestSent, paid;

        Assignment(String postId, String userId) {
            this.postId = postId;
            this.userId = userId;
        }
    }

    // ---- test hooks: Robolectric loads its own copy of this class, so they reach the server's state through a JDK object ----

    /** The code of the last SMS sent to this user and not used yet (what the user reads on the phone), or null. */
    public static String lastSmsCode(String userId) {
        return (String) hook().apply("sms", userId);
    }

    /** A copy of the user record (values as text), or null. */
    @SuppressWarnings("unchecked")
    public static Map<String, String> user(String userId) {
        return (Map<String, String>) hook().apply("user", userId);
    }

    /** A copy of the post record (values as text; status and counts as of now), or null. */
    @SuppressWarnings("unchecked")
    public static Map<String, String> post(String postId) {
        return (Map<String, String>) hook().apply("post", postId);
    }

    @SuppressWarnings("unchecked")
    private static BiFunction<String, String, Object> hook() {
        return (BiFunction<String, String, Object>) System.getProperties().get("backend.store");
    }

    private static synchronized Object peek(String what, String id) {
        if (what.equals("sms")) return smsCodes.get(id);
        JsonObject o = what.equals("user") ? users.get(id) : posts.containsKey(id) ? out(posts.get(id)) : null;
        if (o == null) return null;
        Map<String, String> m = new LinkedHashMap<>();
        o.entrySet().forEach(e -> m.put(e.getKey(), e.getValue().getAsString()));
        return m;
    }

    // ---- seeds ----

    static void load(Path dir) throws IOException {
        seedDir = dir;
        plans = seed("plans.json").getAsJsonArray();
        campaign = seed("campaign_categories.json").getAsJsonArray();
        geo = seed("geo.json").getAsJsonArray();
        places = seed("places.json").getAsJsonArray();
        subscriptions = seed("subscriptions.json").getAsJsonArray();
        questions = seed("questions.json").getAsJsonArray();
        cms = seed("cms.json").getAsJsonObject();
        social = seed("social_accounts.json").getAsJsonObject();
        seed("post_categories.json").getAsJsonArray().forEach(e -> categories.add(e.getAsString()));
        for (JsonElement e : seedList("users.json")) {
            JsonObject u = newUser(s(e.getAsJsonObject(), "UserType"));
            e.getAsJsonObject().entrySet().forEach(f -> u.add(f.getKey(), f.getValue()));
            derive(u);
            users.put(s(u, "UserId"), u);
            countId(s(u, "UserId"));
        }
        for (JsonElement e : seedList("posts.json")) {
            JsonObject p = blank(POST_KEYS);
            e.getAsJsonObject().entrySet().forEach(f -> p.add(f.getKey(), f.getValue()));
            p.addProperty("Post_Start_DateTime", postDate(s(p, "Post_Start_DateTime")));
            p.addProperty("Post_End_Datetime", postDate(s(p, "Post_End_Datetime")));
            if (s(p, "Post_EntryDate").isEmpty()) p.addProperty("Post_EntryDate", now());
            if (s(p, "Post_Modify_Date").isEmpty()) p.addProperty("Post_Modify_Date", s(p, "Post_EntryDate"));
            if (s(p, "PostType").isEmpty()) p.addProperty("PostType", "0");
            p.addProperty("Post_AStatus", "1");
            posts.put(s(p, "Post_Id"), p);
            countId(s(p, "Post_Id"));
            assign(p);
        }
        System.getProperties().put("backend.store", (BiFunction<String, String, Object>) Store::peek);
    }

    private static JsonElement seed(String name) throws IOException {
        try (Reader r = Files.newBufferedReader(seedDir.resolve(name), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(r);
        }
    }

    private static JsonArray seedList(String name) throws IOException {
        return Files.exists(seedDir.resolve(name)) ? seed(name).getAsJsonArray() : new JsonArray();
    }

    // ---- helpers ----

    static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** An object of key, value pairs (String, Boolean, Number or JsonElement values). */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : v instanceof Boolean ? new JsonPrimitive((Boolean) v)
                    : v instanceof Number ? new JsonPrimitive((Number) v) : new JsonPrimitive(String.valueOf(v)));
        }
        return o;
    }

    static JsonObject blank(String[] keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) o.addProperty(k, "");
        return o;
    }

    static JsonObject answer(boolean ok, String message) {
        return obj("Status", ok ? "1" : "0", "Message", message);
    }

    /** Emails, user types, categories, codes: trimmed, any case; "" never matches. */
    static boolean same(String a, String b) {
        return !a.trim().isEmpty() && a.trim().equalsIgnoreCase(b.trim());
    }

    /** Passwords, OTPs, tokens: exactly; "" never matches. */
    static boolean exact(String a, String b) {
        return !a.isEmpty() && a.equals(b);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String nextId(String prefix) {
        return prefix + counters.merge(prefix, 1, Integer::sum);
    }

    private static void countId(String id) {
        if (id.matches("[A-Z]\\d+")) counters.merge(id.substring(0, 1), Integer.parseInt(id.substring(1)), Math::max);
    }

    static <T> List<T> newestFirst(Collection<T> items, Predicate<T> keep) {
        List<T> l = new ArrayList<>(items);
        l.removeIf(keep.negate());
        Collections.reverse(l);
        return l;
    }

    static JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement e : list) if (same(s(e.getAsJsonObject(), key), value)) return e.getAsJsonObject();
        return null;
    }

    static JsonObject user(Req q, String param) {
        return users.get(q.get(param).trim());
    }

    static boolean isType(JsonObject u, String type) {
        return u != null && same(s(u, "UserType"), type);
    }

    /** A category list ("Fashion,Travel") as its trimmed, lower-case names. */
    static Set<String> cats(String list) {
        Set<String> set = new LinkedHashSet<>();
        for (String c : list.split(",")) if (!c.trim().isEmpty()) set.add(c.trim().toLowerCase());
        return set;
    }

    /** Stores a sent file as /Uploads/<ownerId>-<k>.<ext>: its URL, or null if none was sent. */
    static String save(String owner, Part f) {
        if (f == null || f.data().length == 0) return null;
        int dot = f.filename().lastIndexOf('.');
        String name = owner + "-" + counters.merge(owner + "-", 1, Integer::sum) + "."
                + (dot >= 0 && dot < f.filename().length() - 1 ? f.filename().substring(dot + 1).toLowerCase() : "bin");
        uploads.put(name, f.data());
        return "http://api.example/Uploads/" + name;
    }

    static Res upload(String name) throws IOException {
        byte[] data = uploads.get(name);
        Path p = seedDir.resolve("uploads").resolve(name);
        if (data == null && Files.isRegularFile(p)) data = Files.readAllBytes(p);
        String n = name.toLowerCase();
        String type = n.endsWith(".png") ? "image/png" : n.matches(".*\\.jpe?g") ? "image/jpeg" : n.endsWith(".mp4") ? "video/mp4"
                : "application/octet-stream";
        return data == null ? null : new Res(200, type, data, null);
    }

    static void notify(String userId, String message) {
        notifications.add(obj("UserId", userId, "Message", message, "MessageDatetime", now()));
    }

    // ---- accounts ----

    /** All keys "" / false, UserType as given: the user of every failed account answer. */
    static JsonObject blankUser(String type) {
        JsonObject u = blank(USER_KEYS);
        for (String k : new String[] {"IsVerify", "IsEmailConfirmed", "IsFeaturedUser"}) u.addProperty(k, false);
        u.addProperty("UserType", type);
        return u;
    }

    static JsonObject newUser(String type) {
        JsonObject u = blankUser(type);
        obj("IsNewUser", "True", "IsExtraPost", "False", "User_AStatus", "1", "create_date", now(), "Modify_Date", now())
                .entrySet().forEach(e -> u.add(e.getKey(), e.getValue()));
        return u;
    }

    /** Keys computed from others on every write. */
    static void derive(JsonObject u) {
        u.addProperty("UserName", (s(u, "FirstName") + " " + s(u, "LastName")).trim());
        String by = s(u, "Register_By").trim().toLowerCase();
        boolean social = isType(u, "Influencer") && Arrays.asList("instagram", "facebook", "twitter").contains(by);
        u.addProperty("userSocialMediaType", social ? Character.toUpperCase(by.charAt(0)) + by.substring(1) + " User" : "");
        JsonObject c = find(geo, "Name", s(u, "Country"));
        if (c == null) c = find(geo, "Code", s(u, "CCode"));
        if (c != null && s(u, "CCode").isEmpty()) u.addProperty("CCode", s(c, "Code"));
        if (c != null && s(u, "CountryCode").isEmpty()) u.addProperty("CountryCode", s(c, "DialCode"));
    }

    static void copy(JsonObject to, Req q, String fields) {
        for (String k : fields.split(" ")) if (q.has(k)) to.addProperty(k, q.get(k));
    }

    /** Status, Message and every USER key. */
    static JsonObject withUser(JsonObject u, boolean ok, String message) {
        JsonObject o = answer(ok, message);
        u.entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
        return o;
    }

    static JsonObject userFail(Req q, String message) {
        return withUser(blankUser(q.get("UserType")), false, message);
    }

    static boolean emailTaken(String email, String type, JsonObject self) {
        return users.values().stream().anyMatch(u -> u != self && isType(u, type) && same(s(u, "EmailId"), email));
    }

    static JsonObject login(Req q) {
        String type = q.get("type").trim().toLowerCase(), email = q.get("EmailId"), id = q.get("TwitterId");
        for (JsonObject u : users.values()) {
            if (!same(s(u, "UserType"), q.get("UserType"))) continue;
            boolean match = switch (type) {
                case "" -> same(s(u, "EmailId"), email) && exact(s(u, "Password"), q.get("Password"))
                        && (!isType(u, "Influencer") || same(s(u, "Register_By"), q.get("Register_By")));
                case "facebook" -> same(s(u, "EmailId"), email);
                case "instagram" -> same(s(u, "InstaId"), q.get("InstaId"));
                case "twitter" -> same(s(u, "TwitterId"), id) || same(s(u, "TwitterId"), q.get("UserName")) || same(s(u, "InstaId"), id)
                        || same(s(u, "EmailId"), email);
                default -> false;
            };
            if (!match) continue;
            if (type.equals("twitter") && q.has("TwitterFollowerCount")) u.addProperty("TwitterFollowerCount", q.get("TwitterFollowerCount"));
            return withUser(u, true, "Login successful");
        }
        return userFail(q, type.isEmpty() ? "Invalid email or password" : "You are not registered yet, please sign up");
    }

    static JsonObject sendSms(Req q) {
        JsonObject u = user(q, "UserID");
        String to = q.get("CountryCode") + q.get("ToNumber");
        if (u == null) return answer(false, "User not found");
        if (q.get("ToNumber").trim().isEmpty()) return answer(false, "Phone number is required");
        String code = String.valueOf(1000 + RND.nextInt(9000));
        smsCodes.put(s(u, "UserId"), code);
        System.out.println("SMS to=" + to + " user=" + s(u, "UserId") + " code=" + code);
        return answer(true, "Verification code sent to " + to);
    }

    static JsonObject verifyOtp(Req q) {
        JsonObject u = user(q, "UserId");
        if (u == null || !exact(smsCodes.getOrDefault(s(u, "UserId"), ""), q.get("OTP"))) return userFail(q, "Invalid OTP");
        smsCodes.remove(s(u, "UserId"));
        u.addProperty("IsVerify", true);
        return withUser(u, true, "Phone number verified");
    }

    static JsonObject forgotPassword(Req q) {
        for (JsonObject u : users.values()) {
            if (!same(s(u, "EmailId"), q.get("EmailId")) || !same(s(u, "UserType"), q.get("UserType"))) continue;
            String abc = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
            StringBuilder pw = new StringBuilder();
            while (pw.length() < 8) pw.append(abc.charAt(RND.nextInt(abc.length())));
            u.addProperty("Password", pw.toString());
            u.addProperty("Modify_Date", now());
            System.out.println("PASSWORD user=" + s(u, "UserId") + " new=" + pw);
            return answer(true, "Your new password is " + pw);
        }
        return answer(false, "No account found with this email");
    }

    static JsonObject changePassword(Req q) {
        JsonObject u = user(q, "UserId");
        if (u == null) return answer(false, "User not found");
        if (!exact(s(u, "Password"), q.get("OldPassword"))) return answer(false, "Old password is incorrect");
        if (q.get("NewPassword").isEmpty()) return answer(false, "New password is required");
        u.addProperty("Password", q.get("NewPassword"));
        u.addProperty("Modify_Date", now());
        return answer(true, "Password changed successfully");
    }

    static JsonObject signUp(Req q, String type, String fields) {
        if (q.get("FirstName").trim().isEmpty() || q.get("EmailId").trim().isEmpty() || q.get("Phone").trim().isEmpty()) {
            return userFail(q, "First name, email and phone are required");
        }
        if (emailTaken(q.get("EmailId"), type, null)) return userFail(q, "Email already exists");
        if (cats(q.get("TypeOfInfluencer")).size() > 3) return userFail(q, "Choose at most 3 categories");
        JsonObject u = newUser(type);
        u.addProperty("UserId", nextId(type.substring(0, 1)));
        copy(u, q, fields);
        String photo = save(s(u, "UserId"), q.files.get("Photo"));
        if (photo != null) u.addProperty("ProfileImage", photo);
        derive(u);
        users.put(s(u, "UserId"), u);
        return withUser(u, true, "Registered successfully");
    }

    static JsonObject editProfile(Req q, String type, String fields) {
        JsonObject u = user(q, "UserId");
        if (!isType(u, type)) return userFail(q, "No " + type + " account with this id");
        if (q.has("EmailId") && emailTaken(q.get("EmailId"), type, u)) return userFail(q, "Email already exists");
        if (cats(q.get("TypeOfInfluencer")).size() > 3) return userFail(q, "Choose at most 3 categories");
        if (q.has("Country") && !same(q.get("Country"), s(u, "Country"))) {
            // a new country without its codes: derive them again
            if (!q.has("CCode")) u.addProperty("CCode", "");
            if (!q.has("CountryCode")) u.addProperty("CountryCode", "");
        }
        copy(u, q, fields);
        String photo = save(s(u, "UserId"), q.files.get("Photo"));
        if (photo != null) u.addProperty("ProfileImage", photo);
        u.addProperty("Modify_Date", now());
        derive(u);
        return withUser(u, true, "Profile updated successfully");
    }

    // ---- reference data ----

    static JsonObject list(String key, JsonArray items, String empty) {
        JsonObject o = answer(items.size() > 0, items.size() > 0 ? "Success" : empty);
        o.add(key, items);
        return o;
    }

    static JsonObject pick(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) o.add(k, from.has(k) ? from.get(k) : new JsonPrimitive(""));
        return o;
    }

    static JsonArray each(JsonArray from, java.util.function.Function<JsonObject, JsonElement> f) {
        JsonArray a = new JsonArray();
        from.forEach(e -> a.add(f.apply(e.getAsJsonObject())));
        return a;
    }

    static JsonObject states(Req q) {
        JsonObject c = find(geo, "Code", q.get("CCode"));
        JsonArray a = c == null ? new JsonArray() : each(c.getAsJsonArray("States"), st -> obj("Region", s(st, "Region"), "Country", s(c, "Code")));
        return list("StateList", a, "No states found");
    }

    static JsonObject cities(Req q) {
        JsonObject c = find(geo, "Code", q.get("CCode")), st = c == null ? null : find(c.getAsJsonArray("States"), "Region", q.get("Region"));
        JsonArray a = new JsonArray();
        if (st != null) st.getAsJsonArray("Cities").forEach(city -> a.add(obj("City", city)));
        return list("CityList", a, "No cities found");
    }

    static JsonObject cmsPage(String name) {
        for (Map.Entry<String, JsonElement> e : cms.entrySet()) {
            if (!e.getKey().equalsIgnoreCase(name)) continue;
            JsonObject o = answer(true, "Success");
            e.getValue().getAsJsonObject().entrySet().forEach(f -> o.add(f.getKey(), f.getValue()));
            return o;
        }
        return null;
    }

    // ---- brand posts ----

    /** The post with Post_Status, Post_Share and Post_Assign as of now. */
    static JsonObject out(JsonObject p) {
        boolean expired;
        try {
            expired = new SimpleDateFormat("yyyy-MM-dd HH:mm a", Locale.US).parse(s(p, "Post_End_Datetime")).before(new Date());
        } catch (java.text.ParseException e) {
            expired = false;
        }
        List<Assignment> mine = newestFirst(assignments, a -> a.postId.equals(s(p, "Post_Id")));
        p.addProperty("Post_Status", expired ? "Expired" : "Active");
        p.addProperty("Post_Share", String.valueOf(mine.stream().filter(a -> a.shared).count()));
        p.addProperty("Post_Assign", String.valueOf(mine.size()));
        return p;
    }

    static String postDate(String d) {
        return d.trim().matches("\\d{4}-\\d{2}-\\d{2}") ? d.trim() + " 00:00 AM" : d;
    }

    /** Each influencer sharing a category with the post gets a Pending assignment (once) and a notification. */
    static int assign(JsonObject p) {
        int n = 0;
        for (JsonObject u : users.values()) {
            if (!isType(u, "Influencer") || Collections.disjoint(cats(s(p, "Post_Category")), cats(s(u, "TypeOfInfluencer")))
                    || assignment(s(p, "Post_Id"), s(u, "UserId"), null) != null) continue;
            assignments.add(new Assignment(s(p, "Post_Id"), s(u, "UserId")));
            notify(s(u, "UserId"), "New Post Assignment: " + s(p, "Post_Title"));
            n++;
        }
        return n;
    }

    /** What is wrong with a post request's title or categories, or null. */
    static String badPost(Req q) {
        if (q.get("Post_Title").trim().isEmpty()) return "Post title is required";
        Set<String> c = cats(q.get("Post_Category"));
        if (c.isEmpty() || c.size() > 3) return "Choose 1 to 3 categories";
        for (String name : c) if (canonical(name) == null) return "Unknown category " + name;
        return null;
    }

    static String canonical(String category) {
        return categories.stream().filter(c -> c.equalsIgnoreCase(category)).findFirst().orElse(null);
    }

    /** Copies the sent post fields (dates as stored, categories by their seeded names) and the Photo. */
    static void writePost(JsonObject p, Req q) {
        copy(p, q, POST_FIELDS);
        p.addProperty("Post_Start_DateTime", postDate(s(p, "Post_Start_DateTime")));
        p.addProperty("Post_End_Datetime", postDate(s(p, "Post_End_Datetime")));
        p.addProperty("Post_Category", String.join(",", cats(s(p, "Post_Category")).stream().map(Store::canonical).toList()));
        String picture = save(s(p, "Post_Id"), q.files.get("Photo"));
        if (picture != null) {
            p.addProperty("Picture", picture);
            p.addProperty("MediaType", q.files.get("Photo").isVideo() ? "video" : "image");
        }
        p.addProperty("Post_Modify_Date", now());
    }

    static JsonObject createPost(Req q) {
        JsonObject u = user(q, "UserId"), plan = find(plans, "Plan_Id", q.get("Plan_Id"));
        String bad = badPost(q);
        if (!isType(u, "Brand")) return answer(false, "Only a brand can create a post");
        if (!same(q.get("Payment_Status"), "True")) return answer(false, "Payment not completed");
        if (plan == null) return answer(false, "Unknown plan");
        if (bad != null) return answer(false, bad);
        JsonObject p = blank(POST_KEYS);
        p.addProperty("Post_Id", nextId("P"));
        p.addProperty("UserId", s(u, "UserId"));
        p.addProperty("MediaType", "image");
        writePost(p, q);
        p.addProperty("PostType", q.get("Post_Type").trim().isEmpty() ? "0" : q.get("Post_Type").trim());
        p.addProperty("Post_EntryDate", s(p, "Post_Modify_Date"));
        p.addProperty("Post_AStatus", "1");
        posts.put(s(p, "Post_Id"), p);

        String today = LocalDate.now().toString(), expires = LocalDate.now().plusDays(Long.parseLong(s(plan, "Duration").trim())).toString();
        JsonObject t = pick(plan, "Plan_Id", "Plan_Title", "Duration", "Price", "Off_Per", "Total_Price", "NoOfInfluencer");
        obj("TakenPlan_Id", nextId("T"), "UserId", s(u, "UserId"), "Sub_Date", today, "Plan_Exp_Date", expires,
                "Payment_TokenKey", q.get("Payment_TokenKey"), "Taken_Plan_EntryDate", now(), "Payment_Status", "True")
                .entrySet().forEach(e -> t.add(e.getKey(), e.getValue()));
        takenPlans.add(t);
        obj("Plan_Id", s(plan, "Plan_Id"), "PaymentOption", q.get("PaymentOption"), "Payment_Status", "True",
                "IsExtraPost", same(q.get("IsExtraPost"), "True") ? "True" : "False", "Plan_Expire_Date", expires, "IsNewUser", "False",
                "Modify_Date", now()).entrySet().forEach(e -> u.add(e.getKey(), e.getValue()));
        JsonObject o = answer(true, "Post created and assigned to " + assign(p) + " influencers");
        o.addProperty("Post_Id", s(p, "Post_Id"));
        return o;
    }

    static JsonObject ownPost(Req q) {
        JsonObject p = posts.get(q.get("Post_Id").trim());
        return p != null && s(p, "UserId").equals(q.get("UserId").trim()) ? p : null;
    }

    static JsonObject editPost(Req q) {
        JsonObject p = ownPost(q);
        String bad = badPost(q);
        if (p == null || bad != null) return answer(false, p == null ? "Post not found" : bad);
        writePost(p, q);
        int n = assign(p);
        return answer(true, "Post updated successfully" + (n > 0 ? " and assigned to " + n + " more influencers" : ""));
    }

    static JsonObject deletePost(Req q) {
        JsonObject p = ownPost(q);
        if (p == null) return answer(false, "Post not found");
        posts.remove(s(p, "Post_Id"));
        assignments.removeIf(a -> a.postId.equals(s(p, "Post_Id")));
        return answer(true, "Post deleted successfully");
    }

    static JsonObject brandPosts(Req q) {
        String uid = q.get("UserId").trim();
        JsonArray list = new JsonArray();
        for (JsonObject p : newestFirst(posts.values(), p -> s(p, "UserId").equals(uid))) {
            JsonObject o = out(p).deepCopy();
            JsonArray sharers = new JsonArray();
            for (Assignment a : assignments) {
                if (!a.postId.equals(s(p, "Post_Id")) || !a.shared) continue;
                JsonObject u = users.get(a.userId);
                String by = s(u, "Register_By").trim().toLowerCase();
                String n = s(u, by.equals("facebook") ? "FacebookFriends" : by.equals("twitter") ? "TwitterFollowerCount" : "NoOfFollower").trim();
                sharers.add(obj("InfluencerUserId", a.userId, "InfluencerUserName", s(u, "UserName"), "InfluencerProfileImage",
                        s(u, "ProfileImage"), "Share_Count", a.shareCount, "NumOfFollower", n.matches("\\d+") ? n : "0",
                        "TypeOfInfluencer", s(u, "TypeOfInfluencer")));
            }
            o.add("SharePostList", sharers);
            list.add(o);
        }
        JsonObject o = list("BrandPostList", list, "No posts found");
        o.addProperty("UserId", uid);
        return o;
    }

    static JsonObject takenPlans(Req q) {
        String uid = q.get("UserId").trim();
        JsonArray list = new JsonArray();
        newestFirst(takenPlans, t -> s(t, "UserId").equals(uid)).forEach(list::add);
        JsonObject o = list("TakenPlanList", list, "No plans taken");
        o.addProperty("UserId", uid);
        return o;
    }

    // ---- influencer posts ----

    static Assignment assignment(String postId, String userId, String status) {
        return assignments.stream().filter(a -> a.postId.equals(postId.trim()) && a.userId.equals(userId.trim()) && !a.removed
                && (status == null || a.status.equals(status))).findFirst().orElse(null);
    }

    /** The requester's assignments kept by the filter, newest first, each as its POST record plus the item's keys. */
    static JsonObject myPosts(Req q, String echoKey, String listKey, Predicate<Assignment> keep, BiFunction<Assignment, JsonObject, JsonObject> item) {
        String uid = q.get("userid").trim();
        JsonArray list = new JsonArray();
        for (Assignment a : newestFirst(assignments, a -> a.userId.equals(uid) && !a.removed && keep.test(a))) {
            list.add(item.apply(a, out(posts.get(a.postId)).deepCopy()));
        }
        JsonObject o = list(listKey, list, "No posts found");
        o.addProperty(echoKey, uid);
        return o;
    }

    static JsonObject with(JsonObject p, Object... kv) {
        obj(kv).entrySet().forEach(e -> p.add(e.getKey(), e.getValue()));
        return p;
    }

    static JsonObject acceptReject(Req q) {
        String status = q.get("Status").trim();
        Assignment a = assignment(q.get("Post_Id"), q.get("UserId"), "Pending");
        if (!status.equalsIgnoreCase("Accept") && !status.equalsIgnoreCase("Reject")) return answer(false, "Status must be Accept or Reject");
        if (a == null) return answer(false, "No pending post found");
        boolean accept = status.equalsIgnoreCase("Accept");
        a.status = accept ? "Accept" : "Reject";
        JsonObject p = posts.get(a.postId);
        notify(s(p, "UserId"), s(users.get(a.userId), "UserName") + (accept ? " accepted" : " rejected") + " your post " + s(p, "Post_Title"));
        return answer(true, accept ? "Post accepted" : "Post rejected");
    }

    static JsonObject deleteRejected(Req q) {
        Assignment a = assignment(q.get("Post_Id"), q.get("UserId"), "Reject");
        if (a == null) return answer(false, "No rejected post found");
        a.removed = true;
        return answer(true, "Post removed");
    }

    static JsonObject share(Req q) {
        Assignment a = assignment(q.get("Post_Id"), q.get("UserId"), "Accept");
        if (a == null) return answer(false, "Accept the post before sharing it");
        JsonObject u = users.get(a.userId), p = posts.get(a.postId);
        if (!a.shared) a.paymentAmount = s(u, "Fees").trim().isEmpty() ? "0" : s(u, "Fees").trim();
        a.shared = true;
        a.shareCount = String.valueOf(Integer.parseInt(a.shareCount) + 1);
        a.shareDateTime = now();
        notify(s(p, "UserId"), s(u, "UserName") + " shared your post " + s(p, "Post_Title"));
        return answer(true, "Post shared");
    }

    static JsonObject insertPostImage(Req q) {
        Assignment a = assignment(q.get("PostId"), q.get("UserId"), "Accept");
        Part f = q.files.get("PostImage");
        String url = a != null && a.shared ? save(a.userId, f) : null;
        if (url != null) a.postImage = url;
        JsonObject o = answer(url != null, url != null ? "Proof uploaded" : a == null || !a.shared ? "This post is not shared"
                : "Choose an image or video");
        o.addProperty("Type", f != null && f.isVideo() ? "video" : "image");
        return o;
    }

    static JsonObject paymentRequest(Req q) {
        Assignment a = assignment(q.get("Post_Id"), q.get("UserId"), "Accept");
        if (a == null || !a.shared || a.paid || a.requestSent) return answer(false, "No payment can be requested for this post");
        a.requestSent = true;
        if (!q.get("Amount").trim().isEmpty()) a.paymentAmount = q.get("Amount").trim();
        JsonObject p = posts.get(a.postId);
        notify(s(p, "UserId"), "Payment request: " + s(users.get(a.userId), "UserName") + " asks " + q.get("Amount") + " for " + s(p, "Post_Title"));
        return answer(true, "Payment request sent");
    }

    // ---- other ----

    static JsonObject campaignEntry(Req q) {
        JsonObject u = user(q, "UserId"), c = find(campaign, "CampaignCategory", q.get("CategoryName"));
        if (c == null) c = find(campaign, "Id", q.get("CategoryName"));
        if (u == null || c == null) return answer(false, "Unknown user or category");
        if (!q.get("Rating").trim().matches("[1-5]")) return answer(false, "Rating must be 1 to 5");
        campaignEntries.put(s(u, "UserId") + "/" + s(c, "Id"), obj("UserId", s(u, "UserId"), "CategoryId", s(c, "Id"),
                "ISInterestedtoShare", q.get("ISInterestedtoShare"), "Rating", q.get("Rating").trim(), "EntryDate", now()));
        return answer(true, "Thank you for your response");
    }

    static JsonObject saveAnswer(Req q) {
        JsonObject u = user(q, "UserId");
        boolean ok = u != null && !q.get("Answer").trim().isEmpty();
        if (ok) answers.put(s(u, "UserId"), q.get("Answer"));
        return with(answer(ok, ok ? "Answer saved" : u == null ? "User not found" : "Answer is required"), "UserId", q.get("UserId"));
    }

    static JsonObject rating(Req q) {
        if (user(q, "Sender_User_Id") == null) return answer(false, "User not found");
        if (q.get("Review").trim().isEmpty()) return answer(false, "Review is required");
        feedback.add(obj("Sender_User_Id", q.get("Sender_User_Id"), "Rating", q.get("Rating"), "RatingTitle", q.get("RatingTitle"),
                "Review", q.get("Review"), "EntryDate", now()));
        return answer(true, "Thank you for your feedback");
    }

    static JsonObject withdraw(Req q) {
        if (user(q, "UserId") == null) return answer(false, "User not found");
        if (q.get("Title").trim().isEmpty() || q.get("CW_Desc").trim().isEmpty() || q.get("CW_DateTime").trim().isEmpty()) {
            return answer(false, "Title, description and date are required");
        }
        withdrawals.add(obj("CW_Id", nextId("W"), "UserId", q.get("UserId"), "Title", q.get("Title"), "CW_DateTime", q.get("CW_DateTime"),
                "CW_Desc", q.get("CW_Desc"), "CW_Type", q.get("CW_Type"), "CW_Status", "Pending"));
        return answer(true, "Your request has been sent");
    }

    static JsonObject notifications(Req q) {
        JsonArray list = new JsonArray();
        newestFirst(notifications, n -> s(n, "UserId").equals(q.get("UserId").trim())).forEach(n -> list.add(pick(n, "Message", "MessageDatetime")));
        return with(answer(true, list.size() > 0 ? "Success" : "No notifications"), "Pushnotifications", list);
    }

    /** The answer of the /AccountApi endpoint of this name (any case), or null if there is none. */
    static JsonElement call(String name, Req q) {
        String want = q.get("PostStatus").trim();
        return switch (name.toLowerCase(Locale.ROOT)) {
            case "loginapi" -> login(q);
            case "sendsms" -> sendSms(q);
            case "verifyotp" -> verifyOtp(q);
            case "forgotpasswordapi" -> forgotPassword(q);
            case "changepasswordapi" -> changePassword(q);
            case "signupbrandapiotp" -> signUp(q, "Brand", BRAND_SIGN_UP);
            case "signupinfluencerapiotp" -> signUp(q, "Influencer", INFLUENCER_SIGN_UP);
            case "editbrandapi" -> editProfile(q, "Brand", BRAND_EDIT);
            case "editinfluencerapi" -> editProfile(q, "Influencer", INFLUENCER_EDIT);
            case "postcategorylistapi" -> postCategories();
            case "getallcountries" -> list("CountyList", each(geo, c -> pick(c, "Code", "Name")), "No countries");
            case "getallstates" -> states(q);
            case "getallcities" -> cities(q);
            case "getallcampaigncategory" -> list("CampaignCategory", each(campaign, c -> pick(c, "Id", "CampaignCategory")), "No categories");
            case "getcampaignimagesbycampaigncategoryid" -> {
                JsonObject c = find(campaign, "Id", q.get("id"));
                yield c == null ? new JsonArray() : c.getAsJsonArray("Images");
            }
            case "planlistapi" -> {
                JsonArray active = new JsonArray();
                plans.forEach(p -> { if (s(p.getAsJsonObject(), "Plan_AStatus").equals("1")) active.add(p); });
                yield list("PlanList", active, "No plans");
            }
            case "getallsubscription" -> list("SubscriptionsList", subscriptions, "No subscriptions");
            case "getbranderquestion" -> questions.get(0).getAsJsonObject().get("Question");
            case "postapi" -> createPost(q);
            case "editpostapi" -> editPost(q);
            case "deletepostapi" -> deletePost(q);
            case "brandpostlistapi" -> brandPosts(q);
            case "takenplanhistorylistapi" -> takenPlans(q);
            case "assignpostlistapi" -> myPosts(q, "UserId", "AssignPostList", a -> a.status.equals("Pending"), (a, p) -> p);
            case "acceptrejectpostapi" -> acceptReject(q);
            case "acceptrejectpostlistapi" -> myPosts(q, "UserId", "AcceptRejectPostList", a -> want.equalsIgnoreCase("Accepted")
                    ? a.status.equals("Accept") : want.equalsIgnoreCase("Rejected") ? a.status.equals("Reject") : !a.status.equals("Pending"),
                    (a, p) -> with(p, "Post_Share_AStatus", a.status));
            case "deleterejectedpostapi" -> deleteRejected(q);
            case "sharepostapi" -> share(q);
            case "sharepostlistapi" -> myPosts(q, "InfluencerUserId", "SharePostList", a -> a.shared, (a, p) -> {
                JsonObject owner = users.get(s(p, "UserId"));
                return with(p, "BranderName", s(owner, "Company_Name").isEmpty() ? s(owner, "UserName") : s(owner, "Company_Name"),
                        "BranderProfileImage", s(owner, "ProfileImage"), "Share_Count", a.shareCount, "ShareDateTime", a.shareDateTime);
            });
            case "influencerpostsharelistapi" -> myPosts(q, "UserId", "PostList", a -> a.shared, (a, p) -> obj("PostId", s(p, "Post_Id"),
                    "PostTitle", s(p, "Post_Title"), "PaymentAmount", a.paymentAmount, "PaymentStatus", a.paid, "RequestSent", a.requestSent,
                    "Picture", s(p, "Picture"), "MediaType", s(p, "MediaType"), "PostImage", a.postImage));
            case "insertpostimage" -> insertPostImage(q);
            case "pendingamoutforpost" -> paymentRequest(q);
            case "insertintocampaign" -> campaignEntry(q);
            case "saveresponseofbranderquestion" -> saveAnswer(q);
            case "triberatingapi" -> rating(q);
            case "withdrawercontentwritterapi" -> withdraw(q);
            case "viewpushnotification" -> notifications(q);
            default -> cmsPage(name);
        };
    }

    static JsonObject postCategories() {
        JsonArray a = new JsonArray();
        for (int i = 0; i < categories.size(); i++) a.add(obj("CategoryId", String.valueOf(i + 1), "CategoryNm", categories.get(i)));
        return list("PostCategoryList", a, "No categories");
    }
}
