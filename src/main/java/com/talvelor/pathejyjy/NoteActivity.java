/*
 * Shows a random full-screen background and, after 50 ms, scrolls the text panel upward by itself.
 * onCreate reads the display size and density first because initFlashView and the scroll step use
 * them. The runnable reposts itself on the shared handler every 5 ms until the target is reached,
 * and onDestroy cancels any pending post and recycles the background bitmap.
 */
package com.talvelor.pathejyjy;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.Random;

public class NoteActivity extends Activity{
	int screenWidth,screenHeight;	
	float density;
	Bitmap flashBit;
	private final Handler handler = new Handler();
	/**
	 * scrollLen is the total scroll distance in pixels, set on the first run; scrollTo is the
	 * current offset.
	 */
	int scrollLen,scrollTo;
	ScrollView sView;
	LinearLayout aboutView;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.note);
		screenWidth = getResources().getDisplayMetrics().widthPixels;
		screenHeight = getResources().getDisplayMetrics().heightPixels;
		density = getResources().getDisplayMetrics().density;
		ImageView backBtn = findViewById(R.id.btn_back);
		backBtn.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				finish();
			}			
		});
		TextView topText = findViewById(R.id.topbar_text);
		topText.setText("关于软件");
		initFlashView();
		aboutView = findViewById(R.id.about_view);
		sView = findViewById(R.id.scrollview);
		handler.postDelayed(drawRunnable, 50);
	}

	void initFlashView(){		
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inTargetDensity = new TypedValue().density;
		Random rand = new Random();
		String listStr = "1234";
		// nextInt(4)+1 gives 1 to 4, choosing one of bg1.jpg to bg4.jpg.
		int num = rand.nextInt(listStr.length())+1;
		flashBit = MainActivity.decodeResource("/res/drawable-hdpi/bg"+num+".jpg", opts);
		flashBit = MainActivity.createMatchBitmap(flashBit,
			 	screenWidth,screenHeight);
		FrameLayout.LayoutParams layParams = new FrameLayout.LayoutParams(
				screenWidth, screenHeight);
		layParams.gravity = Gravity.LEFT | Gravity.TOP;
		ImageView flashBg = findViewById(R.id.flash_bg);
		flashBg.setLayoutParams(layParams);
		flashBg.setBackgroundDrawable(new BitmapDrawable(flashBit));
		LinearLayout noteView = findViewById(R.id.note_view);
		LinearLayout.LayoutParams layParams2 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Pushes the panel down so that at first only 167 dp of it sits on screen; for example, a
		// height of 1920 at density 2 gives a margin of 1920-334 = 1586 px.
		layParams2.topMargin = screenHeight-(int)(167*density);
		noteView.setLayoutParams(layParams2);
	}
	// Scrolls the about text step by step until it has scrolled past its full height
	private final Runnable drawRunnable = new Runnable(){
        @Override
        public void run() {
        	if(scrollLen==0){
        		// Measured on the first run; if about_view has no height yet, the distance is only
        		// the 20 dp extra.
        		scrollLen = (int)(20*density)+aboutView.getHeight();
        	}
        	if(scrollTo<scrollLen){
        		scrollTo+=(int)(3*density);
        		// Clamps the last step so the loop ends exactly at scrollLen. For example, with a
        		// length of 100 and 6 px steps it goes 96 then 100, not 102, so the check above
        		// fails and posting stops.
        		if(scrollTo>scrollLen){
        			scrollTo = scrollLen;
        		}
        		sView.scrollTo(0,scrollTo);
        		handler.postDelayed(drawRunnable, 5);
        	}
        }         
    };
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops a pending post so the runnable no longer scrolls views of a finished activity.
		handler.removeCallbacks(drawRunnable);
		if(flashBit!=null){
			flashBit.recycle();
			flashBit = null;
		}
	}
}
