package unnamed;

import com.google.gson.Gson;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Small string helpers: number and version parsing, phone check, JSON into a bean, MD5.
 */
public class HashUtils {

	/**
	 * A mainland mobile number: 11 digits starting with 1.
	 */
	public static boolean isPhoneNumber(String phone) {
		return phone != null && phone.matches("1\\d{10}");
	}

	/**
	 * The whole number in s; a decimal gives its integer part; null, blank or not a number
	 * gives 0.
	 */
	public static int toInt(String s) {
		if (s == null) {
			return 0;
		}
		s = s.trim();
		try {
			return Integer.parseInt(s);
		} catch (NumberFormatException e) {
			try {
				return (int) Double.parseDouble(s);
			} catch (NumberFormatException e2) {
				return 0;
			}
		}
	}

	/**
	 * The leading whole number of a value shown with its unit ("165cm" gives "165", "49.5kg"
	 * gives "49", "3年" gives "3"); a value without leading digits is returned trimmed.
	 */
	public static String normalizeValue(String value) {
		if (value == null) {
			return "";
		}
		value = value.trim();
		int end = 0;
		while (end < value.length() && Character.isDigit(value.charAt(end))) {
			end++;
		}
		return end > 0 ? value.substring(0, end) : value;
	}

	/**
	 * The JSON read into a new object of the template's class, or null if it does not parse.
	 */
	public static Object fromJson(String json, Object template) {
		if (json == null || template == null) {
			return null;
		}
		try {
			return new Gson().fromJson(json, template.getClass());
		} catch (RuntimeException e) {
			return null;
		}
	}

	/**
	 * True when the latest version is higher than the installed one, comparing the dotted
	 * numbers part by part ("1.0.9" < "1.0.10").
	 */
	public static boolean compareVersions(String installed, String latest) {
		if (latest == null) {
			return false;
		}
		String[] a = installed == null ? new String[0] : installed.trim().split("\\D+");
		String[] b = latest.trim().split("\\D+");
		for (int i = 0; i < Math.max(a.length, b.length); i++) {
			int x = i < a.length ? toInt(a[i]) : 0;
			int y = i < b.length ? toInt(b[i]) : 0;
			if (x != y) {
				return y > x;
			}
		}
		return false;
	}

	/**
	 * A firmware version as a number: the digits after its last letter ("V1.2.0" gives 120,
	 * "N4V375" gives 375); 0 when there are none.
	 */
	public static int parseVersion(String version) {
		if (version == null) {
			return 0;
		}
		int start = 0;
		for (int i = 0; i < version.length(); i++) {
			if (Character.isLetter(version.charAt(i))) {
				start = i + 1;
			}
		}
		String digits = version.substring(start).replaceAll("\\D", "");
		if (digits.length() == 0) {
			return 0;
		}
		try {
			return Integer.parseInt(digits);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * Firmware after 1.2.0 (the last one updated as a plain zip) takes the model-specific
	 * bootloader command.
	 */
	public static boolean isValidVersion(String version) {
		return parseVersion(version) > 120;
	}

	/**
	 * Lower-case hex MD5 of the UTF-8 text; "" for null.
	 */
	public static String md5(String s) {
		if (s == null) {
			return "";
		}
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(String.format("%02x", b & 0xFF));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		} catch (java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Each byte as one character.
	 */
	public static String toAsciiString(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		if (bytes != null) {
			for (byte b : bytes) {
				sb.append((char) (b & 0xFF));
			}
		}
		return sb.toString();
	}
}
