// Stand-in for the outside web services the app and its stand-ins call (BACKEND.md §4): Google Places autocomplete,
// Facebook Graph /me, Stripe Connect OAuth, Instagram OAuth and users/self, Twitter verify_credentials.
// Places and accounts come from seed/places.json and seed/social_accounts.json.
package backend;

import backend.Backend.Req;
import backend.Backend.Res;
import com.google.gson.*;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static backend.Store.obj;
import static backend.Store.s;

final class Outside {

    /** Stripe authorization codes not exchanged yet, with the account each was made for. */
    private static final Map<String, String> stripeCodes = new HashMap<>();
    private static int stripeAccounts;

    /** The answer of the service at this path, or null if none serves it. */
    static Res call(String path, Req q) {
        if (path.equals("/maps/api/place/autocomplete/json")) return places(q);
        if (path.matches("(/v\\d+\\.\\d+)?/me")) return facebookMe(q);
        if (path.equals("/oauth/authorize")) {
            return q.host().startsWith("api.instagram.") || q.get("response_type").equals("token") ? instagramLogin(q) : stripeAuthorize(q);
        }
        if (path.equals("/oauth/token")) return stripeToken(q);
        if (path.equals("/v1/users/self")) return instagramSelf(q);
        if (path.equals("/1.1/account/verify_credentials.json")) return twitter(q);
        return q.host().equals("graph.facebook.com") ? Res.json(200, new JsonObject()) : null;
    }

    private static Res json(int code, String text) {
        return Res.json(code, new JsonParser().parse(text));
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    private static List<JsonObject> accounts(String service) {
        List<JsonObject> l = new ArrayList<>();
        Store.social.getAsJsonArray(service).forEach(e -> l.add(e.getAsJsonObject()));
        return l;
    }

    /** The seeded account of this service with this token (exactly), or null. */
    private static JsonObject account(String service, String token) {
        return accounts(service).stream().filter(a -> Store.exact(s(a, "token"), token)).findFirst().orElse(null);
    }

    /** The token of a request: the query parameter, else oauth_token="…" or "OAuth|Bearer <t>" in Authorization. */
    private static String token(Req q, String param) {
        String auth = String.valueOf(q.headers().getFirst("Authorization")).trim();
        Matcher m = Pattern.compile("oauth_token=\"([^\"]*)\"|^(?:OAuth|Bearer)\\s+(?!oauth_)(\\S+)$").matcher(auth);
        return !q.get(param).isEmpty() ? q.get(param) : !m.find() ? "" : m.group(1) != null ? m.group(1) : m.group(2);
    }

    private static Res places(Req q) {
        // The key parameter is ignored and predictions are found by a plain substring match on
        // description, unlike Google, which denies a request that has no key.
        String input = q.get("input").trim().toLowerCase();
        JsonArray found = new JsonArray();
        for (JsonElement e : Store.places) {
            if (!input.isEmpty() && found.size() < 5 && s(e.getAsJsonObject(), "description").toLowerCase().contains(input)) found.add(e);
        }
        return Res.json(200, obj("status", found.size() > 0 ? "OK" : "ZERO_RESULTS", "predictions", found));
    }

    private static Res facebookMe(Req q) {
        JsonObject a = account("facebook", token(q, "access_token")), o = new JsonObject();
        if (a == null) return json(400, "{\"error\":{\"message\":\"Invalid OAuth access token.\",\"type\":\"OAuthException\",\"code\":190}}");
        JsonObject all = Store.with(a.deepCopy(), "link", "https://www.facebook.com/" + s(a, "id"), "picture",
                obj("data", obj("url", s(a, "picture"), "is_silhouette", false, "width", 50, "height", 50)));
        o.add("id", a.get("id"));
        for (String f : (q.get("fields").trim().isEmpty() ? "id,name" : q.get("fields")).split(",")) {
            // Modifiers and subfields such as picture.type(large) or picture{url} are cut off and
            // the whole value is given, where Graph applies them.
            f = f.trim().replaceFirst("[.{].*", "");
            if (!f.equals("token") && all.has(f)) o.add(f, all.get(f));
        }
        return Res.json(200, o);
    }

    private static Res stripeAuthorize(Req q) {
        // No consent page is shown and client_id is not checked: a code comes back at once, unlike
        // Stripe, which first has the user connect an account.
        String back = q.get("redirect_uri"), code = "ac_" + UUID.randomUUID().toString().replace("-", "");
        if (back.isEmpty()) return json(400, "{\"error\":\"invalid_request\",\"error_description\":\"redirect_uri required\"}");
        stripeCodes.put(code, "acct_local" + ++stripeAccounts);
        String state = q.get("state").isEmpty() ? "" : "&state=" + enc(q.get("state"));
        return new Res(302, "text/plain", new byte[0], back + (back.contains("?") ? "&" : "?") + "code=" + code + state);
    }

    private static Res stripeToken(Req q) {
        // Only the code is checked, unlike Stripe, which also requires the platform's secret key
        // and grant_type.
        String account = stripeCodes.remove(q.get("code"));
        if (account == null) {
            return Res.json(400, obj("error", "invalid_grant", "error_description", "Authorization code does not exist: " + q.get("code")));
        }
        return Res.json(200, obj("access_token", "sk_test_local_" + account.substring(10), "token_type", "bearer", "scope", "read_write",
                "livemode", false, "stripe_user_id", account));
    }

    /** A login_hint naming a seeded username signs in at once; otherwise a page with one link per seeded account. */
    private static Res instagramLogin(Req q) {
        String back = q.get("redirect_uri");
        if (back.isEmpty()) return json(400, "{\"code\":400,\"error_type\":\"OAuthException\",\"error_message\":\"redirect_uri required\"}");
        StringBuilder page = new StringBuilder("<html><body>");
        for (JsonObject a : accounts("instagram")) {
            if (Store.same(s(a, "username"), q.get("login_hint"))) return new Res(302, "text/plain", new byte[0], back + "#access_token=" + s(a, "token"));
            page.append(String.format("<p><a href=\"/oauth/authorize?response_type=token&amp;redirect_uri=%s&amp;login_hint=%s\">%s</a></p>",
                    enc(back), enc(s(a, "username")), s(a, "username")));
        }
        return new Res(200, "text/html; charset=utf-8", page.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8), null);
    }

