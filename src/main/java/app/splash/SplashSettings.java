/*
 * Mutable static settings shared across the splash flow.
 */
package app.splash;

import app.callback2.StartupCallback;

public class SplashSettings {
    public static Boolean privacyAgreed = true;
    /**
     * Copies privacyAgreed's value once at class load; later changes to privacyAgreed do not
     * update it.
     */
    public static Boolean showPrivacy = privacyAgreed;
    public static String userAgreementUrl = "https://agreements.example/app/ysxy/yhxy.html";
    public static String privacyPolicyUrl = "https://agreements.example/app/ysxy/yszc.html";
    public static String splashViewKey = "sp_func_splashview";
    public static StartupCallback agreeCallback = null;
    public static StartupCallback refuseCallback = null;
    /**
     * Empty by default rather than null.
     */
    public static String[] pendingPermissions = new String[0];
}
