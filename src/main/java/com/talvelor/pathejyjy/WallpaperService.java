/*
 * Runs an Android live wallpaper that redraws its surface continuously: a random backdrop image
 * cropped to fill the screen, a faint full-size copy of the current picture with a fading mirrored
 * reflection, and a smaller copy that fades in and flips about the Y axis when the picture
 * changes. While the wallpaper is visible, a handler reposts a draw runnable every 5 ms. A second
 * handler fires after a preference-chosen interval to start the flip-out, and the end of that flip
 * sets reLoadBit so the next frame calls loadNextBitmap. The engine shares its state through
 * fields of the outer service, and loadBitmap must have run before drawing because the draw path
 * reads the bitmaps and rects it builds. Touches add halo particles and can lock the screen or
 * expand the status bar.
 */
package com.talvelor.pathejyjy;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * Live wallpaper that shows a card-style image over a faint full-size copy, with a Y-axis flip when
 * switching images and halo particles on touch and over time.
 */
public class WallpaperService extends android.service.wallpaper.WallpaperService {

    /**
     * Degrees added to deltaY on each frame, so a 90-degree turn takes 30 frames, about 150 ms of
     * 5 ms posts plus drawing time.
     */
    final static float DEGREE_STEP = 3;
    final static Random random = new Random();
    /**
     * Number of backdrop resources; random.nextInt(4) + 1 picks a suffix from 1 to 4.
     */
    final static int BOTTOM_COUNT = 4;
    SharedPreferences prefs;
    List<Halo> haloList = new ArrayList<Halo>();
    /**
     * Each character is one user-file identifier and is looked up by character index in
     * loadNextBitmap.
     */
    String fileList = "";
    /**
     * Each character names one built-in image; the default is "1234".
     */
    String inList;
    boolean timeChange;
    boolean dbHitLock;
    boolean downOpenBar;
    int changeIndex;
    boolean deskAnim;
    boolean slideAnim;
    boolean isVisible;
    String currentName = "";
    /**
     * Static, so these are shared by every engine instance; loadBitmap recycles the old bitmap
     * before replacing it.
     */
    static Bitmap bgBitmap;
    static Bitmap bottomBitmap;
    static float density;

    int screenHeight;
    int screenWidth;
    /**
     * Current rotation angle given to the camera; degreeY is the angle at which the current flip
     * phase ends.
     */
    float deltaY;
    RectF downRect;
    RectF topRect;
    /**
     * loadBitmap resets these to 55 and 20, and drawResultBitmap raises them each frame to fade
     * the new image in.
     */
    int topAlpha;
    int downAlpha;
    Rect mainRect;
    /**
     * Height in pixels of the reflection strip, one tenth of the scaled image height.
     */
    int bottomLen;
    Rect bottomRect;

    BitmapFactory.Options opts = new BitmapFactory.Options();
    /**
     * Set when the flip-out finishes, and consumed by drawRunnable, which loads the next image
     * before drawing the next frame.
     */
    boolean reLoadBit;
    String setName;
    float degreeY;
    /**
     * True while the old image turns away (0 to 90 degrees), false while the new one turns in (270
     * to 360 degrees).
     */
    boolean rotateBack;
    boolean rotateEff;
    Paint textPaint = new Paint();
    Paint topPaint = new Paint();
    Paint downPaint = new Paint();

    @Override
    public Engine onCreateEngine() {
        return new WallpaperEngine();
    }

