// Stand-in for the app's REST backend: its state (users, posts, assignments, plans taken, notifications ...), loaded from
// stubs/backend/seed and kept in memory, and the /AccountApi endpoints of BACKEND.md §2-3. Callers hold the lock on Store.class.
package backend;

import backend.Backend.Part;
import backend.Backend.Req;
import backend.Backend.Res;
import com.google.gson.*;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.*;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.function.Predicate;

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
    static final Map<String, JsonObject> users = new LinkedHashMap<>(), posts = new LinkedHashMap<>();
    static final List<Assignment> assignments = new ArrayList<>();
    /** kept: campaign entries, question answers, feedback and withdrawal requests (nothing in the app reads them back). */
    static final List<JsonObject> takenPlans = new ArrayList<>(), notifications = new ArrayList<>(), kept = new ArrayList<>();
    static final Map<String, String> smsCodes = new HashMap<>();
    /** By the lower-case path of each /AccountApi call: whether its last request came over https. */
    static final Map<String, Boolean> secure = new HashMap<>();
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

    /** The code of the last SMS sent to the user, not used yet (what the user reads on the phone), or null. */
    public static String lastSmsCode(String userId) {
        return (String) hook().apply("sms", userId);
    }

    /** Copies of a user / post record (values as text; post status and counts as of now), or null. */
    @SuppressWarnings("unchecked")
    public static Map<String, String> user(String userId) {
        return (Map<String, String>) hook().apply("user", userId);
    }

    @SuppressWarnings("unchecked")
    public static Map<String, String> post(String postId) {
        return (Map<String, String>) hook().apply("post", postId);
    }

    /** Whether the last request to /AccountApi/{api} came over https (null: none came). */
    public static Boolean overHttps(String api) {
        return (Boolean) hook().apply("https", api);
    }

    @SuppressWarnings("unchecked")
    private static BiFunction<String, String, Object> hook() {
        return (BiFunction<String, String, Object>) System.getProperties().get("backend.store");
    }

    private static synchronized Object peek(String what, String id) {
        JsonObject o = what.equals("user") ? users.get(id) : posts.containsKey(id) ? out(posts.get(id)) : null;
        Map<String, String> m = new LinkedHashMap<>();
        if (o != null) o.entrySet().forEach(e -> m.put(e.getKey(), e.getValue().getAsString()));
        if (what.equals("https")) return secure.get("/accountapi/" + id.toLowerCase(Locale.ROOT));
        return what.equals("sms") ? smsCodes.get(id) : o == null ? null : m;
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
            JsonObject u = merge(newUser(s(e.getAsJsonObject(), "UserType")), e.getAsJsonObject());
            derive(u);
            users.put(countId(s(u, "UserId")), u);
        }
        for (JsonElement e : seedList("posts.json")) {
            JsonObject p = merge(blank(POST_KEYS), e.getAsJsonObject());
            String entry = s(p, "Post_EntryDate").isEmpty() ? now() : s(p, "Post_EntryDate");
            with(p, "Post_Start_DateTime", postDate(s(p, "Post_Start_DateTime")), "Post_End_Datetime", postDate(s(p, "Post_End_Datetime")),
                    "Post_EntryDate", entry, "Post_Modify_Date", s(p, "Post_Modify_Date").isEmpty() ? entry : s(p, "Post_Modify_Date"),
                    "PostType", s(p, "PostType").isEmpty() ? "0" : s(p, "PostType"), "Post_AStatus", "1");
            posts.put(countId(s(p, "Post_Id")), p);
            assign(p);
        }
        System.getProperties().put("backend.store", (BiFunction<String, String, Object>) Store::peek);
    }

    private static JsonElement seed(String name) throws IOException {
        try (Reader r = Files.newBufferedReader(seedDir.resolve(name))) {
            return new JsonParser().parse(r);
        }
    }

    private static JsonArray seedList(String name) throws IOException {
        return Files.exists(seedDir.resolve(name)) ? seed(name).getAsJsonArray() : new JsonArray();
    }

    private static String countId(String id) {
        if (id.matches("[A-Z]\\d+")) counters.merge(id.substring(0, 1), Integer.parseInt(id.substring(1)), Math::max);
        return id;
    }

    // ---- helpers ----

    static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** An object of key, value pairs (String, Boolean, Number or JsonElement values). */
    static JsonObject obj(Object... kv) {
        return with(new JsonObject(), kv);
    }

    static JsonObject with(JsonObject o, Object... kv) {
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

    static JsonObject pick(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) o.add(k, from.has(k) ? from.get(k) : new JsonPrimitive(""));
        return o;
    }

    static JsonObject answer(boolean ok, String message) {
        return obj("Status", ok ? "1" : "0", "Message", message);
    }

    static JsonObject list(String key, JsonArray items, String empty) {
        return with(answer(items.size() > 0, items.size() > 0 ? "Success" : empty), key, items);
    }

    static JsonArray each(JsonArray from, Function<JsonObject, JsonElement> f) {
        JsonArray a = new JsonArray();
        from.forEach(e -> a.add(f.apply(e.getAsJsonObject())));
        return a;
    }

    /** Emails, types, categories, codes: trimmed, any case; passwords, OTPs, tokens: exactly. "" never matches. */
    static boolean same(String a, String b) {
        return !a.trim().isEmpty() && a.trim().equalsIgnoreCase(b.trim());
    }

    static boolean exact(String a, String b) {
        return !a.isEmpty() && a.equals(b);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String nextId(String prefix) {
        return prefix + counters.merge(prefix, 1, Integer::sum);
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

    /** "Fashion,Travel" as its trimmed, lower-case names. */
    static Set<String> cats(String list) {
        Set<String> set = new LinkedHashSet<>();
        for (String c : list.split(",")) if (!c.trim().isEmpty()) set.add(c.trim().toLowerCase());
        return set;
    }

    /** Stores a sent file as /Uploads/<ownerId>-<k>.<ext>: its URL (null if none). */
    static String save(String owner, Part f) {
        if (f == null || f.data().length == 0) return null;
        String ext = f.filename().matches(".*\\.\\w+") ? f.filename().replaceFirst(".*\\.", "").toLowerCase() : "bin";
        String name = owner + "-" + counters.merge(owner + "-", 1, Integer::sum) + "." + ext;
        uploads.put(name, f.data());
        return "http://api.example/Uploads/" + name;
    }

    static Res upload(String name) throws IOException {
        Path p = seedDir.resolve("uploads").resolve(name);
        byte[] data = uploads.containsKey(name) ? uploads.get(name) : Files.isRegularFile(p) ? Files.readAllBytes(p) : null;
        String n = name.toLowerCase(), type = n.endsWith(".png") ? "image/png" : n.matches(".*\\.jpe?g") ? "image/jpeg"
                : n.endsWith(".mp4") ? "video/mp4" : "application/octet-stream";
        return data == null ? null : new Res(200, type, data, null);
    }

    static void notify(String userId, String message) {
        notifications.add(obj("UserId", userId, "Message", message, "MessageDatetime", now()));
    }

    // ---- accounts ----

    /** All "" / false but UserType: the user of every failed account answer. */
    static JsonObject blankUser(String type) {
        return with(blank(USER_KEYS), "IsVerify", false, "IsEmailConfirmed", false, "IsFeaturedUser", false, "UserType", type);
    }

    static JsonObject newUser(String type) {
        return with(blankUser(type), "IsNewUser", "True", "IsExtraPost", "False", "User_AStatus", "1", "create_date", now(), "Modify_Date", now());
    }

    /** Keys computed from others on every write. */
    static void derive(JsonObject u) {
        String by = s(u, "Register_By").trim().toLowerCase();
        boolean social = isType(u, "Influencer") && List.of("instagram", "facebook", "twitter").contains(by);
        with(u, "UserName", (s(u, "FirstName") + " " + s(u, "LastName")).trim(),
                "userSocialMediaType", social ? Character.toUpperCase(by.charAt(0)) + by.substring(1) + " User" : "");
        JsonObject c = find(geo, "Name", s(u, "Country"));
        if (c == null) c = find(geo, "Code", s(u, "CCode"));
        if (c != null && s(u, "CCode").isEmpty()) u.addProperty("CCode", s(c, "Code"));
        if (c != null && s(u, "CountryCode").isEmpty()) u.addProperty("CountryCode", s(c, "DialCode"));
    }

    static JsonObject merge(JsonObject into, JsonObject from) {
        from.entrySet().forEach(e -> into.add(e.getKey(), e.getValue()));
        return into;
    }

    static JsonObject withUser(JsonObject u, boolean ok, String message) {
        return merge(answer(ok, message), u);
    }

    static JsonObject userFail(Req q, String message) {
        return withUser(blankUser(q.get("UserType")), false, message);
    }

    static JsonObject login(Req q) {
        String type = q.get("type").trim().toLowerCase(), email = q.get("EmailId"), id = q.get("TwitterId");
        for (JsonObject u : users.values()) {
            boolean match = same(s(u, "UserType"), q.get("UserType")) && switch (type) {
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
        String to = q.get("CountryCode") + q.get("ToNumber"), code = String.valueOf(1000 + RND.nextInt(9000));
        if (u == null || q.get("ToNumber").trim().isEmpty()) return answer(false, u == null ? "User not found" : "Phone number is required");
        smsCodes.put(s(u, "UserId"), code);
        System.out.println("SMS to=" + to + " user=" + s(u, "UserId") + " code=" + code);
        return answer(true, "Verification code sent to " + to);
    }

    static JsonObject verifyOtp(Req q) {
        JsonObject u = user(q, "UserId");
        if (u == null || !exact(smsCodes.getOrDefault(s(u, "UserId"), ""), q.get("OTP"))) return userFail(q, "Invalid OTP");
        smsCodes.remove(s(u, "UserId"));
        return withUser(with(u, "IsVerify", true), true, "Phone number verified");
    }

    static JsonObject forgotPassword(Req q) {
        for (JsonObject u : users.values()) {
            if (!same(s(u, "EmailId"), q.get("EmailId")) || !same(s(u, "UserType"), q.get("UserType"))) continue;
            String abc = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789", pw = "";
            while (pw.length() < 8) pw += abc.charAt(RND.nextInt(abc.length()));
            with(u, "Password", pw, "Modify_Date", now());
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
        with(u, "Password", q.get("NewPassword"), "Modify_Date", now());
        return answer(true, "Password changed successfully");
    }

    /** Sign-up or profile edit: the sent fields, the Photo as ProfileImage. */
    static JsonObject saveUser(Req q, String type, String fields, boolean signUp) {
        JsonObject u = signUp ? newUser(type) : user(q, "UserId");
        String email = q.get("EmailId");
        if (signUp && (q.get("FirstName").isBlank() || email.isBlank() || q.get("Phone").isBlank())) {
            return userFail(q, "First name, email and phone are required");
        }
        if (!isType(u, type)) return userFail(q, "No " + type + " account with this id");
        if ((signUp || q.has("EmailId")) && users.values().stream().anyMatch(o -> o != u && isType(o, type) && same(s(o, "EmailId"), email))) {
            return userFail(q, "Email already exists");
        }
        if (cats(q.get("TypeOfInfluencer")).size() > 3) return userFail(q, "Choose at most 3 categories");
        if (q.has("Country") && !same(q.get("Country"), s(u, "Country"))) {
            // a new country without its codes: derive them again
            if (!q.has("CCode")) u.addProperty("CCode", "");
            if (!q.has("CountryCode")) u.addProperty("CountryCode", "");
        }
        for (String k : fields.split(" ")) if (q.has(k)) u.addProperty(k, q.get(k));
        if (signUp) users.put(s(with(u, "UserId", nextId(type.substring(0, 1))), "UserId"), u);
        String photo = save(s(u, "UserId"), q.files().get("Photo"));
        if (photo != null) u.addProperty("ProfileImage", photo);
        u.addProperty("Modify_Date", now());
        derive(u);
        return withUser(u, true, signUp ? "Registered successfully" : "Profile updated successfully");
    }

    // ---- posts ----

    /** The post with Post_Status ("Expired" once its end is past), Post_Share and Post_Assign as of now. */
    static JsonObject out(JsonObject p) {
        String end = s(p, "Post_End_Datetime"), now = now();
        boolean expired = end.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d.*") && end.substring(0, 16).compareTo(now) < 0;
        List<Assignment> all = newestFirst(assignments, a -> a.postId.equals(s(p, "Post_Id")));
        return with(p, "Post_Status", expired ? "Expired" : "Active", "Post_Share", String.valueOf(all.stream().filter(a -> a.shared).count()),
                "Post_Assign", String.valueOf(all.size()));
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

    static String canonical(String category) {
        return categories.stream().filter(c -> c.equalsIgnoreCase(category)).findFirst().orElse(null);
    }

    /** What is wrong with a post request's title or categories (null: nothing). */
    static String badPost(Req q) {
        Set<String> c = cats(q.get("Post_Category"));
        if (q.get("Post_Title").isBlank()) return "Post title is required";
        if (c.isEmpty() || c.size() > 3) return "Choose 1 to 3 categories";
        return c.stream().filter(name -> canonical(name) == null).map(name -> "Unknown category " + name).findFirst().orElse(null);
    }

    /** The sent post fields (dates as stored, categories by their seeded names), Photo, and MediaType by the Photo. */
    static void writePost(JsonObject p, Req q) {
        for (String k : POST_FIELDS.split(" ")) if (q.has(k)) p.addProperty(k, q.get(k));
        with(p, "Post_Start_DateTime", postDate(s(p, "Post_Start_DateTime")), "Post_End_Datetime", postDate(s(p, "Post_End_Datetime")),
                "Post_Category", String.join(",", cats(s(p, "Post_Category")).stream().map(Store::canonical).toList()), "Post_Modify_Date", now());
        String picture = save(s(p, "Post_Id"), q.files().get("Photo"));
        if (picture != null) with(p, "Picture", picture, "MediaType", q.files().get("Photo").isVideo() ? "video" : "image");
    }

    static JsonObject createPost(Req q) {
        JsonObject u = user(q, "UserId"), plan = find(plans, "Plan_Id", q.get("Plan_Id"));
        String bad = !isType(u, "Brand") ? "Only a brand can create a post" : !same(q.get("Payment_Status"), "True") ? "Payment not completed"
                : plan == null ? "Unknown plan" : badPost(q);
        if (bad != null) return answer(false, bad);
        JsonObject p = with(blank(POST_KEYS), "Post_Id", nextId("P"), "UserId", s(u, "UserId"), "MediaType", "image");
        writePost(p, q);
        with(p, "PostType", q.get("Post_Type").isBlank() ? "0" : q.get("Post_Type").trim(), "Post_EntryDate", s(p, "Post_Modify_Date"),
                "Post_AStatus", "1");
        posts.put(s(p, "Post_Id"), p);
        String expires = LocalDate.now().plusDays(Long.parseLong(s(plan, "Duration").trim())).toString();
        takenPlans.add(with(pick(plan, "Plan_Id", "Plan_Title", "Duration", "Price", "Off_Per", "Total_Price", "NoOfInfluencer"),
                "TakenPlan_Id", nextId("T"), "UserId", s(u, "UserId"), "Sub_Date", LocalDate.now().toString(), "Plan_Exp_Date", expires,
                "Payment_TokenKey", q.get("Payment_TokenKey"), "Taken_Plan_EntryDate", now(), "Payment_Status", "True"));
        with(u, "Plan_Id", s(plan, "Plan_Id"), "PaymentOption", q.get("PaymentOption"), "Payment_Status", "True",
                "IsExtraPost", same(q.get("IsExtraPost"), "True") ? "True" : "False", "Plan_Expire_Date", expires, "IsNewUser", "False",
                "Modify_Date", now());
        return with(answer(true, "Post created and assigned to " + assign(p) + " influencers"), "Post_Id", s(p, "Post_Id"));
    }

    static JsonObject ownPost(Req q) {
        JsonObject p = posts.get(q.get("Post_Id").trim());
        return p != null && s(p, "UserId").equals(q.get("UserId").trim()) ? p : null;
    }

    static JsonObject editPost(Req q) {
        JsonObject p = ownPost(q);
        String bad = p == null ? "Post not found" : badPost(q);
        if (bad != null) return answer(false, bad);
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
            list.add(with(out(p).deepCopy(), "SharePostList", sharers));
        }
        return with(list("BrandPostList", list, "No posts found"), "UserId", uid);
    }

    // ---- influencer posts ----

    /** The post's assignment to the influencer (not removed), in this status unless null. */
    static Assignment assignment(String postId, String userId, String status) {
        return assignments.stream().filter(a -> a.postId.equals(postId.trim()) && a.userId.equals(userId.trim()) && !a.removed
                && (status == null || a.status.equals(status))).findFirst().orElse(null);
    }

    /** The requester's assignments passing the filter, newest first, as POST records plus the item's keys. */
    static JsonObject myPosts(Req q, String echoKey, String listKey, Predicate<Assignment> keep, BiFunction<Assignment, JsonObject, JsonObject> item) {
        String uid = q.get("userid").trim();
        JsonArray list = new JsonArray();
        newestFirst(assignments, a -> a.userId.equals(uid) && !a.removed && keep.test(a))
                .forEach(a -> list.add(item.apply(a, out(posts.get(a.postId)).deepCopy())));
        return with(list(listKey, list, "No posts found"), echoKey, uid);
    }

    static JsonObject acceptReject(Req q) {
        String status = q.get("Status").trim();
        Assignment a = assignment(q.get("Post_Id"), q.get("UserId"), "Pending");
        boolean accept = status.equalsIgnoreCase("Accept");
        if (!accept && !status.equalsIgnoreCase("Reject")) return answer(false, "Status must be Accept or Reject");
        if (a == null) return answer(false, "No pending post found");
        a.status = accept ? "Accept" : "Reject";
        JsonObject p = posts.get(a.postId);
        notify(s(p, "UserId"), s(users.get(a.userId), "UserName") + (accept ? " accepted" : " rejected") + " your post " + s(p, "Post_Title"));
        return answer(true, accept ? "Post accepted" : "Post rejected");
    }

    static JsonObject deleteRejected(Req q) {
        Assignment a = assignment(q.get("Post_Id"), q.get("UserId"), "Reject");
        if (a != null) a.removed = true;
        return answer(a != null, a != null ? "Post removed" : "No rejected post found");
    }

    static JsonObject share(Req q) {
        Assignment a = assignment(q.get("Post_Id"), q.get("UserId"), "Accept");
        if (a == null) return answer(false, "Accept the post before sharing it");
        JsonObject u = users.get(a.userId), p = posts.get(a.postId);
        if (!a.shared) a.paymentAmount = s(u, "Fees").isBlank() ? "0" : s(u, "Fees").trim();
        a.shared = true;
        a.shareCount = String.valueOf(Integer.parseInt(a.shareCount) + 1);
        a.shareDateTime = now();
        notify(s(p, "UserId"), s(u, "UserName") + " shared your post " + s(p, "Post_Title"));
        return answer(true, "Post shared");
    }

    static JsonObject insertPostImage(Req q) {
        Assignment a = assignment(q.get("PostId"), q.get("UserId"), "Accept");
        Part f = q.files().get("PostImage");
        String url = a != null && a.shared ? save(a.userId, f) : null;
        if (url != null) a.postImage = url;
        return with(answer(url != null, url != null ? "Proof uploaded" : a == null || !a.shared ? "This post is not shared" : "Choose an image or video"),
                "Type", f != null && f.isVideo() ? "video" : "image");
    }

    static JsonObject paymentRequest(Req q) {
        Assignment a = assignment(q.get("Post_Id"), q.get("UserId"), "Accept");
        if (a == null || !a.shared || a.paid || a.requestSent) return answer(false, "No payment can be requested for this post");
        a.requestSent = true;
        if (!q.get("Amount").isBlank()) a.paymentAmount = q.get("Amount").trim();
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
        String key = s(u, "UserId") + "/" + s(c, "Id");
        kept.removeIf(e -> s(e, "Id").equals(key));
        kept.add(obj("Id", key, "Kind", "Campaign", "ISInterestedtoShare", q.get("ISInterestedtoShare"), "Rating", q.get("Rating").trim()));
        return answer(true, "Thank you for your response");
    }

    /** GET: the featured influencer offer. POST: a paid checkout of its Cost features the influencer. */
    static JsonObject featured(Req q) {
        JsonObject u = user(q, "UserId");
        String cost = s(cms.getAsJsonObject("FeaturedInflucerBenefites"), "Cost"), amount = q.get("Amount").trim();
        boolean pay = q.method().equalsIgnoreCase("POST");
        String bad = !isType(u, "Influencer") ? "Influencer not found" : !pay ? null : q.get("Payment_TokenKey").isBlank() ? "Payment not completed"
                : !q.get("FeaturedPaymentMode").trim().matches("PayPal|Stripe") ? "FeaturedPaymentMode must be PayPal or Stripe"
                : !amount.matches("\\d+(\\.\\d+)?") || Double.parseDouble(amount) != Double.parseDouble(cost) ? "The amount must be " + cost : null;
        if (bad != null) return with(answer(false, bad), "Cost", cost, "IsFeaturedUser", false);
        if (pay) with(u, "IsFeaturedUser", true, "FeaturedUserDate", LocalDate.now().toString(), "FeaturedPaymentMode",
                q.get("FeaturedPaymentMode").trim(), "FeaturedPaymentId", q.get("Payment_TokenKey"), "Modify_Date", now());
        return with(answer(true, pay ? "You are now a featured influencer" : "Success"), "Cost", cost, "IsFeaturedUser", u.get("IsFeaturedUser"));
    }

    /** Stores a request the app never reads back: S0 for an unknown user or a blank required field. */
    static JsonObject keep(Req q, String kind, String userKey, String required, String fields, String ok) {
        if (user(q, userKey) == null) return answer(false, "User not found");
        for (String k : required.split(" ")) if (q.get(k).isBlank()) return answer(false, k + " is required");
        JsonObject o = obj("Id", nextId(kind.substring(0, 1)), "Kind", kind, "EntryDate", now());
        for (String k : fields.split(" ")) o.addProperty(k, q.get(k));
        if (kind.equals("Withdrawal")) o.addProperty("CW_Status", "Pending");
        kept.add(o);
        return answer(true, ok);
    }

    /** The answer of the /AccountApi endpoint of this name (any case); null: none. */
    static JsonElement call(String name, Req q) {
        String uid = q.get("UserId").trim(), want = q.get("PostStatus").trim();
        JsonArray items = new JsonArray();
        return switch (name.toLowerCase(Locale.ROOT)) {
            case "loginapi" -> login(q);
            case "sendsms" -> sendSms(q);
            case "verifyotp" -> verifyOtp(q);
            case "forgotpasswordapi" -> forgotPassword(q);
            case "changepasswordapi" -> changePassword(q);
            case "signupbrandapiotp" -> saveUser(q, "Brand", BRAND_SIGN_UP, true);
            case "signupinfluencerapiotp" -> saveUser(q, "Influencer", INFLUENCER_SIGN_UP, true);
            case "editbrandapi" -> saveUser(q, "Brand", BRAND_EDIT, false);
            case "editinfluencerapi" -> saveUser(q, "Influencer", INFLUENCER_EDIT, false);
            case "postcategorylistapi" -> {
                for (int i = 0; i < categories.size(); i++) items.add(obj("CategoryId", String.valueOf(i + 1), "CategoryNm", categories.get(i)));
                yield list("PostCategoryList", items, "No categories");
            }
            case "getallcountries" -> list("CountyList", each(geo, c -> pick(c, "Code", "Name")), "No countries");
            case "getallstates" -> {
                JsonObject c = find(geo, "Code", q.get("CCode"));
                if (c != null) c.getAsJsonArray("States").forEach(st -> items.add(obj("Region", s(st.getAsJsonObject(), "Region"), "Country", s(c, "Code"))));
                yield list("StateList", items, "No states found");
            }
            case "getallcities" -> {
                JsonObject c = find(geo, "Code", q.get("CCode")), st = c == null ? null : find(c.getAsJsonArray("States"), "Region", q.get("Region"));
                if (st != null) st.getAsJsonArray("Cities").forEach(city -> items.add(obj("City", city)));
                yield list("CityList", items, "No cities found");
            }
            case "getallcampaigncategory" -> list("CampaignCategory", each(campaign, c -> pick(c, "Id", "CampaignCategory")), "No categories");
            case "getcampaignimagesbycampaigncategoryid" -> {
                JsonObject c = find(campaign, "Id", q.get("id"));
                yield c == null ? items : c.getAsJsonArray("Images");
            }
            case "planlistapi" -> {
                plans.forEach(p -> { if (s(p.getAsJsonObject(), "Plan_AStatus").equals("1")) items.add(p); });
                yield list("PlanList", items, "No plans");
            }
            case "getallsubscription" -> list("SubscriptionsList", subscriptions, "No subscriptions");
            case "getbranderquestion" -> questions.get(0).getAsJsonObject().get("Question");
            case "postapi" -> createPost(q);
            case "editpostapi" -> editPost(q);
            case "deletepostapi" -> deletePost(q);
            case "brandpostlistapi" -> brandPosts(q);
            case "takenplanhistorylistapi" -> {
                newestFirst(takenPlans, t -> s(t, "UserId").equals(uid)).forEach(items::add);
                yield with(list("TakenPlanList", items, "No plans taken"), "UserId", uid);
            }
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
            case "saveresponseofbranderquestion" -> with(keep(q, "Answer", "UserId", "Answer", "UserId Answer", "Answer saved"), "UserId", uid);
            case "triberatingapi" -> keep(q, "Feedback", "Sender_User_Id", "Review", "Sender_User_Id Rating RatingTitle Review",
                    "Thank you for your feedback");
            case "withdrawercontentwritterapi" -> keep(q, "Withdrawal", "UserId", "Title CW_Desc CW_DateTime", "UserId Title CW_DateTime CW_Desc CW_Type",
                    "Your request has been sent");
            case "featuredinfluencerapi" -> featured(q);
            case "viewpushnotification" -> {
                newestFirst(notifications, n -> s(n, "UserId").equals(uid)).forEach(n -> items.add(pick(n, "Message", "MessageDatetime")));
                yield with(answer(true, items.size() > 0 ? "Success" : "No notifications"), "Pushnotifications", items);
            }
            default -> {
                JsonObject page = cms.entrySet().stream().filter(e -> e.getKey().equalsIgnoreCase(name)).map(e -> e.getValue().getAsJsonObject())
                        .findFirst().orElse(null);
                yield page == null ? null : merge(answer(true, "Success"), page);
            }
        };
    }
}
