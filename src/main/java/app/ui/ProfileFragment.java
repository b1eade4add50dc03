/*
 * Builds the profile screen with profile, account and settings tabs, binds its views and gives
 * each control a listener object that calls back into this fragment. G.userRole decides the
 * layout: a main_user gets the edit controls with the mobile field locked, and anyone else gets
 * the guest and login groups. The network methods post multipart forms that carry G.accessToken
 * through G.httpClient, and each hands the reply to its own callback class. Avatar images from the
 * gallery or camera come back through onActivityResult, which sets imagePath so that updateProfile
 * can upload the image. The static forms at the end forward to the instance methods.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;

import app.cache.ImageUtils;
import app.cache.PermissionRequest;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.suke.widget.SwitchButton;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import project.controller.main_app.G;

public class ProfileFragment extends BaseNavFragment {

    public boolean isEditing;
    public Button actionButton;
    public CircleImageView avatarImage;
    public ImageView editIcon;
    public ImageView deleteIcon;
    public ImageView backIcon;
    public EditText nameInput;
    public EditText emailInput,mobileInput;
    public ViewGroup cardGroup,loginGroup;
    public ViewGroup editGroup,accountGroup,guestGroup;
    public ImageView loginIcon,cameraIcon;
    public TextView profileTab,accountTab,settingsTab;
    public View profilePanel;
    public View settingsPanel;
    public NestedScrollView accountPanel;
    /**
     * Target file of the most recent camera capture. The 1011 branch of onActivityResult reads its
     * path, so openCamera or openCameraWithFileUri must have set it first.
     */
    public File photoFile;
    /**
     * Empty means no new avatar has been chosen, and updateProfile then sends only the text
     * fields. Otherwise it adds the file at this path as an "image" part.
     */
    public String imagePath = "";
    public Button registerButton;
    public Button loginButton;
    public Button saveButton;
    /**
     * Set in onCreateView before the first focusAndShowKeyboard call, which depends on it.
     */
    public InputMethodManager inputMethodManager;
    public boolean isFormValid=true;
    public TextView qualityText;
    public SwitchButton autoPlaySwitch,noticeSwitch,powerSaveSwitch;
    public Button logoutButton;
    public EditText codeInput;
    public ProgressBar progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflated without attaching; the returned view is what the fragment shows.
        View view = inflater.inflate(R.layout.profile_activity, container, false);
        nameInput=view.findViewById(R.id.name);
        emailInput=view.findViewById(R.id.email);
        mobileInput=view.findViewById(R.id.mobile);
        actionButton=view.findViewById(R.id.actionBtn);
        avatarImage=view.findViewById(R.id.sing_large_img);
        editIcon=view.findViewById(R.id.action_edit_profile);
        loginIcon=view.findViewById(R.id.action_login);
        deleteIcon=view.findViewById(R.id.action_delete_profile);
        backIcon=view.findViewById(R.id.back);
        profileTab=view.findViewById(R.id.tab_one);
        accountTab=view.findViewById(R.id.tab_two);
        settingsTab=view.findViewById(R.id.tab_three);
        accountPanel=view.findViewById(R.id.scroll_view_settings);
        profilePanel=view.findViewById(R.id.layout_one);
        settingsPanel =view.findViewById(R.id.layout_tab_two);
        saveButton=view.findViewById(R.id.btn_save);
        qualityText=view.findViewById(R.id.quality_text);
        autoPlaySwitch=view.findViewById(R.id.switch_autoplay);
        noticeSwitch=view.findViewById(R.id.switch_notice);
        powerSaveSwitch=view.findViewById(R.id.switch_power_save);
        cardGroup=view.findViewById(R.id.cart_group);
        accountGroup=view.findViewById(R.id.accounts_group);
        loginGroup=view.findViewById(R.id.group_login);
        loginButton=view.findViewById(R.id.btn_open_camera);
        registerButton=view.findViewById(R.id.btn_open_gallery);
        logoutButton=view.findViewById(R.id.btn_logout);
        codeInput=view.findViewById(R.id.code);
        cameraIcon=view.findViewById(R.id.action_take_photo);
        editGroup=view.findViewById(R.id.edit_group);
        guestGroup=view.findViewById(R.id.group_guest);
        progressBar=view.findViewById(R.id.progress);
        // The progress bar starts hidden.
        progressBar.setVisibility(View.GONE);

        // Needs the fragment to be attached, because getActivity supplies the system service.
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        // Kept in a field so onDestroyView can unregister the same instance.
        keyboardListener = new KeyboardVisibilityListener(this, view);
        view.getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener);



        // The constant goes first, so a null G.userRole falls into the guest branch here instead
        // of throwing.
        if ("main_user".equals(G.userRole)){
            cameraIcon.setVisibility(View.VISIBLE);
            editGroup.setVisibility(View.VISIBLE);
            loginGroup.setVisibility(View.GONE);
            guestGroup.setVisibility(View.GONE);
            actionButton.setText("تغییر پروفایل");
            loginIcon.setVisibility(View.INVISIBLE);
            // For a main_user the mobile field is made unfocusable, disabled and recoloured with
            // title_color, so it is shown but cannot be edited.
            mobileInput.setFocusable(false);
            mobileInput.setEnabled(false);
            mobileInput.setTextColor(G.appContext.getResources().getColor(R.color.title_color));

        }else {
            loginIcon.setVisibility(View.VISIBLE);
            actionButton.setText("ایجاد اکانت");
            // guestGroup is made visible twice; the second call changes nothing.
            guestGroup.setVisibility(View.VISIBLE);
            cameraIcon.setVisibility(View.GONE);
            guestGroup.setVisibility(View.VISIBLE);
            loginGroup.setVisibility(View.VISIBLE);
            // Each call takes focus in turn and the last one wins, so nameInput ends up focused
            // with the keyboard requested.
            focusAndShowKeyboard(mobileInput);
            focusAndShowKeyboard(emailInput);
            focusAndShowKeyboard(nameInput);

        }


        // Every listener receives this fragment and reaches back into its public fields, so all
        // the bindings above must be done before these are attached.
        codeInput.setOnEditorActionListener(new SearchEditorActionListener2(this));
        cameraIcon.setOnClickListener(new DialogOpenListener(this));
        logoutButton.setOnClickListener(new LoginClickListener2(this));
        loginButton.setOnClickListener(new ShowRegisterClickListener(this));
        registerButton.setOnClickListener(new ResetFormClickListener(this));
        backIcon.setOnClickListener(new CloseClickListener(this));
        saveButton.setOnClickListener(new SaveSettingsClickListener(this));
        settingsTab.setOnClickListener(new LoadSettingsClickListener(this));
        profileTab.setOnClickListener(new ProfileInfoClickListener(this));
        accountTab.setOnClickListener(new ActionClickListener(this));
        avatarImage.setOnClickListener(new ClickListener(this));
        editIcon.setOnClickListener(new ShareClickListener(this));
        loginIcon.setOnClickListener(new MenuClickListener(this));
        deleteIcon.setOnClickListener(new ResetClickListener(this));
        actionButton.setOnClickListener(new SubmitRegisterClickListener(this));
        qualityText.setOnClickListener(new QualityToggleClickListener(this));

        // Picks the starting tab from G.profileMode: 2 opens settingsTab, 3 opens accountTab, and
        // anything else (such as the 1 set by ProfileClickListener) opens profileTab.
        if (G.profileMode==2){
            G.clickView(settingsTab);
        }else if (G.profileMode == 3) {
            G.clickView(accountTab);
        }else {
            G.clickView(profileTab);
        }


        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked again on each resume, so a role change made while the fragment was paused shows
        // on return. INVISIBLE keeps the avatar's layout space, while GONE would not.
        if (G.userRole.equals("main_user")){
            avatarImage.setVisibility(View.VISIBLE);
        }else {
            avatarImage.setVisibility(View.INVISIBLE);
        }
        Log.i("granted0255", "on permissen");
    }

    /**
     * Hides all three panels and then shows the given view. A view that is not one of the panels
     * becomes visible while all three panels stay hidden.
     */
    public void showPanel(View view) {
        profilePanel.setVisibility(View.GONE);
        settingsPanel.setVisibility(View.GONE);
        accountPanel.setVisibility(View.GONE);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Clears the backgrounds of all three tabs and then highlights only the given view, so at most
     * one tab stays marked.
     */
    public void selectTab(View view) {
        accountTab.setBackground(null);
        profileTab.setBackground(null);
        settingsTab.setBackground(null);

        view.setBackgroundResource(R.drawable.corner_color_primary);


    }

    /**
     * Posts the token to the logout endpoint. If the server accepts, the main thread shows the
     * server's message, clears the saved phone number, switches the screen to the guest layout and
     * registers the device again. If it rejects, only the message is shown.
     */
    public void logout() throws IOException {
        MultipartBody params = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("token", G.accessToken)
                .build();
        Request request = new Request.Builder()
                .url("https://tunebox.example/api/logout")
                .method("POST", params)
                .build();
        Call call = G.httpClient.newCall(request);
        Callback callBack = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On failure the call is cancelled and the dialog closed, and the screen keeps its
                // signed-in layout.
                call.cancel();
                G.dismissLoadingDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                G.dismissLoadingDialog();
                String responseContent = response.body().string();
                Log.i("responselog04478", responseContent);
                G.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Unlike the favorite and like callbacks, the response is parsed inside
                        // the posted runnable on the main thread. The toast in both branches reads
                        // G.lastErrorMessageFa afterwards.
                        if (G.parseResponse(responseContent)){
                            G.showToast(G.lastErrorMessageFa,Toast.LENGTH_SHORT);
                            // Both the stored preference and G.userPhoneNumber are cleared, so
                            // later requestCode and submitMobile calls send an empty mobile value.
                            G.savePreference("userPhoneNumber","");
                            G.userPhoneNumber="";
                            loginIcon.setVisibility(View.VISIBLE);
                            actionButton.setText("ایجاد اکانت");
                            editGroup.setVisibility(View.GONE);
                            guestGroup.setVisibility(View.VISIBLE);
                            cameraIcon.setVisibility(View.GONE);
                            guestGroup.setVisibility(View.VISIBLE);
                            loginGroup.setVisibility(View.VISIBLE);
                            try {
                                // A failed device registration is only printed, because the guest
                                // layout has already been applied.
                                G.registerDevice("https://tunebox.example/api/login/add_device_id");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }else {
                            G.showToast(G.lastErrorMessageFa,Toast.LENGTH_SHORT);
                        }

                    }
                });
            }

        };
        // enqueue returns at once, and all the work above runs later in the callback.
        call.enqueue(callBack);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("onDistroy000", "distrooy");

    }

    /** Added with each view of this fragment, removed with it. */
    public KeyboardVisibilityListener keyboardListener;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Attached, the view handed its listener to the window's observer, which outlives it.
        getActivity().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(keyboardListener);
    }

    /**
     * Asks PermissionRequest, built on G.activeActivity, for CAMERA and passes it the two callback
     * objects for the request's outcomes.
     */
    public void requestCameraPermission() {
        new PermissionRequest(G.activeActivity).request("android.permission.CAMERA",
                new CameraPermissionCallback(this), new PermissionNoOpCallback(this));
    }

    public void requestStoragePermission() {
        new PermissionRequest(G.activeActivity).request("android.permission.WRITE_EXTERNAL_STORAGE",
                new StoragePermissionRequester(this), new EmptyPickerListener(this));
    }

    /**
     * Clears focus from all four inputs but disables only three of them; codeInput stays enabled.
     */
    public void disableInputs() {
        emailInput.clearFocus();
        nameInput.clearFocus();
        mobileInput.clearFocus();
        codeInput.clearFocus();
        emailInput.setEnabled(false);
        nameInput.setEnabled(false);
        mobileInput.setEnabled(false);
    }

    /**
     * Sends the name, email and mobile exactly as typed, with the token, and
     * SendSmsResponseCallback handles the reply. No loading dialog is shown here, unlike
     * loadProfile.
     */
    public void createAccount(String url) {
        MultipartBody params = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("token", G.accessToken)
                .addFormDataPart("name", nameInput.getText().toString())
                .addFormDataPart("email", emailInput.getText().toString())
                .addFormDataPart("mobile", mobileInput.getText().toString())
                .build();
        Request request = new Request.Builder().url(url).method("POST", params).build();
        Call call = G.httpClient.newCall(request);
        call.enqueue(new SendSmsResponseCallback(this));
    }

    /**
     * Sends G.userPhoneNumber, not the mobile field's text, so that value must already be set.
     * NavigateCallback handles the reply.
     */
    public void submitMobile(String url) {
        Log.i("response18756", "" + url);
        MultipartBody params = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("mobile", G.userPhoneNumber)
                .addFormDataPart("token", G.accessToken)
                .build();
        Request request = new Request.Builder().url(url).method("POST", params).build();
        Call call = G.httpClient.newCall(request);
        call.enqueue(new NavigateCallback(this));
    }

    /**
     * Checks against G.activeActivity rather than this fragment's activity, and returns true only
     * for PERMISSION_GRANTED.
     */
    public boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(G.activeActivity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Sends the same token and mobile pair as submitMobile, but StartupResponseCallback handles
     * the reply.
     */
    public void requestCode(String url) {
        MultipartBody params = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("token", G.accessToken)
                .addFormDataPart("mobile", G.userPhoneNumber)
                .build();
        Log.i("response10000", G.userPhoneNumber);
        Request request = new Request.Builder().url(url).method("POST", params).build();
        Call call = G.httpClient.newCall(request);
        call.enqueue(new StartupResponseCallback(this));
    }

    // Camera capture that passes a plain file Uri as the output target
    public void openCameraWithFileUri(int imageNumber) {
        File externalFilesDir = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // The name comes from imageNumber, so 3 gives IMAGE3.jpg in the app's external Pictures
        // directory. Calling again with the same number reuses that file.
        photoFile = new File(externalFilesDir, "IMAGE" + imageNumber + ".jpg");
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        Log.i("selectedImageUri000", "1:" + Uri.fromFile(photoFile));
        intent.putExtra("output", Uri.fromFile(photoFile));
        Uri.fromFile(photoFile);
        // Request code 1011 sends the result to the camera branch of onActivityResult.
        startActivityForResult(intent, 1011);
    }

    /**
     * Shows the loading dialog before sending the token; UserInfoCallback handles the reply.
     */
    public void loadProfile(String url) {
        G.showLoadingDialog();
        MultipartBody params = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("token", G.accessToken)
                .build();
        Request request = new Request.Builder().url(url).method("POST", params).build();
        Call call = G.httpClient.newCall(request);
        call.enqueue(new UserInfoCallback(this));
    }

    public void updateProfile(String url) {
        G.showLoadingDialog();
        Log.i("imagePath080", imagePath);
        // Posted before the request is built, so it runs on the main thread whatever the upload's
        // outcome.
        G.mainHandler.post(new ShowContentRunnable(this));
        MultipartBody params;
        if ("".equals(imagePath)) {
            params = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("token", G.accessToken)
                    .addFormDataPart("name", nameInput.getText().toString())
                    .addFormDataPart("email", emailInput.getText().toString())
                    .addFormDataPart("mobile", mobileInput.getText().toString())
                    .build();
        } else {
            MultipartBody.Builder builder = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("token", G.accessToken)
                    .addFormDataPart("name", nameInput.getText().toString())
                    .addFormDataPart("email", emailInput.getText().toString())
                    .addFormDataPart("mobile", mobileInput.getText().toString());
            MediaType mediaType = MediaType.parse("application/octet-stream");
            File file = new File(imagePath);
            // The part's filename is the full local path, and its content is streamed from the
            // file as application/octet-stream. imagePath must name a readable file when the
            // request body is written.
            MultipartBody.Part imagePart = MultipartBody.Part.createFormData("image", imagePath,
                    RequestBody.create(mediaType, file));
            builder.addPart(imagePart);
            params = builder.build();
        }
        Request request = new Request.Builder().url(url).method("POST", params).build();
        Call call = G.httpClient.newCall(request);
        // ImageLoadCallback handles the reply to both the text-only form and the form with an
        // image.
        call.enqueue(new ImageLoadCallback(this));
    }

    public void loadSettings(String url) {
        G.showLoadingDialog();
        MultipartBody params = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("token", G.accessToken)
                .build();
        Request request = new Request.Builder().url(url).method("POST", params).build();
        Call call = G.httpClient.newCall(request);
        // SettingsLoadCallback handles the reply, presumably using setSwitchState to fill the
        // switches.
        call.enqueue(new SettingsLoadCallback(this));
    }

    // Value of a switch as the server expects it
    public final String getSwitchValue(SwitchButton button) {
        if (button.isChecked()) {
            return "on";
        }
        return "off";
    }

    /**
     * Shows a bottom sheet with camera and gallery options. A touch outside does not close it, but
     * back does. Both option listeners get the dialog along with this fragment.
     */
    public void showImageChooser() {
        BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
        dialog.setContentView(R.layout.dialog_pick_image);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        ViewGroup galleryOption = dialog.findViewById(R.id.lytChoseGalery);
        dialog.findViewById(R.id.lytChosecamera).setOnClickListener(new PermissionDialogListener(this, dialog));
        galleryOption.setOnClickListener(new ImagePickClickListener(this, dialog));
        dialog.show();
    }

    // 1010: picked from the gallery, 1011: taken with the camera
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("granted0255", "" + resultCode);
        // Cancelled or failed results are ignored in both branches.
        if (resultCode == Activity.RESULT_OK && requestCode == 1010) {
            if (data == null) {
                G.showToast("اطلاعاتی دریافت نشد.", Toast.LENGTH_LONG);
                return;
            }
            Uri uri = data.getData();
            Log.i("url000", uri.toString());
            // The media store's "_data" column holds a file path. Items from providers without
            // that column or value fail the check below.
            String[] projection = {"_data"};
            Cursor cursor = getActivity().getContentResolver().query(uri, projection, null, null, null);
            // Only the first row of the cursor is read. An item without a row or a path there
            // leaves the avatar as it was.
            if (cursor != null && cursor.moveToFirst() && cursor.getColumnIndex(projection[0]) != -1
                    && !cursor.isNull(cursor.getColumnIndex(projection[0]))) {
                // imagePath first holds the source path for the preview and then the path that
                // ImageUtils.saveImage returns. If the save throws, the source path stays in
                // place.
                imagePath = cursor.getString(cursor.getColumnIndex(projection[0]));
                FragmentActivity activity = getActivity();
                Glide.with(activity).load(new File(imagePath)).into(avatarImage);
                G.showToast(imagePath, Toast.LENGTH_LONG);
                try {
                    imagePath = ImageUtils.saveImage(imagePath, getActivity(), "/tunebox", "image-1.jpg");
                } catch (IOException e) {
                    e.printStackTrace();
                }
                cursor.close();
            } else if (cursor != null) {
                cursor.close();
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 1011) {
            // imagePath is set to the capture path before saving, so a failed save still leaves it
            // pointing at the captured file.
            String path = imagePath = photoFile.getPath();
            try {
                imagePath = ImageUtils.saveImage(path, getActivity(), "/tunebox", "image-1.jpg");
            } catch (IOException e) {
                e.printStackTrace();
            }
            FragmentActivity activity = getActivity();
            // The preview loads after the save, from whichever path imagePath then holds.
            Glide.with(activity).load(new File(imagePath)).into(avatarImage);
        }
    }

    // Camera capture that shares the output file through the FileProvider
    public void openCamera(int imageNumber) {
        File externalFilesDir = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        photoFile = new File(externalFilesDir, "IMAGE" + imageNumber + ".jpg");
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        // getUriForFile needs a provider with this authority that covers photoFile's directory.
        // The camera app writes the picture through this content Uri.
        intent.putExtra("output", FileProvider.getUriForFile(getActivity(), "net.melririx.fileprovider", photoFile));
        FileProvider.getUriForFile(getActivity(), "net.melririx.fileprovider", photoFile);
        startActivityForResult(intent, 1011);
    }

    /**
     * Enables the field and makes it focusable before asking for focus, because requestFocus has
     * no effect on a view that cannot take focus. SHOW_IMPLICIT lets the system decline to show
     * the keyboard.
     */
    public final void focusAndShowKeyboard(EditText text) {
        text.setEnabled(true);
        text.setFocusableInTouchMode(true);
        text.setFocusable(true);
        text.requestFocus();
        // Re-append the text so the cursor ends up after it
        String content = "" + text.getText().toString();
        text.setText("");
        text.append(content);
        inputMethodManager.showSoftInput(text, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * The quality label is sent without its " kb" suffix, so "320 kb" goes as "320". Each switch
     * goes as "on" or "off" through getSwitchValue.
     */
    public void saveSettings(String url) {
        G.showLoadingDialog();
        MultipartBody params = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("token", G.accessToken)
                .addFormDataPart("nb[music_quality]", qualityText.getText().toString().replace(" kb", ""))
                .addFormDataPart("nb[automatically_play]", getSwitchValue(autoPlaySwitch))
                .addFormDataPart("nb[notice_new_musics]", getSwitchValue(noticeSwitch))
                .addFormDataPart("nb[power_saving_mode]", getSwitchValue(powerSaveSwitch))
                .build();
        Request request = new Request.Builder().url(url).method("POST", params).build();
        Call call = G.httpClient.newCall(request);
        // SettingsSaveCallback handles the reply. Preferences are not written here.
        call.enqueue(new SettingsSaveCallback(this));
    }

    /**
     * Any value other than exactly "on" or "off", null included, leaves the switch as it is.
     */
    public void setSwitchState(SwitchButton button, String state) {
        if ("on".equals(state)) {
            button.setChecked(true);
        } else if ("off".equals(state)) {
            button.setChecked(false);
        }
    }

    // Static forms of the methods above, as the screen's listeners and callbacks call them.
    public static void selectTab(ProfileFragment fragment, View view) { fragment.selectTab(view); }
    public static void showPanel(ProfileFragment fragment, View view) { fragment.showPanel(view); }
    public static void showImageChooser(ProfileFragment fragment) { fragment.showImageChooser(); }
    public static void disableInputs(ProfileFragment fragment) { fragment.disableInputs(); }
    public static boolean hasPermission(ProfileFragment fragment, String permission) { return fragment.hasPermission(permission); }
    public static void requestCameraPermission(ProfileFragment fragment) { fragment.requestCameraPermission(); }
    public static void requestStoragePermission(ProfileFragment fragment) { fragment.requestStoragePermission(); }
    /**
     * launchCameraFileProvider maps to openCamera, and launchCameraUri maps to
     * openCameraWithFileUri.
     */
    public static void launchCameraFileProvider(ProfileFragment fragment, int imageNumber) { fragment.openCamera(imageNumber); }
    public static void launchCameraUri(ProfileFragment fragment, int imageNumber) { fragment.openCameraWithFileUri(imageNumber); }
    public static void setSwitchState(ProfileFragment fragment, SwitchButton button, String state) { fragment.setSwitchState(button, state); }
    /**
     * These names differ from their targets: requestWithToken calls loadProfile, and
     * requestRefresh calls loadSettings.
     */
    public static void requestWithToken(ProfileFragment fragment, String url) throws IOException { fragment.loadProfile(url); }
    public static void requestRefresh(ProfileFragment fragment, String url) throws IOException { fragment.loadSettings(url); }
    public static void saveSettings(ProfileFragment fragment, String url) throws IOException { fragment.saveSettings(url); }
    public static void createAccount(ProfileFragment fragment, String url) throws IOException { fragment.createAccount(url); }
    public static void uploadProfile(ProfileFragment fragment, String url) throws IOException { fragment.updateProfile(url); }
    public static void verifyMobile(ProfileFragment fragment, String url) throws IOException { fragment.submitMobile(url); }
    public static void sendMobileRequest(ProfileFragment fragment, String url) throws IOException { fragment.requestCode(url); }

}
