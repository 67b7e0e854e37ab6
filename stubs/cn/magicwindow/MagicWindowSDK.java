// Stand-in for the deep-link SDK's entry point (not served here): the link service can't be had,
// so initSDK only records the configuration and marks the SDK as initialized.
package cn.magicwindow;

public class MagicWindowSDK {

    /** True once initSDK ran; the app registers its link routes only then. */
    public static boolean initialized;

    private static MWConfiguration configuration;

    private MagicWindowSDK() {
    }

    public static void initSDK(MWConfiguration configuration) {
        MagicWindowSDK.configuration = configuration;
        initialized = true;
    }

    public static MWConfiguration getConfiguration() {
        return configuration;
    }
}
