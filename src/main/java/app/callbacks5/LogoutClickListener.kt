/*
 * Dialog button handler that calls f() on the given LoginManager. The call is skipped once
 * ExceptionReporter.hasCrashed is true for LoginButton.b_2, and any throwable, including one from
 * a null manager, is reported under that class.
 */
package app.callbacks5

import android.content.DialogInterface
import com.facebook.login.LoginManager
import com.facebook.login.widget.LoginButton
import crashguard.ExceptionReporter

class LogoutClickListener(private val loginManager: LoginManager?) :
    DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        if (!ExceptionReporter.hasCrashed(
                LoginButton.b_2::class.java
            )
        ) {
            try {
                loginManager!!.f()
            } catch (exception: Throwable) {
                ExceptionReporter.report(
                    exception,
                    LoginButton.b_2::class.java
                )
            }
        }
    }
}
