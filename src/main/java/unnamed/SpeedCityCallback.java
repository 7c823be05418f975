/*
 * Applies a chosen city. Its id and name are saved in preferences under keys prefixed with the
 * member id and are pushed into SpeedFragment and the ranking manager. The city ranking is then
 * requested.
 */
package unnamed;

import com.zalriro.sotx.fragment.SpeedFragment;

public class SpeedCityCallback implements CityCallback {
    final SpeedFragment speedFragment;

    public SpeedCityCallback(SpeedFragment speedFragment) {
        this.speedFragment = speedFragment;
    }

    @Override
    public void onCitySelected(String info) {
        // The input needs at least one '&': "12&Name" gives id "12" and name "Name", while input
        // without '&' fails at city[1].
        String[] city = info.split("&");
        PrefsUtil.putString(SpeedFragment.getAppContext(this.speedFragment), SportApiClient.memberId + "MYCITYID", city[0]);
        PrefsUtil.putString(SpeedFragment.getAppContext(this.speedFragment), SportApiClient.memberId + "MYCITYNAME", city[1]);
        SpeedFragment.getRankingManager().setCity(city[0]);
        SpeedFragment.setCityId(city[0]);
        SpeedFragment.setCityNameOf(this.speedFragment, city[1]);
        SpeedFragment.updateCityTitleOf(this.speedFragment, city[1]);
        SpeedFragment.getRankingManager().getBadmintonCityRank(city[0]);
    }
}
