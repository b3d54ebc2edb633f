/*
 * Exercises the topic screens under Robolectric with a logged-in user: the topic list and its
 * search, the details of a home topic with its comments and likes, and posting a topic with
 * photos. Private helpers open each screen and wait until its list has loaded; addPhoto feeds a
 * file back through the album picker. photoFile and fetch download the server's seed pictures, so
 * posted images can be compared byte for byte with what the server serves afterwards. In tests
 * that post, the new topic is then looked up in a reopened or reloaded list.
 */
package com.dalsazo.kxproprietor.topic;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import com.dalsazo.UserSession;
import com.dalsazo.kxproprietor.R;
import com.dalsazo.kxproprietor.activity.main.MainActivity;
import com.dalsazo.kxproprietor.activity.main.topic.TopicActivity;
import com.dalsazo.kxproprietor.activity.main.topic.details.TopicDetailsActivity;
import com.dalsazo.kxproprietor.activity.main.topic.release.ReleaseActivity;
import com.dalsazo.kxproprietor.adapter.TopicAdapter;
import com.dalsazo.kxproprietor.dialog.ShowImageDialog;
import com.dalsazo.kxproprietor.entity.TopicBean;
import com.dalsazo.kxproprietor.weight.FriendsCircleImageLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;

import static com.dalsazo.kxproprietor.AppHarness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Topics (jobs 75–79): browse and search, read, comment, like, post with photos. */
@RunWith(RobolectricTestRunner.class)
public class TopicTest {

    @Rule
    public final TestRule quiet = quietAfterEach();

    @Test
    public void homeMoreListsTopicsAndSearchFiltersByTitle() {
        TopicActivity topics = openTopics(logIn());
        // The adapter is kept and read again after typing, since filtering changes the rows of
        // this same adapter.
        TopicAdapter adapter = (TopicAdapter) ((RecyclerView) topics.findViewById(R.id.rv_topic)).getAdapter();
        assertEquals("二手婴儿车转让", adapter.getItem(0).getTopicTitle());
        type(topics, R.id.edittext, "猫");
        settle();
        assertEquals(1, adapter.getItemCount());
        assertEquals("谁家的猫走丢了", adapter.getItem(0).getTopicTitle());
    }

    @Test
    public void homeTopicRowOpensTheTopic() {
        MainActivity main = logIn();
        // Row 1 of the home list; this topic starts with one like, one picture and one comment,
        // which the like test below counts from.
        TopicDetailsActivity details = openFromHome(main, 1);
        assertEquals("周末一起去爬山", text(details, R.id.tv_topic_title));
        assertEquals("1人点赞", text(details, R.id.tv_praise_count));
        FriendsCircleImageLayout pictures = details.findViewById(R.id.friendimage);
        assertEquals(1, pictures.getChildCount());
        RecyclerView comments = details.findViewById(R.id.recycle_Comment);
        // Comments are loaded separately from the topic, so the test waits for them.
        idleUntil("the comments", () -> comments.getAdapter().getItemCount() == 1);
    }

    @Test
    public void commentIsSentOnlyWhenWrittenAndShowsInTheList() {
        TopicDetailsActivity details = openFromHome(logIn(), 0);
        RecyclerView comments = details.findViewById(R.id.recycle_Comment);
        click(details, R.id.tv_comment);
        assertEquals(View.VISIBLE, details.findViewById(R.id.layout_edit).getVisibility());
        // Whitespace-only text keeps send disabled, so a blank comment cannot be sent.
        type(details, R.id.edit_comment, "  ");
        assertFalse(details.findViewById(R.id.btn_send).isEnabled());
        type(details, R.id.edit_comment, "我想要");
        assertTrue(details.findViewById(R.id.btn_send).isEnabled());
        click(details, R.id.btn_send);
        idleUntil("the new comment", () -> comments.getAdapter().getItemCount() == 1);
        // After sending, the input row is hidden and its text cleared.
        assertEquals(View.GONE, details.findViewById(R.id.layout_edit).getVisibility());
        assertEquals("", text(details, R.id.edit_comment));
    }

