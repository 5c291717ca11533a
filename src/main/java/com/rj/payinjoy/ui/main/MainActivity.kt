/*
 * Main screen activity whose only page is the HomeFragment that createPage returns.
 */
package com.rj.payinjoy.ui.main

import com.rj.payinjoy.ui.base.HostActivity

class MainActivity : HostActivity() {
    override fun createPage() = HomeFragment()
}
