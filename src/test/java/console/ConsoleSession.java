/*
 * Runs the app as one long Robolectric test that reads commands from standard input and applies
 * them. It keeps its own stack of activity controllers, screens, whose top is the screen that
 * commands act on, with main, the MainActivity that Dart calls go to, beneath the screens opened
 * later. After each command, report lets queued work run and prints new replies, events, toasts
 * and started intents; it also records those intents in lastStarted and lastToApp, where open,
 * start and reply pick them up. closeFinished takes finished screens off the stack and hands a
 * result to the screen beneath when one was asked for. A command that throws prints "error:" and
 * the loop goes on.
 */
package console;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AdapterView;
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
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import standin.StandInHttp;
import standin.StandInServer;

/**
 * Not a test: the app's session that AppConsole runs. Commands, one a line:
 *   call <channel> <method> [<json arguments>]   a call from Dart
 *   open | start <activity class> [<json string extras>] | show | type <id> <text> | click <id> [<n>] | link <id> [<n>]
 *   back | snap <file.png> | quit    the screen on top, or a dialog showing over it
 *   permission allow|deny | pictures <folder>    answers the top screen's permission request; the device's pictures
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
@Config(qualifiers = "h891dp") // a phone's height, so a short list shows whole, its footer too
public class ConsoleSession {
    /**
     * The top is the screen in front; startMain pushes main onto an empty stack, so main sits at
     * the bottom.
     */
    private final ArrayDeque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    /**
     * Maps each opened screen to the intent it was built from, so closeFinished can tell whether
     * that screen owes a result.
     */
    private final Map<Activity, Intent> openedBy = new HashMap<>();
    /**
     * Matched by object identity: the intent that report adds here is the same object that open
     * records in openedBy and closeFinished later looks up.
     */
    private final Set<Intent> forResult = Collections.newSetFromMap(new IdentityHashMap<>());
    /**
     * The permission request already answered, so show stops listing it and permission refuses to
     * answer it a second time.
     */
    private ShadowActivity.PermissionsRequest answered;
    private MainActivity main;
    /**
     * How many of Dart.events(main) have been printed; startMain sets it back to 0 because the
     * list belongs to one activity.
     */
    private int eventsSeen;
    /**
     * The intent that open opens next; report sets it to the newest started intent, reply to the
     * other app's answer, and a successful open clears it.
     */
    private Intent lastStarted;
    /**
     * Keyed "douyin", "kwai" and "xhs": the last intent sent to those packages, which reply
     * answers.
     */
    private final Map<String, Intent> lastToApp = new HashMap<>();
    /**
     * Replies that had no kind yet, keyed "<channel> <method>"; report prints each one and drops
     * it once its kind is set.
     */
    private final Map<String, Dart.Reply> pending = new HashMap<>();
    /**
     * Compared by identity with the latest toast, so one toast is printed only once.
     */
    private android.widget.Toast lastToast;

    @Test
    public void session() throws Exception {
        // Robolectric 4.18 writes a line to System.err for every broadcast; the session leaves it out.
        System.setErr(new PrintStream(new FileOutputStream(FileDescriptor.err), true) {
            @Override
            public PrintStream format(String format, Object... args) {
                // Only formats with that prefix are dropped; every other write to System.err
                // passes through.
                return format.startsWith("Intent = %s; Matching wrappers") ? this : super.format(format, args);
            }
        });
        StandInServer server = StandInServer.start();
        // Picture queries under MediaStore's authority go to MediaPictures, whose folder the
        // pictures command sets.
        Robolectric.setupContentProvider(MediaPictures.class, MediaStore.AUTHORITY);
        // Installs the listed packages so the app finds those apps on the device.
        OtherApps.install(RuntimeEnvironment.getApplication(), OtherApps.WECHAT, DouYinOpenApi.PACKAGES[0],
                KwaiOpenAPI.packageOf("kwai_app"), XhsShareSdkTools.getXhsPackageName());
        System.out.println("app: " + RuntimeEnvironment.getApplication().getClass().getName() + ", stand-in server " + server.url());
        startMain();
        report();

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            // The limit of four parts keeps the rest of the line, spaces included, in the last
            // part.
            String[] cmd = line.trim().split("\\s+", 4);
            // Blank lines and lines starting with # are skipped, and no report follows them.
            if (cmd[0].isEmpty() || cmd[0].startsWith("#")) continue;
            try {
                Activity top = screens.peek().get();
                switch (cmd[0]) {
                    case "call": {
                        // For "call com.ixlalin m {\"a\": 1}" the fourth part is {"a": 1}; with
                        // only three parts the call carries no arguments.
                        String json = line.trim().split("\\s+", 4).length > 3 ? line.trim().split("\\s+", 4)[3] : null;
                        Dart.Reply reply = Dart.call(main, cmd[1], cmd[2], json == null ? null : Dart.fromJson(json));
                        // Settles at most 20 times while the reply has no kind; a reply still
                        // without one is kept in pending and printed by a later report.
                        for (int i = 0; i < 20 && reply.kind == null; i++) Dart.settle(50);
                        System.out.println(reply);
                        if (reply.kind == null) pending.put(cmd[1] + " " + cmd[2], reply);
                        break;
                    }
                    case "push": {
                        // Everything after the kind is the JSON; "message" is read as a
                        // CustomMessage and any other kind as a NotificationMessage.
                        String rest = line.trim().split("\\s+", 3)[2];
                        Class<? extends Serializable> type = cmd[1].equals("message") ? CustomMessage.class : NotificationMessage.class;
                        JPushCloud.deliver(main, cmd[1], new Gson().fromJson(rest, type));
                        System.out.println("delivered");
                        break;
                    }
                    case "post":
                        // The body is everything after the path, spaces included.
                        System.out.println(StandInHttp.post(cmd[1], line.trim().split("\\s+", 3)[2]));
                        break;
                    case "get":
                        System.out.println(StandInHttp.get(cmd[1]));
                        break;
                    case "open":
                        open();
                        break;
                    case "start": {
                        // The class name is taken within this app's package; each JSON extra is
                        // read with getString and added as a string.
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
                    case "show": {
                        dump(top.getWindow().getDecorView().findViewById(android.R.id.content), "");
                        Dialog dialog = dialog(top);
                        if (dialog != null) {
                            System.out.println("dialog:");
                            dump(dialog.getWindow().getDecorView().findViewById(android.R.id.content), "  ");
                        }
                        ShadowActivity.PermissionsRequest request = shadowOf(top).getLastRequestedPermission();
                        // A request is listed only while it has not been answered.
                        if (request != null && request != answered) {
                            System.out.println("permission request: " + Arrays.toString(request.requestedPermissions));
                        }
                        break;
                    }
                    case "type": {
                        View v = find(top, cmd[1], 1);
                        v.requestFocus();
                        // Focus comes first, then the text after the id (or an empty string) is
                        // committed through an input connection as a keyboard would, with the
                        // cursor placed after it.
                        v.onCreateInputConnection(new EditorInfo()).commitText(line.trim().split("\\s+", 3).length > 2 ? line.trim().split("\\s+", 3)[2] : "", 1);
                        System.out.println("ok");
                        break;
                    }
                    case "click": {
                        // As a tap: a view that takes no clicks passes it to the nearest that does, or to its list's row.
                        View v = find(top, cmd[1], cmd.length > 2 ? Integer.parseInt(cmd[2]) : 1);
                        View target = v;
                        // The climb stops at a direct child of an AdapterView, so a list row is
                        // handled as an item click and never as a click on the list itself.
                        while (!target.isClickable() && target.getParent() instanceof View && !(target.getParent() instanceof AdapterView)) {
                            target = (View) target.getParent();
                        }
                        // For a text view that takes no clicks inside a ListView row that takes
                        // none either, the climb stops at the row and the list gets an item click
                        // for that row's position; with no clickable ancestor and no list, the
                        // view itself is clicked.
                        if (!target.isClickable() && target.getParent() instanceof AdapterView) {
                            AdapterView<?> list = (AdapterView<?>) target.getParent();
                            int position = list.getPositionForView(target);
                            list.performItemClick(target, position, list.getItemIdAtPosition(position));
                        } else {
                            (target.isClickable() ? target : v).performClick();
                        }
                        System.out.println("ok");
                        break;
                    }
                    case "link": {
                        TextView text = (TextView) find(top, cmd[1], 1);
                        Spanned spanned = (Spanned) text.getText();
                        ClickableSpan[] links = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
                        // Sorted by start offset, so n counts links in reading order from 1, and
                        // the first link is used when no n is given.
                        Arrays.sort(links, Comparator.comparingInt(spanned::getSpanStart));
                        links[cmd.length > 2 ? Integer.parseInt(cmd[2]) - 1 : 0].onClick(text);
                        System.out.println("ok");
                        break;
                    }
                    case "permission": {
                        ShadowActivity.PermissionsRequest request = shadowOf(top).getLastRequestedPermission();
                        if (request == null || request == answered) throw new IllegalStateException("no permission request");
                        answered = request;
                        int[] results = new int[request.requestedPermissions.length];
                        boolean allow = cmd[1].equals("allow");
                        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
                        // A grant is also recorded on the application, so later permission checks
                        // see it; a denial only goes into the results.
                        if (allow) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
                        // As Android does: the answer is the result of the permission screen the request started.
                        Intent answer = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
                                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
                        // The "@android:requestPermissions:" prefix makes the activity treat this
                        // result as the answer to its permission request.
                        shadowOf(top).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode, Activity.RESULT_OK, answer);
                        System.out.println(allow ? "allowed" : "denied");
                        break;
                    }
                    case "pictures":
                        // Everything after the command is the folder, so its path may contain
                        // spaces.
                        MediaPictures.folder = new File(line.trim().split("\\s+", 2)[1]);
                        System.out.println("pictures in " + MediaPictures.folder);
                        break;
                    case "back":
                        top.onBackPressed();
                        // Settling first lets the back press finish the screen, so closeFinished
                        // can remove it before the new top is named.
                        Dart.settle(10);
                        closeFinished();
                        System.out.println("now " + screens.peek().get().getClass().getName());
                        break;
                    case "snap":
                        System.out.println("wrote " + snap(top, cmd.length > 1 ? cmd[1] : "screen.png"));
                        break;
                    case "reply": {
                        String[] r = line.trim().split("\\s+", 6);
                        // For wechat the second word is the kind (share, pay, login or request)
                        // and its code comes from r[3]; for the others the second word is the
                        // code, so "reply douyin -2 5 user cancelled" gives code -2, sub-code 5
                        // and message "user cancelled".
                        int code = r.length > 2 && !r[1].equals("wechat") ? Integer.parseInt(r[2]) : 0;
                        Intent request = lastToApp.get(r[1]);
                        // Wechat can answer without a recorded request; the other apps answer the
                        // last intent sent to them.
                        if (!r[1].equals("wechat") && request == null) throw new IllegalStateException(r[1] + " got no request");
                        if (r[1].equals("douyin")) {
                            lastStarted = OtherApps.douyin(request, code, r.length > 3 ? Integer.parseInt(r[3]) : 0,
                                    r.length > 4 ? line.trim().split("\\s+", 5)[4] : null);
                        } else if (r[1].equals("kwai")) {
                            lastStarted = OtherApps.kwai(request, code, r.length > 3 ? line.trim().split("\\s+", 4)[3] : null);
                        } else if (r[1].equals("xhs")) {
                            // The xhs answer is a broadcast to main rather than an intent, so
                            // break skips open.
                            OtherApps.xhs(main, request, code, r.length > 3 ? Integer.parseInt(r[3]) : 0,
                                    r.length > 4 ? line.trim().split("\\s+", 5)[4] : null);
                            System.out.println("broadcast");
                            break;
                        } else {
                            lastStarted = OtherApps.wechat(main, r[2], r.length > 3 ? Integer.parseInt(r[3]) : 0, r.length > 4 ? r[4] : null);
                        }
                        // The answer intent is opened only when it names a screen of this app.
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
                        // The server is stopped here because return skips the stop after the loop,
                        // which runs only when the input ends.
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
        // A new main replaces the old one, and eventsSeen restarts because events are read per
        // activity.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        screens.push(controller);
        main = controller.get();
        eventsSeen = 0;
        System.out.println("activity: " + main.getClass().getName() + " started");
    }

    /**
     * Lets queued work finish, the main looper's clock keeping pace with the real one for as long as work is due
     * within a second and a half, then prints what went to Dart and which activities were started.
     */
    private void report() {
        // The loop runs at least three 100 ms rounds and at most 15. From the fourth round it
        // stops when nothing is scheduled or the next task lies over 1.5 s ahead. A task 800 ms
        // ahead is reached; one 5 s ahead ends the loop at the fourth round.
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 15; i++) {
            Dart.settle(100);
            long next = looper.getNextScheduledTaskTime().toMillis();
            if (i >= 3 && (next == 0 || next > SystemClock.uptimeMillis() + 1500)) break;
            looper.idleFor(Duration.ofMillis(100));
        }
        closeFinished();
        // Compared by identity, so an unchanged latest toast is not printed again.
        if (ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast() != lastToast) {
            lastToast = ShadowToast.getLatestToast();
            System.out.println("toast " + ShadowToast.getTextOfLatestToast());
        }
        // Prints each pending reply that now has a kind and removes it in the same pass.
        pending.entrySet().removeIf(p -> {
            if (p.getValue().kind != null) System.out.println("reply to " + p.getKey() + ": " + p.getValue());
            return p.getValue().kind != null;
        });
        List<Map.Entry<String, MethodCall>> events = Dart.events(main);
        // Only events added since the last report are printed.
        for (; eventsSeen < events.size(); eventsSeen++) {
            MethodCall call = events.get(eventsSeen).getValue();
            System.out.println("event " + events.get(eventsSeen).getKey() + " " + call.method + " " + Dart.toJson(call.arguments));
        }
        // Robolectric hands out the newest first; they are printed in the order they were started.
        ArrayDeque<Intent> started = new ArrayDeque<>();
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            started.push(i);
            // One entry of main's for-result queue is taken for each started intent, and a request
            // code of 0 or more marks that intent as started for a result.
            if (shadowOf(main).getNextStartedActivityForResult().requestCode >= 0) forResult.add(i);
        }
        for (Intent i : started) {
            lastStarted = i;
            // The package comes from the component, else from setPackage; with neither,
            // String.valueOf gives "null", which matches none of the packages below.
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
        // Walks up from the binder's class to the first class implementing an interface that
        // extends IInterface; if one class implements several, the last one found is used.
        for (Class<?> c = binder.getClass(); face == null && c != null; c = c.getSuperclass()) {
            for (Class<?> i : c.getInterfaces()) if (IInterface.class.isAssignableFrom(i) && i != IInterface.class) face = i;
        }
        Object target = binder;
        // When the interface's Stub has a nested Proxy, calls go through it, so the arguments
        // cross the binder as from another process; otherwise the binder is called directly.
        for (Class<?> inner : Class.forName(face.getName() + "$Stub").getDeclaredClasses()) {
            if (inner.getSimpleName().equals("Proxy")) target = inner.getConstructor(IBinder.class).newInstance(binder);
        }
        JsonArray args = JsonParser.parseString(json).getAsJsonArray();
        for (Method m : face.getMethods()) {
            // The first method with the same name and number of arguments is used; each JSON
            // element is converted by Gson to its parameter's type, so "[1,\"a\"]" can fill (int,
            // String).
            if (m.getName().equals(method) && m.getParameterCount() == args.size()) {
                Object[] values = new Object[args.size()];
                for (int i = 0; i < values.length; i++) values[i] = new Gson().fromJson(args.get(i), m.getParameterTypes()[i]);
                return m.invoke(target, values);
            }
        }
        throw new IllegalArgumentException("no method " + method + " with " + args.size() + " arguments");
    }

    private void open() throws ClassNotFoundException {
        // Only an intent whose component is in this app's package can be opened; anything else is
        // reported and left in lastStarted.
        if (lastStarted == null || lastStarted.getComponent() == null
                || !lastStarted.getComponent().getPackageName().equals(main.getPackageName())) {
            System.out.println("nothing of this app to open" + (lastStarted == null ? "" : ": " + lastStarted));
            return;
        }
        Class<? extends Activity> type = Class.forName(lastStarted.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, lastStarted).setup();
        // A screen that finishes during setup is destroyed at once and never pushed.
        if (controller.get().isFinishing()) {
            controller.pause().stop().destroy();
            System.out.println("opened " + type.getName() + ", which finished at once");
        } else {
            screens.push(controller);
            openedBy.put(controller.get(), lastStarted);
            System.out.println("opened " + type.getName());
        }
        lastStarted = null;
    }

    /** Screens that finished close; one that was started for a result hands it to the screen under it. */
    private void closeFinished() {
        // Works on a copy because screens changes in the loop; index 0 is the top, and the bottom
        // screen is never checked, so main is never closed.
        List<ActivityController<? extends Activity>> all = new ArrayList<>(screens);
        for (int i = 0; i < all.size() - 1; i++) {
            Activity done = all.get(i).get();
            if (!done.isFinishing()) continue;
            screens.remove(all.get(i));
            all.get(i).pause().stop().destroy();
            Intent request = openedBy.remove(done);
            // A result is passed only when the screen's intent was marked as started for a result;
            // the code and data go to the screen just beneath it.
            if (forResult.remove(request)) {
                shadowOf(all.get(i + 1).get()).receiveResult(request, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
            }
            System.out.println("closed " + done.getClass().getName());
        }
    }

    /** The dialog showing over the screen, or null. */
    private static Dialog dialog(Activity top) {
        Dialog d = ShadowDialog.getLatestDialog();
        // Only the latest dialog counts, and only while it is showing and belongs to the top
        // screen or to no activity.
        return d != null && d.isShowing() && (d.getOwnerActivity() == null || d.getOwnerActivity() == top) ? d : null;
    }

    /** The n-th view (from 1) with the id, this app's or Android's, in a dialog showing over the screen, then in the screen. */
    private static View find(Activity a, String idName, int n) {
        int id = a.getResources().getIdentifier(idName, "id", a.getPackageName());
        // An id that this app does not define is looked up among Android's ids, such as "content".
        if (id == 0) id = a.getResources().getIdentifier(idName, "id", "android");
        List<View> found = new ArrayList<>();
        Dialog dialog = dialog(a);
        // Views in the dialog are counted before the screen's, so n = 1 finds a match in the
        // dialog first.
        if (dialog != null) collect(dialog.getWindow().getDecorView(), id, found);
        collect(a.getWindow().getDecorView(), id, found);
        if (id == 0 || found.size() < n) throw new IllegalArgumentException("no view with id " + idName + (n > 1 ? " number " + n : ""));
        return found.get(n - 1);
    }

    private static void collect(View v, int id, List<View> found) {
        // Depth-first in child order, so n follows the order of the layout.
        if (v.getId() == id) found.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, found);
        }
    }

    private static void dump(View v, String indent) {
        String id = v.getId() == View.NO_ID ? "-" : v.getResources().getResourceEntryName(v.getId());
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        // A WebView shows the last URL it loaded instead of any text.
        if (v instanceof WebView) text = " url " + shadowOf((WebView) v).getLastLoadedUrl();
        System.out.println(indent + id + " " + v.getClass().getSimpleName() + text
                + " [" + v.getWidth() + "x" + v.getHeight() + "]");
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }

    private static String snap(Activity a, String file) throws Exception {
        View root = a.getWindow().getDecorView();
        // createBitmap refuses a zero size, so a root not yet laid out still yields a 1x1 image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")";
    }
}
