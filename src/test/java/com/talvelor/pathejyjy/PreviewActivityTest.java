/*
 * Robolectric tests of PreviewActivity, started with a string of built-in picture numbers
 * (inList), a string of user wallpaper characters (fileList) and a start index. They check that
 * next and pre step through the built-ins and then the user files, wrapping both ways. They check
 * that the set button saves a digit for a built-in but the full file name for a user file. They
 * also check that a single wallpaper hides the stepping buttons, that an unreadable file falls
 * back to bg1, and that the DeskBgView animates only while the activity is resumed.
 */
package com.talvelor.pathejyjy;

import static com.talvelor.pathejyjy.NoteActivityTest.colorOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.preference.PreferenceManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PreviewActivityTest {
    static final int USER_COLOR = 0xff20e0e0;

    /** Writes a user wallpaper 个性壁纸 + name of one solid colour into MainActivity.IMAGE_PATH. */
    static void writeUserWallpaper(String name, int color) throws Exception {
        // The folder may not exist yet in the test's external storage.
        new File(MainActivity.IMAGE_PATH).mkdirs();
        // A solid colour means any scale or crop still shows USER_COLOR at the centre.
        Bitmap bitmap = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(MainActivity.IMAGE_PATH + "个性壁纸" + name)) {
            // PNG is lossless and ignores the quality argument, so the colour comes back exactly.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * previewIndex 0 starts on the first built-in, which is bg1 for inList "1234".
     */
    static ActivityController<PreviewActivity> start(String inList, String fileList) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewActivity.class)
                .putExtra("inList", inList).putExtra("fileList", fileList).putExtra("previewIndex", 0);
        return Robolectric.buildActivity(PreviewActivity.class, intent).setup();
    }

    static int shown(PreviewActivity activity) {
        return activity.bgBitmap.getPixel(activity.bgBitmap.getWidth() / 2, activity.bgBitmap.getHeight() / 2);
    }

    @Test
    public void stepsThroughBuiltInsAndUserFilesWrappingBothWays() throws Exception {
        writeUserWallpaper("A", USER_COLOR);
        PreviewActivity activity = start("1234", MainActivity.getFileList()).get();
        assertEquals(colorOf("bg1"), shown(activity));
        View next = activity.findViewById(R.id.btn_next);
        // Four clicks from bg1 reach the single user file, and the fifth wraps to bg1.
        int[] expected = {colorOf("bg2"), colorOf("bg3"), colorOf("bg4"), USER_COLOR, colorOf("bg1")};
        for (int color : expected) {
            next.performClick();
            assertEquals(color, shown(activity));
        }
        // pre from bg1 wraps back to the last user file.
        activity.findViewById(R.id.btn_pre).performClick();
        assertEquals(USER_COLOR, shown(activity));
        // The activity hands the same bitmap instance to its background view.
        assertEquals(activity.bgBitmap, activity.bgView.bgBitmap);
    }

    @Test
    public void setButtonSavesTheShownNameAndSaysSo() throws Exception {
        writeUserWallpaper("A", USER_COLOR);
        // With bg1 to bg4 plus file A, next shows bg2, whose digit is saved. Two pre clicks then
        // go to bg1 and wrap to A, which is saved by its full name.
        PreviewActivity activity = start("1234", "A").get();
        activity.findViewById(R.id.btn_next).performClick();
        activity.findViewById(R.id.btn_setdesk).performClick();
        assertEquals("2", PreferenceManager.getDefaultSharedPreferences(activity).getString("setName", null));
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.btn_pre).performClick();
        activity.findViewById(R.id.btn_pre).performClick();
        activity.findViewById(R.id.btn_setdesk).performClick();
        assertEquals("个性壁纸A", PreferenceManager.getDefaultSharedPreferences(activity).getString("setName", null));
    }

    @Test
    public void singleWallpaperHidesSteppingAndUnreadableFileShowsBg1() {
        // No file named 个性壁纸Z is written, so this single wallpaper cannot be decoded.
        PreviewActivity activity = start("", "Z").get();
        assertEquals(View.GONE, activity.findViewById(R.id.btn_pre).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.btn_next).getVisibility());
        assertEquals(colorOf("bg1"), shown(activity));
    }

    @Test
    public void backgroundAnimatesOnlyWhileResumed() {
        ActivityController<PreviewActivity> controller = start("12", "");
        DeskBgView view = controller.get().bgView;
        Bitmap frame = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // Setup resumed the activity, so the draw loop is running, and drawing a frame moves the
        // point and adds halos.
        ShadowLooper.idleMainLooper(5, TimeUnit.MILLISECONDS);
        float startX = view.point.pointX, startY = view.point.pointY;
        view.draw(new Canvas(frame));
        assertTrue(startX != view.point.pointX || startY != view.point.pointY);
        assertFalse(view.haloList.isEmpty());

        // Pausing stops the loop, and a draw while paused leaves the point where it was.
        controller.pause();
        assertFalse(view.handler.hasCallbacks(view.drawRunnable));
        float pausedX = view.point.pointX;
        view.draw(new Canvas(frame));
        assertEquals(pausedX, view.point.pointX, 0f);

        controller.resume();
        assertTrue(view.handler.hasCallbacks(view.drawRunnable));
    }
}
