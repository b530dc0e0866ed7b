// Stand-in for the Smaato SDK (not the real SDK): SDK entry point. init and setAge only remember
// their values; loading works whether or not init was called.
package com.smaato.sdk.core;

import android.app.Application;

public final class SmaatoSdk {

    private static Config config;
    private static String publisherId;
    private static Integer age;

    private SmaatoSdk() {
    }

    public static void init(Application application, Config config, String publisherId) {
        SmaatoSdk.config = config;
        SmaatoSdk.publisherId = publisherId;
    }

    public static void setAge(Integer age) {
        SmaatoSdk.age = age;
    }
}
