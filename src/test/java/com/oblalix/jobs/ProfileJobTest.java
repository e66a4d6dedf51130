/*
 * One test shows the person screen and uploads a new avatar. It fills the server user's profile,
 * opens PersonActivity while the server holds its answers, and checks the profile, the masked ID
 * and the bank card. It then writes a 400 by 200 PNG, answers the picker with it, runs the real
 * crop screen from the intent the person screen started, and hands its result back. The upload
 * ends with a toast, and the stored image, fetched from the server, is 300 by 300.
 */
package com.oblalix.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.oblalix.R;
import com.oblalix.TestSupport;
import com.oblalix.activity.PersonActivity;
import com.oblalix.server.PlatformServer;
import com.soundcloud.android.crop.CropImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;

import javax.imageio.ImageIO;

/** The person screen shows profile and bank card; a new avatar is picked, cropped square and uploaded. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobTest {

    @Test
    public void showsProfileAndUploadsACroppedAvatar() throws Exception {
        PlatformServer server = TestSupport.startServer();
        TestSupport.logIn(server, "13400000006", "secret123", 0);
        PlatformServer.User u = server.user("13400000006");
        // The payment account follows the server's own "HF" plus id form, as when an account is
        // opened.
        u.realityName = "张三"; u.idCard = "110101199001011234"; u.email = "zs@example.com"; u.paymentAccount = "HF" + u.id;
        u.bankName = "工商银行"; u.bankNum = "6222020000001234";
        ActivityController<PersonActivity> opening = Robolectric.buildActivity(PersonActivity.class);
        TestSupport.whileServerHolds(server, opening::setup); // a slow server does not hold the screen
        PersonActivity person = opening.get();
        // The profile arrives after setup returned, so the status label is waited on before
        // reading the fields.
        assertTrue(TestSupport.waitFor(() -> AccountSteps.text(person, R.id.tv_is_set_huifu).equals("已认证")));
        assertEquals("张三", AccountSteps.text(person, R.id.person_realname));
        assertEquals("13400000006", AccountSteps.text(person, R.id.tv_phone_num));
        assertEquals("zs@example.com", AccountSteps.text(person, R.id.activity_person_email_textId));
        assertEquals("去修改", AccountSteps.text(person, R.id.activity_person_email_setId));
        assertEquals("HF" + u.id, AccountSteps.text(person, R.id.txt_account_number));
        // The 18-character ID keeps its first four and last four characters and hides the other
        // ten.
        assertEquals("1101**********1234", AccountSteps.text(person, R.id.tv_passport_num));
        // The bank name is waited on separately, since it can show after the rest of the profile.
        assertTrue(TestSupport.waitFor(() -> AccountSteps.text(person, R.id.tv_bank_name).equals("工商银行")));
        assertEquals("6222020000001234", AccountSteps.text(person, R.id.tv_bank_num));
        assertEquals("V1.0.6", AccountSteps.text(person, R.id.person_version));

        File picture = new File(person.getCacheDir(), "picked.png");
        // The test runs on a desktop JVM, so ImageIO writes the PNG the picker returns.
        ImageIO.write(new BufferedImage(400, 200, BufferedImage.TYPE_INT_RGB), "png", picture);
        person.findViewById(R.id.person_avatar).performClick();
        Intent pick = shadowOf(person).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The picked file comes back as the result of the pick intent, as onActivityResult would
        // get it.
        shadowOf(person).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent cropping = shadowOf(person).getNextStartedActivity();
        // The crop screen really runs; its result code and intent go back to the person screen
        // unchanged.
        Activity crop = Robolectric.buildActivity(CropImageActivity.class, cropping).setup().get();
        shadowOf(person).receiveResult(cropping, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        assertTrue(TestSupport.waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast())));
        // u.photo is the path the server stored for the upload; the image is read back over HTTP.
        BufferedImage avatar = ImageIO.read(new URL(server.baseUrl() + "/" + u.photo));
        assertEquals(300, avatar.getWidth());
        assertEquals(300, avatar.getHeight());
        server.stop();
    }
}
