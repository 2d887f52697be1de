/*
 * Device admin receiver with two static helpers: isGetAdmin tells whether this receiver is an
 * active admin, and lockScreen locks the device at once. DevicePolicyManager.lockNow throws a
 * SecurityException unless the caller is an active admin, so isGetAdmin is the check to make
 * before calling lockScreen.
 */
package com.talvelor.pathejyjy;

import android.app.admin.DeviceAdminReceiver;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;

/**
 * The app's device admin, which the user turns on in the system's settings so that a double tap
 * on the wallpaper can lock the screen.
 */
public class LockScreen extends DeviceAdminReceiver{
	public static boolean isGetAdmin(Context context){
		DevicePolicyManager policyManager = (DevicePolicyManager)context.getSystemService(
				Context.DEVICE_POLICY_SERVICE);
		return policyManager.isAdminActive(new ComponentName(context, LockScreen.class));
	}
	public static void lockScreen(Context context){
		DevicePolicyManager policyManager = (DevicePolicyManager)context.getSystemService(
				Context.DEVICE_POLICY_SERVICE);
		policyManager.lockNow();
	}
}
