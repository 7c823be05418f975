/*
 * Loads province and city data off the UI thread, then opens an address picker whose choice goes
 * to PersonalInfoLoadCallback. doInBackground fills the activity's address map and address list.
 * onPostExecute swaps any null result for an empty collection and shows the popup. This means the
 * picker never receives null collections.
 */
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
        // Runs on a worker thread. Both query results are written straight onto the activity for
        // onPostExecute to read.
        CityDao cityDao = new CityDao(this.activity);
        PersonalInfoActivity.setAddressMap(this.activity, cityDao.getProvinces());
        PersonalInfoActivity.setAddrs(this.activity, cityDao.getCities("0"));
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        // Runs on the UI thread after loading. The empty defaults cover queries that returned
        // null.
        if (PersonalInfoActivity.getAddressMap(this.activity) == null) {
            PersonalInfoActivity.setAddressMap(this.activity, new HashMap());
        }
        if (PersonalInfoActivity.getAddrs(this.activity) == null) {
            PersonalInfoActivity.setAddrs(this.activity, new ArrayList());
        }
        // The callback is given this task so it can reach the activity when a pair is picked.
        AddressPickerPopup pickerPopup = new AddressPickerPopup(this.activity, PersonalInfoActivity.getAddressMap(this.activity), PersonalInfoActivity.getAddrs(this.activity), new PersonalInfoLoadCallback(this));
        pickerPopup.show();
    }
}
