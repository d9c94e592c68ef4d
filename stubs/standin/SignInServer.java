// Stand-in for the user center's sign-in server, served by StandInServer under /uc/. It holds accounts (POST
// /uc/register {username, password, phone}), sends codes (each one is kept under /uc/sms, which a GET reads back), changes nicknames and emails (with a code sent to the email),
// signs in by phone code, by account and password, by a WeChat code or by the number the operator vouches for, keeps sessions by ticket, answers the user,
// binds and changes the phone (the old one verified first), recovers, resets and changes passwords, tells how an account can be logged off,
// logs out and logs off (by phone code or password). Every answer is {"code":200|4xx,"message":...,"data":...}.
package standin;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import org.json.JSONException;
import org.json.JSONObject;

final class SignInServer {
    private final Map<Long, JSONObject> accounts = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Long> sessions = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long nextPassid = 10001;

    /** Answers one action; a code that was sent is handed to sms, as a text message would be. */
    synchronized JSONObject handle(String action, JSONObject in, java.util.function.Consumer<String> sms) throws JSONException {
        JSONObject user = sessions.containsKey(in.optString("ticket")) ? accounts.get(sessions.get(in.optString("ticket"))) : null;
        switch (action) {
            case "register": {
                if (in.optString("username").isEmpty() || in.optString("password").isEmpty()) return fail(400, "username and password needed");
                if (find("username", in.optString("username")) != null) return fail(409, "username taken");
                JSONObject created = create(in.optString("phone"));
                created.put("username", in.optString("username")).put("password", in.optString("password"));
                return ok(strip(created));
            }
            case "sendCode": {
                String phone = in.optString("phone");
                if (!phone.matches("1\\d{10}")) return fail(400, "invalid phone number");
                return send("phone", phone, sms);
            }
            case "loginPhone": {
                String phone = in.optString("phone");
                if (!check(phone, in.optString("code"))) return fail(401, "wrong verification code");
                JSONObject account = find("phone", phone);
                return session(account != null ? account : create(phone));
            }
            case "loginPwd": {
                String name = in.optString("username");
                JSONObject account = find("username", name) != null ? find("username", name) : find("phone", name);
                if (account == null || name.isEmpty() || !account.optString("password").equals(in.optString("password"))) {
                    return fail(402, "wrong account or password");
                }
                return session(account);
            }
            case "loginOperator": {
                String phone = in.optString("phone");
                // This stub takes whatever number of 11 digits starting with 1 the request carries
                // as the one the operator vouches for, and asks no carrier to confirm it, whereas
                // an operator sign-in gets the number from the carrier itself.
                if (!phone.matches("1\\d{10}")) return fail(400, "the operator knows no number for this device");
                JSONObject account = find("phone", phone);
                return session(account != null ? account : create(phone));
            }
            case "loginWx": {
                String wxUser = in.optString("code");
                if (wxUser.isEmpty()) return fail(400, "no WeChat code");
                JSONObject account = find("wx", wxUser);
                // This stub uses the WeChat code itself as the user's key, so sending the same
                // code again always finds the same account, whereas WeChat's sign-in codes are
                // single-use and have to be traded with WeChat for the user's openid.
                if (account == null) account = create("").put("wx", wxUser).put("nickname", "WeChat user " + wxUser);
                return session(account);
            }
            case "findPwd": {
                JSONObject account = recover(in);
                if (account == null) return fail(404, "no such account");
                String phone = account.optString("phone");
                return ok(new JSONObject().put("username", account.optString("username")).put("email", account.optString("email"))
                        .put("phone", phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone));
            }
            case "findPwdSendCode": {
                JSONObject account = recover(in);
                String kind = in.optString("way").equals("email") ? "email" : "phone";
                String to = account == null ? "" : account.optString(kind);
                if (to.isEmpty()) return fail(400, "nothing bound to send a code to");
                return send(kind, to, sms);
            }
            case "findPwdCheckCode": {
                JSONObject account = recover(in);
                if (account == null || !check(account.optString(in.optString("way").equals("email") ? "email" : "phone"), in.optString("code"))) {
                    return fail(401, "wrong verification code");
                }
                account.put("pwdToken", UUID.randomUUID().toString());
                return ok(new JSONObject().put("token", account.getString("pwdToken")));
            }
            case "resetPwd": {
                JSONObject account = recover(in);
                if (account == null || !in.optString("token").equals(account.optString("pwdToken", "-"))) return fail(403, "verify the account first");
                if (in.optString("password").length() < 6) return fail(400, "the password needs at least 6 characters");
                account.put("password", in.optString("password")).remove("pwdToken");
                return ok(null);
            }
            case "sendLogoffCode":
                if (user == null) return fail(403, "not logged in");
                if (user.optString("phone").isEmpty()) return fail(400, "no phone bound");
                return send("phone", user.optString("phone"), sms);
            case "logoff":
                if (user == null) return fail(403, "not logged in");
                if (in.has("password") ? !in.optString("password").equals(user.optString("password", "\0"))
                        : !check(user.optString("phone"), in.optString("code"))) {
                    return fail(401, in.has("password") ? "wrong password" : "wrong verification code");
                }
                accounts.remove(user.getLong("passid"));
                sessions.values().removeIf(p -> p == user.optLong("passid"));
                return ok(null);
            default:
                break;
        }
        if (user == null) return fail(403, "login expired");
        switch (action) {
            case "autoLogin":
                sessions.remove(in.optString("ticket"));
                return session(user);
            case "userInfo":
                return ok(strip(user));
            case "logout":
                sessions.remove(in.optString("ticket"));
                return ok(null);
            case "popupCount":
                return ok(null);
            case "emailSendCode":
            case "phoneSendCode": {
                // Scene oldBind: to the bound one; newBind: to a new one, with the token that checking the bound one gave.
                String kind = action.startsWith("email") ? "email" : "phone";
                String to = in.optString("scene").equals("oldBind") ? user.optString(kind) : in.optString(kind);
                if (kind.equals("email") ? !to.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") : !to.matches("1\\d{10}")) {
                    return fail(400, kind.equals("email") ? "invalid email" : "invalid phone number");
                }
                if (in.optString("scene").equals("newBind") && !in.optString("token").equals(user.optString(kind + "Token", "-"))) {
                    return fail(403, "verify the bound " + kind + " first");
                }
                return send(kind, to, sms);
            }
            case "emailCheckCode":
            case "phoneCheckCode": {
                String kind = action.startsWith("email") ? "email" : "phone";
                if (!check(user.optString(kind), in.optString("code"))) return fail(401, "wrong verification code");
                user.put(kind + "Token", UUID.randomUUID().toString());
                return ok(new JSONObject().put("token", user.getString(kind + "Token")));
            }
            case "emailEdit":
            case "phoneEdit": {
                String kind = action.startsWith("email") ? "email" : "phone", value = in.optString(kind);
                if (!user.optString(kind).isEmpty() && !in.optString("token").equals(user.optString(kind + "Token", "-"))) {
                    return fail(403, "verify the bound " + kind + " first");
                }
                if (kind.equals("phone") && find("phone", value) != null) return fail(409, "the phone is bound to another account");
                if (!check(value, in.optString("code"))) return fail(401, "wrong verification code");
                user.put(kind, value).remove(kind + "Token");
                if (kind.equals("email")) user.put("email_status", 1);
                return ok(null);
            }
            case "logoffGuide": {
                String way = !user.optString("phone").isEmpty() ? "phone" : !user.optString("password").isEmpty() ? "pwd" : "noway";
                String regTime = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(new java.util.Date(user.getLong("regTime") * 1000));
                return ok(new JSONObject().put("logoffWay", way).put("regTime", regTime));
            }
            case "changePwd":
                if (!user.optString("password").isEmpty() && !user.optString("password").equals(in.optString("old"))) return fail(402, "wrong password");
                if (in.optString("password").length() < 6) return fail(400, "the password needs at least 6 characters");
                user.put("password", in.optString("password"));
                return ok(null);
            case "nickname":
                if (in.optString("nickname").trim().isEmpty()) return fail(400, "empty nickname");
                user.put("nickname", in.optString("nickname").trim());
                return ok(null);
            case "avatar":
                if (in.optString("path").isEmpty()) return fail(400, "no picture");
                String old = user.optString("avatar");
                user.put("avatar", in.optString("path"));
                return ok(new JSONObject().put("old", old).put("new", in.optString("path")));
            default:
                return fail(404, "unknown action " + action);
        }
    }

