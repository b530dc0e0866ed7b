/*
 * Robolectric tests of FirebaseAgent's account, database and remote-config calls. One Answers
 * object receives every callback. last() runs the main looper's queued work before reading the
 * newest answer, so answers delivered through that looper are in place before each check. Each
 * test instance builds its e-mail from nanoTime, so its first account creation does not meet an
 * existing address.
 */
package com.eltenex.android.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.fineboost.analytics.modle.CurrentUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FirebaseAgentTest {

    /** Keeps each answer: the signed-in e-mail, the value read, "saved", or "failed". */
    static class Answers implements SignListener, RDBQueryListener, RDBSaveListener, RemoteConfigCallBack {
        /**
         * Answers are kept in arrival order; last() throws when nothing has arrived yet.
         */
        final List<Object> got = new ArrayList<>();

        public void onSuccess(CurrentUser user) { got.add(user.email); }
        public void onSuccess(Object value) { got.add(value); }
        public void onSuccess() { got.add("saved"); }
        public void onSuccess(Map<String, Object> configs) { got.add(configs); }
        public void onFailed(String message) { got.add("failed"); }

        Object last() {
            // Runs the work queued on the main looper so callbacks posted there have run.
            shadowOf(Looper.getMainLooper()).idle();
            return got.get(got.size() - 1);
        }
    }

    private final Answers answers = new Answers();
    private final String email = System.nanoTime() + "@example.com";

    @Test
    public void accountsAreCreatedSignedInAndOut() {
        FirebaseAgent.createUserWithEmailAndPassword(email, "secret", answers);
        assertEquals(email, answers.last());
        // Creating the same e-mail a second time is expected to fail.
        FirebaseAgent.createUserWithEmailAndPassword(email, "other", answers);
        assertEquals("failed", answers.last());
        FirebaseAgent.signOut();
        // After signOut there is no current user.
        assertNull(FirebaseAgent.getCurrentUser());
        // A wrong password is expected to fail, and the right one to sign in again as the same
        // user.
        FirebaseAgent.signInWithEmailAndPassword(email, "wrong", answers);
        assertEquals("failed", answers.last());
        FirebaseAgent.signInWithEmailAndPassword(email, "secret", answers);
        assertEquals(email, answers.last());
        assertEquals(email, FirebaseAgent.getCurrentUser().email);

        Activity activity = Robolectric.buildActivity(Activity.class).get();
        FirebaseAgent.signInWithGoogle(activity, answers);
        // The result Intent carries email and displayName extras, which the test expects to become
        // the current user with a non-empty uid.
        FirebaseAgent.signInWithGoogleOnActivityResult(1, Activity.RESULT_OK,
                new Intent().putExtra("email", "g" + email).putExtra("displayName", "Gina"));
        assertEquals("g" + email, answers.last());
        FireUser user = FirebaseAgent.getCurrentUser();
        assertEquals("Gina", user.displayName);
        assertFalse(user.uid.isEmpty());
        FirebaseAgent.signInWithFacebook(activity, answers);
        // A cancelled result with null data is expected to report failure.
        FirebaseAgent.signInWithFacebookOnActivityResult(2, Activity.RESULT_CANCELED, null);
        assertEquals("failed", answers.last());
    }

    @Test
    public void configsAreKeptPerUserAndPathAndRemoteConfigGivesTheDefaults() {
        FirebaseAgent.signOut();
        // While signed out, a write returns false and reports failure.
        assertFalse(FirebaseAgent.writeCurrentUserConfigs("level 3", answers));
        assertEquals("failed", answers.last());
        FirebaseAgent.createUserWithEmailAndPassword(email, "secret", answers);
        assertTrue(FirebaseAgent.writeCurrentUserConfigs("level 3", answers));
        assertEquals("saved", answers.last());
        // Reading back with a class and without one both give the stored string.
        FirebaseAgent.getCurrentUserConfigs(String.class, answers);
        assertEquals("level 3", answers.last());
        FirebaseAgent.getCurrentUserConfigs(answers);
        assertEquals("level 3", answers.last());

        // A value written under a path and key reads back as 42.
        assertTrue(FirebaseAgent.writeDBConfigs("levels", "l1", 42, answers));
        FirebaseAgent.getDBConfigs("levels", "l1", Integer.class, answers);
        assertEquals(42, answers.last());
        // Reading 42 as String is expected to fail, while the untyped read returns 42.
        FirebaseAgent.getDBConfigs("levels", "l1", String.class, answers);
        assertEquals("failed", answers.last());
        FirebaseAgent.getDBConfigs("levels", "l1", answers);
        assertEquals(42, answers.last());

        Map<String, Object> defaults = Collections.singletonMap("ads_on", (Object) true);
        // With nothing fetched, getRemoteCofigs is expected to hand back the defaults given at
        // init.
        assertTrue(FirebaseAgent.initRemoteCofigs(defaults));
        FirebaseAgent.getRemoteCofigs(answers);
        assertEquals(defaults, answers.last());
    }
}
