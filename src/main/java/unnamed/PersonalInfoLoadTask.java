package unnamed;

import android.os.AsyncTask;

import com.zalriro.sotx.activity.PersonalInfoActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class PersonalInfoLoadTask extends AsyncTask<Void, Integer, Void> {
    final PersonalInfoActivity activity;

    public PersonalInfoLoadTask(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        CityDao cityDao = new CityDao(this.activity);
        PersonalInfoActivity.setProvinceList(this.activity, cityDao.getProvinces());
        PersonalInfoActivity.setCityMap(this.activity, cityDao.getCities("0"));
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        if (PersonalInfoActivity.getCityMap(this.activity) == null) {
            PersonalInfoActivity.setCityMap(this.activity, new HashMap());
        }
        if (PersonalInfoActivity.getProvinceList(this.activity) == null) {
            PersonalInfoActivity.setProvinceList(this.activity, new ArrayList());
        }
        AddressPickerPopup pickerPopup = new AddressPickerPopup(this.activity, PersonalInfoActivity.getCityMap(this.activity), PersonalInfoActivity.getProvinceList(this.activity), new PersonalInfoLoadCallback(this));
        pickerPopup.show();
    }
}
