/*
 * Computes a set of flags once, at class load, describing the runtime: the Android API level, the
 * screen size class, the host OS and the VM. The Windows release flags sit in a nested class that
 * is set up only when first used.
 */
package com.gardedor.ToolBox;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

public class ExperienceChecks {
	private final static String dalvik="Dalvik";
	private final static int sdkint=Build.VERSION.SDK_INT;
	private final static int smallestScreenWidth;
	static{
		// Any failure reading the system configuration leaves the width 0, which makes isTablet
		// false.
		int tmp;
		try{
			Configuration cfg=Resources.getSystem().getConfiguration();
			tmp=cfg.smallestScreenWidthDp;
		}catch(Throwable ex){
			tmp=0;
		}
		smallestScreenWidth=tmp;
	}
	@Deprecated
	public final static Boolean isLOrLater=(sdkint>=Build.VERSION_CODES.KITKAT_WATCH);
	public final static Boolean isLollipopOrLater=(sdkint>=Build.VERSION_CODES.LOLLIPOP);
	public final static Boolean isKitKatOrLater=(sdkint>=Build.VERSION_CODES.KITKAT);
	public final static Boolean isJBOrLater=(sdkint>=Build.VERSION_CODES.JELLY_BEAN);
	public final static Boolean isICSOrLater=(sdkint>=Build.VERSION_CODES.ICE_CREAM_SANDWICH);
	public final static Boolean isHoneyCombOrLater=(sdkint>=Build.VERSION_CODES.HONEYCOMB);
	/**
	 * A smallest width of 600dp or more counts as tablet; when sdkint is 0, isTablet and isPhone
	 * are both false.
	 */
	public final static Boolean isTablet=((smallestScreenWidth>=600)&(sdkint!=0));
	public final static Boolean isPhone=(!isTablet&(sdkint!=0));
	public final static Boolean isWindows=System.getProperty("os.name","").contains("Windows");
	public final static Boolean isAndroid=(System.getProperty("java.vm.name","").contains(dalvik)&(sdkint!=0));
	public final static Boolean isLinuxDistribution=System.getProperty("os.name","").contains("Linux");	//WARNING!!!!! May include Android!!!!!
	public final static Boolean isDalvikVM=System.getProperty("java.vm.name","").contains(dalvik);
	public final static Boolean isOracleVM=System.getProperty("java.vm.specification.vendor","").contains("Oracle");
	public static class WindowsVersions{
		private static double WinVer;
		public final static Boolean isWinXP;
		public final static Boolean isWinXP64;
		public final static Boolean isWinVista;
		public final static Boolean isWin7;
		public final static Boolean isWin8;
		public final static Boolean isWin81;
		static{
			if(isWindows){
				// os.version is parsed as a double and compared exactly, so "6.1" gives 6.1 and
				// sets only isWin7. Non-Windows hosts get 0, so every flag is false.
				WinVer=Double.parseDouble(System.getProperty("os.version","0"));
			}else{
				WinVer=0;
			}
			isWinXP=(WinVer==5.1);
			isWinXP64=(WinVer==5.2);
			isWinVista=(WinVer==6.0);
			isWin7=(WinVer==6.1);
			isWin8=(WinVer==6.2);
			isWin81=(WinVer==6.3);
		}
	}
}
