/*
 * Robolectric test of NoteActivity, the about screen, run with native graphics so bitmaps hold
 * real pixels. It checks the title and that the background is one of the four bundled bg pictures
 * fitted to the screen. It then checks that the text scrolls 3 dp per 5 ms tick until it rests at
 * 20 dp plus the about view's height, and that back finishes the activity.
 */
package com.talvelor.pathejyjy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NoteActivityTest {

    /**
     * Tests compare this corner pixel with centre pixels of scaled copies, which holds only for
     * pictures of one uniform colour.
     */
    static int colorOf(String name) {
        return MainActivity.decodeResource("/res/drawable-hdpi/" + name + ".jpg", null).getPixel(0, 0);
    }

    @Test
    public void showsAboutOverBuiltInBackgroundScrollsOnceAndBackCloses() {
        NoteActivity activity = Robolectric.buildActivity(NoteActivity.class).setup().get();
        assertEquals("关于软件", ((TextView) activity.findViewById(R.id.topbar_text)).getText().toString());

        Bitmap bg = ((BitmapDrawable) activity.findViewById(R.id.flash_bg).getBackground()).getBitmap();
        assertEquals(activity.screenWidth, bg.getWidth());
        assertEquals(activity.screenHeight, bg.getHeight());
        List<Integer> builtIns = new ArrayList<>();
        for (int i = 1; i <= 4; i++) builtIns.add(colorOf("bg" + i));
        // The centre pixel must match whichever of the four bundled pictures was used.
        assertTrue(builtIns.contains(bg.getPixel(bg.getWidth() / 2, bg.getHeight() / 2)));

        // The cast truncates: density 1.5 gives 4 px.
        int step = (int) (3 * activity.density);
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        int scrolled = activity.sView.getScrollY();
        assertTrue(scrolled > 0);
        ShadowLooper.idleMainLooper(5, TimeUnit.MILLISECONDS);
        assertEquals(scrolled + step, activity.sView.getScrollY());
        // A minute is far longer than the scroll, so the view has stopped at its end.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        int scrollLen = (int) (20 * activity.density) + activity.aboutView.getHeight();
        assertTrue(activity.aboutView.getHeight() > 0);
        assertEquals(scrollLen, activity.sView.getScrollY());

        activity.findViewById(R.id.btn_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
