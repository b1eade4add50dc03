/*
 * OkHttp callback for the user info request that fills the profile form. Both outcomes dismiss the
 * loading dialog. On a response it reads the body and lets MainApplication.parseResponse decide
 * whether the request succeeded. If it did, it posts a task to the main handler that sets the
 * name, email and mobile fields and the avatar image from the answer's "result" object.
 */
package app.ui;

import android.util.Log;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import project.controller.main_app.MainApplication;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import com.bumptech.glide.Glide;

public class UserInfoCallback implements Callback
{
    public final ProfileFragment profileFragment;

    public UserInfoCallback(
        ProfileFragment fragment
    ) {
        profileFragment = fragment;
    }

    @Override
    public void onFailure(
        Call call,
        IOException e
    ) {
        // Cancelling the call and closing the dialog is all a failure does; the form keeps its
        // current contents.
        call.cancel();
        MainApplication.dismissLoadingDialog();
    }

    @Override
    public void onResponse(
        Call call,
        Response response
    ) throws IOException {
        // Dismissed before the body is read, so the dialog closes even if reading or parsing
        // fails.
        MainApplication.dismissLoadingDialog();
        // An OkHttp body can be consumed only once, so the text is kept in raw and the posted task
        // parses that copy.
        final String raw = response.body().string();
        Log.i("getuserinfo000", raw);
        if (MainApplication.parseResponse(raw))
        {
            // Views are changed only on the main thread, so the form update is posted to
            // mainHandler rather than done on OkHttp's callback thread.
            MainApplication.mainHandler.post(
                new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // getString throws on a missing key and skips every later field; a missing
                        // "email" leaves mobile and the avatar unset. This answer is read, not
                        // MainApplication.resultJson, which another request may have replaced by now.
                        try
                        {
                            final JSONObject info = new JSONObject(raw).getJSONObject("result");
                            profileFragment.nameInput.setText(
                                MainApplication.nullToEmpty(
                                    info.getString("name")
                                )
                            );
                            profileFragment.emailInput.setText(
                                MainApplication.nullToEmpty(
                                    info.getString("email")
                                )
                            );
                            profileFragment.mobileInput.setText(
                                MainApplication.nullToEmpty(
                                    info.getString("mobile")
                                )
                            );
                            final String urlimage = info.getString("UrlImage");
                            // An empty UrlImage skips Glide, leaving whatever avatarImage already
                            // shows.
                            if (
                                !"".equals(
                                    urlimage
                                )
                            ) {
                                Glide.with(
                                    MainApplication.appContext
                                ).load(
                                    urlimage
                                ).into(
                                    profileFragment.avatarImage
                                );
                            }
                        }
                        catch (final JSONException ex)
                        {
                            ex.printStackTrace();
                        }
                    }
                }
            );
        }
    }
}
