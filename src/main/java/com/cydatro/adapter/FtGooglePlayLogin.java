/*
 * Wraps Google sign-in for games in static state. initLogin builds the client, and it must run
 * before doLoginGooglePlay, which starts the sign-in screen under RC_SIGN_IN. onActivityResult,
 * given the activity's results, stores the signed-in account, or null on failure.
 */
package com.cydatro.adapter;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.Task;

public class FtGooglePlayLogin {
	static final int RC_SIGN_IN = 9001;
	private static GoogleSignInClient signInClient;
	// The signed-in player, read by the game; null until a sign-in succeeds.
	public static GoogleSignInAccount account;

	static public void initLogin(Activity activity) {
		signInClient = GoogleSignIn.getClient(activity, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN);
	}

	static public void doLoginGooglePlay(Activity activity) {
		activity.startActivityForResult(signInClient.getSignInIntent(), RC_SIGN_IN);
	}

	static public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results of other requests are ignored, so they can't clear an account already signed in.
		if (requestCode != RC_SIGN_IN) {
			return;
		}
		Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
		// A failed or cancelled sign-in sets account back to null rather than keeping the previous
		// player.
		account = task.isSuccessful() ? task.getResult() : null;
		Log.i("haxido", "loginGooglePlay:" + (account != null ? account.getId() : "failed"));
	}
}
