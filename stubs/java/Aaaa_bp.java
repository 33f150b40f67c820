// Stand-in for the host's log, under its hidden name: writes to standard error.
public class Aaaa_bp {
    public static void trace(Throwable t, String msg, Object[] args) { log("TRACE", msg + " " + t, args); }
    public static void debug(String msg, Object[] args) { log("DEBUG", msg, args); }
    public static void info(String msg, Object[] args) { log("INFO", msg, args); }
    public static void error(String msg, Object[] args) { log("ERROR", msg, args); }

    private static void log(String level, String msg, Object[] args) {
        System.err.println(level + " " + (args.length == 0 ? msg : String.format(msg, args)));
    }
}
