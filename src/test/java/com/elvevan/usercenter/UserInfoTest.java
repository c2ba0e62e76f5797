/*
 * Exercises the profile screens against a stub server, covering sex and birthday choices from
 * dialogs and an album image that is cropped and uploaded as the avatar. It also covers the camera
 * permission request on a first header tap and how the presenter treats profile and access-record
 * replies. The last two tests check the nickname editor's filtering and saving. Dialog choices go
 * through the pick helper, and asynchronous results are awaited by polling rather than asserted at
 * once.
 */
package com.elvevan.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elvevan.component.basecomponent.dialog.CmdcDialog;
import com.elvevan.ucservice.api.UCManager;
import com.elvevan.usercenter.activity.EditUserNameActivity;
import com.elvevan.usercenter.activity.UserInfoActivity;
import com.elvevan.usercenter.crop.ImageCropper;
import com.elvevan.usercenter.presenter.UserCenterPresenter;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import okhttp3.ResponseBody;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class UserInfoTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = UserCenterTesting.start();
    }

    /**
     * Finds the option dialog by the fragment tag the screen uses and clicks a row as a list
     * click. It builds that row's view from the adapter, so the item-click listener gets a real
     * view together with its position and id.
     */
    private static void pick(UserInfoActivity activity, int item) {
        CmdcDialog dialog = (CmdcDialog) activity.getSupportFragmentManager().findFragmentByTag("UserInfoActivity");
        ListView list = dialog.getView().findViewById(R.id.contents);
        list.performItemClick(list.getAdapter().getView(item, null, list), item, item);
    }

    @Test
    public void sexAndBirthdayAreSavedByTheUserCentre() throws Exception {
        UserCenterTesting.signIn("13700000020");
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        TextView sex = activity.findViewById(R.id.user_sex_tv);
        assertEquals("未选择", sex.getText().toString());

        UserCenterTesting.click(activity.findViewById(R.id.user_sex_ll));
        pick(activity, 1);
        UserCenterTesting.await(() -> "女".equals(sex.getText().toString()));
        // Picking the second option shows its label and stores 2 in the saved profile's status.
        assertEquals(2, UCManager.getUserInfo(app).getStatus());

        UserCenterTesting.click(activity.findViewById(R.id.user_birthday_ll));
        // DatePicker months are zero-based, so month 4 and day 20 appear as 1995-05-20 once the
        // finish button is tapped.
        ShadowDialog.getLatestDialog().<DatePicker>findViewById(R.id.timepicker).updateDate(1995, 4, 20);
        UserCenterTesting.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish));
        TextView birthday = activity.findViewById(R.id.user_birthday_tv);
        UserCenterTesting.await(() -> "1995-05-20".equals(birthday.getText().toString()));
    }

    @Test
    public void anAlbumPictureIsCroppedAndUploadedAsTheAvatar() throws Exception {
        UserCenterTesting.signIn("13700000021");
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        UserCenterTesting.click(activity.findViewById(R.id.user_header_iv));
        // In the header dialog the second option starts a pick intent for a result, which opens
        // the album.
        pick(activity, 1);
        ShadowActivity shadow = shadowOf(activity);
        Intent album = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, album.getAction());

        File picture = new File(app.getCacheDir(), "album.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A real 120 by 80 PNG is written, so the returned URI points to a readable image
            // file.
            Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadow.receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        // Robolectric records started activities without running them, so the crop activity is
        // built from the recorded intent. It must finish at once with an OK result, and that
        // result is handed back to the profile screen as the crop reply.
        Activity cropper = Robolectric.buildActivity(ImageCropper.CropActivity.class, crop).setup().get();
        assertTrue(cropper.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        shadow.receiveResult(crop, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());

        // The upload is awaited through the stored header URL, and the last request to the upload
        // path must name the cropped file.
        UserCenterTesting.await(() -> UCManager.getHeaderUrl(app).contains("/filebrace/files/"));
        List<String> uploads = StubServer.requests("/mobile-ws/filebrace/upload");
        assertTrue(uploads.get(uploads.size() - 1).contains("uc_cropped_header.jpg"));
    }

    @Test
    public void theFirstTapOnTheHeaderAsksForTheCamera() throws Exception {
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        UserCenterTesting.click(activity.findViewById(R.id.user_header_iv));
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The null check turns a missing request into an assertion failure rather than a
        // NullPointerException.
        assertEquals(Manifest.permission.CAMERA, request == null ? null : request.requestedPermissions[0]);
    }

    @Test
    public void theProfileReplyKeepsTheLoginModeAndAnAccessRecordsReplyIsNotSaved() throws Exception {
        UserCenterTesting.signInByOperator();
        UserCenterPresenter presenter = new UserCenterPresenter();
        presenter.getUserInfo(app);
        // The profile load is asynchronous, so the test waits until the stored status reads 1.
        UserCenterTesting.await(() -> UCManager.getUserInfo(app).getStatus() == 1);
        // a one-click login is still unbound at logout after another screen loaded the profile
        assertEquals(1, UCManager.getLoginMode(app));
        // An access-records upload followed by a reply with empty data must leave the stored
        // status and login mode as the profile load left them.
        presenter.uploadAccessRecords(app, new JsonObject());
        presenter.getResponseBody(ResponseBody.create(null, "{\"resultCode\":0,\"data\":{}}"));
        assertEquals(1, UCManager.getUserInfo(app).getStatus());
        assertEquals(1, UCManager.getLoginMode(app));
    }

    @Test
    public void nicknameKeepsToItsRulesAndIsSaved() throws Exception {
        UserCenterTesting.signIn("13700000022");
        Intent intent = new Intent(app, EditUserNameActivity.class).putExtra("nick_name", "ab-c 李 0123456789xyz");
        EditUserNameActivity activity = Robolectric.buildActivity(EditUserNameActivity.class, intent).setup().get();
        EditText name = activity.findViewById(R.id.nick_name_tv);
        // The hyphen and spaces are dropped from the extra, leaving abc李0123456789xyz, and only
        // its first 12 characters are kept. Done stays disabled for this prefilled text.
        assertEquals("abc李01234567", name.getText().toString());
        assertFalse(activity.doneView.isEnabled());

        name.setText("新昵称 _01!");
        // Text is filtered as it is set: the space and exclamation mark go while the underscore
        // stays, and the change enables done.
        assertEquals("新昵称_01", name.getText().toString());
        assertTrue(activity.doneView.isEnabled());
        UserCenterTesting.click(activity.doneView);
        // Saving is complete once the editor finishes, and the stored user name must then equal
        // the filtered text.
        UserCenterTesting.await(activity::isFinishing);
        assertEquals("新昵称_01", UCManager.getUserName(app));
    }

    @Test
    public void nicknameScreenOpensForAUserWithoutANickname() throws Exception {
        UserCenterTesting.signIn("13700000023");
        Intent intent = new Intent(app, EditUserNameActivity.class);
        EditUserNameActivity activity = Robolectric.buildActivity(EditUserNameActivity.class, intent).setup().get();
        // Without the extra the field is empty and done is disabled.
        assertEquals("", ((EditText) activity.findViewById(R.id.nick_name_tv)).getText().toString());
        assertFalse(activity.doneView.isEnabled());
    }
}
