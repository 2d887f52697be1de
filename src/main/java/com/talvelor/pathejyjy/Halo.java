/*
 * A white dot that, on each moving draw, steps by a fixed random vector and loses alpha. It flags
 * itself removable once faded or off screen, so its owner can drop it from its list.
 */
package com.talvelor.pathejyjy;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

/**
 * A small glowing dot born at a point, drifting a few dp a frame in a random direction while it
 * fades out.
 */
public class Halo {
	static final Random random = new Random();
	Paint paint = new Paint();
	float x,y;
	float stepX,stepY;
	float radius;
	int alpha = 255;
	int screenWidth,screenHeight;
	boolean removeAble;
	Halo(int screenWidth_,int screenHeight_,float density,float x_,float y_){
		screenWidth = screenWidth_;
		screenHeight = screenHeight_;
		x = x_;
		y = y_;
		// nextInt(3) gives 0 to 2, so the radius is 2 to 4 dp and the glow ring twice that.
		radius = density*(2+random.nextInt(3));
		// 1 to 3dp a frame, heading clockwise from up as in Point.
		float step = density*(1+random.nextInt(3));
		double degree = random.nextInt(360)*Math.PI/180;
		stepX = (float)(step*Math.sin(degree));
		// Screen y grows downward, so degree 0 heads straight up, and 90 degrees gives stepX =
		// step and stepY about 0, heading right.
		stepY = (float)(-step*Math.cos(degree));
		paint.setAntiAlias(true);
		paint.setColor(0xffffffff);
	}
	/**
	 * Paints the halo, first moving and fading it when move is true. Alpha falls 8 a frame, so a
	 * halo lasts 32 frames unless it leaves the screen first.
	 */
	void draw(Canvas canvas,boolean move){
		if(move){
			x+=stepX;
			y+=stepY;
			alpha-=8;
			// The bounds are the screen size given at construction, not the canvas size.
			if(alpha<=0 || x<0 || y<0 || x>screenWidth || y>screenHeight){
				removeAble = true;
				return;
			}
		}
		// A faint wide glow under a bright core.
		paint.setAlpha(alpha/4);
		canvas.drawCircle(x, y, radius*2, paint);
		paint.setAlpha(alpha);
		canvas.drawCircle(x, y, radius, paint);
	}
}
