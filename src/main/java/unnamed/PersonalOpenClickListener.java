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
        // Shows the same dialog as the tab listeners but sends no command and shows no notice.
        PersonalFragment.getDialog(this.fragment).show();
    }
}
