/*
 * Static helpers that return this app's version name and version code as strings, using the
 * activity stored by init.
 */
package tv.ixsario.lib;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import org.cocos2dx.lib.Cocos2dxActivity;

public class PtAppJni{
	
	private static Cocos2dxActivity sActivity = null;
	
	public static void init(Cocos2dxActivity pActivity){
		sActivity = pActivity;
	}
	
	/**
	 * init must have run first because sActivity is dereferenced here. A failed package lookup
	 * returns "".
	 */
	public static String appVersionName(){
		String version = "";
		
		try {
			PackageInfo pi = sActivity.getPackageManager().getPackageInfo(sActivity.getPackageName(), 0);
			version = pi.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		return version;
	}
	
	public static String appVersionCode(){
		String version = "";
		
		try {
			PackageInfo pi = sActivity.getPackageManager().getPackageInfo(sActivity.getPackageName(), 0);
			// The int version code is turned into a string, so 12 becomes "12".
			version = Integer.toString(pi.versionCode);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		return version;
	}

}
