/*
 * Holds what alarm scheduling needs: the system AlarmManager, the app's package name, a Clock and
 * a context.
 */
package unnamed;

import android.app.AlarmManager;
import android.content.Context;

public class AlarmScheduler {
    public final AlarmManager alarmManager;
    public final String packageName;
    public final Clock settings;
    public final Context context;

    static {
        LoggerFactory.getLogger(AlarmScheduler.class.getName());
    }

    public static final TaggedLogger LOGGER = new TaggedLogger(AlarmScheduler.class.getName());

    public AlarmScheduler(Context context, Clock settings, ContextProvider provider){
        this.context = context;
        this.settings = settings;
        // The AlarmManager comes from the provider's context, not from the context argument, which
        // only supplies the package name and the stored context.
        this.alarmManager = (AlarmManager) provider.context.getSystemService(Context.ALARM_SERVICE);
        this.packageName = context.getPackageName();
    }
}
