package talnefen.christtheredeemerflashlight;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
