/*
 * Receives the province and city chosen in the address picker that PersonalInfoLoadTask opens. It
 * joins them with no separator, stores the result on the activity, and shows it in both the
 * address line and the address text view.
 */
package unnamed;

import com.zalriro.sotx.activity.PersonalInfoActivity;

class PersonalInfoLoadCallback implements OnPairPickedListener {
    final PersonalInfoLoadTask task;

    PersonalInfoLoadCallback(PersonalInfoLoadTask task) {
        this.task = task;
    }

    @Override
    public void onPairPicked(String province, String city) {
        // Reaches the activity through the owning task's field, not a field of its own.
        PersonalInfoActivity.setAddressString(this.task.activity, province + city);
        PersonalInfoActivity.getAddressLine(this.task.activity).setRightText(PersonalInfoActivity.getAddressString(this.task.activity));
        PersonalInfoActivity.getAddressText(this.task.activity).setText(PersonalInfoActivity.getAddressString(this.task.activity));
    }
}
