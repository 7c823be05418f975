package unnamed;

import com.zalriro.sotx.activity.PersonalInfoActivity;

class PersonalInfoLoadCallback implements OnPairPickedListener {
    final PersonalInfoLoadTask task;

    PersonalInfoLoadCallback(PersonalInfoLoadTask task) {
        this.task = task;
    }

    @Override
    public void onPairPicked(String province, String city) {
        PersonalInfoActivity.setAddress(this.task.activity, province + city);
        PersonalInfoActivity.getAddressItem(this.task.activity).setRightText(PersonalInfoActivity.getAddress(this.task.activity));
        PersonalInfoActivity.getAddressText(this.task.activity).setText(PersonalInfoActivity.getAddress(this.task.activity));
    }
}
