package unnamed;

public class MacUtils {
    static int sequence = 0;
    public static String removeColons(String mac){
        // "AA:BB:CC" becomes "AABBCC", and null gives an empty string.
        return mac!=null ? mac.replaceAll(":", "") : "";

    }
}
