package unnamed;

import android.view.View;

import com.zalriro.sotx.fragment.PersonalFragment;

public class PersonalTabZeroClickListener implements View.OnClickListener {
    final PersonalFragment fragment;

    public PersonalTabZeroClickListener(PersonalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The start command is sent, then the sheet closes. The notice is then shown for "0".
        this.fragment.sendStartCommand();
        PersonalFragment.getDialog(this.fragment).dismiss();
        PersonalFragment.showNotice(this.fragment, "0");
    }
}
