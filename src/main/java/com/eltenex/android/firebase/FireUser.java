/*
 * Empty subclass of the SDK's CurrentUser, carrying only inherited fields.
 */
package com.eltenex.android.firebase;

import com.fineboost.analytics.modle.CurrentUser;

public class FireUser extends CurrentUser {

}
