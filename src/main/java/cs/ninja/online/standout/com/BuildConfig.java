package cs.ninja.online.standout.com;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