    private static Res instagramSelf(Req q) {
        JsonObject a = account("instagram", q.get("access_token"));
        if (a == null) {
            return json(400, "{\"meta\":{\"code\":400,\"error_type\":\"OAuthAccessTokenException\","
                    + "\"error_message\":\"The access_token provided is invalid.\"}}");
        }
        return Res.json(200, obj("data", obj("id", s(a, "id"), "username", s(a, "username"), "full_name", s(a, "full_name"),
                "profile_picture", s(a, "profile_picture"), "bio", "", "website", "", "counts", obj("media", a.get("media"),
                        "follows", a.get("follows"), "followed_by", a.get("followed_by"))), "meta", obj("code", 200)));
    }

    private static Res twitter(Req q) {
        // Only the token value is matched, with none of the OAuth 1.0a signature checks that
        // Twitter makes.
        JsonObject a = account("twitter", token(q, "oauth_token"));
        if (a == null) return json(401, "{\"errors\":[{\"code\":89,\"message\":\"Invalid or expired token.\"}]}");
        JsonObject o = obj("id", Long.parseLong(s(a, "id_str")), "id_str", s(a, "id_str"), "name", s(a, "name"), "screen_name", s(a, "screen_name"));
        if (q.get("include_email").equalsIgnoreCase("true")) o.addProperty("email", s(a, "email"));
        return Res.json(200, Store.with(o, "profile_image_url", s(a, "profile_image_url"), "profile_image_url_https",
                s(a, "profile_image_url").replaceFirst("^http:", "https:"), "followers_count", a.get("followers_count")));
    }
}
