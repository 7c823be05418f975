/*
 * On a click, dismisses the update dialog held by PersonalFragment. The dialog is read through the
 * static accessor at click time, not at construction.
 */
package unnamed;

import android.view.View;

import com.zalriro.sotx.fragment.PersonalFragment;

public class PersonalRefreshClickListener implements View.OnClickListener {
    final PersonalFragment fragment;

    public PersonalRefreshClickListener(PersonalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Closes the sheet; nothing is sent or fetched here.
        PersonalFragment.getUpdateDialog(this.fragment).dismiss();
    }
}
