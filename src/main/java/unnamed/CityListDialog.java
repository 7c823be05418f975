/*
 * Builds a city picker from an A9CityListBean. onCreate shows the title and one row per city name,
 * and a tap maps the row position back into the bean's errDesc list to report the chosen city. The
 * rows and errDesc share one order, which that lookup depends on.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zalriro.sotx.R;
import com.zalriro.sotx.application.MyApplication;
import com.zalriro.sotx.beans.A9CityListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the cities of getCityList; a tap hands "ID&Name" to the callback and closes the dialog.
 */
public class CityListDialog extends Dialog implements AdapterView.OnItemClickListener {
    private final String title;
    private final A9CityListBean cities;
    private final CityCallback callback;

    /**
     * @param title the dialog title, or null for the default one
     */
    public CityListDialog(Activity activity, String title, A9CityListBean cities, CityCallback callback) {
        super(activity, R.style.alert_dlg);
        this.title = title;
        this.cities = cities;
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_city_list);
        TextView titleView = (TextView) findViewById(R.id.city_dialog_title);
        titleView.setTypeface(MyApplication.contentFont);
        // A null title keeps the title text set in the layout.
        if (title != null) {
            titleView.setText(title);
        }
        List<String> names = new ArrayList<String>();
        // A null errDesc gives an empty list instead of an error.
        if (cities.errDesc != null) {
            for (A9CityListBean.A9City city : cities.errDesc) {
                names.add(city.Name);
            }
        }
        ListView list = (ListView) findViewById(R.id.city_dialog_list);
        list.setAdapter(new ArrayAdapter<String>(getContext(), R.layout.item_city, R.id.city_name, names));
        list.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position indexes errDesc directly because names was filled from it in the same order.
        // Rows exist only when errDesc was non-null.
        A9CityListBean.A9City city = cities.errDesc.get(position);
        dismiss();
        // The dialog is already dismissed when the callback runs; for example ID 12 and Name Alpha
        // reach it as "12&Alpha".
        callback.onCitySelected(city.ID + "&" + city.Name);
    }
}
