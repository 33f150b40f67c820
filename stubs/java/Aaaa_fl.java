// Stand-in for the host's string helper, under its hidden name.
public class Aaaa_fl {
    public static boolean isEmpty(String s) { return s == null || s.isEmpty(); }
}
