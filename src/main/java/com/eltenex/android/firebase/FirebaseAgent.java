/*
 * Static entry points for account sign-in, realtime-database reads and writes, and remote config,
 * each handing its arguments straight to FirebaseSdkAgent and passing back whatever it returns.
 * The class holds no state of its own. Callbacks use this package's listener interfaces, which
 * extend the SDK's types, so they are passed through without conversion. Only getCurrentUser
 * builds a value itself, copying the SDK user into a FireUser.
 */
package com.eltenex.android.firebase;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.fineboost.analytics.firebase.FirebaseSdkAgent;
import com.fineboost.analytics.modle.CurrentUser;

import java.util.Map;

public class FirebaseAgent {


    /**
     * Returns null when the SDK reports no user; otherwise a new FireUser whose uid, displayName,
     * email and phoneNumber are copied from the SDK object, so later reassignment of those fields
     * on the SDK side does not change it.
     */
    public static FireUser getCurrentUser(){
        CurrentUser user = FirebaseSdkAgent.getCurrentUser();
        if(user == null){
            return  null;
        }
        FireUser fireUser = new FireUser();
        fireUser.uid = user.uid;
        fireUser.displayName = user.displayName;
        fireUser.email = user.email;
        fireUser.phoneNumber = user.phoneNumber;
        return  fireUser;
    }

    /**
     * signout
     */
    public static void signOut() {
        FirebaseSdkAgent.signOut();
    }

    /**
     * createUserWithEmailAndPassword
     * @param email email
     * @param password password
     * @param signCallBack callback
     */
    public static void createUserWithEmailAndPassword(@NonNull String email, @NonNull String password, @NonNull SignListener signCallBack) {
        // No result is returned here; the outcome goes to signCallBack, which the SDK accepts as a
        // SignCallBack because SignListener extends it.
        FirebaseSdkAgent.createUserWithEmailAndPassword(email,password,signCallBack);
    }

    /**
     * signInWithEmailAndPassword
     * @param email email
     * @param password password
     * @param signCallBack callback
     */
    public static void signInWithEmailAndPassword(@NonNull String email, @NonNull String password, @NonNull SignListener signCallBack){
        FirebaseSdkAgent.signInWithEmailAndPassword(email,password,signCallBack);
    }

    /**
     * write to realtime database of  current logined user
     * @param object object
     * @param callBack  callback
     */
    public static boolean writeCurrentUserConfigs(@NonNull Object object, @NonNull RDBSaveListener callBack) {
        // The boolean is the SDK's result, returned unchanged.
        return FirebaseSdkAgent.writeCurrentUserConfigs(object,callBack);
    }

    /**
     * The clazz overload lets the SDK map the stored data to T; the one below omits it. T appears
     * only in a parameter, so results reach the listener rather than a return value.
     */
    public static <T> void getCurrentUserConfigs(@NonNull Class<T> clazz, @NonNull  RDBQueryListener listener) {
        FirebaseSdkAgent.getCurrentUserConfigs(clazz,listener);
    }

    public static  void getCurrentUserConfigs(@NonNull RDBQueryListener listener) {
        FirebaseSdkAgent.getCurrentUserConfigs(listener);
    }

    /**
     * Takes subPath and fileName in the same order as getDBConfigs and returns the SDK's boolean
     * unchanged.
     */
    public static boolean writeDBConfigs(@NonNull String subPath, @NonNull String fileName, @NonNull Object object, @NonNull RDBSaveListener callBack) {
        return FirebaseSdkAgent.writeConfigs(subPath,fileName,object,callBack);
    }

    public static <T> void getDBConfigs(@NonNull String subPath, @NonNull String fileName, @NonNull Class<T> clazz, @NonNull RDBQueryListener listener) {
        FirebaseSdkAgent.getConfigs(subPath,fileName,clazz,listener);
    }

    public  static void getDBConfigs(@NonNull String subPath, @NonNull String fileName, @NonNull RDBQueryListener listener) {
        FirebaseSdkAgent.getConfigs(subPath,fileName,listener);
    }

    public  static void signInWithGoogle(@NonNull Activity activity, @NonNull SignListener signCallBack) {
        FirebaseSdkAgent.signInWithGoogle(activity,signCallBack);
    }

    /**
     * Hands requestCode, resultCode and data to the SDK unchanged; no request code is checked
     * here, so any result passed in reaches the SDK's Google handler.
     */
    public  static void signInWithGoogleOnActivityResult(int requestCode, int resultCode, Intent data){
        FirebaseSdkAgent.signInWithGoogleOnActivityResult(requestCode,resultCode,data);
    }

    public static void signInWithFacebook(@NonNull Activity activity, @NonNull SignListener signCallBack) {
        FirebaseSdkAgent.signInWithFacebook(activity,signCallBack);
    }

    /**
     * Like the Google variant, this forwards every result it receives to the SDK's Facebook
     * handler without filtering.
     */
    public static void signInWithFacebookOnActivityResult(int requestCode, int resultCode, Intent data) {
        FirebaseSdkAgent.signInWithFacebookOnActivityResult(requestCode,resultCode,data);
    }

    /**
     * init Remote config
     * @param defaultParams default values
     */
    public static boolean initRemoteCofigs(@NonNull Map<String, Object> defaultParams){
        // Passes the defaults map straight to the SDK and returns its boolean.
        return FirebaseSdkAgent.initRemoteCofigs(defaultParams);
    }


    /**
     * The fetched values are delivered through callBack, not returned.
     */
    public static void getRemoteCofigs(@NonNull RemoteConfigCallBack callBack) {
        FirebaseSdkAgent.getRemoteCofigs(callBack);
    }

}
