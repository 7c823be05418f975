package unnamed;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The provinces and their cities, read from assets/cities.txt: one province a line, written
 * "province:city,city,...". A province's code is its line number, counted from 0.
 */
public class CityDao {

	private final Context context;

	public CityDao(Context context) {
		this.context = context;
	}

	private List<String> readLines() {
		List<String> lines = new ArrayList<String>();
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new InputStreamReader(context.getAssets().open("cities.txt"), "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				if (line.indexOf(':') > 0) {
					lines.add(line.trim());
				}
			}
		} catch (IOException e) {
			Logger.log("CityDao", "cities.txt: " + e);
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					// nothing left to do
				}
			}
		}
		return lines;
	}

	/** Province name to code, in the file's order. */
	public HashMap<String, Integer> getProvinces() {
		HashMap<String, Integer> provinces = new LinkedHashMap<String, Integer>();
		List<String> lines = readLines();
		for (int i = 0; i < lines.size(); i++) {
			provinces.put(lines.get(i).substring(0, lines.get(i).indexOf(':')), i);
		}
		return provinces;
	}

	/** The cities of the province with that code; empty for an unknown code. */
	public List<String> getCities(String provinceCode) {
		List<String> lines = readLines();
		int code = HashUtils.toInt(provinceCode);
		if (code < 0 || code >= lines.size()) {
			return new ArrayList<String>();
		}
		String line = lines.get(code);
		return new ArrayList<String>(Arrays.asList(line.substring(line.indexOf(':') + 1).split(",")));
	}
}
