/*
 * On a click, starts a download in the hosting MainActivity from the path in the bean's errDesc,
 * then plays the dismiss animation on the update popup. With a null bean nothing happens. The cast
 * needs the fragment to be attached to a MainActivity.
 */
package unnamed;

import android.view.View;

import com.zalriro.sotx.activity.MainActivity;
import com.zalriro.sotx.beans.SoftBean;
import com.zalriro.sotx.fragment.PersonalFragment;

public class PersonalItemClickListener implements View.OnClickListener {
    final PersonalFragment fragment;
    private final SoftBean bean;
    private final View anchorView;

    public PersonalItemClickListener(PersonalFragment fragment, SoftBean bean, View anchorView) {
        this.fragment = fragment;
        this.bean = bean;
        this.anchorView = anchorView;
    }

    @Override
    public void onClick(View v) {
        if (this.bean != null) {
            ((MainActivity) this.fragment.getActivity()).startDownload(this.bean.errDesc.Path);
            PersonalFragment.playDismissAnimation(this.fragment, this.anchorView, PersonalFragment.getUpdatePopup(this.fragment));
        }
    }
}
