// Stand-in for Google sign-in (play-services-auth, not served here): no Google account is reached.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.tasks.Task;

public class GoogleSignIn {
	// Where the sign-in screen's result intent holds the signed-in account's id.
	public static final String EXTRA_ACCOUNT_ID = "googleSignInAccountId";

	public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
		return new GoogleSignInClient();
	}

	// No intent, or one that holds no account, is a failed sign-in.
	public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
		String id = data != null ? data.getStringExtra(EXTRA_ACCOUNT_ID) : null;
		return new Task<>(id != null ? new GoogleSignInAccount(id) : null);
	}
}
