/*
 * Checks that loginGooglePlay opens the sign-in intent and that the activity result reaches
 * FtGooglePlayLogin. SIGNED_IN carries the account id player-7, so a successful sign-in must leave
 * account with that id, and Manager must report both sign-in and invite as "1".
 */
package com.cydatro.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.cydatro.games.MainActivity;
import com.google.android.gms.auth.api.signin.GoogleSignIn;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

public class FtGooglePlayLoginTest extends AppTest {
	private static final Intent SIGNED_IN = new Intent().putExtra(GoogleSignIn.EXTRA_ACCOUNT_ID, "player-7");

	@Test
	public void loginGooglePlaySignsThePlayerIn() {
		MainActivity activity = launch();
		activity.manager.ftPay.loginGooglePlay();
		ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals("com.google.android.gms.auth.GOOGLE_SIGN_IN", signIn.intent.getAction());
		// receiveResult delivers the result to the activity's onActivityResult under the request
		// code the sign-in was started with.
		shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK, SIGNED_IN);
		assertEquals("player-7", FtGooglePlayLogin.account.getId());
		assertEquals("1", Manager.isLoginGooglePlay());
		assertEquals("1", Manager.isOpenInvite());
	}

	@Test
	public void cancelledOrOtherResultsSignNobodyIn() {
		MainActivity activity = launch();
		// A request code one off RC_SIGN_IN must be ignored even with RESULT_OK and a signed-in
		// intent.
		activity.manager.onActivityResult(FtGooglePlayLogin.RC_SIGN_IN + 1, Activity.RESULT_OK, SIGNED_IN);
		assertNull(FtGooglePlayLogin.account);
		activity.manager.ftPay.loginGooglePlay();
		// A cancelled result with no data must also leave account null.
		shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		assertNull(FtGooglePlayLogin.account);
	}
}
