package unnamed;

/**
 * Receives the city picked in CityListDialog as "ID&Name".
 */
public interface CityCallback {
    void onCitySelected(String info);
}
