package console;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushCloud;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;
import com.google.gson.Gson;
import com.kwai.opensdk.sdk.openapi.KwaiOpenAPI;
import com.xingin.xhssharesdk.XhsShareSdkTools;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.ixlalin.MainActivity;
import io.flutter.plugin.common.MethodCall;
import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import standin.StandInHttp;
import standin.StandInServer;

/**
 * Not a test: the app's session that AppConsole runs. Commands, one a line:
 *   call <channel> <method> [<json arguments>]   a call from Dart
 *   open | start <activity class> [<json string extras>] | show | type <id> <text> | click <id> | back | snap <file.png> | quit
 *   push <kind> <json>    JPush delivers message | notificationArrived | notificationOpened | notificationDismiss
 *   post <path> <json> | get <path>    the stand-in server (e.g. post /upgrade/release, get /wlb/event)
 *   reply wechat share|pay|login|request [errCode] [code] | reply douyin [errorCode] [subErrorCode] [errorMsg]
 *   reply kwai [errorCode] [errorMsg] | reply xhs [errorCode] [detailCode] [message]
 *                         the other app answers (Douyin, Kuaishou and XHS the last request they got)
 *   bind <service class> <method> <json array>   calls the service's binder as another process would
 *   relaunch              the app starts again (MainApp.onCreate, then MainActivity), its stored data kept
 * After each command it prints the replies, each message sent to Dart and each activity started.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsoleSession {
    private final ArrayDeque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    private MainActivity main;
    private int eventsSeen;
    private Intent lastStarted;
    private final Map<String, Intent> lastToApp = new HashMap<>();
    private final Map<String, Dart.Reply> pending = new HashMap<>();
    private android.widget.Toast lastToast;

    @Test
    public void session() throws Exception {
        // Robolectric 4.18 writes a line to System.err for every broadcast; the session leaves it out.
        System.setErr(new PrintStream(new FileOutputStream(FileDescriptor.err), true) {
            @Override
            public PrintStream format(String format, Object... args) {
                return format.startsWith("Intent = %s; Matching wrappers") ? this : super.format(format, args);
            }
        });
        StandInServer server = StandInServer.start();
        OtherApps.install(RuntimeEnvironment.getApplication(), OtherApps.WECHAT, DouYinOpenApi.PACKAGES[0],
                KwaiOpenAPI.packageOf("kwai_app"), XhsShareSdkTools.getXhsPackageName());
        System.out.println("app: " + RuntimeEnvironment.getApplication().getClass().getName() + ", stand-in server " + server.url());
        startMain();
        report();

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            String[] cmd = line.trim().split("\\s+", 4);
            if (cmd[0].isEmpty() || cmd[0].startsWith("#")) continue;
            try {
                Activity top = screens.peek().get();
                switch (cmd[0]) {
                    case "call": {
                        String json = line.trim().split("\\s+", 4).length > 3 ? line.trim().split("\\s+", 4)[3] : null;
                        Dart.Reply reply = Dart.call(main, cmd[1], cmd[2], json == null ? null : Dart.fromJson(json));
                        for (int i = 0; i < 20 && reply.kind == null; i++) Dart.settle(50);
                        System.out.println(reply);
                        if (reply.kind == null) pending.put(cmd[1] + " " + cmd[2], reply);
                        break;
                    }
                    case "push": {
                        String rest = line.trim().split("\\s+", 3)[2];
                        Class<? extends Serializable> type = cmd[1].equals("message") ? CustomMessage.class : NotificationMessage.class;
                        JPushCloud.deliver(main, cmd[1], new Gson().fromJson(rest, type));
                        System.out.println("delivered");
                        break;
                    }
                    case "post":
                        System.out.println(StandInHttp.post(cmd[1], line.trim().split("\\s+", 3)[2]));
                        break;
                    case "get":
                        System.out.println(StandInHttp.get(cmd[1]));
                        break;
                    case "open":
                        open();
                        break;
                    case "start": {
                        lastStarted = new Intent().setClassName(main, cmd[1]);
                        String[] parts = line.trim().split("\\s+", 3);
                        org.json.JSONObject extras = new org.json.JSONObject(parts.length > 2 ? parts[2] : "{}");
                        for (java.util.Iterator<String> keys = extras.keys(); keys.hasNext(); ) {
                            String key = keys.next();
                            lastStarted.putExtra(key, extras.getString(key));
                        }
                        open();
                        break;
                    }
                    case "show":
                        dump(top.getWindow().getDecorView().findViewById(android.R.id.content), "");
                        break;
                    case "type": {
                        View v = find(top, cmd[1]);
                        v.requestFocus();
                        v.onCreateInputConnection(new EditorInfo()).commitText(line.trim().split("\\s+", 3).length > 2 ? line.trim().split("\\s+", 3)[2] : "", 1);
                        System.out.println("ok");
                        break;
                    }
                    case "click":
                        find(top, cmd[1]).performClick();
                        System.out.println("ok");
                        break;
                    case "back":
                        top.onBackPressed();
                        Dart.settle(10);
                        if (top.isFinishing() && screens.size() > 1) {
                            screens.pop().pause().stop().destroy();
                        }
                        System.out.println("now " + screens.peek().get().getClass().getName());
                        break;
                    case "snap":
                        System.out.println("wrote " + snap(top, cmd.length > 1 ? cmd[1] : "screen.png"));
                        break;
                    case "reply": {
                        String[] r = line.trim().split("\\s+", 6);
                        int code = r.length > 2 && !r[1].equals("wechat") ? Integer.parseInt(r[2]) : 0;
                        Intent request = lastToApp.get(r[1]);
                        if (!r[1].equals("wechat") && request == null) throw new IllegalStateException(r[1] + " got no request");
                        if (r[1].equals("douyin")) {
                            lastStarted = OtherApps.douyin(request, code, r.length > 3 ? Integer.parseInt(r[3]) : 0,
                                    r.length > 4 ? line.trim().split("\\s+", 5)[4] : null);
                        } else if (r[1].equals("kwai")) {
                            lastStarted = OtherApps.kwai(request, code, r.length > 3 ? line.trim().split("\\s+", 4)[3] : null);
                        } else if (r[1].equals("xhs")) {
                            OtherApps.xhs(main, request, code, r.length > 3 ? Integer.parseInt(r[3]) : 0,
                                    r.length > 4 ? line.trim().split("\\s+", 5)[4] : null);
                            System.out.println("broadcast");
                            break;
                        } else {
                            lastStarted = OtherApps.wechat(main, r[2], r.length > 3 ? Integer.parseInt(r[3]) : 0, r.length > 4 ? r[4] : null);
                        }
                        open();
                        break;
                    }
                    case "bind":
                        System.out.println("returned " + Dart.toJson(bind(cmd[1], cmd[2], cmd.length > 3 ? cmd[3] : "[]")));
                        break;
                    case "relaunch":
                        while (!screens.isEmpty()) screens.pop().pause().stop().destroy();
                        RuntimeEnvironment.getApplication().onCreate();
                        startMain();
                        break;
                    case "quit":
                        while (!screens.isEmpty()) screens.pop().pause().stop().destroy();
                        server.stop();
                        return;
                    default:
                        System.out.println("unknown command: " + cmd[0]);
                }
            } catch (Exception e) {
                System.out.println("error: " + e);
            }
            report();
            System.out.flush();
        }
        server.stop();
    }

    private void startMain() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        screens.push(controller);
        main = controller.get();
        eventsSeen = 0;
        System.out.println("activity: " + main.getClass().getName() + " started");
    }

    /** Lets queued work finish, then prints what went to Dart and which activities were started. */
    private void report() {
        for (int i = 0; i < 4; i++) Dart.settle(100);
        if (ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast() != lastToast) {
            lastToast = ShadowToast.getLatestToast();
            System.out.println("toast " + ShadowToast.getTextOfLatestToast());
        }
        pending.entrySet().removeIf(p -> {
            if (p.getValue().kind != null) System.out.println("reply to " + p.getKey() + ": " + p.getValue());
            return p.getValue().kind != null;
        });
        List<Map.Entry<String, MethodCall>> events = Dart.events(main);
        for (; eventsSeen < events.size(); eventsSeen++) {
            MethodCall call = events.get(eventsSeen).getValue();
            System.out.println("event " + events.get(eventsSeen).getKey() + " " + call.method + " " + Dart.toJson(call.arguments));
        }
        // Robolectric hands out the newest first; they are printed in the order they were started.
        ArrayDeque<Intent> started = new ArrayDeque<>();
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            started.push(i);
        }
        for (Intent i : started) {
            lastStarted = i;
            String pkg = i.getComponent() != null ? i.getComponent().getPackageName() : String.valueOf(i.getPackage());
            if (Arrays.asList(DouYinOpenApi.PACKAGES).contains(pkg)) lastToApp.put("douyin", i);
            if (pkg.equals(KwaiOpenAPI.packageOf("kwai_app")) || pkg.equals(KwaiOpenAPI.packageOf("nebula_app"))) lastToApp.put("kwai", i);
            if (pkg.equals(XhsShareSdkTools.getXhsPackageName())) lastToApp.put("xhs", i);
            System.out.println("started " + i + (i.getData() != null ? " data " + i.getData() : "")
                    + (i.getExtras() != null ? " extras " + i.getExtras() : ""));
        }
    }

    /** Binds the service once, then calls the method through its interface's proxy, the way another process does. */
    private Object bind(String service, String method, String json) throws Exception {
        Intent intent = new Intent().setClassName(main, service);
        IBinder binder = Robolectric.buildService(Class.forName(service).asSubclass(Service.class), intent).create().get().onBind(intent);
        Class<?> face = null;
        for (Class<?> c = binder.getClass(); face == null && c != null; c = c.getSuperclass()) {
            for (Class<?> i : c.getInterfaces()) if (IInterface.class.isAssignableFrom(i) && i != IInterface.class) face = i;
        }
        Object target = binder;
        for (Class<?> inner : Class.forName(face.getName() + "$Stub").getDeclaredClasses()) {
            if (inner.getSimpleName().equals("Proxy")) target = inner.getConstructor(IBinder.class).newInstance(binder);
        }
        JsonArray args = JsonParser.parseString(json).getAsJsonArray();
        for (Method m : face.getMethods()) {
            if (m.getName().equals(method) && m.getParameterCount() == args.size()) {
                Object[] values = new Object[args.size()];
                for (int i = 0; i < values.length; i++) values[i] = new Gson().fromJson(args.get(i), m.getParameterTypes()[i]);
                return m.invoke(target, values);
            }
        }
        throw new IllegalArgumentException("no method " + method + " with " + args.size() + " arguments");
    }

    private void open() throws ClassNotFoundException {
        if (lastStarted == null || lastStarted.getComponent() == null
                || !lastStarted.getComponent().getPackageName().equals(main.getPackageName())) {
            System.out.println("nothing of this app to open" + (lastStarted == null ? "" : ": " + lastStarted));
            return;
        }
        Class<? extends Activity> type = Class.forName(lastStarted.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, lastStarted).setup();
        if (controller.get().isFinishing()) {
            controller.pause().stop().destroy();
            System.out.println("opened " + type.getName() + ", which finished at once");
        } else {
            screens.push(controller);
            System.out.println("opened " + type.getName());
        }
        lastStarted = null;
    }

    private static View find(Activity a, String idName) {
        int id = a.getResources().getIdentifier(idName, "id", a.getPackageName());
        View v = id == 0 ? null : a.findViewById(id);
        if (v == null) throw new IllegalArgumentException("no view with id " + idName);
        return v;
    }

    private static void dump(View v, String indent) {
        String id = v.getId() == View.NO_ID ? "-" : v.getResources().getResourceEntryName(v.getId());
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        System.out.println(indent + id + " " + v.getClass().getSimpleName() + text
                + " [" + v.getWidth() + "x" + v.getHeight() + "]");
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }

    private static String snap(Activity a, String file) throws Exception {
        View root = a.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")";
    }
}
