package unnamed;

import android.view.View;

import com.zalriro.sotx.fragment.PersonalFragment;

public class PersonalTabOneClickListener implements View.OnClickListener {
    final PersonalFragment fragment;

    public PersonalTabOneClickListener(PersonalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The stop command is sent, then the sheet closes. The notice is then shown for "1".
        this.fragment.sendStopCommand();
        PersonalFragment.getDialog(this.fragment).dismiss();
        PersonalFragment.showNotice(this.fragment, "1");
    }
}
