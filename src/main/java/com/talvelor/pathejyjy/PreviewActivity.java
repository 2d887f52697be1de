/*
 * Pages through background images and saves the chosen one. Each character of the intent's inList
 * names a built-in picture and each character of fileList names an image file. previewIndex walks
 * both strings as one list, inList first, and wraps at either end. Each move decodes a new bitmap
 * for the DeskBgView, and the set button stores the current name in the default shared
 * preferences.
 */
package com.talvelor.pathejyjy;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public class PreviewActivity extends Activity{
	int previewIndex;
	DeskBgView bgView;
	Options opts = new Options();
	gridViewOnClickListener clickListen = new gridViewOnClickListener();
	Bitmap bgBitmap;
	String inList,fileList;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.preview);
		TextView preBtn = findViewById(R.id.btn_pre);
		TextView setDeskBtn = findViewById(R.id.btn_setdesk);
		TextView nextBtn = findViewById(R.id.btn_next);
		preBtn.setOnClickListener(clickListen);
		setDeskBtn.setOnClickListener(clickListen);
		nextBtn.setOnClickListener(clickListen);
		inList = getIntent().getStringExtra("inList");
		previewIndex = getIntent().getIntExtra("previewIndex", 0);
		fileList = getIntent().getStringExtra("fileList");
		if(inList==null){
			inList = "";
		}
		if(fileList==null){
			fileList = "";
		}
		// With exactly one image there is nothing to page through, so both arrows are hidden.
		if(inList.length()+fileList.length()==1){
			preBtn.setVisibility(View.GONE);
			nextBtn.setVisibility(View.GONE);
		}
		opts.inTargetDensity = new TypedValue().density;
		bgView = findViewById(R.id.desk_bg);
		bgView.init();
		decodeBgBitmap();
	}
	void saveSetData(){
		SharedPreferences sharedPrefs = PreferenceManager.
				getDefaultSharedPreferences(this);
		Editor editor = sharedPrefs.edit();
		// Indices past inList map into fileList. For example, inList "134" at index 3 gives pos 0,
		// the first character of fileList.
		if(previewIndex>inList.length()-1){
			int pos = previewIndex-inList.length();
			editor.putString("setName", "个性壁纸"+fileList.charAt(pos));
		}else{
			editor.putString("setName", inList.substring
				(previewIndex, previewIndex+1));
		}
		editor.commit();
	}
	void showToast(String text){
		Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
	}
	void decodeBgBitmap(){
		int screenWidth = getResources().getDisplayMetrics().widthPixels;
		int screenHeight = getResources().getDisplayMetrics().heightPixels;
		// The old bitmap is recycled before the next one is decoded.
		if (bgBitmap != null) {
			bgBitmap.recycle();
			bgBitmap = null;
		}	
		if(previewIndex>inList.length()-1){
			int pos = previewIndex-inList.length();
			bgBitmap = decodeImage("个性壁纸"+fileList.charAt(pos));
		}else{	
			bgBitmap = decodeImage(inList.substring(previewIndex, previewIndex+1));	
		}
		bgBitmap = MainActivity.createMatchBitmap(bgBitmap,
				screenWidth,screenHeight);		
		bgView.setBgBitmap(bgBitmap);
	}
	Bitmap decodeImage(String filename){
		Bitmap bitmap;
		// Single-character names are built-in pictures; prefixed file names are longer and are
		// read from MainActivity.IMAGE_PATH.
		if(filename.length()==1){				
			bitmap = MainActivity.decodeResource("/res/drawable-hdpi/bg"+filename+".jpg",opts);
		}else{
			bitmap = BitmapFactory.decodeFile(MainActivity.IMAGE_PATH+filename,opts);
		}
		// An image that is missing or fails to decode falls back to bg1.jpg.
		if(bitmap==null){
			bitmap = MainActivity.decodeResource("/res/drawable-hdpi/bg1.jpg",opts);
		}
		return bitmap;
	}
	class gridViewOnClickListener implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			switch(v.getId()){
			case R.id.btn_pre:
				previewIndex--;
				if(previewIndex<0){
					// Index 0 wraps to the last image; next wraps from the last image back to 0.
					previewIndex = inList.length()+fileList.length()-1;
				}
				decodeBgBitmap();
				break;
			case R.id.btn_setdesk:
				saveSetData();
				showToast("设置成功");
				break;
			case R.id.btn_next:
				previewIndex++;
				if(previewIndex==inList.length()+fileList.length()){
					previewIndex = 0;
				}
				decodeBgBitmap();
				break;
			}
		}
	}
	@Override
	protected void onPause() {
		super.onPause();
		// Clears the view's animation flag while the activity is paused; onResume sets it again.
		bgView.setAnimAble(false);
	}
	@Override
	protected void onResume() {
		super.onResume();
		bgView.setAnimAble(true);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Detaches the bitmap from the view before it is recycled.
		bgView.setBgBitmap(null);
		bgBitmap.recycle();
		bgBitmap = null;
	}
}
