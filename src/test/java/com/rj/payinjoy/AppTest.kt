package com.rj.payinjoy

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.alipay.face.api.ZIMFacade
import com.megvii.meglive_sdk.manager.MegLiveManager
import com.rj.payinjoy.user.UserManager
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer

/** Runs the app under Robolectric against the stand-in server, signed in as sign-in would leave it. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    protected val app: Context get() = RuntimeEnvironment.getApplication()
    protected val server get() = SERVER

    @Before
    fun signIn() {
        SERVER.reset()
        ZIMFacade.resultCode = 1000
        MegLiveManager.detectCode = 1000
        shadowOf(app as Application).grantPermissions(Manifest.permission.CAMERA)
        app.getSharedPreferences(UserManager.PREFS, Context.MODE_PRIVATE).edit().putString(UserManager.KEY_NICK_NAME, "Alice").commit()
    }

    protected inline fun <reified A : Activity> start(intent: Intent? = null): A =
            Robolectric.buildActivity(A::class.java, intent).setup().get()

    /** Delivers main-thread work until [found] gives a value; the server replies on rx io threads. */
    protected fun <T> waitFor(found: () -> T?): T {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            found()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    /** The next toast shown. */
    protected fun waitForToast(): String = waitFor { ShadowToast.getTextOfLatestToast() }.also { ShadowToast.reset() }

    /** The message of the prompt on screen; [confirm] taps its button. */
    protected fun prompt(confirm: Boolean = false): String = waitFor { ShadowDialog.getLatestDialog() as? AlertDialog }.let {
        if (confirm) it.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        it.findViewById<TextView>(android.R.id.message)!!.text.toString()
    }

    protected fun progressShowing() = ShadowDialog.getShownDialogs().any { it is ProgressDialog && it.isShowing }

    protected fun Activity.tap(id: Int) = findViewById<View>(id).performClick()

    /** The next activity this one starts, once it does. */
    protected fun Activity.nextStarted(): Intent = waitFor { shadowOf(this).nextStartedActivity }

    protected fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    companion object {
        private val SERVER = StubServer(18080).start()
    }
}
