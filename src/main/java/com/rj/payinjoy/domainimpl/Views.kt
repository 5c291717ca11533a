package com.rj.payinjoy.domainimpl

import android.widget.EditText

/** The input without surrounding blanks. */
fun EditText.getStringText(): String = text?.toString()?.trim() ?: ""
