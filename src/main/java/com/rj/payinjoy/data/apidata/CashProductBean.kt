/*
 * Server form of one cash product, copied field by field into CashProduct.
 */
package com.rj.payinjoy.data.apidata

import com.rj.payinjoy.domain.mudeltype.ProductNo

data class CashProductBean(val productNo: ProductNo, val minAmount: Double, val maxAmount: Double)
