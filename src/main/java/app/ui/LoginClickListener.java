/*
 * Resends the login request from the verification screen. VerifyCodeFragment attaches it to the
 * resend button, and requestLogin posts the form asynchronously.
 */
package app.ui;

import android.view.View;

import java.io.IOException;

import project.controller.main_app.G;

public class LoginClickListener implements View.OnClickListener {
	public final VerifyCodeFragment host;
	
	public LoginClickListener(VerifyCodeFragment host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		G.showInterstitialAd();
		try {
			VerifyCodeFragment.requestLogin(host, "https://music.example/api/login");
		} catch (IOException e) {
			// An IOException is only printed, and nothing on screen changes.
			e.printStackTrace();
		}
	}
	
	
}
