/*
 * On a click, plays PersonalFragment's dismiss animation for the update popup at the stored anchor
 * view. This happens only while that popup is showing, so clicks after it has closed do nothing.
 */
package unnamed;

import android.view.View;

import com.zalriro.sotx.fragment.PersonalFragment;

public class PersonalDismissClickListener implements View.OnClickListener {
    final PersonalFragment fragment;
    private final View anchorView;

    public PersonalDismissClickListener(PersonalFragment fragment, View anchorView) {
        this.fragment = fragment;
        this.anchorView = anchorView;
    }

    @Override
    public void onClick(View v) {
        if (PersonalFragment.getUpdatePopup(this.fragment).isShowing()) {
            PersonalFragment.playDismissAnimation(this.fragment, this.anchorView, PersonalFragment.getUpdatePopup(this.fragment));
        }
    }
}
