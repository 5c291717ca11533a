package com.rj.payinjoy.domain

import java.math.BigDecimal
import java.util.Locale

/** Plain number without trailing zeros: 10.0 -> "10", 10.5 -> "10.5". */
fun Double.formatToReal(): String = BigDecimal.valueOf(this).stripTrailingZeros().toPlainString()

/** Money with grouping and two decimals: 1234.5 -> "1,234.50". */
fun Double.formatToDollar(): String = String.format(Locale.US, "%,.2f", this)

class ExtractionIncomeReq
