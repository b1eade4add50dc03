package app.ui;

import android.util.Log;

import java.io.IOException;

import org.json.JSONException;

import project.controller.main_app.MainApplication;

/**
 * Fills the profile form from the user info response.
 */
public class UserInfoCallback implements m.f_2
{
    public final ProfileFragment profileFragment;

    public UserInfoCallback(
        ProfileFragment profileframent
    ) {
        profileFragment = profileframent;
    }

    @Override
    public void a(
        m.e _requester,
        IOException _e
    ) {
        ((m.y) _requester).a();
        // The loading dialog is closed on failure as well as on success.
        MainApplication.dismissLoadingDialog();
    }

    @Override
    public void a(
        m.e _requester,
        m.d0 _response
    ) {
        // Closed before parsing, so it goes away even when parseResponse rejects the body.
        MainApplication.dismissLoadingDialog();
        final String raw = _response.k.k();
        Log.i("getuserinfo000", raw);
        // Form fields change only when parseResponse returns true; otherwise they keep their
        // values.
        if (MainApplication.parseResponse(raw))
        {
            // Views are set inside a Runnable posted to mainHandler, not on the callback's own
            // thread.
            MainApplication.mainHandler.post(
                new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // getString throws on a missing key and skips every later field; a missing
                        // "email" leaves mobile and the avatar unset.
                        try
                        {
                            profileFragment.nameInput.setText(
                                MainApplication.nullToEmpty(
                                    MainApplication.resultJson.getString("name")
                                )
                            );
                            profileFragment.emailInput.setText(
                                MainApplication.nullToEmpty(
                                    MainApplication.resultJson.getString("email")
                                )
                            );
                            profileFragment.mobileInput.setText(
                                MainApplication.nullToEmpty(
                                    MainApplication.resultJson.getString("mobile")
                                )
                            );
                            final String urlimage = MainApplication.resultJson.getString("UrlImage");
                            // An empty URL skips the image load, so the current avatar stays.
                            if (
                                !"".equals(
                                    urlimage
                                )
                            ) {
                                h.b.a.b.c(
                                    MainApplication.appContext
                                ).a(
                                    urlimage
                                ).a(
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
