/*
 * Logs the ad's progress as a whole-number percentage of its duration.
 */
package app.main.ui.widget;

import com.common.util.AppLog;
import com.lornevik.ui.personal.task.PlayAdsActivity;

/** Reports how much of the task ad has played. */
public class ProgressHelper {

    public static void report(PlayAdsActivity activity, long position, long duration) {
        // A zero or negative duration is skipped, which avoids dividing by zero. Integer division
        // truncates: 4500 of 15000 ms logs 30%.
        if (duration > 0) {
            AppLog.debug(activity.adsTask.orderId + " played " + position * 100 / duration + "% (" + position + "/" + duration + " ms)");
        }
    }
}
