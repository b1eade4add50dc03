/*
 * Drives the SMS code screen. It runs a countdown to when a new code may be requested and posts
 * the form requests for sending a code and for login. A single background thread counts down once
 * per second and posts text updates to the main handler. When the count reaches zero, the resend
 * button is shown. A resend clears the hint styling and starts a new countdown, which replaces the
 * old one through the countdown field.
 */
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

public class VerifyCodeFragment extends BaseNavFragment {
	public EditText codeInput;
	
	public ImageView acceptView;
	public ImageView backView;
	
	public ImageView resendView;
	
	public TextView hintText;
	public TextView timerText;
	
	public String checkPath;
	
	/**
	 * Sent as the "code" form field by sendCode, and empty until it is set.
	 */
	public String code = "";
	
	public ViewGroup container;

	/** The countdown that runs; an earlier one stops when a resend starts another. */
	public volatile Thread countdown;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_verify_code, container, false);
		this.acceptView = view.findViewById(R.id.imgAccept);
		this.backView = view.findViewById(R.id.imgEditPNumber);
		this.resendView = view.findViewById(R.id.imgRefresh);
		this.timerText = view.findViewById(R.id.txtSendCodeAgan);
		this.hintText = view.findViewById(R.id.txtVerfayMessage);
		this.container = view.findViewById(R.id.lytBackVerfay);
		this.codeInput = view.findViewById(R.id.edtVerfayCode);
		
		// The countdown starts as soon as the view is built, at 3 minutes.
		startCountdown("3:00");
		
		codeInput.addTextChangedListener(new SmsCodeTextWatcher(this));
		backView.setOnClickListener(new LoginOpenClickListener(this));
		resendView.setOnClickListener(new LoginClickListener(this));
		// A view receives key events only while focused, so focus is taken here for the back-key
		// listener to fire.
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
		// The argument must be "m:ss"; without a colon, parts[1] throws, and digits that are not
		// numbers make parseInt throw.
		final String[] parts = time.split(":");
		// One-element arrays let the anonymous Runnable change the counters.
		final int[] minutes = new int[]{Integer.parseInt(parts[0])};
		final int[] seconds = new int[]{Integer.parseInt(parts[1])};
		Thread t = new Thread(new Runnable() {

				@Override
				public void run() {
					for(;;) {
						try {
							Thread.sleep(1000);
							// A thread that is no longer the current countdown exits at its next
							// wake-up, within one second.
							if (countdown != Thread.currentThread()) {
								return;
							}
							Log.i("canter00", "" + minutes[0] + ":" + seconds[0]);
							// Example: from 3:00, seconds is 0, so minutes drops to 2 and seconds
							// becomes 59, and "2:59" is shown.
							if (seconds[0] > 0) {
								seconds[0]--;
							} else if (minutes[0] > 0) {
								minutes[0]--;
								seconds[0] = 59;
							} else {
								// When both reach zero, "0:0" is the last text shown. The resend
								// button appears and the thread ends.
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
						G.mainHandler.post(new Runnable(){

								@Override
								public void run() {
									// Seconds are not zero-padded, so 2 minutes 5 seconds displays
									// as "2:5".
									timerText.setText("" + minutes[0] + ":" + seconds[0]);
								}

							});
					}
				}
			});
		// Assigned before start, so the new thread's first check after sleeping finds itself
		// current.
		countdown = t;
		t.start();
	}


	
	/**
	 * The argument goes straight to startCountdown, so it must be in "m:ss" form. A new code was
	 * sent: the wrong-code hint goes and the countdown shows again in place of the resend button.
	 */
	public static void retryCode(VerifyCodeFragment host, String time) {
		// Clears the container background and restores the hint text and its color.
		host.container.setBackground(null);
		host.hintText.setText(R.string.verify_code_hint);
		host.hintText.setTextColor(host.getResources().getColor(R.color.title_color));
		host.resendView.setVisibility(View.GONE);
		host.timerText.setVisibility(View.VISIBLE);
		host.startCountdown(time);
	}
	
	/**
	 * Posts a multipart form with token, mobile and the current code. The call runs asynchronously
	 * and SendCodeResponseCallback handles the reply.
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
		MultipartBody body = formBuilder.build();
		Request.Builder builder = new Request.Builder();
		builder.url(url);
		builder.method("POST", body);
		Request request = builder.build();
		Call call = G.httpClient.newCall(request);
		SendCodeResponseCallback callback = new SendCodeResponseCallback(host);
		call.enqueue(callback);
		
	}

	/**
	 * Posts token and mobile as a multipart form, with no code field. ProfileResponseCallback
	 * handles the reply asynchronously.
	 */
	public static void requestLogin(VerifyCodeFragment host, String url) throws IOException {
		G.alwaysTrue();
		MultipartBody.Builder formBuilder = new MultipartBody.Builder();
		formBuilder.setType(MultipartBody.FORM);
		formBuilder.addFormDataPart("token", G.accessToken);
		formBuilder.addFormDataPart("mobile", G.userPhoneNumber);
		MultipartBody body = formBuilder.build();
		Log.i("test22233", G.userPhoneNumber);
		Log.i("test22233", url);
		Request.Builder builder = new Request.Builder();
		builder.url(url);
		builder.method("POST", body);
		Request request = builder.build();
		Call call = G.httpClient.newCall(request);
		ProfileResponseCallback callback = new ProfileResponseCallback(host);
		// enqueue returns at once, and the response arrives later on an OkHttp worker thread.
		call.enqueue(callback);
	}
}
