/*
 * Receives a value picked in PersonalInfoActivity and applies it to the profile row the activity
 * marks as current: hand, sex, weight, height or ball age. Each branch shows the value in that
 * row's right text, adding a unit for the numeric fields, and stores the form the activity keeps
 * for saving.
 */
package unnamed;

import com.zalriro.sotx.activity.PersonalInfoActivity;

public class PersonalInfoPickListener implements ValueCallback
{
    final PersonalInfoActivity activity;

    public PersonalInfoPickListener(PersonalInfoActivity activity)
    {
        this.activity = activity;
    }

    public void onValueSelected(String value)
    {
        // The picked value goes to the field named by getCurrentField; an unknown or null field
        // changes nothing. "hand" updates the text and the code that is saved.
        if ("hand".equals(PersonalInfoActivity.getCurrentField(this.activity)))
        {
            PersonalInfoActivity.getHandLine(this.activity).setRightText(value);
            // The value is compared with the localized strings: left stores "1", right stores "0",
            // and any other value changes the text but leaves the stored code as it was.
            if (AppContextUtil.getStringRes(com.zalriro.sotx.R.string.hand_left).equals(value)) {
                PersonalInfoActivity.setHands(this.activity, "1");
            } else if (AppContextUtil.getStringRes(com.zalriro.sotx.R.string.hand_right).equals(value)) {
                PersonalInfoActivity.setHands(this.activity, "0");
            }
        }
        else
        {
            if ("sex".equals(PersonalInfoActivity.getCurrentField(this.activity)))
            {
                PersonalInfoActivity.getSexLine(this.activity).setRightText(value);
                // Only the male string stores "1"; any other value, even an unexpected one, stores
                // "0".
                if (AppContextUtil.getStringRes(com.zalriro.sotx.R.string.male).equals(value))
                {
                    PersonalInfoActivity.setSex(this.activity, "1");
                    return;
                }
                PersonalInfoActivity.setSex(this.activity, "0");
                return;
            }
            if ("weight".equals(PersonalInfoActivity.getCurrentField(this.activity)))
            {
                // A weight of "70" shows as "70kg", while the stored string stays "70". Height and
                // ball age follow the same pattern with "cm" and "年".
                PersonalInfoActivity.getWeightLine(this.activity).setRightText(value + "kg");
                PersonalInfoActivity.setWeightString(this.activity, value);
                return;
            }
            if ("height".equals(PersonalInfoActivity.getCurrentField(this.activity)))
            {
                PersonalInfoActivity.getHeightLine(this.activity).setRightText(value + "cm");
                PersonalInfoActivity.setHeightString(this.activity, value);
                return;
            }
            if ("ballAge".equals(PersonalInfoActivity.getCurrentField(this.activity)))
            {
                PersonalInfoActivity.getBallAgeLine(this.activity).setRightText(value + "年");
                PersonalInfoActivity.setBallAge(this.activity, value);
                return;
            }
        }
    }
}
