/*
 * Receives a picked date and zero-pads the month and day to two digits. It stores the result as a
 * year-month-day string on the personal info activity, then shows that stored string on the birth
 * line.
 */
package unnamed;

import com.zalriro.sotx.activity.PersonalInfoActivity;

public class PersonalInfoDateListener implements DatePickerCallback {
    final PersonalInfoActivity activity;

    public PersonalInfoDateListener(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSelected(String year, String month, String day) {
        // Pads single-digit parts, so year 2024, month 3 and day 7 become 2024-03-07. Two-digit
        // parts pass through unchanged.
        if (month.length() < 2) {
            month = "0" + month;
        }
        if (day.length() < 2) {
            day = "0" + day;
        }
        // Any exception while storing or displaying the date is printed and swallowed, so it never
        // reaches the date picker.
        try {
            PersonalInfoActivity.setBirthString(this.activity, year + "-" + month + "-" + day);
            PersonalInfoActivity.getBirthLine(this.activity).setRightText(PersonalInfoActivity.getBirthString(this.activity));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