    @Test
    public void likeIsSetOnTheServerAndRestoredWithoutCountingTwice() {
        MainActivity main = logIn();
        TopicDetailsActivity details = openFromHome(main, 1);
        TextView count = details.findViewById(R.id.tv_praise_count);
        // Liking raises the count from one to two; the text changes later, hence the wait.
        click(details, R.id.toggle);
        idleUntil("the like", () -> count.getText().toString().equals("2人点赞"));
        // A comment of mine carries my like state back, and the screen sends it again on opening.
        click(details, R.id.tv_comment);
        type(details, R.id.edit_comment, "同去");
        click(details, R.id.btn_send);
        RecyclerView comments = details.findViewById(R.id.recycle_Comment);
        idleUntil("my comment", () -> comments.getAdapter().getItemCount() == 2);
        // The first details screen is closed before the same topic is opened again from home.
        details.finish();

        TopicDetailsActivity again = openFromHome(main, 1);
        TextView count2 = again.findViewById(R.id.tv_praise_count);
        idleUntil("the like restored", () -> ((ToggleButton) again.findViewById(R.id.toggle)).isChecked());
        // After the restored like is sent again on opening, the count must stay at two, not rise
        // to three.
        settle();
        assertEquals("2人点赞", count2.getText().toString());
        click(again, R.id.toggle);
        // Unliking brings the count back to one.
        idleUntil("the unlike", () -> count2.getText().toString().equals("1人点赞"));
    }

    @Test
    public void releasePostsTheTopicWithTheKeptPhotosInOrder() throws Exception {
        MainActivity main = logIn();
        ReleaseActivity release = openRelease(main);
        // Three photos in this order: topic2, topic1, topic2.
        addPhoto(release, photoFile("topic2.png"));
        addPhoto(release, photoFile("topic1.png"));
        addPhoto(release, photoFile("topic2.png"));
        RecyclerView grid = release.findViewById(R.id.recycleView);
        // Four cells: the three photos plus the trailing add cell that addPhoto taps.
        idleUntil("the pictures", () -> grid.getChildCount() == 4);
        // Tapping a photo opens the preview; then the first photo, topic2, is deleted, leaving
        // topic1 then topic2.
        click(grid.getChildAt(0).findViewById(R.id.img_photo));
        idleUntil("the preview", () -> ShadowDialog.getLatestDialog() instanceof ShowImageDialog);
        click(grid.getChildAt(0).findViewById(R.id.img_delete));
        type(release, R.id.edit_title, "楼下新开了面包店");
        type(release, R.id.edit_context, "周末有优惠");
        click(release, R.id.btn_release);
        idleUntil("the topic posted", release::isFinishing);
        assertEquals("发布成功", toast());

        TopicActivity topics = openTopics(main);
        TopicAdapter adapter = (TopicAdapter) ((RecyclerView) topics.findViewById(R.id.rv_topic)).getAdapter();
        TopicBean posted = null;
        // The full data is searched rather than the shown rows; if the title occurs twice the last
        // match is kept.
        for (TopicBean t : adapter.getData()) if (t.getTopicTitle().equals("楼下新开了面包店")) posted = t;
        assertNotNull(posted);
        List<String> pictures = posted.getPicBean();
        // Both kept pictures, in order, are fetched back from the server and must match the local
        // files byte for byte.
        assertEquals(2, pictures.size());
        assertTrue(pictures.get(0).contains("/files/"));
        assertArrayEquals(Files.readAllBytes(photoFile("topic1.png").toPath()), fetch(pictures.get(0)));
        assertArrayEquals(Files.readAllBytes(photoFile("topic2.png").toPath()), fetch(pictures.get(1)));
    }

    @Test
    public void releaseChecksTitleAndBody() {
        ReleaseActivity release = openRelease(logIn());
        click(release, R.id.btn_release);
        assertEquals("请输入标题", toast());
        // "面包店" is three characters, under the five-character minimum; the full title has eight.
        type(release, R.id.edit_title, "面包店");
        click(release, R.id.btn_release);
        assertEquals("标题至少要5个字", toast());
        type(release, R.id.edit_title, "楼下新开了面包店");
        // A body of spaces counts as empty.
        type(release, R.id.edit_context, "   ");
        click(release, R.id.btn_release);
        assertEquals("请输入正文", toast());
        // Each failed check keeps the screen open.
        assertFalse(release.isFinishing());
    }

