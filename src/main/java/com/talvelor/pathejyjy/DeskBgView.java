/*
 * Paints a bitmap stretched over the whole view and, while animation is on, a trail of Halo dots
 * behind a wandering Point. init must run before the first animated frame, because it creates the
 * point from the display metrics. setAnimAble starts or stops a Handler loop that invalidates
 * every 5 ms. Each onDraw then moves the point, adds two halos and draws or drops the existing
 * ones. Halos still present when animation stops are drawn in place, unmoved and unfaded.
 */
package com.talvelor.pathejyjy;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a wallpaper over the whole view and, while animating, the live wallpaper's desk animation:
 * halos trailing a wandering point, one frame every 5 ms.
 */
public class DeskBgView extends View{
	Bitmap bgBitmap;
	Point point;
	List<Halo> haloList = new ArrayList<Halo>();
	int screenWidth,screenHeight;
	float density;
	boolean animAble;
	final Handler handler = new Handler();
	final Runnable drawRunnable = new Runnable(){
		@Override
		public void run() {
			invalidate();
			// Reposts itself, so frames keep coming until setAnimAble removes it.
			handler.postDelayed(drawRunnable, 5);
		}
	};
	public DeskBgView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	void init(){
		screenWidth = getResources().getDisplayMetrics().widthPixels;
		screenHeight = getResources().getDisplayMetrics().heightPixels;
		density = getResources().getDisplayMetrics().density;
		point = new Point(screenWidth, screenHeight, density, true);
		point.initDegree();
	}
	void setBgBitmap(Bitmap bitmap){
		bgBitmap = bitmap;
		invalidate();
	}
	void setAnimAble(boolean able){
		animAble = able;
		// Removing first stops repeated calls with true from queuing a second loop, which would
		// double the frame rate.
		handler.removeCallbacks(drawRunnable);
		if(able){
			handler.postDelayed(drawRunnable, 5);
		}
	}
	@Override
	protected void onDraw(Canvas canvas) {
		if(bgBitmap!=null){
			// A null source rect stretches the whole bitmap to the view size without cropping.
			canvas.drawBitmap(bgBitmap, null, new Rect(0, 0, getWidth(), getHeight()), null);
		}
		// Each animated frame the point wanders on and leaves two halos behind it.
		if(animAble){
			point.randomDegree();
			haloList.add(new Halo(screenWidth, screenHeight, density, point.pointX, point.pointY));
			haloList.add(new Halo(screenWidth, screenHeight, density, point.pointX, point.pointY));
		}
		// Walks backwards so that removing index i does not shift halos not yet visited. A halo is
		// dropped on the frame after it flags itself.
		for(int i=haloList.size()-1;i>=0;i--){
			Halo item = haloList.get(i);
			if(item.removeAble){
				haloList.remove(i);
			}else{
				item.draw(canvas, animAble);
			}
		}
	}
}
