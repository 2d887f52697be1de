package com.talvelor.pathejyjy;

import android.content.Context;

/**
 * Stand-in for the program's ad service, which is not part of this app: asking it for an ad does
 * nothing here.
 */
public class AppReceiver {
	public static void sendGetAdMessage(Context context){
	}
}
