/*
 * Receives the rule text from the server, saves it in preferences under "lgp_rule" for the next
 * visit, and shows it as HTML. Errors are left to BaseObserver.
 */
package core.app.ui.personal.task.center;

import android.text.Html;
import android.text.TextUtils;

import com.common.rx.observer.BaseObserver;
import com.common.util.AppPrefs;
import com.lornevik.ui.personal.task.center.LgpRuleActivity;

/** Shows the server's rule text and keeps it for the next visit. */
public class RuleObserver extends BaseObserver<String> {
    public final LgpRuleActivity activity;

    public RuleObserver(LgpRuleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(String rule) {
        // An empty reply is ignored, so the rule saved earlier is not overwritten.
        if (TextUtils.isEmpty(rule)) return;
        AppPrefs.getInstance().prefs.edit().putString("lgp_rule", rule).apply();
        // The text is saved even when the view is gone, so the next visit can still show it.
        if (activity.mTvRule != null) activity.mTvRule.setText(Html.fromHtml(rule));
    }
}
