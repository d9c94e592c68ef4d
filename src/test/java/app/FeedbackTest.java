/*
 * Robolectric tests for the feedback screens, opened from the main activity through a Flutter
 * channel and backed by a local HTTP server. Each test resets the static click throttle, starts
 * the server, builds the main activity and configures feedback with passId 10001, the same passId
 * the page helper queries. The submit helper types text, clicks commit and polls until the screen
 * finishes or starts another screen. The page helper reads what the server kept directly over HTTP
 * rather than through the app, so each assertion checks both the UI side and the server side.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.ixlalin.MainActivity;
import com.welvalor.sdk.R;
import com.welvalor.sdk.activity.FeedbackMainActivity;
import com.welvalor.sdk.activity.FeedbackMineActivity;
import com.welvalor.sdk.activity.ImageSelectActivity;
import com.welvalor.sdk.activity.ImageShowActivity;
import com.welvalor.sdk.activity.ProblemsEditActivity;
import com.welvalor.sdk.activity.ProblemsMainActivity;
import com.welvalor.sdk.activity.ProblemsMineActivity;
import com.welvalor.sdk.model.ImageItem;
import com.welvalor.sdk.widget.DropDownListView;
import com.welvalor.sdk.widget.EditFeedbackView;
import console.Dart;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import standin.StandInHttp;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    private StandInServer server;
    private MainActivity main;

    @Before
    public void start() throws Exception {
        // A click within half a second of the last one is ignored, whichever test made it.
        app.media.check.ClickThrottle.lastClickTime = 0;
        server = StandInServer.start();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The passId set here must match the one in page(), or the server lists none of this
        // user's items.
        Dart.call(main, "flutter_feedback", "configFeedback", "{\"secretKey\":\"s1\",\"projectionID\":\"p1\",\"passId\":\"10001\"}");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static Intent started() {
        // getNextStartedActivity removes the intent from the queue, so each call returns the next
        // started screen, or null when none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void submit(Activity screen, String text) {
        // Reset again so that two submits within one test both count as clicks.
        app.media.check.ClickThrottle.lastClickTime = 0;
        ((EditText) screen.findViewById(R.id.feedback_content_edit_text)).setText(text);
        screen.findViewById(R.id.commit_button).performClick();
        // At most 40 × 50 ms. peekNextStartedActivity leaves the intent queued, so a later
        // started() still gets it.
        for (int i = 0; i < 40 && !screen.isFinishing() && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null; i++) {
            Dart.settle(50);
        }
    }

    private List<JSONObject> page(String kind, int from, int count) throws Exception {
        // from is the page index and count the page size; the items are read from data.items in
        // the answer.
        JSONObject answer = new JSONObject(StandInHttp.post("/feedback/list",
                "{\"kind\":\"" + kind + "\",\"passId\":\"10001\",\"page\":" + from + ",\"count\":" + count + "}"));
        List<JSONObject> items = new ArrayList<>();
        for (int i = 0; i < answer.getJSONObject("data").getJSONArray("items").length(); i++) {
            items.add(answer.getJSONObject("data").getJSONArray("items").getJSONObject(i));
        }
        return items;
    }

    @Test
    public void pushFeedbackOpensTheFormWhoseSubmissionTheServerKeepsAndTheMineListShows() throws Exception {
        // The argument given to pushFeedback is saved on the server as feedback_extend, as
        // asserted below.
        Dart.call(main, "flutter_feedback", "pushFeedback", "order-42");
        FeedbackMainActivity form = open(FeedbackMainActivity.class, started());
        form.getIntent().putExtra("extra_extend_two", "second");
        submit(form, "The list does not scroll");
        JSONObject kept = page("feedback", 0, 5).get(0);
        assertEquals("The list does not scroll", kept.getString("feedback_content"));
        assertEquals("order-42", kept.getString("feedback_extend"));

        // After a successful submit, the form starts the list of the user's own feedback.
        FeedbackMineActivity mine = open(FeedbackMineActivity.class, started());
        // Count 2 here is the one kept item plus one extra last row, the same extra row the paging
        // test counts as 5 + 1.
        for (int i = 0; i < 40 && ((ListView) mine.findViewById(R.id.feedback_content_drop_down_list_view)).getAdapter().getCount() < 2; i++) {
            Dart.settle(50);
        }
        ListView list = mine.findViewById(R.id.feedback_content_drop_down_list_view);
        assertEquals("The list does not scroll", ((com.welvalor.sdk.model.FeedbackItem) list.getAdapter().getItem(0)).content);
    }

    @Test
    public void emptyOrShortContentIsNotSentAndTheServerRefusesAnEmptyOne() throws Exception {
        FeedbackMainActivity form = open(FeedbackMainActivity.class, new Intent(main, FeedbackMainActivity.class));
        submit(form, "");
        // An empty text and a two-character text each get their own toast, and neither reaches the
        // server, as the empty page shows.
        assertEquals("Please describe the problem", ShadowToast.getTextOfLatestToast());
        submit(form, "ab");
        assertEquals("Please write at least 3 characters", ShadowToast.getTextOfLatestToast());
        assertTrue(page("feedback", 0, 5).isEmpty());
        // The server itself rejects content that is only a space, with code 400.
        assertEquals(400, new JSONObject(StandInHttp.post("/feedback/submit", "{\"feedback_content\":\" \"}")).getInt("code"));
    }

    @Test
    public void theMineListPagesToTheEndAndSaysSoWithoutANetwork() throws Exception {
        // Seven notes are posted straight to the server, numbered 1 to 7 in posting order.
        for (int i = 1; i <= 7; i++) StandInHttp.post("/feedback/submit", "{\"passId\":\"10001\",\"feedback_content\":\"note " + i + "\"}");
        FeedbackMineActivity mine = open(FeedbackMineActivity.class, new Intent(main, FeedbackMineActivity.class));
        DropDownListView list = mine.findViewById(R.id.feedback_content_drop_down_list_view);
        for (int i = 0; i < 40 && list.getAdapter().getCount() < 6; i++) Dart.settle(50);
        assertEquals(5 + 1, list.getAdapter().getCount());
        // The row at position 5 is the extra one after the first five items; clicking it loads the
        // next page.
        list.getAdapter().getView(5, null, list).performClick();
        for (int i = 0; i < 40 && list.getAdapter().getCount() < 8; i++) Dart.settle(50);
        assertEquals(7 + 1, list.getAdapter().getCount());
        // With 7 items and the extra row, position 6 holds note 1, so the list runs newest first:
        // notes 7 to 3 on page one, then 2 and 1.
        assertEquals("note 1", ((com.welvalor.sdk.model.FeedbackItem) list.getAdapter().getItem(6)).content);

        // Null network info means no connection, so the problem list shows its empty layout
        // instead of loading.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ProblemsMineActivity offline = open(ProblemsMineActivity.class, new Intent(main, ProblemsMineActivity.class));
        assertEquals(android.view.View.VISIBLE, offline.findViewById(R.id.feedback_mine_feedback_empty_layout).getVisibility());
    }

    @Test
    public void aProblemOfAChosenTypeIsSentAndListedAmongTheReports() throws Exception {
        // The added type is listed before the built-in "Other" and gets id 1, which the item click
        // passes on as extra_problem_type_id.
        StandInHttp.post("/feedback/addType", "{\"name\":\"Crash\"}");
        ProblemsMainActivity types = open(ProblemsMainActivity.class, new Intent(main, ProblemsMainActivity.class));
        ListView list = types.findViewById(R.id.feedback_problem_type_listview);
        for (int i = 0; i < 40 && list.getAdapter().getCount() < 2; i++) Dart.settle(50);
        assertEquals(Arrays.asList("Crash", "Other"), Arrays.asList(list.getAdapter().getItem(0).toString(), list.getAdapter().getItem(1).toString()));
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent edit = started();
        assertEquals(1, edit.getIntExtra("extra_problem_type_id", -1));

        ProblemsEditActivity form = open(ProblemsEditActivity.class, edit);
        submit(form, "It closes on start");
        assertEquals("Crash", page("problem", 0, 5).get(0).getString("typeName"));
        // The report list opens only after a delayed post, so the main looper is advanced a second
        // before the started screen and the finishing type list are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(ProblemsMineActivity.class.getName(), started().getComponent().getClassName());
        assertTrue(types.isFinishing());
    }

    @Test
    public void picturesPickedForTheFormComeBackAndGoUpWithIt() throws Exception {
        FeedbackMainActivity form = open(FeedbackMainActivity.class, new Intent(main, FeedbackMainActivity.class));
        form.findViewById(R.id.feedback_show_image_image).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(form).getLastRequestedPermission();
        // A denied permission result leads to a toast, and no picker starts.
        form.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Allow access to pictures to add them", ShadowToast.getTextOfLatestToast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        // Clearing the queue makes started() return the picker intent from the next click rather
        // than an older one.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        form.findViewById(R.id.feedback_show_image_image).performClick();
        Intent pick = started();
        ImageSelectActivity picker = open(ImageSelectActivity.class, pick);
        List<ImageItem> pictures = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            File file = new File(main.getCacheDir(), "p" + i + ".png");
            // Real 8 × 8 PNG files in the cache give the picked items files that can be uploaded.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(file));
            pictures.add(new ImageItem(file.getPath(), file.getName(), i, null));
        }
        // Items are set on the adapter directly, so no media query on the device is needed.
        picker.adapter.setItems(pictures);
        for (int i = 0; i < 2; i++) picker.adapter.getView(i, null, null).performClick();
        picker.findViewById(R.id.feedback_select_image_commit).performClick();
        // Hands the picker's result back to the form as the answer to the pick intent.
        shadowOf(form).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        EditFeedbackView edit = form.findViewById(R.id.edit_feedback_view);
        // Waits until both pictures are in the form and no upload is pending, so the submit
        // carries both.
        for (int i = 0; i < 40 && (edit.imageItems.size() < 2 || edit.hasUploadingImages()); i++) Dart.settle(50);
        submit(form, "Two pictures of it");
        // feedback_images is a comma-separated list, so two entries mean both pictures were sent.
        assertEquals(2, page("feedback", 0, 5).get(0).getString("feedback_images").split(",").length);
    }

    @Test
    public void atMostFourPicturesArePickedAndTheyOpenFullScreen() {
        ImageSelectActivity picker = open(ImageSelectActivity.class, new Intent(main, ImageSelectActivity.class)
                .putExtra("select_count_mode", 1).putExtra("max_select_count", 4));
        List<ImageItem> pictures = new ArrayList<>();
        // The paths need not exist, because this test only selects and uploads nothing.
        for (int i = 0; i < 5; i++) pictures.add(new ImageItem("/sdcard/p" + i + ".jpg", "p" + i, i, null));
        picker.adapter.setItems(pictures);
        for (int i = 0; i < 5; i++) picker.adapter.getView(i, null, null).performClick();
        assertEquals(4, picker.selectedItems.size());
        assertEquals("You can pick up to 4 pictures", ShadowToast.getTextOfLatestToast());

        // Start index 1 of two paths shows "2/2": the position counts from one, over the total.
        ImageShowActivity.start(main, new ArrayList<>(Arrays.asList("/sdcard/p0.jpg", "/sdcard/p1.jpg")), 1);
        ImageShowActivity pager = open(ImageShowActivity.class, started());
        assertEquals("2/2", ((TextView) pager.findViewById(R.id.feedback_image_view_indicator)).getText().toString());
        assertFalse(pager.isFinishing());
    }
}
