/*
 * Declares a NONE constant of zero and registers this class's name with LogTags on class load.
 */
package unnamed;

public class LogConfig {
    public final static int NONE = 0;

    static {
        LogTags.register(LogConfig.class.getName());

        LogTags.register(LogConfig.class.getName());
    }
}
