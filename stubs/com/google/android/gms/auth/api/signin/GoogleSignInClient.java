// Stand-in for Google sign-in (play-services-auth, not served here): no Google account is reached.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public class GoogleSignInClient {
	// The sign-in screen's intent; the screen returns the account's id under GoogleSignIn.EXTRA_ACCOUNT_ID.
	public Intent getSignInIntent() {
		return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
	}
}