    public class WallpaperEngine extends Engine implements
            SharedPreferences.OnSharedPreferenceChangeListener {
        boolean pointAble;
        long downTime;
        boolean movedX;
        boolean movedY;
        boolean barDowned;
        int downX;
        int downY;
        final static int DOWN_TIME_SPACE = 250;
        final static int DOWN_TIME_LONG = 200;
        final static int MOVE_LEN = 30;
        final static int DOWN_LEN = 100;

        private final Handler handler = new Handler();

        /**
         * Each run loads the next image if one is due, draws one frame and reposts itself, so
         * drawing continues until stopDraw removes it. Errors from loading are caught here, so
         * they never end the loop.
         */
        private final Runnable drawRunnable = new Runnable() {
            public void run() {
                if (reLoadBit) {
                    reLoadBit = false;
                    try {
                        loadNextBitmap();
                    } catch (Exception e) {

                    }
                }
                mainDraw();
                handler.postDelayed(drawRunnable, 5);
            }
        };
        /**
         * Starts a flip-out from 0 to 90 degrees, then re-arms itself, so image changes repeat at
         * the chosen interval.
         */
        private final Runnable timeRunnable = new Runnable() {
            public void run() {
                deltaY = 0;
                degreeY = 90;
                rotateEff = true;
                rotateBack = true;
                startTimeHandle();
            }
        };

        private final Handler timeHandler = new Handler();

        /**
         * Takes the initial screen size from display metrics; onSurfaceChanged replaces it with
         * the real surface size.
         */
        public WallpaperEngine() {
            prefs = PreferenceManager.getDefaultSharedPreferences(WallpaperService.this);

            density = getResources().getDisplayMetrics().density;
            screenWidth = getResources().getDisplayMetrics().widthPixels;
            screenHeight = getResources().getDisplayMetrics().heightPixels;
            opts.inTargetDensity = new TypedValue().density;

            textPaint.setColor(0xffffffff);
            textPaint.setTextSize(18f);
            textPaint.setAntiAlias(true);

            setTouchEventsEnabled(true);
        }

        Point point;

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            // All settings are re-read on each show, so changes made in the settings screen take
            // effect when the wallpaper returns.
            isVisible = visible;
            if (visible) {
                inList = prefs.getString("inList", "1234");
                timeChange = prefs.getBoolean("timeChange", true);
                changeIndex = prefs.getInt("changeIndex", 0);
                deskAnim = prefs.getBoolean("deskAnim", true);
                slideAnim = prefs.getBoolean("slideAnim", true);
                dbHitLock = prefs.getBoolean("dbHitLock", false);
                downOpenBar = prefs.getBoolean("downOpenBar", true);

                // With both animations off, nothing removes halos from the list except being drawn
                // to completion, so they are dropped here.
                if (!deskAnim && !slideAnim)
                    haloList.clear();
                fileList = MainActivity.getFileList();
                boolean reLoadAble = false;

                // A newly chosen name always reloads. When the name is unchanged, a reload happens
                // only with timed change off, which returns the view to the chosen image. For
                // example, after cycling to "3" with "2" chosen, turning timed change off loads
                // "2".
                String chosenName = prefs.getString("setName", "1");
                if (!chosenName.equals(setName)) {
                    setName = chosenName;
                    reLoadAble = true;
                } else {
                    if (!timeChange) {
                        reLoadAble = true;
                    }
                }
                if (reLoadAble) {
                    if (!currentName.equals(setName)) {
                        currentName = setName;
                        rotateEff = true;
                        // Starts directly in the flip-in phase, turning from 270 to 360 degrees,
                        // so the new image turns into view without a flip-out.
                        deltaY = 270;
                        degreeY = 360;
                        rotateBack = false;
                        loadBitmap();
                    }
                }
                pointAble = true;
                startDraw();
                // Restarting the timer here means each return to visibility begins a full new
                // interval.
                if (timeChange)
                    startTimeHandle();
            } else {
                stopDraw();
                stopTimeHandle();
            }
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            screenWidth = width;
            screenHeight = height;
            mainRect = new Rect(0, 0, width, height);
            point = new Point(screenWidth, screenHeight, density, true);
            point.initDegree();
            // The scaled image depends on the screen height, so a height change such as a rotation
            // needs a fresh load.
            if (bgBitmap == null || bgBitmap.getHeight() != screenHeight)
                loadBitmap();

            super.onSurfaceChanged(holder, format, width, height);
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            stopDraw();
        }

