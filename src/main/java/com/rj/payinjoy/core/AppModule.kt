package com.rj.payinjoy.core

import android.app.Application
import android.content.Context

/** The application: keeps its context for the code that has none at hand. */
class AppModule : Application() {

    override fun onCreate() {
        super.onCreate()
        context = this
    }

    companion object {
        private lateinit var context: Context

        fun getContext(): Context = context
    }
}
