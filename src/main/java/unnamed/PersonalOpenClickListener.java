package unnamed;

import android.view.View;

import com.zalriro.sotx.fragment.PersonalFragment;

public class PersonalOpenClickListener implements View.OnClickListener {
    final PersonalFragment fragment;

    public PersonalOpenClickListener(PersonalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Closes the sheet; nothing is sent or fetched here.
        PersonalFragment.getDialog(this.fragment).dismiss();
    }
}
