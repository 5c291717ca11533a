package com.rj.payinjoy.user

import android.content.Context
import com.rj.payinjoy.core.AppModule

data class User(val nickName: String)

/** Reads the signed-in user that sign-in saved in the preferences "user". */
class UserManager private constructor() {

    val user: User
        get() = User(AppModule.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_NICK_NAME, "")!!)

    companion object {
        const val PREFS = "user"
        const val KEY_NICK_NAME = "nickName"
        private val instance = UserManager()

        fun getInstance() = instance
    }
}
