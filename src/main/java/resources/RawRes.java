package resources;

/**
 * Raw files read by the code that imports this holder.
 * Each field aliases the app's generated R.
 */
public final class RawRes {
    private RawRes() {
    }

    public static int spid_loader = com.norvilio.reg.spid35app.R.raw.spid_loader;
}
