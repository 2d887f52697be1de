/*
 * Robolectric tests of WallpaperService and its engine, driven by hand. show binds the service and
 * makes a 320 x 480 surface visible, and frames ticks the engine's 5 ms loop and draws each tick
 * into a bitmap for sampling. The tests check the card flip and fade-in, and timed changes through
 * the built-ins and user files. They also check halos from taps or desk animation, double-tap
 * locking, and swipe-down to the status bar.
 */
package com.talvelor.pathejyjy;

import static com.talvelor.pathejyjy.NoteActivityTest.colorOf;
import static com.talvelor.pathejyjy.PreviewActivityTest.USER_COLOR;
import static com.talvelor.pathejyjy.PreviewActivityTest.writeUserWallpaper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperServiceTest {
    static final int W = 320, H = 480;
    Context context;
    WallpaperService service;
    WallpaperService.WallpaperEngine engine;
    Bitmap frame = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Every option that adds motion or timed changes is turned off and built-in 3 is chosen,
        // so each test starts from a still, known picture. commit writes at once, before the
        // service reads the settings.
        prefs().putBoolean("timeChange", false).putBoolean("deskAnim", false).putBoolean("slideAnim", false)
                .putString("setName", "3").commit();
    }

    android.content.SharedPreferences.Editor prefs() {
        return PreferenceManager.getDefaultSharedPreferences(context).edit();
    }

    /** Binds the service and shows its engine, as the system does. */
    void show() {
        service = Robolectric.setupService(WallpaperService.class);
        engine = (WallpaperService.WallpaperEngine) service.onCreateEngine();
        engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBA_8888, W, H);
        engine.onVisibilityChanged(true);
    }

    /** Plays the surface's part: after each tick of the engine's loop, draws a frame. */
    void frames(int count) {
        for (int i = 0; i < count; i++) {
            ShadowLooper.idleMainLooper(5, TimeUnit.MILLISECONDS);
            engine.drawResultBitmap(new Canvas(frame));
        }
    }

    int cardColor() {
        return frame.getPixel((int) service.topRect.centerX(), (int) (service.topRect.top + service.topRect.height() / 3));
    }

    void touch(long downTime, long eventTime, int action, float x, float y) {
        engine.onTouchEvent(MotionEvent.obtain(downTime, eventTime, action, x, y, 0));
    }

    void tap(long time, float x, float y) {
        touch(time, time, MotionEvent.ACTION_DOWN, x, y);
        touch(time, time + 50, MotionEvent.ACTION_UP, x, y);
    }

    @Test
    public void showsChosenCardOverBottomFlippedAndFadedIn() {
        show();
        // The flip lasts 30 frames: after 29 it is still turning, and after 30 it has stopped. 20
        // more frames are given for the fade-in before sampling.
        frames(29);
        assertTrue(service.rotateEff);
        frames(1);
        assertFalse(service.rotateEff);
        frames(20);
        assertEquals(colorOf("bg3"), cardColor());
        // Three pixels above the bottom edge must show one of the four bundled bottom pictures.
        int bottom = frame.getPixel(W / 2, H - 3);
        assertTrue(Arrays.asList(colorOf("bottom1"), colorOf("bottom2"), colorOf("bottom3"), colorOf("bottom4"))
                .contains(bottom));
    }

    @Test
    public void timedChangeFlipsToBuiltInsThenUserFilesAndWraps() throws Exception {
        writeUserWallpaper("A", USER_COLOR);
        // Not a user wallpaper: more than one character after the prefix.
        new File(MainActivity.IMAGE_PATH, "个性壁纸BC").createNewFile();
        // With file A present the order is bg3, bg4, the user file, then a wrap to bg1.
        // changeIndex 0 picks TIME_LONGS[0], the 5 s interval.
        prefs().putBoolean("timeChange", true).putInt("changeIndex", 0).commit();
        show();
        String previous = "3";
        for (String name : new String[] {"4", "个性壁纸A", "1"}) {
            // Skips the wait at once: the engine's 5 ms loop would tick 1100 times meanwhile.
            ShadowSystemClock.advanceBy(Duration.ofMillis(SetDeskActivity.TIME_LONGS[0] * 1000 + 500));
            ShadowLooper.idleMainLooper();
            frames(30);
            // The card turns edge-on after 30 frames; the next tick swaps the image.
            assertEquals(previous, service.currentName);
            frames(1);
            // Built-ins are named by their digit, user files by their full file name.
            assertEquals(name, service.currentName);
            previous = name;
            if (name.equals("个性壁纸A")) {
                // The extra frames let the new card finish appearing before its colour is sampled.
                frames(50);
                assertEquals(USER_COLOR, cardColor());
            }
        }
    }

    @Test
    public void halosComeWithTouchOrDeskAnimAndFadeAway() {
        show();
        long now = SystemClock.uptimeMillis();
        tap(now, 100, 100);
        frames(1);
        // With slideAnim off, a tap adds no halos.
        assertTrue(service.haloList.isEmpty());

        prefs().putBoolean("slideAnim", true).commit();
        // The engine is made visible again after each preference change, before the new setting is
        // tested.
        engine.onVisibilityChanged(true);
        tap(now + 1000, 100, 100);
        assertEquals(4, service.haloList.size());
        // A halo's alpha reaches -1 on its 32nd move (255 - 8 x 32) and it is dropped on the next
        // draw, so 33 frames clear them all.
        frames(33);
        assertTrue(service.haloList.isEmpty());

        prefs().putBoolean("slideAnim", false).putBoolean("deskAnim", true).commit();
        engine.onVisibilityChanged(true);
        frames(1);
        // With deskAnim on, each frame adds two halos, as DeskBgView does.
        assertEquals(2, service.haloList.size());
    }

    @Test
    public void quickSecondTapNearTheFirstLocksOnlyAsActiveAdmin() {
        prefs().putBoolean("dbHitLock", true).commit();
        show();
        KeyguardManager keyguard = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        long now = SystemClock.uptimeMillis() + 10000;
        tap(now, 150, 200);
        tap(now + 100, 155, 205);
        // A second tap 100 ms later and 5 px away does not lock while this app is not an active
        // admin.
        assertFalse(keyguard.isKeyguardLocked());

        shadowOf((DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE))
                .setActiveAdmin(new ComponentName(context, LockScreen.class));
        tap(now + 1000, 150, 200);
        tap(now + 1400, 150, 200);
        tap(now + 3000, 150, 200);
        tap(now + 3100, 250, 200);
        // Taps 400 ms apart are too slow and taps 100 px apart are too far, so neither pair locks.
        assertFalse(keyguard.isKeyguardLocked());
        tap(now + 3200, 255, 205);
        // Taps 100 ms and 5 px apart, now made as an active admin, lock the screen.
        assertTrue(keyguard.isKeyguardLocked());
    }

    @Test
    public void fastSwipeDownReachesTheStatusBar() {
        show();
        long now = SystemClock.uptimeMillis();
        touch(now, now, MotionEvent.ACTION_DOWN, 100, 50);
        touch(now, now + 300, MotionEvent.ACTION_MOVE, 100, 300);
        // 250 px in 300 ms is too slow to count.
        assertFalse(engine.barDowned);
        touch(now + 1000, now + 1000, MotionEvent.ACTION_DOWN, 100, 50);
        touch(now + 1000, now + 1100, MotionEvent.ACTION_MOVE, 100, 300);
        // The same 250 px in 100 ms counts and sets barDowned.
        assertTrue(engine.barDowned);
    }
}
