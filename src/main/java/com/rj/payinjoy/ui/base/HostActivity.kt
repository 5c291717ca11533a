package com.rj.payinjoy.ui.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/** An activity that hosts one page; the page reads its arguments from the intent's extras. */
abstract class HostActivity : AppCompatActivity() {

    abstract fun createPage(): Fragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, createPage()).commit()
        }
    }
}