        @Override
        public void onTouchEvent(MotionEvent event) {
            super.onTouchEvent(event);
            // lenX is an absolute distance, but lenY keeps its sign so that a downward move is
            // positive.
            int rawX = (int) event.getRawX();
            int rawY = (int) event.getRawY();
            int lenX = Math.abs(rawX - downX);
            int lenY = rawY - downY;

            float x = event.getRawX();
            float y = event.getRawY();
            // Two halos are added at the finger for every touch event of any action while
            // slideAnim is on.
            if (slideAnim) {
                for (int i = 0; i < 2; i++) {
                    Halo item = new Halo(screenWidth, screenHeight, density, x, y);
                    haloList.add(item);
                }
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    barDowned = false;
                    // Pauses the automatic halos for the length of the touch; ACTION_UP turns them
                    // back on.
                    if (slideAnim)
                        pointAble = false;
                    // A quick second tap near the first one locks the screen
                    if (dbHitLock && !movedX && !movedY && event.getDownTime() - downTime < DOWN_TIME_SPACE
                            && lenX < MOVE_LEN * density && Math.abs(lenY) < MOVE_LEN * density) {
                        // The check compares against the previous tap: it must not have moved,
                        // must have started less than 250 ms earlier and must lie within 30 dp. At
                        // density 2 that is 60 px.
                        boolean active = LockScreen.isGetAdmin(getApplicationContext());
                        if (active)
                            LockScreen.lockScreen(getApplicationContext());
                    }

                    // Recorded only after the check, so the check always sees the previous
                    // gesture's values.
                    downTime = event.getDownTime();
                    movedX = false;
                    movedY = false;
                    downX = rawX;
                    downY = rawY;

                    break;
                }

                case MotionEvent.ACTION_UP: {
                    pointAble = true;
                    AppReceiver.sendGetAdMessage(getApplicationContext());
                    break;
                }
                case MotionEvent.ACTION_MOVE: {

                    // These flags latch for the rest of the gesture and are cleared only by the
                    // next ACTION_DOWN.
                    if (lenX > MOVE_LEN * density) {
                        movedX = true;
                    }
                    if (Math.abs(lenY) > MOVE_LEN * density) {
                        movedY = true;
                    }
                    // A fast downward swipe opens the status bar
                    if (!barDowned && downOpenBar && !movedX && lenY > DOWN_LEN * density
                            && event.getEventTime() - event.getDownTime() < DOWN_TIME_LONG) {
                        // barDowned limits the expand to once per gesture. It needs a drop of more
                        // than 100 dp within 200 ms of the down, with no sideways move.
                        barDowned = true;
                        openStatusBar();
                    }

                    break;
                }

            }
        }

        // Expands the notification shade through the hidden StatusBarManager API
        void openStatusBar() {
            try {
                // Uses reflection on a class that is not in the public SDK; any failure is caught
                // and ignored.
                Object service = getSystemService("statusbar");
                Class<?> statusBarManager = Class.forName("android.app.StatusBarManager");
                Method expand = statusBarManager.getMethod("expand");
                expand.invoke(service);
            } catch (Exception ex) {
            }
        }

        @Override
        public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset,
                                     int yPixelOffset) {
            super.onOffsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep, xPixelOffset, yPixelOffset);
        }

        /**
         * Alphas step up each frame: topAlpha goes from 55 by 4 and reaches 255 after 50 frames,
         * and downAlpha goes from 20 by 2 and stops at 100 after 40 frames.
         */
        void drawResultBitmap(Canvas canvas) {
            if (topAlpha < 255) {
                topAlpha += 4;
                topPaint.setAlpha(topAlpha);
            }
            if (downAlpha < 100) {
                downAlpha += 2;
                downPaint.setAlpha(downAlpha);
            }

            // Drawn in order: the backdrop crop stretched over the screen, then the faint large
            // copy, then the card, so each one covers the one before.
            canvas.drawBitmap(bottomBitmap, bottomRect, mainRect, null);
            canvas.drawBitmap(bgBitmap, null, downRect, downPaint);
            if (rotateEff) {
                camera.save();

                // Flip-out: the camera moves the image away in z by half its width times deltaY/90
                // as it turns. At 90 degrees it switches to the flip-in state and asks for the
                // next image.
                if (rotateBack) {
                    deltaY += DEGREE_STEP;
                    if (deltaY >= degreeY) {
                        deltaY = 270;
                        degreeY = 360;
                        rotateBack = false;
                        reLoadBit = true;
                    }
                    camera.translate(0, 0, (bgBitmap.getWidth() / 2) * deltaY / 90);
                } else {
                    deltaY += DEGREE_STEP;
                    if (deltaY >= degreeY) {
                        // Leaves deltaY at 358.5 and ends the effect; later frames draw the card
                        // flat in topRect.
                        deltaY = degreeY - DEGREE_STEP / 2;
                        rotateEff = false;
                    }
                    // Depth shrinks as the image turns forward. With width 400 and deltaY 300: 300
                    // % 90 = 30, so z = 200 * 60 / 90 ≈ 133.
                    camera.translate(0,
                            0,
                            (bgBitmap.getWidth() / 2) * (90 - deltaY % 90) / 90);
                }
                camera.rotateY(deltaY);

                camera.getMatrix(matrix);

                // restore undoes this frame's translate and rotate, so the next frame starts from
                // a clean camera state.
                camera.restore();

                // preTranslate moves the bitmap centre to the origin before the camera transform,
                // so the turn is about the image centre. postScale then fits it to topRect, and
                // postTranslate moves it to the centre of topRect.
                matrix.postScale(topRect.width() / bgBitmap.getWidth(),
                        topRect.height() / bgBitmap.getHeight());

                matrix.preTranslate(-bgBitmap.getWidth() / 2, -bgBitmap.getHeight() / 2);
                matrix.postTranslate(topRect.left + topRect.width() / 2, topRect.top + topRect.height() / 2);
                canvas.drawBitmap(bgBitmap, matrix, topPaint);
            } else {
                canvas.drawBitmap(bgBitmap, null, topRect, topPaint);
            }

            drawDynamic(canvas);
        }

        private void drawDynamic(Canvas canvas) {
            {
                // Finished halos are removed before new ones are added and drawn, which keeps the
                // list from growing.
                Iterator<Halo> it = haloList.iterator();
                while (it.hasNext()) {
                    Halo item = it.next();
                    if (item.removeAble)
                        it.remove();
                }
            }
            // While idle and deskAnim is on, two halos are added at a new random point each frame.
            if (pointAble && deskAnim) {
                point.randomDegree();
                for (int i = 0; i <= 1; i++) {
                    Halo item = new Halo(screenWidth, screenHeight, density, point.pointX, point.pointY);
                    haloList.add(item);
                }
            }
            Iterator<Halo> it = haloList.iterator();
            while (it.hasNext()) {
                Halo item = it.next();
                item.draw(canvas, deskAnim | slideAnim);
            }
        }

        private void mainDraw() {
            final SurfaceHolder holder = getSurfaceHolder();
            Canvas canvas = null;
            try {
                canvas = holder.lockCanvas();
                if (canvas != null) {
                    // The canvas is still unlocked and posted by the finally block on this early
                    // return.
                    if (bgBitmap == null)
                        return;
                    long stime = System.currentTimeMillis();
                    drawResultBitmap(canvas);
                    long etime = System.currentTimeMillis();
                    boolean drawNoteText = false;
                    if (drawNoteText) {
                        String fps = (etime - stime) + "-" + haloList.size();
                        canvas.drawText(fps, 15, 80, textPaint);
                    }
                }
            } finally {
                if (canvas != null)
                    holder.unlockCanvasAndPost(canvas);
            }
        }

        void startDraw() {
            // Removing first ensures only one drawRunnable is pending; otherwise the frame loops
            // would stack.
            stopDraw();
            handler.postDelayed(drawRunnable, 5);
        }

        void stopDraw() {
            handler.removeCallbacks(drawRunnable);
        }

        void startTimeHandle() {
            stopTimeHandle();
            // The delay is TIME_LONGS[changeIndex] seconds plus 500 ms, for example 10500 ms for
            // an entry of 10. changeIndex must be a valid index into that array.
            timeHandler.postDelayed(timeRunnable, SetDeskActivity.TIME_LONGS[changeIndex] * 1000 + 500);
        }

        void stopTimeHandle() {
            timeHandler.removeCallbacks(timeRunnable);
        }

        // Advances to the next wallpaper, cycling through built-in images and user files
        void loadNextBitmap() {
            // Names exactly one character longer than the prefix are user files, and their last
            // character is looked up in fileList. Order: built-ins in inList order, then user
            // files, then back to the first built-in. A name that is not found gives index -1,
            // which then moves to the first entry.
            if (currentName.length() == "个性壁纸".length() + 1) {
                int index = fileList.indexOf(currentName.substring("个性壁纸".length()));
                if (index == fileList.length() - 1) {
                    // After the last user file, it wraps to the first built-in, or to the first
                    // file when no built-ins are listed.
                    if (inList.length() > 0)
                        currentName = inList.substring(0, 1);
                    else
                        currentName = "个性壁纸" + fileList.charAt(0);
                } else {
                    index++;

                    currentName = "个性壁纸" + fileList.charAt(index);
                }
            } else {
                int index = inList.indexOf(currentName);
                if (index == inList.length() - 1) {
                    if (fileList.length() > 0)
                        currentName = "个性壁纸" + fileList.charAt(0);
                    else
                        currentName = inList.substring(0, 1);
                } else {
                    index++;
                    currentName = inList.substring(index, index + 1);
                }
            }
            loadBitmap();
        }

    }

    private Matrix matrix = new Matrix();
    private Camera camera = new Camera();

    /**
     * Resets the fade, swaps in a random backdrop and the current image, scales it, adds the
     * reflection, then rebuilds both rect sets. The rects depend on the final reflected size, so
     * they must come last.
     */
    private void loadBitmap() {
        topAlpha = 55;
        downAlpha = 20;

        if (bottomBitmap != null) {
            bottomBitmap.recycle();
            bottomBitmap = null;
        }
        int index = random.nextInt(BOTTOM_COUNT) + 1;
        bottomBitmap = MainActivity.decodeResource("/res/drawable-hdpi/bottom" + index + ".jpg", opts);

        if (bgBitmap != null) {
            bgBitmap.recycle();
            bgBitmap = null;
        }
        bgBitmap = decodeImage(currentName);
        int w = screenWidth;
        int h = screenHeight;
        // In landscape the target width is limited to the screen height, which keeps the card
        // narrow.
        if (screenWidth > screenHeight)
            w = screenHeight;
        bgBitmap = MainActivity.createMatchBitmap(bgBitmap, w, h);
        // For example, a scaled height of 1000 gives bottomLen 100, and the reflected bitmap is
        // then 1100 tall.
        bottomLen = (int) (bgBitmap.getHeight() * 1.0f / 10);
        bgBitmap = createReflectedImage(bgBitmap, bottomLen);

        initBottomRect();
        initBgRect();
    }

    Bitmap decodeImage(String name) {
        Bitmap bitmap;
        // A one-character name is a bundled resource; any other name is a file under IMAGE_PATH. A
        // failed decode falls back to bg1.
        if (name.length() == 1) {
            bitmap = MainActivity.decodeResource("/res/drawable-hdpi/bg" + name + ".jpg", opts);
        } else {
            bitmap = BitmapFactory.decodeFile(MainActivity.IMAGE_PATH + name, opts);
        }
        if (bitmap == null) {
            bitmap = MainActivity.decodeResource("/res/drawable-hdpi/bg1.jpg", opts);
        }
        return bitmap;
    }

    /**
     * Crops the backdrop to the screen's aspect ratio about its centre. With a 1000x1000 bitmap
     * and a 500x1000 screen, scaleW is 2 and scaleH is 1, so w = 500 and x = 250, giving the rect
     * (250, 0, 750, 1000).
     */
    void initBottomRect() {
        int bw = bottomBitmap.getWidth();
        int bh = bottomBitmap.getHeight();
        float scaleW = bw * 1.0f / screenWidth;
        float scaleH = bh * 1.0f / screenHeight;
        int x = 0;
        int y = 0;
        int w = bw;
        int h = bh;

        if (scaleW > scaleH) {
            w = (int) (bw * scaleH / scaleW);
            x = (bw - w) / 2;
        } else {
            h = (int) (bh * scaleW / scaleH);
            y = (bh - h) / 2;
        }
        bottomRect = new Rect(x, y, x + w, y + h);
    }

    void initBgRect() {
        float bgWidth = bgBitmap.getWidth();
        // The bitmap is 11/10 of the image height, so removing a eleventh recovers the image
        // height, and adding bottomLen back gives about the full height again.
        float bgHeight = bgBitmap.getHeight() - bgBitmap.getHeight() / 11f;
        float width = bgWidth;

        float scale = width / bgWidth;
        float height = (bottomLen + bgHeight) * scale;
        // Space left under the pictures: a ninth of the screen height, or a sixth in landscape.
        int bottom = (int) (screenHeight * 1.0f / 9);

        if (screenWidth > screenHeight)
            bottom = (int) (screenHeight * 1.0f / 6);
        float left = (screenWidth - width) / 2;
        float top = screenHeight - bottom - height;

        // Full-size copy, centred. Example: a 600x1100 bitmap on a 1080x1920 screen gives bottom
        // 213 and a rect from (240, 607).
        downRect = new RectF(left, top, left + width, top + height);

        // The card is 4/7 of the width, keeps its aspect ratio and sits on the same bottom line.
        width = 4 * bgWidth / 7;
        scale = width / bgWidth;
        height = (bottomLen + bgHeight) * scale;
        left = (screenWidth - width) / 2;
        top = screenHeight - bottom - height;

        topRect = new RectF(left, top, left + width, top + height);
    }

    /**
     * Builds a bitmap bottomLen taller than the source. It holds the source, its bottom strip
     * flipped and drawn 2 px lower, and a DST_IN gradient that fades the strip from 0xcc alpha to
     * none. Both input-derived bitmaps are recycled, so callers must not use the bitmap they
     * passed in.
     */
    public static Bitmap createReflectedImage(Bitmap originalImage, int bottomLen) {
        int width = originalImage.getWidth();
        int height = originalImage.getHeight();
        Matrix matrix = new Matrix();
        matrix.preScale(1, -1);
        Bitmap reflectionImage =
                Bitmap.createBitmap(originalImage, 0, height - bottomLen, width, bottomLen, matrix, false);
        Bitmap finalReflection =
                Bitmap.createBitmap(width, height + bottomLen, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(finalReflection);
        canvas.drawBitmap(originalImage, 0, 0, null);
        canvas.drawBitmap(reflectionImage, 0, height + 2, null);

        Paint imagePaint = new Paint();
        LinearGradient shader = new LinearGradient(0, originalImage.getHeight(), 0,
                finalReflection.getHeight(), 0xccffffff,
                0x00ffffff,
                Shader.TileMode.MIRROR);

        imagePaint.setShader(shader);
        // Set the Transfer mode to be porter duff and destination in
        imagePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        // Draw a rectangle using the paint with our linear gradient
        canvas.drawRect(0, height + 2, width, finalReflection.getHeight(), imagePaint);

        reflectionImage.recycle();
        originalImage.recycle();
        return finalReflection;
    }
}
