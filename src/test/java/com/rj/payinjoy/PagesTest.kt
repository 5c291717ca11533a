/*
 * Checks the QR code page by decoding its rendered bitmap with ZXing, and the bank card form by
 * submitting a bad and then a valid phone number.
 */
package com.rj.payinjoy

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.widget.EditText
import android.widget.ImageView
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.rj.payinjoy.ui.bankcard.BindBankCardActivity
import com.rj.payinjoy.ui.gathering.GatheringByQRCodeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The QR code page and the bind bank card page. */
class PagesTest : AppTest() {

    /**
     * Reads every ARGB pixel row by row, with a stride of width, and decodes the result as a QR
     * code. ZXing throws if it finds no code.
     */
    private fun Bitmap.decode(): String {
        val pixels = IntArray(width * height).also { getPixels(it, 0, width, 0, 0, width, height) }
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(width, height, pixels)))).text
    }

    @Test
    fun qrCodePageShowsTheCodeForTheAmount() {
        // The amount goes in as a String extra, the same way the QR flow passes it.
        val page = start<GatheringByQRCodeActivity>(Intent().putExtra(Navigator.EXTRA_AMOUNT, "50.0"))
        assertEquals("50.0", waitFor { page.text(R.id.tvAmount).ifEmpty { null } })
        val code = (page.findViewById<ImageView>(R.id.ivQRCode).drawable as BitmapDrawable).bitmap.decode()
        // The code carries the account from the server and the amount exactly as it was passed.
        assertEquals("payinjoy://pay?account=A10001&amount=50.0", code)
    }

    @Test
    fun bindBankCardShowsTheReplyAndClosesOnSuccess() {
        val page = start<BindBankCardActivity>()
        page.findViewById<EditText>(R.id.etCardNo).setText("6222020200998877665")
        page.findViewById<EditText>(R.id.etPhone).setText("1390000")
        page.tap(R.id.btnSubmit)
        // A seven-digit phone number is refused and the page stays open.
        assertEquals("手机号有误", waitForToast())
        assertFalse(page.isFinishing)

        page.findViewById<EditText>(R.id.etPhone).setText("13900001111")
        page.tap(R.id.btnSubmit)
        assertEquals("绑定成功", waitForToast())
        assertTrue(page.isFinishing)
        // The server has stored the card number that was submitted.
        assertEquals("6222020200998877665", server.state.card!!["cardNo"].asString)
    }
}
