package app.ui;

import android.view.View;

import project.controller.R;
import project.controller.main_app.G;

public class LoginOpenClickListener implements View.OnClickListener {
  public LoginOpenClickListener(VerifyCodeFragment fragment) {
  }

  @Override
  public void onClick(View view) {
      // profileMode is set to 1 before ProfileFragment is shown in frame_container_home3.
      G.profileMode =1;
      G.showFragmentInTab(R.id.frame_container_home3, new ProfileFragment());
  }
}
