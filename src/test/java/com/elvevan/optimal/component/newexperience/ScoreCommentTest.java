/*
 * Opens an app's comments page the way a user does, from the post-comment control on its detail
 * page. The started intent is resolved to ScoreCommentActivity, that activity is built, and the
 * test waits for its adapter to load. One test checks the first page, and that a further page from
 * onComments is announced as an insertion after the existing rows. The other checks that posting
 * first sends a signed-out user to sign in; after signing in, the new comment comes first and
 * RESULT_OK is set. header() lays the list out and returns position 0, the score header.
 */
package com.elvevan.optimal.component.newexperience;

import static com.elvevan.optimal.component.newexperience.ExperienceTesting.await;
import static com.elvevan.optimal.component.newexperience.ExperienceTesting.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elvevan.component.basecomponent.R;
import com.elvevan.optimal.component.newexperience.net.bean.PackageCommentsInfoBean;
import com.elvevan.optimal.component.newexperience.ui.PackageDetailActivity;
import com.elvevan.optimal.component.newexperience.ui.ScoreCommentActivity;
import com.elvevan.usercenter.UserCenterTesting;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** All comments of an app (action android.intent.action.ScoreAndComment), opened from its detail. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScoreCommentTest {

    ScoreCommentActivity comments;

    @Before
    public void setUp() throws Exception {
        ExperienceTesting.start();
    }

    /** The comments page of an app, opened from the comment box of its detail. */
    void open(String id) throws Exception {
        // The detail page is built for the given resource id through the detail test's own
        // helpers.
        PackageDetailActivity detail = PackageDetailTest.open(PackageDetailTest.detail(id));
        click(detail.commentScoreView.findViewById(R.id.post_comment));
        // The detail page starts the comments page for a result, so a posted comment can be
        // reported back through the result code.
        Intent intent = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(id, intent.getStringExtra("resourceId"));
        // Resolving through the package manager checks that the manifest maps this intent to
        // ScoreCommentActivity before the test builds that activity itself.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertEquals(ScoreCommentActivity.class.getName(), info.activityInfo.name);
        comments = Robolectric.buildActivity(ScoreCommentActivity.class, intent).setup().get();
        await(() -> comments.mAdapter.getItemCount() > 0);
    }

    @Test
    public void listsTheCommentsNewestFirstUnderTheScore() throws Exception {
        open("4001");
        // the score header, then the catalogue's two comments
        assertEquals(3, comments.mAdapter.getItemCount());
        assertEquals("片源多，偶尔有广告", comments.mAdapter.comments.get(0).getContent());
        // Position 0 holds the score header and comments.get(0) is the newest comment, so the row
        // count is the number of comments plus one.
        assertEquals(9.0f, comments.mAdapter.score, 0.001f);
        assertEquals(View.GONE, comments.loadingLayout.getVisibility());

        // a further page is announced to the list as rows inserted after the two comments
        List<String> inserts = new ArrayList<>();
        comments.mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                inserts.add(start + "+" + count);
            }
        });
        // A page of one comment with total 3 is appended after the header and the two comments, so
        // the insert starts at 3 with a count of 1.
        comments.onComments(new Gson().fromJson("{\"data\":{\"total\":3,\"list\":[{\"content\":\"画质清晰\","
                + "\"userInfo\":{}}]}}", PackageCommentsInfoBean.class));
        assertEquals(4, comments.mAdapter.getItemCount());
        assertEquals("[3+1]", inserts.toString());
    }

    @Test
    public void postingNeedsASignInThenTheNewCommentLeadsTheList() throws Exception {
        open("4006");
        // App 4006 has no comments, so the header is the only row.
        assertEquals(1, comments.mAdapter.getItemCount());
        click(header().findViewById(R.id.post_comment));
        // While signed out, the post control starts the user-centre login action instead of
        // opening the input.
        assertTrue(ExperienceTesting.started().getAction().startsWith("optimal.action.login.user.center"));

        UserCenterTesting.signIn("13800000003");
        click(header().findViewById(R.id.post_comment));
        assertEquals(View.VISIBLE, comments.emojiView.getVisibility());
        // The picked score of 3 appears as a score value of 6 on the new comment.
        comments.emojiView.score = 3;
        comments.emojiView.inputEditText.setText("上传很快，原图清晰");
        click(comments.emojiView.findViewById(R.id.mark_btn));
        await(() -> comments.mAdapter.getItemCount() == 2);
        assertEquals("上传很快，原图清晰", comments.mAdapter.comments.get(0).getContent());
        assertEquals(6, comments.mAdapter.comments.get(0).getScoreValue());
        // The result goes back to the detail page, which started this page for a result.
        assertEquals(Activity.RESULT_OK, shadowOf(comments).getResultCode());
    }

    View header() {
        RecyclerView list = comments.findViewById(com.elvevan.optimal.component.newexperience.R.id.comments_rv);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }
}
