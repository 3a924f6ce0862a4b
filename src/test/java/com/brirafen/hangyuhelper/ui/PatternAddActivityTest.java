/*
 * Checks the add-pattern screen. The validation messages appear as each field is filled, and the
 * default picture is uploaded unchanged. A customer is picked through the customer screen, and the
 * new pattern is handed back through the pattern list, which forwards its details as its own
 * result. Camera photos go through a FileProvider file and gallery photos through a content uri,
 * and the uploads are checked by downloading them again. A role without permission gets no add
 * screen. The helpers chain screens by taking the intent an activity started for a result and
 * feeding the next screen's result back with receiveResult.
 */
package com.brirafen.hangyuhelper.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.hangyuhelper.R;
import com.brirafen.hangyuhelper.TestSupport;
import com.brirafen.hangyuhelper.config.AppConfig;
import com.brirafen.hangyuhelper.entity.Pattern;
import com.brirafen.hangyuhelper.response.BaseDataResponse;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.Random;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Each test drives real activities under Robolectric and talks to the test server through
 * TestSupport.
 */
@RunWith(RobolectricTestRunner.class)
public class PatternAddActivityTest {

    /**
     * Permissions are granted before each test so the camera and gallery paths are not held up by
     * permission requests.
     */
    @Before
    public void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Returns the newest toast, which after a refused submit is that submit's validation message.
     */
    private static String submit(PatternAddActivity activity) {
        activity.findViewById(R.id.btn_submit).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps 添加 in the pattern list; returns the PatternAddActivity it opens. */
    private static Intent add(PatternListActivity list) {
        // The header's right button is the add action; idling runs any work it posted before the
        // started activity is read.
        list.findViewById(R.id.view_simple_header_lin_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult next = shadowOf(list).getNextStartedActivityForResult();
        // Null when the list started nothing, which is how the role test sees a refused add.
        return next == null ? null : next.intent;
    }

    /** Taps the customer, filters the customer list by a word and hands the first one back. */
    private static void pickCustomer(PatternAddActivity activity, String word) {
        activity.findViewById(R.id.tv_customer).performClick();
        // The customer screen is built from the very intent the add screen started, so its result
        // matches that request.
        Intent toCustomers = shadowOf(activity).getNextStartedActivityForResult().intent;
        CustomerActivity customers = Robolectric.buildActivity(CustomerActivity.class, toCustomers).setup().get();
        // Settling lets the customer list finish loading before the search is typed.
        TestSupport.settle();
        ((EditText) customers.findViewById(R.id.et_search)).setText(word);
        customers.findViewById(R.id.btn_search).performClick();
        RecyclerView list = customers.findViewById(R.id.rv_customer);
        // Without a measure and layout the RecyclerView has no view holders, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Clicking the row sets the customer screen's result; passing it back here plays the role
        // of onActivityResult.
        shadowOf(activity).receiveResult(toCustomers, shadowOf(customers).getResultCode(), shadowOf(customers).getResultIntent());
    }

    /** Submits, waits for the pattern to be made and returns it as the server lists it. */
    private static Pattern create(PatternAddActivity activity, String name) {
        ((EditText) activity.findViewById(R.id.et_pattern)).setText(name);
        // Clearing old toasts makes the wait below see only the success toast from this submit.
        ShadowToast.reset();
        activity.findViewById(R.id.btn_submit).performClick();
        TestSupport.await(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        // The pattern is looked up by its unique name, page 1 with 10 per page, so exactly one
        // match is expected.
        List<Pattern> found = TestSupport.call(cb -> BaseDataResponse.getInstance(RuntimeEnvironment.getApplication()).getPatternList(name, 1, 10, cb));
        assertEquals(1, found.size());
        return found.get(0);
    }

    /** A photo of the colour, each pixel off by a little as a camera's are. */
    private static byte[] png(Color colour, int side) throws Exception {
        BufferedImage image = new BufferedImage(side, side, BufferedImage.TYPE_INT_RGB);
        // Seeding with the side length makes the same size always give the same bytes.
        Random noise = new Random(side);
        for (int x = 0; x < side; x++) {
            for (int y = 0; y < side; y++) {
                // XOR with 0 to 7 times 0x010101 flips the low three bits of every channel alike,
                // for example orange (255,200,0) with 5 becomes (250,205,5), so no channel is off
                // by more than 7.
                image.setRGB(x, y, colour.getRGB() ^ noise.nextInt(8) * 0x010101);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, and the noise keeps it from compressing small, so the 600-pixel image
        // ends up large.
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    @Test
    public void addsAPatternWithTheDefaultPictureAndHandsItBack() throws Exception {
        TestSupport.login("taker");
        PatternListActivity list = Robolectric.buildActivity(PatternListActivity.class).setup().get();
        TestSupport.settle();
        Intent toAdd = add(list);
        PatternAddActivity activity = Robolectric.buildActivity(PatternAddActivity.class, toAdd).setup().get();

        // Nothing is chosen yet, so the picture check is the one that fails.
        assertEquals("请选择图片", submit(activity));
        // The default button fills both the picture and the pattern name.
        activity.findViewById(R.id.btn_default_pattern).performClick();
        assertEquals("默认花型", ((EditText) activity.findViewById(R.id.et_pattern)).getText().toString());
        assertEquals("请选择客户名称", submit(activity));
        pickCustomer(activity, "南桥");
        assertEquals("南桥服饰", ((TextView) activity.findViewById(R.id.tv_customer)).getText().toString());
        ((EditText) activity.findViewById(R.id.et_pattern)).setText("");
        // With the picture and customer now set, blanking the name yields the name message.
        assertEquals("请输入花型名称", submit(activity));

        ((EditText) activity.findViewById(R.id.et_img_path)).setText("D:/花型/默认.tif");
        String name = "默认花型" + System.nanoTime();
        Pattern made = create(activity, name);
        assertEquals("南桥服饰", made.getCustomerName());
        assertEquals("D:/花型/默认.tif", made.getImgPath());
        // One pixel of the bundled default image is compared with the uploaded file, proving the
        // default picture was the one sent.
        int colour = ImageIO.read(new File("src/main/assets/default_res/default_flower.png")).getRGB(1, 1);
        assertEquals(colour, TestSupport.imageColour(made.getImgUrl()));

        // handed back to the pattern list, which hands it on to the order
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Forwarding the add screen's result to the list makes the list finish with its own
        // result, carrying the fields checked below.
        shadowOf(list).receiveResult(toAdd, Activity.RESULT_OK, shadowOf(activity).getResultIntent());
        assertTrue(list.isFinishing());
        Intent result = shadowOf(list).getResultIntent();
        assertEquals(name, result.getStringExtra("patternName"));
        assertEquals(made.getId().toString(), result.getStringExtra("patternId"));
        assertEquals("3", result.getStringExtra("customerId"));
        assertEquals("南桥服饰", result.getStringExtra("customerName"));
        assertEquals(made.getImgUrl(), result.getStringExtra("patternUrl"));
        assertEquals("D:/花型/默认.tif", result.getStringExtra("imgPath"));
    }

    /**
     * Passes when every channel is within 16 of the expected colour. That covers the noise from
     * png and changes made when the upload is shrunk; the message shows the colour actually seen.
     */
    private static void assertNear(Color expected, int argb) {
        Color seen = new Color(argb);
        assertTrue(seen.toString(), Math.abs(seen.getRed() - expected.getRed()) < 16
                && Math.abs(seen.getGreen() - expected.getGreen()) < 16 && Math.abs(seen.getBlue() - expected.getBlue()) < 16);
    }

    @Test
    public void addsAPatternWithAPhotoFromTheCameraOrTheGallery() throws Exception {
        TestSupport.login("taker");
        // Run twice: source 0 picks the dialog's first item, asserted to be the camera, and 1 the
        // gallery.
        TestSupport.newStorage();
        for (int source = 0; source < 2; source++) {
            PatternAddActivity activity = Robolectric.buildActivity(PatternAddActivity.class).setup().get();
            activity.findViewById(R.id.iv_pattern).performClick();
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(source);
            shadowOf(Looper.getMainLooper()).idle();
            Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
            Color colour = source == 0 ? Color.ORANGE : Color.MAGENTA;
            // the camera's photo is large, past the 128 KB an upload may have
            byte[] taken = png(colour, source == 0 ? 600 : 32);
            Intent answer = new Intent();
            if (source == 0) {
                // the camera writes its photo to the file the FileProvider uri names
                assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, asked.getAction());
                Uri output = asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
                assertEquals("com.brirafen.hangyuhelper.fileProvider", output.getAuthority());
                // The FileProvider uri's last segment names a file in the app's external pictures
                // directory; writing there stands in for the camera, and the screen reads it back
                // after the result.
                File photo = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment());
                Files.write(photo.toPath(), taken);
            } else {
                assertEquals(Intent.ACTION_PICK, asked.getAction());
                // The nanoTime suffix gives each run its own uri, whose bytes the shadow content
                // resolver then serves.
                Uri photo = Uri.parse("content://media/external/images/media/" + System.nanoTime());
                shadowOf(activity.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(taken));
                answer.setData(photo);
            }
            // For the camera the answer intent carries no data; the screen has to use the output
            // uri it chose itself.
            shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, answer);
            ImageView preview = activity.findViewById(R.id.iv_pattern);
            // the preview shows the photo
            TestSupport.await(() -> preview.getDrawable() instanceof BitmapDrawable);
            pickCustomer(activity, "东岸");
            Pattern made = create(activity, "照片花型" + System.nanoTime());
            assertEquals("东岸纺织", made.getCustomerName());
            assertNear(colour, TestSupport.imageColour(made.getImgUrl()));
            // The upload is fetched from the file host to compare its actual bytes.
            byte[] sent = new java.net.URL(AppConfig.ApiConfig.HOST_FILE + made.getImgUrl()).openStream().readAllBytes();
            if (source == 0) {
                // The camera photo is larger than 128 KB and must have been shrunk to at most 128
                // KB before sending.
                assertTrue(taken.length > 128 * 1024 && sent.length <= 128 * 1024);
            } else {
                // The small gallery photo must be sent byte for byte, without being re-encoded.
                assertArrayEquals(taken, sent);
            }
        }
    }

    @Test
    public void onlyTheOrderTakingRolesAddPatterns() {
        // The staff role may open the list, but tapping add must start nothing and show a refusal
        // toast.
        TestSupport.login("staff");
        PatternListActivity list = Robolectric.buildActivity(PatternListActivity.class).setup().get();
        TestSupport.settle();
        assertNull(add(list));
        assertEquals("无添加花型权限", ShadowToast.getTextOfLatestToast());
    }
}
