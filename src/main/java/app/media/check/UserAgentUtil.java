package app.media.check;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebSettings;

import java.util.Locale;

public class UserAgentUtil {

    /**
     * Fills the Android slot of a fixed browser template with version, language, model and build
     * ID. For example, release "13", locale en_US, model "M1" and ID "ABC" give "Mozilla/5.0
     * (Linux; U; Android 13; en-us; M1 Build/ABC) AppleWebKit/533.1 (KHTML, like Gecko)
     * Version/5.0 Mobile Safari/533.1".
     */
    public static String buildUserAgent() {

        //Build User-Agent
        StringBuilder buffer = new StringBuilder();

        String androidVersion = Build.VERSION.RELEASE;
        if (!TextUtils.isEmpty(androidVersion) && androidVersion.length() > 0) {
            buffer.append(androidVersion);
        } else {
            // default whenever android.os.Build.VERSION.RELEASE is empty.
            buffer.append("1.0");
        }

        buffer.append("; ");

        final Locale locale = Locale.getDefault();
        if (locale != null) {
            String language = locale.getLanguage();
            if (language != null) {
                // The language and country are lowercased with the default locale and joined by
                // '-'. The country part is left out when it is empty.
                buffer.append(language.toLowerCase(locale));
                String country = locale.getCountry();
                if (!TextUtils.isEmpty(country)) {
                    buffer.append("-");
                    buffer.append(country.toLowerCase(locale));
                }
            }
        } else {
            // default to "en"
            buffer.append("en");
        }

        // add the model for the release build
        if ("REL".equals(Build.VERSION.CODENAME)) {
            // The model is added only when the codename is "REL", so preview builds omit it.
            String model = Build.MODEL;
            if (!TextUtils.isEmpty(model)) {
                buffer.append("; ");
                buffer.append(model);
            }
        }
        String id = Build.ID;
        if (!TextUtils.isEmpty(id)) {
            buffer.append(" Build/");
            buffer.append(id);
        }

        //拼接格式
        return String.format(Locale.getDefault(),
                "Mozilla/5.0 "
                        + "(Linux; U; Android %s) AppleWebKit/533.1 "
                        + "(KHTML, like Gecko) Version/5.0 %sSafari/533.1",
                buffer,
                "Mobile "
        );
    }

    public static String escapeUnicode(final String input) {
        if (TextUtils.isEmpty(input)) {
            return input;
        }
        StringBuilder builder = new StringBuilder();
        int i;
        int length;
        char c;
        int intAsciiLower = 0x001f;
        int intAsciiUpper = 0x007f;
        for (i = 0, length = input.length(); i < length; i++) {
            c = input.charAt(i);
            if (c > intAsciiLower && c < intAsciiUpper) {
                builder.append(c);
            } else {
                builder.append(String.format(Locale.getDefault(), "\\u%04x", (int) c));
            }
        }
        return builder.toString();
    }

    /**
     * The result is escaped, so it holds only printable ASCII. For example, package "a.b",
     * versionName "1.2" and versionCode 12 append " package/a.b versionName/1.2 versionCode/12".
     */
    public static String buildAppUserAgent(Context context, String packageName, String versionName, int versionCode) {
        //search user agent
        String userAgent = null;
        userAgent = getWebViewUserAgent(context);
        if (TextUtils.isEmpty(userAgent)) {
            userAgent = getSystemUserAgent();
        }
        if (TextUtils.isEmpty(userAgent)) {
            userAgent = buildUserAgent();
        }
        final StringBuilder builder = new StringBuilder();
        // A null packageName leaves the builder empty, so the method returns an empty string
        // rather than a bare agent.
        if (!TextUtils.isEmpty(userAgent) && packageName != null) {
            builder.append(userAgent);
            // Locale.US keeps the version digits in ASCII whatever the device locale is.
            builder.append(String.format(Locale.US,
                    " package/%s versionName/%s versionCode/%d",
                    packageName,
                    versionName,
                    versionCode));
        }
        final String result = escapeUnicode(builder.toString());
        return result;
    }

    /**
     * Returns null when the property is absent or reading it throws. An empty property value comes
     * back unchanged, and buildAppUserAgent then moves on to buildUserAgent.
     */
    public static String getSystemUserAgent() {
        try {
            String userAgent = System.getProperty("http.agent");
            if (!TextUtils.isEmpty(userAgent)) {
                userAgent += " Mobile";
            }
            return userAgent;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @SuppressLint("ObsoleteSdkInt")
    public static String getWebViewUserAgent(Context context) {
        try {
            // Any exception is caught and gives null, which lets buildAppUserAgent fall back to
            // the system property.
            String userAgent = WebSettings.getDefaultUserAgent(context);
            return userAgent;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
