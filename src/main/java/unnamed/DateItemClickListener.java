package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.zalriro.sotx.R;
import com.zalriro.sotx.fragment.DataFragmentTwo;

import de.greenrobot.event.EventBus;

/**
 * A day picked in the date list: the header shows it ("today", "yesterday" or the date), the list
 * closes and the data pages reload that day (value 35).
 */
public class DateItemClickListener implements AdapterView.OnItemClickListener {
    final DataFragmentTwo dataFragmentTwo;

    public DateItemClickListener(DataFragmentTwo dataFragmentTwo) {
        this.dataFragmentTwo = dataFragmentTwo;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String date = DataFragmentTwo.getApp(dataFragmentTwo).sportDates.get(position);
        if (date.equals(DataFragmentTwo.getTodayDate(dataFragmentTwo))) {
            DataFragmentTwo.getDateText(dataFragmentTwo).setText(R.string.today);
        } else if (date.equals(DataFragmentTwo.getYesterdayDate(dataFragmentTwo))) {
            DataFragmentTwo.getDateText(dataFragmentTwo).setText(R.string.yestoday);
        } else {
            DataFragmentTwo.getDateText(dataFragmentTwo).setText(date);
        }
        if (DataFragmentTwo.getPopupWindow(dataFragmentTwo) != null) {
            DataFragmentTwo.getPopupWindow(dataFragmentTwo).dismiss();
        }
        EventBus.getDefault().post(new DeviceMessage(date, 1, 35));
    }
}
