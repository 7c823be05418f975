/*
 * Consumes clicks without acting on them; it keeps the popup reference but never reads it.
 */
package unnamed;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    
	final DatePickerPopup picker;

    EmptyClickListener(DatePickerPopup picker) {
        this.picker = picker;
    }

    @Override
	public void onClick(View view) {
    	
    }

}
