/*
 * Static helpers shared across the program. getFileList reads the user wallpaper folder,
 * createMatchBitmap fits a picture to a size by scaling and centre-cropping, and decodeResource
 * loads a bundled picture through the class path.
 */
package com.talvelor.pathejyjy;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

/**
 * The program's main screen. This part of the program uses only its helpers for the user's own
 * wallpapers and for fitting a picture to the screen.
 */
public class MainActivity extends Activity{
	/**
	 * Folder of the user's own wallpapers, each a file named 个性壁纸 plus one character.
	 */
	public static final String IMAGE_PATH = Environment.getExternalStorageDirectory().getPath()
			+"/pathejyjy/";

	/**
	 * One character per user wallpaper in IMAGE_PATH, in name order, e.g. "12" for 个性壁纸1 and
	 * 个性壁纸2; empty when there are none or the folder is missing.
	 */
	public static String getFileList(){
		// list gives null when the folder is missing or cannot be read, hence the empty result.
		String[] names = new File(IMAGE_PATH).list();
		if(names==null){
			return "";
		}
		// Sorting fixes the character order regardless of how the file system lists the names.
		Arrays.sort(names);
		StringBuilder fileList = new StringBuilder();
		for(String name : names){
			// Length counts UTF-16 units, so only names with exactly one unit after the prefix
			// pass. 个性壁纸BC is skipped, and so is a name ending in a surrogate pair.
			if(name.length()=="个性壁纸".length()+1 && name.startsWith("个性壁纸")){
				fileList.append(name.charAt(name.length()-1));
			}
		}
		return fileList.toString();
	}

	/**
	 * Scales the picture to cover width x height and crops its centre to exactly that size. The
	 * source is recycled, so callers use only the returned bitmap.
	 */
	public static Bitmap createMatchBitmap(Bitmap bitmap,int width,int height){
		// Example: a 1000x500 source fitted to 400x800 gives scale max(0.4, 1.6) = 1.6, a 250x500
		// crop, left 375 and top 0.
		float scale = Math.max(width*1.0f/bitmap.getWidth(), height*1.0f/bitmap.getHeight());
		int cropWidth = Math.round(width/scale);
		int cropHeight = Math.round(height/scale);
		int left = (bitmap.getWidth()-cropWidth)/2;
		int top = (bitmap.getHeight()-cropHeight)/2;
		Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		new Canvas(result).drawBitmap(bitmap, new Rect(left, top, left+cropWidth, top+cropHeight),
				new Rect(0, 0, width, height), new Paint(Paint.FILTER_BITMAP_FLAG));
		bitmap.recycle();
		return result;
	}

	/**
	 * Decodes a picture bundled on the class path, such as /res/drawable-hdpi/bg1.jpg, and closes
	 * its stream; null when it is missing or cannot be decoded.
	 */
	public static Bitmap decodeResource(String path,BitmapFactory.Options opts){
		// try-with-resources skips close on a null stream, so a missing resource goes on to
		// decodeStream as null instead of throwing here.
		try(InputStream in = MainActivity.class.getResourceAsStream(path)){
			return BitmapFactory.decodeStream(in, null, opts);
		}catch(IOException e){
			return null;
		}
	}
}