    /** The account a password recovery is for, by name, phone or email. */
    private JSONObject recover(JSONObject in) {
        String name = in.optString("username");
        JSONObject account = find("username", name);
        if (account == null) account = find("phone", name);
        return account != null ? account : find("email", name);
    }

    /** A new code to the phone or email (kind), kept until it is used. */
    private JSONObject send(String kind, String to, java.util.function.Consumer<String> sms) throws JSONException {
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(to, code);
        sms.accept(new JSONObject().put(kind, to).put("code", code).toString());
        return ok(null);
    }

    /** A code is good once. */
    private boolean check(String phone, String code) {
        boolean good = !code.isEmpty() && code.equals(codes.get(phone));
        if (good) codes.remove(phone);
        return good;
    }

    private JSONObject find(String key, String value) {
        for (JSONObject account : accounts.values()) {
            if (!value.isEmpty() && account.optString(key).equals(value)) return account;
        }
        return null;
    }

    private JSONObject create(String phone) throws JSONException {
        long passid = nextPassid++;
        JSONObject account = new JSONObject().put("passid", passid).put("uid", passid).put("phone", phone)
                .put("username", phone.isEmpty() ? "u" + passid : phone).put("nickname", "user" + passid)
                .put("regTime", String.valueOf(System.currentTimeMillis() / 1000)).put("regIp", "127.0.0.1");
        accounts.put(passid, account);
        return account;
    }

    private JSONObject session(JSONObject account) throws JSONException {
        String ticket = UUID.randomUUID().toString();
        sessions.put(ticket, account.getLong("passid"));
        return ok(new JSONObject().put("ticket", ticket).put("cookie", "I=" + account.getLong("passid") + "; T=" + ticket)
                .put("token", UUID.randomUUID().toString()).put("syncCode", UUID.randomUUID().toString())
                .put("userType", 0).put("user", strip(account)));
    }

    private static JSONObject strip(JSONObject account) throws JSONException {
        JSONObject user = new JSONObject(account.toString());
        user.remove("password");
        user.remove("wx");
        user.remove("emailToken");
        user.remove("phoneToken");
        user.remove("pwdToken");
        return user;
    }

    private static JSONObject ok(Object data) throws JSONException {
        return new JSONObject().put("code", 200).put("message", "success").put("data", data == null ? JSONObject.NULL : data);
    }

    private static JSONObject fail(int code, String message) throws JSONException {
        return new JSONObject().put("code", code).put("message", message);
    }
}