    @Test
    public void releaseStopsAtAPhotoThatIsGone() throws Exception {
        ReleaseActivity release = openRelease(logIn());
        // A copy in the cache dir is used so it can be deleted without touching the shared photo
        // in the temp dir.
        File photo = new File(release.getCacheDir(), "gone.png");
        Files.write(photo.toPath(), Files.readAllBytes(photoFile("topic1.png").toPath()));
        addPhoto(release, photo);
        // Deleted after being picked, so the upload of that photo fails when posting.
        assertTrue(photo.delete());
        type(release, R.id.edit_title, "楼下新开了面包店");
        type(release, R.id.edit_context, "周末有优惠");
        click(release, R.id.btn_release);
        // The error toast names the photo by its 1-based position.
        idleUntil("the upload error", () -> "第1张图片损坏,请重试".equals(toast()));
        settle();
        assertFalse(release.isFinishing());
    }

    @Test
    public void topicListReleaseRefreshesTheSearchableList() {
        TopicActivity topics = openTopics(logIn());
        TopicAdapter adapter = (TopicAdapter) ((RecyclerView) topics.findViewById(R.id.rv_topic)).getAdapter();
        type(topics, R.id.edittext, "面包");
        settle();
        // Before posting, no topic matches this query.
        assertEquals(0, adapter.getItemCount());
        click(topics, R.id.btn_release);
        ReleaseActivity release = follow(topics, ReleaseActivity.class);
        type(release, R.id.edit_title, "楼下新开了面包店[东门]");
        type(release, R.id.edit_context, "周末有优惠");
        click(release, R.id.btn_release);
        // getData holds the whole list while getItemCount counts only matching rows, so the reload
        // is awaited on the data size, here five topics.
        idleUntil("the list reloaded", () -> adapter.getData().size() == 5);
        type(topics, R.id.edittext, "面包店");
        settle();
        assertEquals(1, adapter.getItemCount());
        // A bracket in the query is plain text in the highlight too.
        type(topics, R.id.edittext, "[东门");
        settle();
        RecyclerView list = laidOut(topics.findViewById(R.id.rv_topic));
        Spanned title = (Spanned) ((TextView) list.getChildAt(0).findViewById(R.id.tv_topic_title)).getText();
        ForegroundColorSpan[] marks = title.getSpans(0, title.length(), ForegroundColorSpan.class);
        // The first colour span must cover exactly the typed text, bracket included.
        assertEquals("[东门", title.subSequence(title.getSpanStart(marks[0]), title.getSpanEnd(marks[0])).toString());
    }

    private static TopicActivity openTopics(MainActivity main) {
        // Lets the home screen finish loading before tapping "more".
        settle();
        click(main, R.id.tv_topic_more);
        TopicActivity topics = follow(main, TopicActivity.class);
        RecyclerView list = topics.findViewById(R.id.rv_topic);
        // At least four topics; more can exist once a test has posted one.
        idleUntil("the topics", () -> list.getAdapter().getItemCount() >= 4);
        return topics;
    }

    private static ReleaseActivity openRelease(MainActivity main) {
        click(main, R.id.tv_release);
        return follow(main, ReleaseActivity.class);
    }

    /** Taps a topic row on the home screen. */
    private static TopicDetailsActivity openFromHome(MainActivity main, int row) {
        RecyclerView list = main.findViewById(R.id.rv_topic);
        // The home screen shows exactly three topics.
        idleUntil("the home topics", () -> list.getAdapter().getItemCount() == 3);
        // RecyclerView creates child views only on layout, so measuring and laying out at
        // 1080×1920 gives getChildAt rows to tap.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        click(list.getChildAt(row));
        return follow(main, TopicDetailsActivity.class);
    }

    /** The add cell opens the photo dialog; the album hands back the file. */
    private static void addPhoto(ReleaseActivity release, File photo) {
        RecyclerView grid = release.findViewById(R.id.recycleView);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        // The add cell is the last child, after any photos already added.
        click(grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.img_photo));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_photo_album));
        // The album choice starts a picker for a result; the test answers it with the file's URI
        // as if it were picked.
        Intent pick = shadowOf(release).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        shadowOf(release).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    /** A seed picture of the server, saved as a local photo. */
    private static File photoFile(String name) throws Exception {
        // Kept in the temp dir under its name, so each seed picture is downloaded once and reused
        // by later tests.
        File photo = new File(System.getProperty("java.io.tmpdir"), "photo-" + name);
        if (!photo.exists()) Files.write(photo.toPath(), fetch(UserSession.getBaseUrl() + "files/" + name));
        return photo;
    }

    private static byte[] fetch(String url) throws Exception {
        // The stream is closed by try-with-resources after the whole body is read into memory.
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        }
    }
}
