package app.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;

import project.controller.main_app.G;
import okhttp3.Call;
import okhttp3.MultipartBody;
import okhttp3.Request;

/**
 * Code entry screen with a countdown, a code field, and back and resend controls.
 */
public class VerifyCodeFragment extends BaseNavFragment {
	public EditText codeInput;
	
	public ImageView logoView;
	public ImageView backView;
	
	public ImageView resendView;
	
	public TextView hintText;
	public TextView timerText;
	
	public String phone;
	
	public String code = "";
	
	public ViewGroup container;

	/** The countdown that runs; an earlier one stops when a resend starts another. */
	public volatile Thread countdown;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(2131427447, container, false);
		this.logoView = (ImageView) view.findViewById(2131230967);
		this.backView = (ImageView) view.findViewById(2131230973);
		this.resendView = (ImageView) view.findViewById(2131231047);
		this.timerText = (TextView) view.findViewById(2131231512);
		this.hintText = (TextView) view.findViewById(2131231526);
		this.container = (ViewGroup) view.findViewById(2131231089);
		this.codeInput = (EditText) view.findViewById(2131230905);
		
		// Runs on every view creation, and each call starts its own thread.
		startCountdown("3:00");
		
		codeInput.addTextChangedListener(new SmsCodeTextWatcher(this));
		backView.setOnClickListener(new LoginOpenClickListener(this));
		resendView.setOnClickListener(new LoginClickListener(this));
		// The view must hold focus for its key listener to receive Back.
		view.setFocusableInTouchMode(true);
		view.requestFocus();
		view.setOnKeyListener(new ProfileBackKeyListener(this));
		return view;
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The countdown stops with the view it updates; a new view starts its own.
		countdown = null;
	}

	// Counts down "m:ss" once per second on a background thread, then shows the resend button
	public final void startCountdown(String time) {
		// Expects "m:ss". Input without a colon, or with non-digits, throws before the thread
		// starts.
		final String[] parts = time.split(":");
		// One-element arrays let the anonymous Runnable change the counts.
		final int[] minutes = new int[]{Integer.parseInt(parts[0])};
		final int[] seconds = new int[]{Integer.parseInt(parts[1])};
		Thread t = new Thread(new Runnable() {

				@Override
				public void run() {
					for(;;) {
						try {
							Thread.sleep(1000);
							if (countdown != Thread.currentThread()) {
								return;
							}
							Log.i("canter00", "" + minutes[0] + ":" + seconds[0]);
							// Seconds count down first, borrowing a minute at zero, so "1:00"
							// becomes "0:59".
							if (seconds[0] > 0) {
								seconds[0]--;
							} else if (minutes[0] > 0) {
								minutes[0]--;
								seconds[0] = 59;
							} else {
								// At 0:00 the resend view is shown and the thread returns.
								G.mainHandler.post(new Runnable(){

										@Override
										public void run() {
											resendView.setVisibility(View.VISIBLE);
										}


									});
								return;
							}
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						// Views are updated through the main handler because this loop runs off
						// the main thread.
						G.mainHandler.post(new Runnable(){

								@Override
								public void run() {
									timerText.setText("" + minutes[0] + ":" + seconds[0]);
								}

							});
					}
				}
			});
		countdown = t;
		t.start();
	}


	
	/**
	 * The argument goes straight to startCountdown, so it must be in "m:ss" form. A new code was
	 * sent: the wrong-code hint goes and the countdown shows again in place of the resend button.
	 */
	public static void retryCode(VerifyCodeFragment host, String phone) {
		host.container.setBackground(null);
		host.hintText.setText(R.string.verify_code_hint);
		host.hintText.setTextColor(host.getResources().getColor(R.color.title_color));
		host.resendView.setVisibility(View.GONE);
		host.timerText.setVisibility(View.VISIBLE);
		host.startCountdown(phone);
	}
	
	/**
	 * Posts token, mobile and the entered code as a form. The reply is handled by
	 * SendCodeResponseCallback.
	 */
	public static void sendCode(VerifyCodeFragment host, String url) throws IOException {
		G.alwaysTrue();
		Log.i("sendCode1123", url);
		Log.i("sendCode1123", G.userPhoneNumber);
		MultipartBody.Builder formBuilder = new MultipartBody.Builder();
		formBuilder.setType(MultipartBody.FORM);
		formBuilder.addFormDataPart("token", G.accessToken);
		formBuilder.addFormDataPart("mobile", G.userPhoneNumber);
		formBuilder.addFormDataPart("code", host.code);
		MultipartBody settings = formBuilder.build();
		Request.Builder builder = new Request.Builder();
		builder.url(url);
		builder.method("POST", settings);
		Request request = builder.build();
		Call call = G.httpClient.newCall(request);
		Call ac = call;
		SendCodeResponseCallback callback = new SendCodeResponseCallback(host);
		ac.enqueue(callback);
		
	}

	/**
	 * Posts token and mobile without the code. The reply is handled by ProfileResponseCallback.
	 */
	public static void requestLogin(VerifyCodeFragment host, String url) throws IOException {
		G.alwaysTrue();
		MultipartBody.Builder formBuilder = new MultipartBody.Builder();
		formBuilder.setType(MultipartBody.FORM);
		formBuilder.addFormDataPart("token", G.accessToken);
		formBuilder.addFormDataPart("mobile", G.userPhoneNumber);
		MultipartBody settings = formBuilder.build();
		Log.i("test22233", G.userPhoneNumber);
		Log.i("test22233", url);
		Request.Builder builder = new Request.Builder();
		builder.url(url);
		builder.method("POST", settings);
		Request request = builder.build();
		Call call = G.httpClient.newCall(request);
		Call ac = call;
		ProfileResponseCallback callback = new ProfileResponseCallback(host);
		ac.enqueue(callback);
	}
}
