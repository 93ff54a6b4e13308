/*
 * Shows the account manager as an NBDialog tagged TAG and fills the mobile field from the
 * in-memory user when the view appears.
 */
package gsdk.impl.account.toutiao

import android.app.Activity
import android.widget.TextView
import com.bytedance.ttgame.module.account.impl.R
import com.bytedance.ttgame.sdk.module.ui.nbDialog

/** The account manager page: the signed-in user's bound mobile. */
class AccountManagerDialog {
    fun show(activity: Activity) {
        nbDialog {
            element {
                context = activity
                layout = R.layout.gsdk_account_manager_dialog
                tag = TAG
            }
            // Runs each time show builds a dialog, so the mobile is read fresh; a null mobile
            // leaves the field empty.
            onViewShow = {
                it.findViewById<TextView>(R.id.tv_account_mobile)?.text =
                    AccountUserManager.getInstance().getCurrentUser().mobile
            }
        }.show()
    }

    companion object {
        const val TAG = "gsdk_account_account_manager_dialog"
    }
}
