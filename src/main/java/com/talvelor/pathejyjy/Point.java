/*
 * Moves a point across the screen along a slowly wandering heading. initDegree picks a heading and
 * starts the point on a screen edge. Each randomDegree call moves it one step and respawns it on
 * an edge once it leaves mainRect.
 */
package com.talvelor.pathejyjy;

import android.graphics.RectF;

import java.util.Random;

public class Point {
	static final Random random = new Random();
	RectF mainRect = new RectF(0, 0, 0, 0); //运动范围
	int pointDegree;
	int turnMode;
	int turnCallsLeft;
	float pointX,pointY;
	float pointStep;
	float density;
	int screenWidth,screenHeight;
	Point (int screenWidth_,int screenHeight_,float density_,boolean isEnemy){	
		density = density_;
		screenWidth = screenWidth_;
		screenHeight = screenHeight_;		
		mainRect.set(0, 0, screenWidth, screenHeight);		
		if(isEnemy){
			 // Enemy points move 10 dp per call and others 8 dp.
			 pointStep = density*10;	
		}else{
			 pointStep = density*8;
		}
	}
	void initDegree(){
		pointDegree = random.nextInt(360);
		if(pointDegree<90){
			pointX = 0;
			pointY = random.nextInt(screenHeight);
		}else if(pointDegree<180){
			pointX = random.nextInt(screenWidth);
			pointY = 0;
		}else if(pointDegree<270){
			pointX = screenWidth;
			pointY = random.nextInt(screenHeight);
		}else{
			pointX = random.nextInt(screenWidth);
			pointY = screenHeight;
		}
	}
	void randomDegree(){			
		turnCallsLeft--;
		if(turnCallsLeft<0){
			turnCallsLeft = 0;
		}
		if(turnCallsLeft==0){				
			turnCallsLeft = random.nextInt(200);
			// Mode 0 keeps the heading, 1 turns one degree anticlockwise per call and 2 turns one
			// degree clockwise, each held for the next 0 to 199 calls.
			turnMode = random.nextInt(3);
		}
		if (turnMode == 0) {
			addDegree(0);
		} else if (turnMode == 1) {
			addDegree(-1);
		} else {
			addDegree(1);
		}	
		if(!mainRect.contains(pointX, pointY)){			
			initDegree();
		}
	}
	void addDegree(int pos){
		// 0 is up, 90 right, 180 down and 270 left; the double modulo keeps negatives in range, so
		// 0-1 gives 359.
		pointDegree = ((pointDegree+pos)%360+360)%360;
		int tempDegree = pointDegree%90;
		// For example, heading 120 with step 16 gives tempDegree 30, so x grows by 16*cos30 ≈ 13.9
		// and y by 16*sin30 = 8.
		float subX = (float) (pointStep*Math.sin(tempDegree*Math.PI/180));
		float subY = (float) (pointStep*Math.cos(tempDegree*Math.PI/180));
		if(pointDegree<90){
			pointX +=subX;
			pointY -=subY;
		}else if(pointDegree<180){
			pointX +=subY;
			pointY +=subX;
		}else if(pointDegree<270){
			pointX -=subX;
			pointY +=subY;
		}else{
			pointX -=subY;
			pointY -=subX;
		}
	}
}
